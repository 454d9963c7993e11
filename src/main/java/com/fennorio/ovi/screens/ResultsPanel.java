/*
 * Builds a results card and hands its taps to a ResultsListener. setResults stores the avatar,
 * score text, best result and progress. buildTable lays these out as a progress bar, a score
 * title, share and rankings buttons, an optional replay button and a Retry and Home row. The four
 * lifecycle hooks are empty, so Panel2 alone drives showing and hiding. setResults has to run
 * before the first show, because buildTable dereferences avatar and reads the other fields.
 */
package com.fennorio.ovi.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.OviGame;
import com.fennorio.ovi.SoundController;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;
import com.fennorio.ovi.dialog.ShimmerDrawable;
import com.fennorio.ovi.level.Avatar;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Built with cacheable=true and SLIDE_FAST both ways, so buildTable() runs on the first show and later
 * shows reuse that table. Label text is fixed at build time; click handlers read avatar and score
 * when tapped.
 */
public final class ResultsPanel extends Panel2 {
    final ResultsListener listener;
    final SoundController sound;

    Avatar avatar;
    String scoreText;
    int score;
    float progress;
    String bestResult;
    /**
     * Colour for the title text, the pressed borders of the buttons and the progress bar.
     */
    Color tint;

    /**
     * Chooses which pair of images the replay button shows; its listener calls onWatchReplay in
     * both cases.
     */
    private final boolean hasReplay;
    private final GameAssets assets;
    private Table replayButtons;

    public ResultsPanel(OviGame game, Color tint, ViewportActorBounds stage, ResultsListener listener,
                        boolean hasReplay) {
        super(stage, true, Transition.SLIDE_FAST, Transition.SLIDE_FAST);
        this.tint = tint;
        this.assets = game.assets;
        this.sound = game.soundController;
        this.listener = listener;
        this.hasReplay = hasReplay;
    }

    /**
     * Takes the run's results before the panel is first shown.
     */
    public final void setResults(Avatar avatar, int score, String scoreText, String bestResult, float progress) {
        this.avatar = avatar;
        this.score = score;
        this.scoreText = scoreText;
        this.bestResult = bestResult;
        this.progress = progress;
    }

    @Override
    protected final void onShow() {

    }

    @Override
    protected final void onHide() {

    }

    @Override
    protected final void onShowStart(Transition transition) {

    }

    @Override
    protected final void onHideStart(Transition transition) {

    }

    @Override
    public final Table buildTable() {
        final Label.LabelStyle retryStyle = assets.getBigLettersLabelStyle(tint);
        final Label.LabelStyle titleStyle = new Label.LabelStyle();
        titleStyle.font = assets.bigNumbersFont;
        titleStyle.fontColor = tint;
        final Label.LabelStyle labelStyle = assets.getMediumLabelStyle(Color.WHITE);
        Label.LabelStyle progressStyle = assets.getSmallLabelStyle(Color.BLACK);

        // Define widgets
        Label titleLabel = new Label(scoreText, titleStyle);
        // The Retry button reports avatar.level through onRetry, not onShare.
        Label retryLabel = new Label("Retry", retryStyle);
        // Button(up, down) draws the white border at rest and the tinted border while pressed;
        // share, rankings and replay use the same pair.
        Button retryButton = new Button(assets.getWhiteBorder(Color.WHITE), assets
                .getWhiteBorder(tint));
        retryButton.add(retryLabel);
        retryButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // avatar is read at tap time and must be non-null by then. buildTable() already
                // dereferences it for the progress label.
                listener.onRetry(avatar.level);
            }
        });
        Button homeButton = com.fennorio.ovi.Widgets.pulseButton(assets.getWhiteBorder(Color.WHITE), assets
                .getWhiteBorder(tint), new Image(assets.gameAtlas.getDrawable("resultshome")), assets.resolution.scale);
        homeButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Every button except Retry calls playClick before notifying the listener.
                sound.playClick();
                listener.onHome();
            }
        });
        Table buttonTable = new Table();
        // Retry takes the width left beside the fixed 120 by 120 Home button, 10 units apart.
        buttonTable.add(retryButton).expandX().fillX().padRight(10.0F).height(120.0F);
        buttonTable.add(homeButton).size(120.0F);

        // Share
        final Image shareIcon = new Image(assets.gameAtlas.getDrawable("share"));
        Label shareLabel = new Label("Share", labelStyle);
        Button shareButton = new Button(assets.getWhiteBorder(Color.WHITE), assets.getWhiteBorder(tint));
        shareButton.defaults().left();
        // The icon is drawn at its atlas size times the resolution scale, so a 40-wide icon at
        // scale 1.5 takes 60 units.
        shareButton.add(shareIcon).size(shareIcon.getWidth() * assets.resolution.scale, shareIcon.getHeight() * assets.resolution.scale).padLeft(10.0F);
        shareButton.add(shareLabel).padLeft(15.0F).expandX();
        shareButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                sound.playClick();
                // Passes the score field, read when tapped, to onShare.
                listener.onShare(score);
            }
        });

        // Rankings
        final Image rankingsIcon = new Image(assets.gameAtlas.getDrawable("rankings"));
        Label resultsLabel = new Label("Best " + bestResult, labelStyle);
        Button rankingsButton = new Button(assets.getWhiteBorder(Color.WHITE), assets.getWhiteBorder(tint));
        rankingsButton.defaults().left();
        rankingsButton.add(rankingsIcon).size(rankingsIcon.getWidth() * assets.resolution.scale, rankingsIcon.getHeight() * assets.resolution.scale).padLeft(10.0F);
        rankingsButton.add(resultsLabel).padLeft(15.0F).expandX();
        rankingsButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                sound.playClick();
                listener.onRankings();
            }
        });

        // Replay buttons
        Button replayVideoButton = new Button(assets.getWhiteBorder(Color.WHITE), assets.getWhiteBorder(tint));
        replayVideoButton.defaults().center();

        // Kept in a field and replaced with a new table on each buildTable call.
        replayButtons = new Table();
        replayVideoButton.add(replayButtons);

        Actor watchIcon;
        Actor watchText;

        replayButtons.clearChildren();
        // Both branches yield an icon above a text image, so the layout below is the same
        // whichever one is chosen.
        if (hasReplay) {
            watchIcon = new Image(assets.getWatchVideo());
            watchText = new Image(assets.gameAtlas.getDrawable("watchreplay"));
        } else {
            watchIcon = new Image(assets.gameAtlas.getDrawable("everyplaylogo"));
            watchText = new Image(assets.gameAtlas.getDrawable("enablereplays"));
        }

        // Both images are sized by the same assets.resolution.scale multiplier as the share and rankings
        // icons, which keeps their proportions consistent.
        replayButtons.add(watchIcon).size(watchIcon.getWidth() * assets.resolution.scale, watchIcon.getHeight() * assets.resolution.scale);
        replayButtons.row().padTop(18.0F);
        replayButtons.add(watchText).size(watchText.getWidth() * assets.resolution.scale, watchText.getHeight() * assets.resolution.scale);
        replayButtons.pack();

        replayVideoButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                sound.playClick();
                listener.onWatchReplay();
            }
        });

        // Progress
        Table progressTable = new Table();
        progressTable.setBackground(assets.getOverlay(new Color(1, 1, 1, .5f)));

        // Treats progress as a fraction and truncates toward zero: 0.456 gives 45, shown as "45% "
        // followed by the level's label.
        int percentage = (int) (progress * 100);
        Label progressLabel = new Label(percentage + "% " + Avatar.Level
                .labelOf(avatar.level), progressStyle);
        // Added with addActor rather than add, so it sits at a fixed (8, 6) offset over the bar
        // instead of taking a layout cell.
        progressLabel.setPosition(8.0F, 6.0F);

        final ShimmerDrawable progressBar = new ShimmerDrawable(assets.getOverlayRegion(), tint, tint);
        // The bar gets the same progress fraction that the percentage text shows.
        progressBar.setShineScale(progress);
        progressTable.add(progressBar).expandX().fillX().height(40.0F).pad(2.0F);
        progressTable.addActor(progressLabel);

        // Title
        Table titleTable = new Table();
        // Every cell of the title table gets 10 units of padding on the top, left and right, and 5
        // on the bottom.
        Cell titleDefaults = titleTable.defaults();
        titleDefaults.padTop(new Value.Fixed(10.0F));
        titleDefaults.padLeft(new Value.Fixed(10.0F));
        titleDefaults.padBottom(new Value.Fixed(5.0F));
        titleDefaults.padRight(new Value.Fixed(10.0F));
        titleDefaults.center();
        titleTable.add(titleLabel);

        // Share and rank buttons
        Table smartTable = new Table();
        smartTable.defaults().pad(0.0F).left();
        smartTable.add(shareButton).height(70.0F).expandX().fillX();
        smartTable.row();
        smartTable.add(rankingsButton).height(70.0F).expandX().fillX().padTop(10.0F);

        // Main table
        Table mainTable = new Table();
        mainTable.defaults().pad(0.0F).left();
        mainTable.pad(15.0F);

        // Two columns for one application type, three otherwise; the third column holds the replay button.
        int columns = Gdx.app.getType() == Application.ApplicationType.Android ? 2 : 3;
        // Spanning every column keeps the progress bar, and later the button row, at full width
        // for either column count.
        mainTable.add(progressTable).expandX().fillX().colspan(columns);
        mainTable.row().padTop(10.0F);
        // Middle row: a fixed 210-wide title, the share and rankings stack stretching beside it,
        // then a 120-wide replay column only when there are three columns.
        mainTable.add(titleTable).width(210.0F).fillY().expandY();
        mainTable.add(smartTable).top().padLeft(10.0F).expandX().fillX();
        if (columns == 3) {
            mainTable.add(replayVideoButton).padLeft(10.0F).expandY().fillY().width(120.0F);
        }
        mainTable.row().padTop(10.0F);
        mainTable.add(buttonTable).colspan(columns).height(120.0F).expandX().fillX();

        // Outer content table
        Table content = new Table();
        // Width follows the column count, 584 with the replay column and 474 without, while height
        // stays 370. Panel2 centres the panel from these sizes.
        float contentW = columns == 3 ? 584.0F : 474.0F;
        float contentH = 370.0F;
        content.setSize(contentW, contentH);
        content.setBackground(assets.getOverlay(Widgets.SHADE_90));
        content.add(mainTable).expandX().fillX();

        return content;
    }

    /**
     * One method per button: onShare gets the score field, onRetry the avatar's level, and the
     * others take no arguments.
     */
    public interface ResultsListener {
        void onShare(int score);

        void onRetry(Avatar.Level level);

        void onHome();

        void onWatchReplay();

        void onRankings();
    }
}

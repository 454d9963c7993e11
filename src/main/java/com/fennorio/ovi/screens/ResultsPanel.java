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
 * shows reuse that table. Label text is fixed at build time; click handlers read level and score
 * when tapped.
 */
public final class ResultsPanel extends Panel2 {
    final ResultsListener listener;
    final SoundController sound;

    Avatar level;
    String title;
    int score;
    float progress;
    String bestResult;
    Color tint;

    private final boolean hasReplay;
    private final GameAssets skin;
    private Table replayButtons;

    public ResultsPanel(OviGame game, Color tint, ViewportActorBounds screen, ResultsListener listener,
                        boolean hasReplay) {
        super(screen, true, Transition.SLIDE_FAST, Transition.SLIDE_FAST);
        this.tint = tint;
        this.skin = game.assets;
        this.sound = game.saveManager;
        this.listener = listener;
        this.hasReplay = hasReplay;
    }

    /**
     * The transition hooks are intentionally empty. This panel needs no work around show or hide.
     */
    /**
     * Takes the run's results before the panel is first shown.
     */
    public final void setResults(Avatar level, int score, String title, String bestResult, float progress) {
        this.level = level;
        this.score = score;
        this.title = title;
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
        final Label.LabelStyle retryStyle = skin.getDarkTint(tint);
        final Label.LabelStyle buttonStyle = new Label.LabelStyle();
        buttonStyle.font = skin.blackTint;
        buttonStyle.fontColor = tint;
        final Label.LabelStyle labelStyle = skin.getNormalTint(Color.WHITE);
        Label.LabelStyle progressStyle = skin.getWhiteTint(Color.BLACK);

        // Define widgets
        Label titleLabel = new Label(title, buttonStyle);
        // The Retry button reports level.level through onOptionSelected, not onPlayLevel.
        Label retryLabel = new Label("Retry", retryStyle);
        Button replayButton = new Button(skin.getWhiteBorder(Color.WHITE), skin
                .getWhiteBorder(tint));
        replayButton.add(retryLabel);
        replayButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // level is read at tap time and must be non-null by then. buildTable() already
                // dereferences it for the progress label.
                listener.onOptionSelected(level.level);
            }
        });
        Button homeButton = com.fennorio.ovi.Widgets.pulseButton(skin.getWhiteBorder(Color.WHITE), skin
                .getWhiteBorder(tint), new Image(skin.gameAtlas.getDrawable("resultshome")), skin.resolution.scale);
        homeButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Every button except Retry calls refreshSound before notifying the listener.
                sound.refreshSound();
                listener.onHome();
            }
        });
        Table buttonTable = new Table();
        // Retry and home share the 120 size value, so the two bottom buttons line up.
        buttonTable.add(replayButton).expandX().fillX().padRight(10.0F).height(120.0F);
        buttonTable.add(homeButton).size(120.0F);

        // Share
        final Image shareIcon = new Image(skin.gameAtlas.getDrawable("share"));
        Label shareLabel = new Label("Share", labelStyle);
        Button shareButton = new Button(skin.getWhiteBorder(Color.WHITE), skin.getWhiteBorder(tint));
        shareButton.defaults().left();
        shareButton.add(shareIcon).size(shareIcon.getWidth() * skin.resolution.scale, shareIcon.getHeight() * skin.resolution.scale).padLeft(10.0F);
        shareButton.add(shareLabel).padLeft(15.0F).expandX();
        shareButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                sound.refreshSound();
                // Passes the score field, read when tapped, to onPlayLevel.
                listener.onPlayLevel(score);
            }
        });

        // Rankings
        final Image rankingsIcon = new Image(skin.gameAtlas.getDrawable("rankings"));
        // Java string concatenation turns a null bestResult into "Best null".
        Label resultsLabel = new Label("Best " + bestResult, labelStyle);
        Button rankingsButton = new Button(skin.getWhiteBorder(Color.WHITE), skin.getWhiteBorder(tint));
        rankingsButton.defaults().left();
        rankingsButton.add(rankingsIcon).size(rankingsIcon.getWidth() * skin.resolution.scale, rankingsIcon.getHeight() * skin.resolution.scale).padLeft(10.0F);
        rankingsButton.add(resultsLabel).padLeft(15.0F).expandX();
        rankingsButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                sound.refreshSound();
                listener.onRankings();
            }
        });

        // Replay buttons
        Button replayVideoButton = new Button(skin.getWhiteBorder(Color.WHITE), skin.getWhiteBorder(tint));
        replayVideoButton.defaults().center();

        replayButtons = new Table();
        replayVideoButton.add(replayButtons);

        Actor watchIcon;
        Actor watchText;

        replayButtons.clearChildren();
        // hasReplay is final, so the artwork choice is fixed for this panel's lifetime. It only
        // changes which images appear, not the click handler.
        if (hasReplay) {
            watchIcon = new Image(skin.getWatchVideo());
            watchText = new Image(skin.gameAtlas.getDrawable("watchreplay"));
        } else {
            watchIcon = new Image(skin.gameAtlas.getDrawable("everyplaylogo"));
            watchText = new Image(skin.gameAtlas.getDrawable("enablereplays"));
        }

        // Both images are sized by the same skin.resolution.scale multiplier as the share and rankings
        // icons, which keeps their proportions consistent.
        replayButtons.add(watchIcon).size(watchIcon.getWidth() * skin.resolution.scale, watchIcon.getHeight() * skin.resolution.scale);
        replayButtons.row().padTop(18.0F);
        replayButtons.add(watchText).size(watchText.getWidth() * skin.resolution.scale, watchText.getHeight() * skin.resolution.scale);
        replayButtons.pack();

        replayVideoButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                sound.refreshSound();
                listener.onWatchReplay();
            }
        });

        // Progress
        Table progressTable = new Table();
        progressTable.setBackground(skin.getOverlay(new Color(1, 1, 1, .5f)));

        // The cast truncates rather than rounds: 0.999 gives 99 and only 1.0 gives 100. Values
        // above 1 show above 100, and negatives truncate toward zero.
        int percentage = (int) (progress * 100);
        Label progressLabel = new Label(percentage + "% " + Avatar.Level
                .labelOf(level.level), progressStyle);
        progressLabel.setPosition(8.0F, 6.0F);

        final ShimmerDrawable progressBar = new ShimmerDrawable(skin.getOverlayRegion(), tint, tint);
        // The bar and the percentage label are driven by the same progress fraction, so they
        // always agree.
        progressBar.setShineScale(progress);
        progressTable.add(progressBar).expandX().fillX().height(40.0F).pad(2.0F);
        progressTable.addActor(progressLabel);

        // Title
        Table titleTable = new Table();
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
        // Progress and bottom button rows span every column, so they stay full width in both
        // layouts.
        mainTable.add(progressTable).expandX().fillX().colspan(columns);
        mainTable.row().padTop(10.0F);
        mainTable.add(titleTable).width(210.0F).fillY().expandY();
        mainTable.add(smartTable).top().padLeft(10.0F).expandX().fillX();
        // In the two-column layout the replay button is built but never added, so hasReplay has no
        // visible effect there.
        if (columns == 3) {
            mainTable.add(replayVideoButton).padLeft(10.0F).expandY().fillY().width(120.0F);
        }
        mainTable.row().padTop(10.0F);
        mainTable.add(buttonTable).colspan(columns).height(120.0F).expandX().fillX();

        // Outer content table
        Table content = new Table();
        // Width depends only on column count, giving the third column its room. Height is the same
        // in both layouts.
        float contentW = columns == 3 ? 584.0F : 474.0F;
        float contentH = 370.0F;
        content.setSize(contentW, contentH);
        content.setBackground(skin.getOverlay(Widgets.SHADE_90));
        content.add(mainTable).expandX().fillX();

        return content;
    }

    public interface ResultsListener {
        void onPlayLevel(int level);

        void onOptionSelected(Avatar.Level level);

        void onHome();

        void onWatchReplay();

        void onRankings();
    }
}

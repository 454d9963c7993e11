package com.fennorio.ovi.screens;

import com.badlogic.gdx.f.a.b_2;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.OviGame;
import com.fennorio.ovi.SoundController;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;
import com.fennorio.ovi.dialog.ShimmerDrawable;
import com.fennorio.ovi.level.Avatar;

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
    com.badlogic.gdx.graphics.b tint;

    private final boolean hasReplay;
    private final GameAssets skin;
    private com.badlogic.gdx.f.a.b.h replayButtons;

    public ResultsPanel(OviGame game, com.badlogic.gdx.graphics.b tint, ViewportActorBounds screen, ResultsListener listener,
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
    public final com.badlogic.gdx.f.a.b.h buildTable() {
        final com.badlogic.gdx.f.a.b.e.a retryStyle = skin.getDarkTint(tint);
        final com.badlogic.gdx.f.a.b.e.a buttonStyle = new com.badlogic.gdx.f.a.b.e.a();
        buttonStyle.a = skin.blackTint;
        buttonStyle.b = tint;
        final com.badlogic.gdx.f.a.b.e.a labelStyle = skin.getNormalTint(com.badlogic.gdx.graphics.b.c);
        com.badlogic.gdx.f.a.b.e.a progressStyle = skin.getWhiteTint(com.badlogic.gdx.graphics.b.b);

        // Define widgets
        com.badlogic.gdx.f.a.b.e titleLabel = new com.badlogic.gdx.f.a.b.e(title, buttonStyle);
        // The Retry button reports level.level through onOptionSelected, not onPlayLevel.
        com.badlogic.gdx.f.a.b.e retryLabel = new com.badlogic.gdx.f.a.b.e("Retry", retryStyle);
        com.badlogic.gdx.f.a.b.a replayButton = new com.badlogic.gdx.f.a.b.a(skin.getWhiteBorder(com.badlogic.gdx.graphics.b.c), skin
                .getWhiteBorder(tint));
        replayButton.d(retryLabel);
        replayButton.a(new com.badlogic.gdx.f.a.c.c() {
            @Override
            public void a() {
                // level is read at tap time and must be non-null by then. buildTable() already
                // dereferences it for the progress label.
                listener.onOptionSelected(level.level);
            }
        });
        com.badlogic.gdx.f.a.b.a homeButton = com.fennorio.ovi.Widgets.pulseButton(skin.getWhiteBorder(com.badlogic.gdx.graphics.b.c), skin
                .getWhiteBorder(tint), new com.badlogic.gdx.f.a.b.d(skin.gameAtlas.c("resultshome")), skin.resolution.scale);
        homeButton.a(new com.badlogic.gdx.f.a.c.c() {
            @Override
            public void a() {
                // Every button except Retry calls refreshSound before notifying the listener.
                sound.refreshSound();
                listener.onHome();
            }
        });
        com.badlogic.gdx.f.a.b.h buttonTable = new com.badlogic.gdx.f.a.b.h();
        // Retry and home share the 120 size value, so the two bottom buttons line up.
        buttonTable.d(replayButton).j().c().i(10.0F).c(120.0F);
        buttonTable.d(homeButton).a(120.0F);

        // Share
        final com.badlogic.gdx.f.a.b.d shareIcon = new com.badlogic.gdx.f.a.b.d(skin.gameAtlas.c("share"));
        com.badlogic.gdx.f.a.b.e shareLabel = new com.badlogic.gdx.f.a.b.e("Share", labelStyle);
        com.badlogic.gdx.f.a.b.a shareButton = new com.badlogic.gdx.f.a.b.a(skin.getWhiteBorder(com.badlogic.gdx.graphics.b.c), skin.getWhiteBorder(tint));
        shareButton.A.g();
        shareButton.d(shareIcon).a(shareIcon.i_3 * skin.resolution.scale, shareIcon.j_3 * skin.resolution.scale).g(10.0F);
        shareButton.d(shareLabel).g(15.0F).j();
        shareButton.a(new com.badlogic.gdx.f.a.c.c() {
            @Override
            public void a() {
                sound.refreshSound();
                // Passes the score field, read when tapped, to onPlayLevel.
                listener.onPlayLevel(score);
            }
        });

        // Rankings
        final com.badlogic.gdx.f.a.b.d rankingsIcon = new com.badlogic.gdx.f.a.b.d(skin.gameAtlas.c("rankings"));
        // Java string concatenation turns a null bestResult into "Best null".
        com.badlogic.gdx.f.a.b.e resultsLabel = new com.badlogic.gdx.f.a.b.e("Best " + bestResult, labelStyle);
        com.badlogic.gdx.f.a.b.a rankingsButton = new com.badlogic.gdx.f.a.b.a(skin.getWhiteBorder(com.badlogic.gdx.graphics.b.c), skin.getWhiteBorder(tint));
        rankingsButton.A.g();
        rankingsButton.d(rankingsIcon).a(rankingsIcon.i_3 * skin.resolution.scale, rankingsIcon.j_3 * skin.resolution.scale).g(10.0F);
        rankingsButton.d(resultsLabel).g(15.0F).j();
        rankingsButton.a(new com.badlogic.gdx.f.a.c.c() {
            @Override
            public void a() {
                sound.refreshSound();
                listener.onRankings();
            }
        });

        // Replay buttons
        com.badlogic.gdx.f.a.b.a replayVideoButton = new com.badlogic.gdx.f.a.b.a(skin.getWhiteBorder(com.badlogic.gdx.graphics.b.c), skin.getWhiteBorder(tint));
        replayVideoButton.A.e();

        replayButtons = new com.badlogic.gdx.f.a.b.h();
        replayVideoButton.d(replayButtons);

        b_2 watchIcon;
        b_2 watchText;

        replayButtons.c();
        // hasReplay is final, so the artwork choice is fixed for this panel's lifetime. It only
        // changes which images appear, not the click handler.
        if (hasReplay) {
            watchIcon = new com.badlogic.gdx.f.a.b.d(skin.getWatchVideo());
            watchText = new com.badlogic.gdx.f.a.b.d(skin.gameAtlas.c("watchreplay"));
        } else {
            watchIcon = new com.badlogic.gdx.f.a.b.d(skin.gameAtlas.c("everyplaylogo"));
            watchText = new com.badlogic.gdx.f.a.b.d(skin.gameAtlas.c("enablereplays"));
        }

        // Both images are sized by the same skin.resolution.scale multiplier as the share and rankings
        // icons, which keeps their proportions consistent.
        replayButtons.d(watchIcon).a(watchIcon.i_3 * skin.resolution.scale, watchIcon.j_3 * skin.resolution.scale);
        replayButtons.q().f(18.0F);
        replayButtons.d(watchText).a(watchText.i_3 * skin.resolution.scale, watchText.j_3 * skin.resolution.scale);
        replayButtons.x();

        replayVideoButton.a(new com.badlogic.gdx.f.a.c.c() {
            @Override
            public void a() {
                sound.refreshSound();
                listener.onWatchReplay();
            }
        });

        // Progress
        com.badlogic.gdx.f.a.b.h progressTable = new com.badlogic.gdx.f.a.b.h();
        progressTable.a(skin.getOverlay(new com.badlogic.gdx.graphics.b(1, 1, 1, .5f)));

        // The cast truncates rather than rounds: 0.999 gives 99 and only 1.0 gives 100. Values
        // above 1 show above 100, and negatives truncate toward zero.
        int percentage = (int) (progress * 100);
        com.badlogic.gdx.f.a.b.e progressLabel = new com.badlogic.gdx.f.a.b.e(percentage + "% " + Avatar.Level
                .labelOf(level.level), progressStyle);
        progressLabel.a(8.0F, 6.0F);

        final ShimmerDrawable progressBar = new ShimmerDrawable(skin.getOverlayRegion(), tint, tint);
        // The bar and the percentage label are driven by the same progress fraction, so they
        // always agree.
        progressBar.setShineScale(progress);
        progressTable.d(progressBar).j().c().c(40.0F).e(2.0F);
        progressTable.b(progressLabel);

        // Title
        com.badlogic.gdx.f.a.b.h titleTable = new com.badlogic.gdx.f.a.b.h();
        com.badlogic.gdx.f.a.b.c titleDefaults = titleTable.A;
        titleDefaults.k = new com.badlogic.gdx.f.a.b.i.a(10.0F);
        titleDefaults.l = new com.badlogic.gdx.f.a.b.i.a(10.0F);
        titleDefaults.m = new com.badlogic.gdx.f.a.b.i.a(5.0F);
        titleDefaults.n = new com.badlogic.gdx.f.a.b.i.a(10.0F);
        titleDefaults.e();
        titleTable.d(titleLabel);

        // Share and rank buttons
        com.badlogic.gdx.f.a.b.h smartTable = new com.badlogic.gdx.f.a.b.h();
        smartTable.A.e(0.0F).g();
        smartTable.d(shareButton).c(70.0F).j().c();
        smartTable.q();
        smartTable.d(rankingsButton).c(70.0F).j().c().f(10.0F);

        // Main table
        com.badlogic.gdx.f.a.b.h mainTable = new com.badlogic.gdx.f.a.b.h();
        mainTable.A.e(0.0F).g();
        mainTable.g(15.0F);

        // Two columns for one application type, three otherwise; the third column holds the replay button.
        int columns = com.badlogic.gdx.g.a.d() == com.badlogic.gdx.a_2.a.a ? 2 : 3;
        // Progress and bottom button rows span every column, so they stay full width in both
        // layouts.
        mainTable.d(progressTable).j().c().a(columns);
        mainTable.q().f(10.0F);
        mainTable.d(titleTable).b(210.0F).d().k();
        mainTable.d(smartTable).f().g(10.0F).j().c();
        // In the two-column layout the replay button is built but never added, so hasReplay has no
        // visible effect there.
        if (columns == 3) {
            mainTable.d(replayVideoButton).g(10.0F).k().d().b(120.0F);
        }
        mainTable.q().f(10.0F);
        mainTable.d(buttonTable).a(columns).c(120.0F).j().c();

        // Outer content table
        com.badlogic.gdx.f.a.b.h content = new com.badlogic.gdx.f.a.b.h();
        // Width depends only on column count, giving the third column its room. Height is the same
        // in both layouts.
        float contentW = columns == 3 ? 584.0F : 474.0F;
        float contentH = 370.0F;
        content.c(contentW, contentH);
        content.a(skin.getOverlay(Widgets.SHADE_90));
        content.d(mainTable).j().c();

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

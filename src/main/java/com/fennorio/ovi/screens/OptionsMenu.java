package com.fennorio.ovi.screens;

import com.badlogic.gdx.f.a.b.a;
import com.badlogic.gdx.f.a.b.e;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.c.c;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.OviGame;
import com.fennorio.ovi.SoundController;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;
import com.fennorio.ovi.util.FrameRate;

/**
 * Options panel with music, sound and replay toggles. The last row is either a restore-purchases
 * button or the sign button, depending on the value returned by com.badlogic.gdx.g.a.d().
 */
public final class OptionsMenu extends Panel {

    @Override
    protected final Panel.PanelBody showCompleteAction() {
        Panel.PanelBody proxy = new Panel.PanelBody();

        proxy.a(assets.getWhiteBorder(com.badlogic.gdx.graphics.b.c));
        // The two heights differ by 50, the height of one row. 245 is used when FrameRate.getFps()
        // equals com.badlogic.gdx.a_2.a.a, and 295 otherwise.
        proxy.c(260, FrameRate.getFps() == com.badlogic.gdx.a_2.a.a ? 245 : 295);

        h content = new h();

        content.a(assets.getOverlay(Widgets.GREY_LIGHT));

        musicLabel = new e("",
                assets.getWhiteTint(com.badlogic.gdx.graphics.b.c));
        a musicLabelButton = createRowButton(musicLabel);
        musicLabelButton.a(new c() {
            @Override
            public void a() {
                clickHandler.refreshSound();
                if (listener != null) {
                    listener.onMusicToggle();
                }
            }
        });
        // The labels start empty and are filled by the setters, using the values given to the
        // constructor. Each label must be created before its setter runs, because the setter
        // writes into it.
        setMusicOn(musicOn);
        soundLabel = new e("",
                assets.getWhiteTint(com.badlogic.gdx.graphics.b.c));
        a soundButton = createRowButton(soundLabel);
        soundButton.a(new c() {
            @Override
            public void a() {
                clickHandler.refreshSound();
                if (listener != null) {
                    listener.onSoundToggle();
                }
            }
        });
        setSoundOn(soundOn);
        replayLabel = new e("",
                assets.getWhiteTint(com.badlogic.gdx.graphics.b.c));
        a replaysLabelButton = createRowButton(replayLabel);
        replaysLabelButton.a(new c() {
            @Override
            public void a() {
                clickHandler.refreshSound();
                if (listener != null) {
                    listener.onReplaysToggle();
                }
            }
        });
        setReplaysOn(recordReplays);
        a resetPurchasesButton = new a(assets.getWhiteBorder(com.badlogic.gdx.graphics.b.c),
                assets.getWhiteBorder(backgroundColor));
        h resetPurchases = new h();
        resetPurchases.A.g();
        resetPurchases.a(assets.getOverlay(Widgets.SHADE_90));
        e restoreLabel = new e("Restore Purchases",
                assets.getWhiteTint(com.badlogic.gdx.graphics.b.c));
        resetPurchases.d(restoreLabel).h(3).j().g(10);
        resetPurchasesButton.d(resetPurchases).i().b();
        resetPurchasesButton.a(new c() {
            @Override
            public void a() {
                clickHandler.refreshSound();
            }
        });
        // The style is applied before the size is set, so that i() and j() give the chosen style's
        // values.
        signButton = new a();
        if (signedIn) {
            signButton.a(signOutStyle);
        }
        else {
            signButton.a(signInStyle);
        }
        signButton.c(signButton.i(), signButton.j());
        signButton.a(new c() {
            @Override
            public void a() {
                clickHandler.refreshSound();
                if (listener != null) {
                    listener.onSignToggle();
                }
            }
        });

        h table = new h();
        table.A.e(5).g();
        table.d(musicLabelButton).a(220, 50);
        table.q();
        table.d(soundButton).a(220, 50);
        table.q();
        // The replays row is left out when d() returns com.badlogic.gdx.a_2.a.a. Its label is
        // still created and set above.
        if (com.badlogic.gdx.g.a.d() != com.badlogic.gdx.a_2.a.a) {
            table.d(replaysLabelButton).a(220, 50);
            table.q();
        }

        // Only for com.badlogic.gdx.a_2.a.f does restore purchases take the last row. For every
        // other value the sign button goes there instead, with a 30 gap above it. Its size is its
        // i_3 and j_3 multiplied by the resolution scale.
        if (com.badlogic.gdx.g.a.d() == com.badlogic.gdx.a_2.a.f) {
            table.q();
            table.d(resetPurchasesButton).a(220, 50);
        }
        else {
            table.q().f(30);
            table.d(signButton).a(signButton.i_3 * assets.resolution.scale, signButton.j_3 * assets.resolution.scale);
        }
        content.d(table);

        proxy.d(content).i().b();
        return proxy;
    }

    private a createRowButton(e label) {
        a button = new a(assets.getWhiteBorder(com.badlogic.gdx.graphics.b.c), assets.getWhiteBorder(backgroundColor));
        h table = new h();
        table.A.g();
        table.a(assets.getOverlay(Widgets.SHADE_90));
        table.d(label).h(3).j().g(10);
        button.d(table).i().b();
        return button;
    }

    private final com.badlogic.gdx.graphics.b backgroundColor;
    private final GameAssets assets;
    final SoundController clickHandler;
    /**
     * These values are only read in showCompleteAction. Later calls to the setters change labels
     * and styles, but not these fields. So a rebuild starts again from the constructor's values.
     */
    private final boolean musicOn, soundOn, recordReplays, signedIn;
    OptionsListener listener;
    private e musicLabel, soundLabel, replayLabel;
    private a signButton;
    private final a.a_2 signInStyle, signOutStyle;

    /**
     * Must not be called before showCompleteAction has run, because the labels and sign button are
     * created there and are null until then.
     */
    public void setMusicOn(boolean musicOn) {
        if (musicOn) {
            musicLabel.a("Music [color.orange]ON[]");
        }
        else {
            musicLabel.a("Music [color.orange]OFF");
        }
    }

    public void setSoundOn(boolean soundOn) {
        if (soundOn) {
            soundLabel.a("Sound [color.orange]ON");
        }
        else {
            soundLabel.a("Sound [color.orange]OFF");
        }
    }

    public void setReplaysOn(boolean on) {
        if (on) {
            replayLabel.a("Record Replays [color.orange]ON");
        }
        else {
            replayLabel.a("Record Replays [color.orange]OFF");
        }
    }

    /**
     * Only swaps the style. The size set when the button was built stays the same.
     */
    public void setSignedIn(boolean signedIn) {
        if (signedIn) {
            signButton.a(signOutStyle);
        }
        else {
            signButton.a(signInStyle);
        }
    }

    public interface OptionsListener {
        void onMusicToggle();

        void onSoundToggle();

        void onSignToggle();

        void onReplaysToggle();

        void onBack();
    }

    public OptionsMenu(OviGame game, ViewportActorBounds viewport, com.badlogic.gdx.graphics.b backgroundColor, boolean musicOn, boolean soundOn,
                       boolean recordReplays, boolean signedIn) {
        super(viewport, true, game.assets.getOverlay(Widgets.SHADE_70), true, Panel2.Transition.FADE, Panel2.Transition.FADE_FAST);
        assets = game.assets;
        clickHandler = game.saveManager;
        this.backgroundColor = backgroundColor;
        this.musicOn = musicOn;
        this.soundOn = soundOn;
        this.recordReplays = recordReplays;
        this.signedIn = signedIn;
        signInStyle = new a.a_2(assets.uiAtlas.c("signinon"),
                assets.uiAtlas.c("signinoff"), null);
        signOutStyle = new a.a_2(assets.uiAtlas.c("signouton"),
                assets.uiAtlas.c("signoutoff"), null);
        // When the panel finishes closing, onBack is reported. With no listener set, nothing
        // happens.
        finishCallback = new Panel2.Callback() {
            @Override
            public void onDone() {
                if (listener != null) {
                    listener.onBack();
                }
            }
        };
    }
}

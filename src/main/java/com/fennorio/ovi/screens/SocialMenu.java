package com.fennorio.ovi.screens;

import com.badlogic.gdx.f.a.b.a;
import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.b.e;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c.c;
import com.badlogic.gdx.f.a.c.f;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.OviGame;
import com.fennorio.ovi.SoundController;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;

/**
 * Modal panel of five link buttons. Each press plays the click sound, then forwards to the
 * listener only if one is set.
 */
public final class SocialMenu extends Panel {

    @Override
    protected final Panel.PanelBody showCompleteAction() {
        // Rebuilt on each call, so the buttons and their handlers are new each time. The body has
        // a fixed 260 by 330 size.
        Panel.PanelBody proxy = new Panel.PanelBody();

        proxy.a(assets.getWhiteBorder(com.badlogic.gdx.graphics.b.c));
        proxy.c(260, 330);

        h content = new h();

        content.a(assets.getOverlay(Widgets.GREY_LIGHT));

        a creditsButton = createButton(assets.uiAtlas.c("credits"), "Credits");
        creditsButton.a(new c() {
            @Override
            public void a() {
                clickHandler.refreshSound();
                // The listener is a plain field that may still be null when a button is pressed.
                // In that case the press only plays the sound.
                if (listener != null) {
                    listener.onCredits();
                }
            }
        });
        a moreGamesButton = createButton(assets.uiAtlas.c("moregames"), "More Games");
        moreGamesButton.a(new c() {
            @Override
            public void a() {
                clickHandler.refreshSound();
                if (listener != null) {
                    listener.onMoreGames();
                }
            }
        });
        a rateButton = createButton(assets.uiAtlas.c("rate"), "Rate");
        rateButton.a(new c() {
            @Override
            public void a() {
                clickHandler.refreshSound();
                if (listener != null) {
                    listener.onRate();
                }
            }
        });
        a facebookButton = createButton(assets.uiAtlas.c("facebooksmall"), "Facebook");
        facebookButton.a(new c() {
            @Override
            public void a() {
                clickHandler.refreshSound();
                if (listener != null) {
                    listener.onFacebook();
                }
            }
        });
        a twitterButton = createButton(assets.uiAtlas.c("twittersmall"), "Twitter");
        twitterButton.a(new c() {
            @Override
            public void a() {
                clickHandler.refreshSound();
                if (listener != null) {
                    listener.onTwitter();
                }
            }
        });

        // The rows are in a different order than the buttons are created: credits, rate, Facebook,
        // Twitter, then more games. Every cell is 220 by 50, narrower than the 260-wide body.
        h table = new h();
        table.A.e(5).g();
        table.d(creditsButton).a(220, 50);
        table.q();
        table.d(rateButton).a(220, 50);
        table.q();
        table.d(facebookButton).a(220, 50);
        table.q();
        table.d(twitterButton).a(220, 50);
        table.q();
        table.d(moreGamesButton).a(220, 50);
        content.d(table);

        proxy.d(content).i().b();
        return proxy;
    }

    /**
     * Both button states use a white border. The second state uses this menu's background color.
     * The icon goes first and the label fills the rest of the row.
     */
    private a createButton(f icon, String text) {
        a menuButton = new a(assets.getWhiteBorder(com.badlogic.gdx.graphics.b.c), assets.getWhiteBorder(backgroundColor));
        h menuButtonContent = new h();
        menuButtonContent.A.g();
        menuButtonContent.a(assets.getOverlay(Widgets.SHADE_90));
        b_2 creditsImage = new d(icon);
        e creditsLabel = new e(text,
                assets.getWhiteTint(com.badlogic.gdx.graphics.b.c));
        // The icon's i_3 and j_3 are multiplied by the resolution scale. For example, a value of
        // 64 at scale 0.5 is laid out as 32.
        menuButtonContent.d(creditsImage).a(creditsImage.i_3 * assets.resolution.scale, creditsImage.j_3 * assets.resolution.scale).i(15).g(20);
        menuButtonContent.d(creditsLabel).h(3).j();
        menuButton.d(menuButtonContent).i().b();
        return menuButton;
    }

    private final com.badlogic.gdx.graphics.b backgroundColor;
    private final GameAssets assets;
    /**
     * Taken from game.saveManager. Here only refreshSound is called, for click feedback.
     */
    final SoundController clickHandler;
    SocialListener listener;

    public interface SocialListener {
        void onCredits();

        void onMoreGames();

        void onRate();

        void onFacebook();

        void onTwitter();
    }

    /**
     * Shown over a SHADE_70 overlay, fading in and then fading out faster.
     */
    public SocialMenu(OviGame game, ViewportActorBounds viewport, com.badlogic.gdx.graphics.b backgroundColor) {
        super(viewport, true, game.assets.getOverlay(Widgets.SHADE_70), true, Panel2.Transition.FADE, Panel2.Transition.FADE_FAST);
        assets = game.assets;
        clickHandler = game.saveManager;
        this.backgroundColor = backgroundColor;
    }
}

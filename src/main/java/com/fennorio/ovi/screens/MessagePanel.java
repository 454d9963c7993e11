package com.fennorio.ovi.screens;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;
import com.fennorio.ovi.util.HslUtils;

/**
 * Panel with a message and an "Ok" button that dismisses it
 *
 */
public final class MessagePanel extends Panel {

    private final GameAssets game;
    private final String message;
    private final com.badlogic.gdx.graphics.b color;

    /**
     * Not modal, dismissed by a tap on the background, and shown and hidden without animation.
     */
    public MessagePanel(GameAssets game, ViewportActorBounds stage, String message, com.badlogic.gdx.graphics.b color) {
        super(stage, false, game.getOverlay(com.badlogic.gdx.graphics.b.a), true, Panel2.Transition.INSTANT, Panel2.Transition.INSTANT);
        this.game = game;
        this.message = message;
        this.color = color;
    }

    @Override
    protected final PanelBody showCompleteAction() {
        // The half-alpha tint of the panel colour is the button's second colour.
        com.badlogic.gdx.graphics.b darkTint = HslUtils.withHalfAlpha(this.color);

        // form elements
        com.badlogic.gdx.f.a.b.a ok = Widgets.createColoredLabelButton(game, "Ok", this.color, darkTint);
        // Clicking Ok hides this panel; no other action is attached.
        ok.a(new com.badlogic.gdx.f.a.c.c() {

            @Override
            public final void a() {
                MessagePanel.this.hide();
            }
        });
        com.badlogic.gdx.f.a.b.e msg = new com.badlogic.gdx.f.a.b.e(message, game.getWhiteTint(com.badlogic.gdx.graphics.b.c));
        msg.g();
        msg.h();

        // create panel table
        final PanelBody table = new PanelBody();
        // The outer table has the white border and the inner one the 95% shade, so the shade sits
        // inside the border.
        table.a(game.getWhiteBorder(com.badlogic.gdx.graphics.b.c));

        // message and button inside subpanel
        com.badlogic.gdx.f.a.b.h inner = new com.badlogic.gdx.f.a.b.h();
        inner.g(20);
        inner.a(game.getOverlay(Widgets.SHADE_95));
        // The message gets a fixed 290 and the Ok button 100 by 55, so the panel size does not
        // depend on the message length.
        inner.d(msg).d(290).b().i();
        inner.q().f(20);
        inner.d(ok).a(100, 55);
        inner.x();

        // subpanel inside panel
        table.d(inner).b().i();
        table.x();

        return table;
    }
}

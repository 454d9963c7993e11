package com.fennorio.ovi.screens;

import com.badlogic.gdx.f.a.b.a;
import com.badlogic.gdx.f.a.b.e;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.l;
import com.badlogic.gdx.f.a.c.c;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;

/**
 * Rate prompt. With dismissOnTouch false, touching the backdrop never closes it, so one of the
 * three buttons has to be used. The transition interpolation is not applied.
 */
public final class RateDialog extends DismissableMenu {

    public interface RateListener {
        void onRate();

        void onNoThanks();

        void onRemindLater();
    }

    final RateListener listener;
    private final com.badlogic.gdx.graphics.b backgroundColor;
    private final GameAssets skin;

    public RateDialog(RateListener listener, GameAssets skin, ViewportActorBounds viewport, com.badlogic.gdx.graphics.b backgroundColor) {
        super(viewport, true, skin.getOverlay(Widgets.SHADE_70), false, Panel2.Transition.FADE, Panel2.Transition.FADE_FAST, false);
        this.listener = listener;
        this.backgroundColor = backgroundColor;
        this.skin = skin;
    }

    @Override
    protected final h buildTable() {
        l.a windowStyle = new l.a(skin.normalTint, com.badlogic.gdx.graphics.b.c,
                skin.getWhiteBorder(com.badlogic.gdx.graphics.b.c));
        l window = new l("", windowStyle);
        window.t = false;
        window.s = false;
        window.P = false;
        // The window has a fixed size of 500 by 380 to hold two text lines and three buttons.
        window.c(500, 380);

        h dialogTable = new h();
        dialogTable.a(skin.getOverlay(Widgets.SHADE_90));
        h table = new h();
        table.A.e(5);
        e prefixLabel1 = new e("If you're enjoying the game, please rate it",
                skin.getWhiteTint(com.badlogic.gdx.graphics.b.c));
        e prefixLabel2 = new e("to help us make it even better!",
                skin.getWhiteTint(com.badlogic.gdx.graphics.b.c));

        // Only the Rate label is tinted with the background color, so it stands apart from the
        // white labels.
        e okLabel = new e("Rate It!", skin.getNormalTint(backgroundColor));
        e noLabel = new e("Remind me Later", skin.getWhiteTint(com.badlogic.gdx.graphics.b.c));
        e cancelLabel = new e("No, thanks", skin.getWhiteTint(com.badlogic.gdx.graphics.b.c));
        a okButton = new a(skin.getWhiteBorder(com.badlogic.gdx.graphics.b.c),
                skin.getWhiteBorder(backgroundColor));
        okButton.d(okLabel);
        // Unlike the other two buttons, Rate does not call hide() here.
        okButton.a(new c() {
            @Override
            public void a() {
                if (listener != null) {
                    listener.onRate();
                }
            }
        });

        a noButton = new a(skin.getWhiteBorder(com.badlogic.gdx.graphics.b.c),
                skin.getWhiteBorder(backgroundColor));
        noButton.d(noLabel);

        a cancelButton = new a(skin.getWhiteBorder(com.badlogic.gdx.graphics.b.c),
                skin.getWhiteBorder(backgroundColor));
        // The listener is told first. hide() then runs whether or not a listener is set.
        noButton.a(new c() {
            @Override
            public void a() {
                if (listener != null) {
                    listener.onRemindLater();
                }
                hide();
            }
        });

        cancelButton.d(cancelLabel);
        cancelButton.a(new c() {
            @Override
            public void a() {
                if (listener != null) {
                    listener.onNoThanks();
                }
                hide();
            }
        });

        table.d(prefixLabel1).a(3);
        table.q();
        table.d(prefixLabel2).a(3);
        table.q();
        // The Rate button is 200 by 80, with 10 before and after it. The other two buttons are 200
        // by 60.
        table.d(okButton).a(3).a(200, 80).f(10).h(10);
        table.q();
        table.d(noButton).a(3).a(200, 60);
        table.q();
        table.d(cancelButton).a(3).a(200, 60);

        dialogTable.d(table).i().b();
        window.d(dialogTable).i().b();
        return window;
    }
}

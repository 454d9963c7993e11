package com.fennorio.ovi.screens;

import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.c.f;
import com.badlogic.gdx.math.e;
import com.fennorio.ovi.AdaptiveViewport;
import com.fennorio.ovi.ViewportActorBounds;

/**
 * Backdrop that holds the menu's content. If dismissOnTouch is set, a touch on it hides the menu.
 */
public abstract class DismissableMenu extends Panel2 {

    private final d content;
    boolean pressed;
    private final boolean dismissOnTouch, useTransform;

    public DismissableMenu(ViewportActorBounds viewport, boolean cacheable, f background, boolean dismissOnTouch,
            Panel2.Transition transition, Panel2.Transition hideTransition, boolean useTransform) {
        super(viewport, cacheable, transition, hideTransition);
        this.dismissOnTouch = dismissOnTouch;
        this.useTransform = useTransform;
        content = new d(background);
        content.p.L = 0;
        content.a(0, 0, AdaptiveViewport.WORLD_WIDTH, viewport.getTopEdge() + viewport.getLeftEdge());
        if (dismissOnTouch) {
            content.a(new com.badlogic.gdx.f.a.c.d() {
                @Override
                public boolean a(com.badlogic.gdx.f.a.f actor, float x, float y, int pointer,
                        int button) {
                    // pressed is set in onShow and cleared in hide. A touch outside that window is
                    // taken but does not call hide again.
                    if (pressed) {
                        hide();
                    }
                    // Every touch on the backdrop is consumed, whether or not it dismisses.
                    return true;
                }
            });
            pressed = false;
        }
    }

    @Override
    protected final void onShow() {
        if (dismissOnTouch) {
            pressed = true;
        }
    }

    @Override
    protected final void onHide() {
        content.a();
    }

    @Override
    public final void onShowStart(com.fennorio.ovi.screens.Panel2.Transition transition) {
        screen.a(content);
        // When useTransform is false, the action is given a null interpolation instead of the
        // transition's one.
        e transformInter = useTransform ? transition.interpolation : null;
        content.a(a.b(transition.duration, transformInter));
    }

    @Override
    public final void onHideStart(com.fennorio.ovi.screens.Panel2.Transition transition) {
        if (dismissOnTouch) {
            pressed = false;
        }
        e transformInter = useTransform ? transition.interpolation : null;
        content.a(a.a(transition.duration, transformInter));
    }
}

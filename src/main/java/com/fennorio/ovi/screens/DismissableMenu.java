/*
 * Adds a backdrop image behind a Panel2. The backdrop fades in when the panel starts showing and
 * fades out when it starts hiding, using the transition's duration and, if useTransform is set,
 * its interpolation. With dismissOnTouch set, a touch on the backdrop calls hide() only while
 * dismissArmed is true. onShow sets dismissArmed and onHideStart clears it. onHide takes the
 * backdrop off the stage again.
 */
package com.fennorio.ovi.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.math.Interpolation;
import com.fennorio.ovi.AdaptiveViewport;
import com.fennorio.ovi.ViewportActorBounds;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public abstract class DismissableMenu extends Panel2 {

    private final Image backdrop;
    boolean dismissArmed;
    private final boolean dismissOnTouch, useTransform;

    public DismissableMenu(ViewportActorBounds stage, boolean cacheable, Drawable background, boolean dismissOnTouch,
            Panel2.Transition transition, Panel2.Transition hideTransition, boolean useTransform) {
        super(stage, cacheable, transition, hideTransition);
        this.dismissOnTouch = dismissOnTouch;
        this.useTransform = useTransform;
        backdrop = new Image(background);
        // Alpha starts at 0, so the fadeIn in onShowStart runs from invisible to opaque.
        backdrop.getColor().a = 0;
        backdrop.setBounds(0, 0, AdaptiveViewport.WORLD_WIDTH, stage.getTopEdge() + stage.getBottomEdge());
        if (dismissOnTouch) {
            backdrop.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent actor, float x, float y, int pointer,
                        int button) {
                    // dismissArmed is set in onShow and cleared in hide. A touch outside that window is
                    // taken but does not call hide again.
                    if (dismissArmed) {
                        hide();
                    }
                    return true;
                }
            });
            dismissArmed = false;
        }
    }

    @Override
    protected final void onShow() {
        if (dismissOnTouch) {
            dismissArmed = true;
        }
    }

    @Override
    protected final void onHide() {
        backdrop.remove();
    }

    @Override
    public final void onShowStart(com.fennorio.ovi.screens.Panel2.Transition transition) {
        stage.addActor(backdrop);
        // When useTransform is false, the fade gets a null interpolation instead of the
        // transition's.
        Interpolation transformInter = useTransform ? transition.interpolation : null;
        backdrop.addAction(Actions.fadeIn(transition.duration, transformInter));
    }

    @Override
    public final void onHideStart(com.fennorio.ovi.screens.Panel2.Transition transition) {
        if (dismissOnTouch) {
            // This is cleared at the start of the hide, so a touch on the backdrop while it fades
            // out does not call hide again.
            dismissArmed = false;
        }
        Interpolation transformInter = useTransform ? transition.interpolation : null;
        backdrop.addAction(Actions.fadeOut(transition.duration, transformInter));
    }
}

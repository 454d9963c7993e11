package com.fennorio.ovi.screens;

import com.fennorio.ovi.ViewportActorBounds;

/**
 * Overlay whose content table is built by subclasses.
 */
public abstract class Panel extends DismissableMenu {

    /**
     * Forwards every setting to DismissableMenu unchanged and adds false as the final argument.
     */
    public Panel(ViewportActorBounds stage, boolean modal, com.badlogic.gdx.f.a.c.f clickListener, boolean clickOnBackgroundDismisses, Panel2.Transition showTransition, Panel2.Transition hideTransition) {
        super(stage, modal, clickListener, clickOnBackgroundDismisses, showTransition, hideTransition, false);
    }

    /**
     * Final so that subclasses supply their content only through showCompleteAction.
     */
    @Override
    protected final com.badlogic.gdx.f.a.b.h buildTable() {
        return showCompleteAction();
    }

    /**
     * Called each time the table is built, so each call should return a new PanelBody.
     */
    protected abstract PanelBody showCompleteAction();

    /**
     * Panel table
     */
    protected final class PanelBody extends com.badlogic.gdx.f.a.b.h {

        private com.badlogic.gdx.f.a.b.a button;

        public PanelBody() {
            d = com.badlogic.gdx.f.a.i.a;
        }
        
        @Override
        public final void b_() {
            super.b_();
            
            // position button
            if (button != null) {
                // Runs after super.b_() so the button is placed against this body's updated
                // values, with a fixed 10 units of padding.
                float buttonPadding = 10f;
                button.a(i_3 - button.i_3 + buttonPadding, j_3 - button.j_3 + buttonPadding);
            }
        }

        /**
         * These overrides only call super; final stops further overriding.
         */
        @Override
        public final void a(com.badlogic.gdx.graphics.g2d.a batch, float alpha) {
            super.a(batch, alpha);
        }

        @Override
        public final void a(float delta) {
            super.a(delta);
        }

    }
}

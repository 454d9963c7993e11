package com.fennorio.ovi.screens;

import com.fennorio.ovi.ViewportActorBounds;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Overlay whose content table is built by subclasses.
 */
public abstract class Panel extends DismissableMenu {

    /**
     * Forwards every setting to DismissableMenu unchanged and adds false as the final argument.
     */
    public Panel(ViewportActorBounds stage, boolean cacheable, Drawable background, boolean dismissOnTouch, Panel2.Transition showTransition, Panel2.Transition hideTransition) {
        super(stage, cacheable, background, dismissOnTouch, showTransition, hideTransition, false);
    }

    /**
     * Final so that subclasses supply their content only through buildBody.
     */
    @Override
    protected final Table buildTable() {
        return buildBody();
    }

    /**
     * Called each time the table is built, so each call should return a new PanelBody.
     */
    protected abstract PanelBody buildBody();

    /**
     * Panel table
     */
    protected final class PanelBody extends Table {

        private Button button;

        public PanelBody() {
            setTouchable(Touchable.enabled);
        }
        
        @Override
        public final void layout() {
            super.layout();
            
            // position button
            if (button != null) {
                // Runs after super.layout() so the button is placed against this body's updated
                // values, with a fixed 10 units of padding.
                float buttonPadding = 10f;
                button.setPosition(getWidth() - button.getWidth() + buttonPadding, getHeight() - button.getHeight() + buttonPadding);
            }
        }

        /**
         * These overrides only call super; final stops further overriding.
         */
        @Override
        public final void draw(Batch batch, float alpha) {
            super.draw(batch, alpha);
        }

        @Override
        public final void act(float delta) {
            super.act(delta);
        }

    }
}

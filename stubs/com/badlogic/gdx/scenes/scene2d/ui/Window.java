// Stand-in for libGDX scene2d.ui Window: a table with the style's background; a modal window takes
// every touch that misses the actors in front of it. Moving, resizing and keeping within the stage
// are flags only (no window is dragged here).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Window extends Table {

    /** WindowStyle: its title font and colour are for the title, which has no output. */
    public static class WindowStyle {
        final Drawable background;

        public WindowStyle(BitmapFont titleFont, Color titleFontColor,
                Drawable background) {
            this.background = background;
        }
    }

    /** movable */
    public boolean isMovable = true;
    /** modal */
    public boolean isModal;
    /** keepWithinStage */
    public boolean keepWithinStage = true;
    /** resizable */
    public boolean isResizable;

    public Window(String title, WindowStyle style) {
        setBackground(style.background);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Actor hit = super.hit(x, y, touchable);
        return hit == null && isModal && (!touchable || this.touchable == Touchable.enabled) ? this : hit;
    }

    public boolean isKeepWithinStage() {
        return keepWithinStage;
    }

    public void setKeepWithinStage(boolean keepWithinStage) {
        this.keepWithinStage = keepWithinStage;
    }

    public boolean isModal() {
        return isModal;
    }

    public void setModal(boolean isModal) {
        this.isModal = isModal;
    }

    public boolean isMovable() {
        return isMovable;
    }

    public void setMovable(boolean isMovable) {
        this.isMovable = isMovable;
    }

    public boolean isResizable() {
        return isResizable;
    }

    public void setResizable(boolean isResizable) {
        this.isResizable = isResizable;
    }
}

// Stand-in for libGDX scene2d.ui ScrollPane: shows part of a larger widget, scrolled by dragging
// (or scrollTo) on the axes not disabled; a drag past a few pixels cancels the other listeners'
// touches, so that it makes no click. Scroll bars have no output.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class ScrollPane extends Group {

    /** scrollX: the widget is wider than the pane and may scroll sideways */
    public boolean scrollX;
    /** amountX: how far it is scrolled sideways */
    public float amountX;
    /** fadeScrollBars */
    public boolean fadeScrollBars = true;
    /** fadeAlpha */
    public float fadeAlpha;
    /** fadeAlphaSeconds */
    public float fadeAlphaSeconds = 1;
    private Actor widget;
    private boolean disableX;
    private boolean disableY;
    private boolean scrollY;
    private float amountY;
    private float maxX;
    private float maxY;

    public ScrollPane(Actor widget) {
        setActor(widget);
        addListener(new InputListener() {
            private float lastX;
            private float lastY;
            private float travel;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                lastX = x;
                lastY = y;
                travel = 0;
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                drag(x - lastX, y - lastY);
                travel += Math.abs(x - lastX) + Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                if (travel > 14 && event.stage != null) {
                    event.stage.cancelTouchFocusExcept(this, event.listenerActor);
                }
            }
        });
    }

    /** setWidget */
    public void setActor(Actor widget) {
        if (this.widget != null) {
            removeActor(this.widget);
        }
        this.widget = widget;
        addActor(widget);
    }

    /** setScrollingDisabled */
    public void setScrollingDisabled(boolean disableX, boolean disableY) {
        this.disableX = disableX;
        this.disableY = disableY;
        layout();
    }

    /** scrollTo(x, 0, width, 0): scrolls sideways just enough to show x to x + width. */
    public void scrollTo(float x, float width) {
        if (x + width > amountX + this.width) {
            amountX = x + width - this.width;
        }
        if (x < amountX) {
            amountX = x;
        }
        layout();
    }

    private void drag(float dx, float dy) {
        if (scrollX) {
            amountX -= dx;
        }
        if (scrollY) {
            amountY += dy;
        }
        layout();
    }

    /** invalidate */
    public void invalidate() {
        layout();
    }

    /** layout: sizes the widget, clamps the scroll amounts and places the widget at them. */
    public void layout() {
        float width = widget.getPrefWidth();
        float height = widget.getPrefHeight();
        scrollX = !disableX && width > this.width;
        scrollY = !disableY && height > this.height;
        width = disableX ? this.width : Math.max(this.width, width);
        height = disableY ? this.height : Math.max(this.height, height);
        maxX = width - this.width;
        maxY = height - this.height;
        amountX = Math.max(0, Math.min(amountX, maxX));
        amountY = Math.max(0, Math.min(amountY, maxY));
        widget.setBounds(-amountX, amountY - maxY, width, height);
        if (widget instanceof Group) {
            ((Group) widget).validate();
        }
    }

    @Override
    protected void sizeChanged() {
        layout();
    }

    @Override
    public void validate() {
        layout();
    }

    @Override
    public float getPrefWidth() {
        return widget.getPrefWidth();
    }

    @Override
    public float getPrefHeight() {
        return widget.getPrefHeight();
    }

    /** A layout may shrink the pane to any size: it scrolls what it cannot show. */
    @Override
    public float getMinWidth() {
        return 0;
    }

    @Override
    public float getMinHeight() {
        return 0;
    }

    public float getScrollX() {
        return amountX;
    }

    public void setScrollX(float amountX) {
        this.amountX = amountX;
    }

    public boolean isScrollX() {
        return scrollX;
    }
}

// Stand-in for libGDX scene2d.ui ScrollPane: shows part of a larger widget, scrolled by dragging
// (or scrollTo) on the axes not disabled; a drag past a few pixels cancels the other listeners'
// touches, so that it makes no click. Scroll bars have no output.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;

public class f extends com.badlogic.gdx.f.a.e {

    /** scrollX: the widget is wider than the pane and may scroll sideways */
    public boolean x;
    /** amountX: how far it is scrolled sideways */
    public float D;
    /** fadeScrollBars */
    public boolean M = true;
    /** fadeAlpha */
    public float N;
    /** fadeAlphaSeconds */
    public float O = 1;
    private b_2 widget;
    private boolean disableX;
    private boolean disableY;
    private boolean scrollY;
    private float amountY;
    private float maxX;
    private float maxY;

    public f(b_2 widget) {
        d(widget);
        a(new com.badlogic.gdx.f.a.g() {
            private float lastX;
            private float lastY;
            private float travel;

            @Override
            public boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                lastX = x;
                lastY = y;
                travel = 0;
                return true;
            }

            @Override
            public void touchDragged(com.badlogic.gdx.f.a.f event, float x, float y, int pointer) {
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
    public void d(b_2 widget) {
        if (this.widget != null) {
            removeActor(this.widget);
        }
        this.widget = widget;
        b(widget);
    }

    /** setScrollingDisabled */
    public void a(boolean disableX, boolean disableY) {
        this.disableX = disableX;
        this.disableY = disableY;
        b_();
    }

    /** scrollTo(x, 0, width, 0): scrolls sideways just enough to show x to x + width. */
    public void f(float x, float width) {
        if (x + width > D + i_3) {
            D = x + width - i_3;
        }
        if (x < D) {
            D = x;
        }
        b_();
    }

    private void drag(float dx, float dy) {
        if (x) {
            D -= dx;
        }
        if (scrollY) {
            amountY += dy;
        }
        b_();
    }

    /** invalidate */
    public void d_() {
        b_();
    }

    /** layout: sizes the widget, clamps the scroll amounts and places the widget at them. */
    public void b_() {
        float width = widget.getPrefWidth();
        float height = widget.getPrefHeight();
        x = !disableX && width > i_3;
        scrollY = !disableY && height > j_3;
        width = disableX ? i_3 : Math.max(i_3, width);
        height = disableY ? j_3 : Math.max(j_3, height);
        maxX = width - i_3;
        maxY = height - j_3;
        D = Math.max(0, Math.min(D, maxX));
        amountY = Math.max(0, Math.min(amountY, maxY));
        widget.a(-D, amountY - maxY, width, height);
        if (widget instanceof com.badlogic.gdx.f.a.e) {
            ((com.badlogic.gdx.f.a.e) widget).validate();
        }
    }

    @Override
    protected void sizeChanged() {
        b_();
    }

    @Override
    public void validate() {
        b_();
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
}

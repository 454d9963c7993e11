// Stand-in for libGDX scene2d Drawable: something drawn into a rectangle, with its border widths
// and its minimum size.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface Drawable {

    /** draw */
    void draw(Batch batch, float x, float y, float width, float height);

    /** leftWidth */
    float getLeftWidth();

    /** rightWidth */
    float getRightWidth();

    /** topHeight */
    float getTopHeight();

    /** bottomHeight */
    float getBottomHeight();

    /** minWidth */
    float getMinWidth();

    /** minHeight */
    float getMinHeight();
}

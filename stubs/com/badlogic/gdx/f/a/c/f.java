// Stand-in for libGDX scene2d Drawable: something drawn into a rectangle, with its border widths
// and its minimum size.
package com.badlogic.gdx.f.a.c;

public interface f {

    /** draw */
    void a(com.badlogic.gdx.graphics.g2d.a batch, float x, float y, float width, float height);

    /** leftWidth */
    float a();

    /** rightWidth */
    float b();

    /** topHeight */
    float c();

    /** bottomHeight */
    float d();

    /** minWidth */
    float e();

    /** minHeight */
    float f();
}

// Stand-in for libGDX Viewport: a camera (a), world size (b, c) and the screen rectangle (d, e, f, g_3).
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.math.Vector3;

public abstract class a {

    /** camera */
    public a_2 a;
    /** world width */
    public float b;
    /** world height */
    public float c;
    /** screen x */
    public int d;
    /** screen y */
    public int e;
    /** screen width */
    public int f;
    /** screen height */
    public int g_3;

    /**
     * update: the base applies the viewport, giving the camera the world size (centred on it when
     * asked). Subclasses set the screen rectangle first.
     */
    public void a(int screenWidth, int screenHeight, boolean centerCamera) {
        a.viewportWidth = b;
        a.viewportHeight = c;
        if (centerCamera) {
            a.a.a(b / 2f, c / 2f, 0);
        }
        a.update();
    }

    /** Turns screen coordinates (origin top left) into world coordinates. */
    public Vector3 unproject(Vector3 screen) {
        return a.unproject(screen, d, e, f, g_3);
    }
}

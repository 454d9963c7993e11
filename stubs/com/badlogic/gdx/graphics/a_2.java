// Stand-in for libGDX Camera: position (a), combined matrix (f) and the viewport size it shows.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.g;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public abstract class a_2 {

    /** position */
    public final Vector3 a = new Vector3();
    /** combined projection and view */
    public final Matrix4 f = new Matrix4();
    public float viewportWidth;
    public float viewportHeight;

    /** Recomputes the combined matrix (orthographic, no rotation). */
    public void update() {
        float[] m = f.val;
        m[0] = 2f / viewportWidth;
        m[5] = 2f / viewportHeight;
        m[10] = -1f;
        m[12] = -a.a * m[0];
        m[13] = -a.b * m[5];
    }

    /**
     * Turns screen coordinates (origin top left, y down) into world coordinates, for a viewport
     * at screen rectangle x, y, width, height (origin bottom left).
     */
    public Vector3 unproject(Vector3 screen, float x, float y, float width, float height) {
        float sx = screen.a - x;
        float sy = g.b.b() - screen.b - 1 - y;
        screen.a = a.a + (sx / width - 0.5f) * viewportWidth;
        screen.b = a.b + (sy / height - 0.5f) * viewportHeight;
        return screen;
    }
}

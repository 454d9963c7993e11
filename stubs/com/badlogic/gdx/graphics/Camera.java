// Stand-in for libGDX Camera: position, combined matrix and the viewport size it shows.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public abstract class Camera {

    /** position */
    public final Vector3 position = new Vector3();
    /** combined projection and view */
    public final Matrix4 combined = new Matrix4();
    public float viewportWidth;
    public float viewportHeight;

    /** Recomputes the combined matrix (orthographic, no rotation). */
    public void update() {
        float[] m = combined.val;
        m[0] = 2f / viewportWidth;
        m[5] = 2f / viewportHeight;
        m[10] = -1f;
        m[12] = -position.x * m[0];
        m[13] = -position.y * m[5];
    }

    /**
     * Turns screen coordinates (origin top left, y down) into world coordinates, for a viewport
     * at screen rectangle x, y, width, height (origin bottom left).
     */
    public Vector3 unproject(Vector3 screen, float x, float y, float width, float height) {
        float sx = screen.x - x;
        float sy = Gdx.graphics.getHeight() - screen.y - 1 - y;
        screen.x = position.x + (sx / width - 0.5f) * viewportWidth;
        screen.y = position.y + (sy / height - 0.5f) * viewportHeight;
        return screen;
    }
}

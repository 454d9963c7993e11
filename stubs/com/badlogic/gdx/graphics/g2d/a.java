// Stand-in for libGDX Batch: begin/end and the tint colour; drawing has no output.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.n;

public interface a {

    /** begin */
    void a();

    /** end */
    void b();

    /** setColor */
    void a(b color);

    /** setColor */
    void a(float r, float g, float b, float a);

    /** draw (vertices) */
    void a(n texture, float[] vertices, int offset, int count);
}

// Stand-in for libGDX Batch: begin/end and the tint colour; drawing has no output.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public interface Batch {

    /** begin */
    void begin();

    /** end */
    void end();

    /** setColor */
    void setColor(Color color);

    /** setColor */
    void setColor(float r, float g, float b, float a);

    /** draw (vertices) */
    void draw(Texture texture, float[] vertices, int offset, int count);
}

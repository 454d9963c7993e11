// Stand-in for libGDX ImmediateModeRenderer: vertex-by-vertex drawing, no output.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;

public interface ImmediateModeRenderer {

    /** begin */
    void begin(Matrix4 projModelView, int primitiveType);

    /** color */
    void color(float r, float g, float b, float a);

    /** texCoord (u only) */
    void texCoord(float u);

    /** vertex */
    void vertex(float x, float y);

    /** end */
    void end();

    /** dispose */
    void dispose();
}

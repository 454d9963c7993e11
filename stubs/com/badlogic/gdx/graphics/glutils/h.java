// Stand-in for libGDX ImmediateModeRenderer: vertex-by-vertex drawing, no output.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;

public interface h {

    /** begin */
    void a(Matrix4 projModelView, int primitiveType);

    /** color */
    void a(float r, float g, float b, float a);

    /** texCoord (u only) */
    void b(float u);

    /** vertex */
    void a(float x, float y);

    /** end */
    void a();

    /** dispose */
    void d();
}

// Stand-in for libGDX Matrix4 (reached as Camera.combined, never named by the game): a 4x4 column-major matrix.
package com.badlogic.gdx.math;

public class Matrix4 {

    public final float[] val = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
}

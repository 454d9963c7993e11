// Stand-in for libGDX's utils.Scaling: how a source size is scaled to a target size.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.math.Vector2;

public abstract class Scaling {
    private static final Vector2 temp = new Vector2();

    /** Scales to the target width, keeping the aspect ratio. */
    public static final com.badlogic.gdx.utils.Scaling fillX = new com.badlogic.gdx.utils.Scaling() {
        @Override
        public Vector2 apply(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
            float scale = targetWidth / sourceWidth;
            temp.set(sourceWidth * scale, sourceHeight * scale);
            return temp;
        }
    };

    /** Takes the target size, not keeping the aspect ratio. */
    public static final com.badlogic.gdx.utils.Scaling stretch = new com.badlogic.gdx.utils.Scaling() {
        @Override
        public Vector2 apply(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
            temp.set(targetWidth, targetHeight);
            return temp;
        }
    };

    /** apply(sourceWidth, sourceHeight, targetWidth, targetHeight): the scaled size, in a shared vector. */
    public abstract Vector2 apply(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight);
}

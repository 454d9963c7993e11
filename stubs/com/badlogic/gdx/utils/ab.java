// Stand-in for libGDX's utils.Scaling: how a source size is scaled to a target size.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.math.n;

public abstract class ab {
    private static final n temp = new n();

    /** Scales to the target width, keeping the aspect ratio. */
    public static final ab fillX = new ab() {
        @Override
        public n a(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
            float scale = targetWidth / sourceWidth;
            temp.set(sourceWidth * scale, sourceHeight * scale);
            return temp;
        }
    };

    /** Takes the target size, not keeping the aspect ratio. */
    public static final ab stretch = new ab() {
        @Override
        public n a(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
            temp.set(targetWidth, targetHeight);
            return temp;
        }
    };

    /** apply(sourceWidth, sourceHeight, targetWidth, targetHeight): the scaled size, in a shared vector. */
    public abstract n a(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight);
}

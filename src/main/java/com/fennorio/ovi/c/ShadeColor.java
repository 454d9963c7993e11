/*
 * Changes luminance through HslUtils from the input into a fresh copy, with the change chosen by
 * an int mode from the nested Mode constants.
 */
package com.fennorio.ovi.c;

import com.fennorio.ovi.util.HslUtils;
import com.badlogic.gdx.graphics.Color;

/**
 * Returns a copy of a color adjusted according to the mode and amount.
 */
public final class ShadeColor implements ColorTransform {
    private final int mode;
    private final float amount;

    public ShadeColor(int mode, float amount) {
        this.mode = mode;
        this.amount = amount;
    }

    @Override
    public Color transform(Color color) {
        Color output = new Color(color);

        switch (mode) {
            // MIX and LIGHTER run the same adjustLuminance call with the stored amount.
            case Mode.MIX:
                HslUtils.adjustLuminance(color, output, amount);
                break;
            case Mode.LIGHTER:
                HslUtils.adjustLuminance(color, output, amount);
                break;
            case Mode.DARKER:
                HslUtils.decreaseLuminance(color, output, amount);
                break;
            // BLEND leaves the copy unchanged.
            case Mode.BLEND:
                break;
            default:
                // Any other mode returns the shared Color.WHITE object rather than a copy.
                output = Color.WHITE;
                break;
        }

        return output;
    }

    /**
     * Mode values are plain ints, so the constructor accepts any number, and unknown ones hit the
     * default branch.
     */
    public static final class Mode {
        public static final int MIX = 1;
        public static final int LIGHTER = 2;
        public static final int DARKER = 3;
        public static final int BLEND = 4;
    }
}

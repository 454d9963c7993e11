package com.fennorio.ovi;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.math.n;
import com.badlogic.gdx.utils.ab;

/**
 * Keeps an 800 x 600 world. On screens wider than 4:3 it shifts part of that world off screen
 * instead of resizing it, and getWorldHeight reports only the part still shown.
 */
public final class ScalingViewport extends ViewportBase {

    public static float WORLD_WIDTH = 800f;
    private static float ASPECT_4_3 = 4.f / 3.f;
    private static float ASPECT_16_9 = 16.f / 9.f;
    /**
     * 800 / (4/3) = 600 and 800 / (16/9) = 450.
     */
    public static float HEIGHT_4_3 = WORLD_WIDTH / ASPECT_4_3;
    public static float HEIGHT_16_9 = WORLD_WIDTH / ASPECT_16_9;
    private float letterboxOffset = 0;

    private ScalingViewport(float worldWidth, float worldHeight, com.badlogic.gdx.graphics.a_2 camera) {
        this.b = worldWidth;
        this.c = worldHeight;
        a = camera;
        a.a.a(worldWidth / 2f,
                worldHeight / 2f, 0);
    }

    public ScalingViewport() {
        this(WORLD_WIDTH, HEIGHT_4_3, new k());
    }

    @Override
    public float getWorldHeight() {
        return c - letterboxOffset;
    }

    @Override
    public void a(int screenWidth, int screenHeight, boolean centerCamera) {
        final float actualAspect = screenWidth / (float) screenHeight;
        n scaling;
        // A resize starts unshifted; only the branches below that hide a part set these again.
        e = 0;
        letterboxOffset = 0;
        // Wider than 16:9, the height is stretched by 600/450. For example, 2400 x 1080 gives
        // 1440, a shift of -360 and 150 hidden world units.
        if (actualAspect > ASPECT_16_9) {
            g.a.a("DtP!", "Using Stretch scaling for Viewport, aspect ratio: " + actualAspect);
            scaling = ab.stretch.a(b, c, screenWidth, screenHeight);
            float scaledHeight = screenHeight * HEIGHT_4_3 / HEIGHT_16_9;
            scaling.a(screenWidth, scaledHeight);
            e = screenHeight - Math.round(scaledHeight);
            letterboxOffset = HEIGHT_4_3 - HEIGHT_16_9;
        } else if (actualAspect >= ASPECT_4_3) {
            g.a.a("DtP!", "Using FillX scaling for Viewport, aspect ratio: " + actualAspect);
            scaling = ab.fillX.a(b, c, screenWidth, screenHeight);
            // the scaled height overflows the screen: shift down and remember the hidden part
            if (Math.round(scaling.y) > screenHeight) {
                e = screenHeight - Math.round(scaling.y);
                final float factor = b / Math.round(scaling.x);
                letterboxOffset = factor * -e;
            }
        } else {
            g.a.a("DtP!", "Using Stretch scaling for Viewport, aspect ratio: " + actualAspect);
            scaling = ab.stretch.a(b, c, screenWidth, screenHeight);
        }
        f = Math.round(scaling.x);
        g_3 = Math.round(scaling.y);
        // Only the width is centred; the vertical value set above is kept.
        d = (screenWidth - f) / 2;
        super.a(screenWidth, screenHeight, false);
    }

    @Override
    public float getLeftGutter() {
        return letterboxOffset;
    }
}

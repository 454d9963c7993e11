package com.fennorio.ovi;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.math.n;
import com.badlogic.gdx.utils.ab;

/**
 * Resizes the world height to the screen instead of hiding part of it, so getLeftGutter always
 * returns 0.
 */
public final class AdaptiveViewport extends ViewportBase {

    public static float WORLD_WIDTH = 800f;
    private static float ASPECT_4_3 = 4.f / 3.f;
    private static float ASPECT_16_9 = 16.f / 9.f;
    public static float HEIGHT_4_3 = WORLD_WIDTH / ASPECT_4_3;
    public static float HEIGHT_16_9 = WORLD_WIDTH / ASPECT_16_9;
    private ab fillXStrategy;
    private ab stretchStrategy;

    public AdaptiveViewport() {
        this(ab.fillX, ab.stretch, WORLD_WIDTH, HEIGHT_4_3, new k());
    }

    private AdaptiveViewport(ab fillX, ab stretch, float worldWidth, float worldHeight, com.badlogic.gdx.graphics.a_2 camera) {
        this.fillXStrategy = fillX;
        this.stretchStrategy = stretch;
        b = worldWidth;
        c = worldHeight;
        a = camera;
        a.a.a(worldWidth / 2f,
                worldHeight / 2f, 0);
    }

    @Override
    public void a(int screenWidth, int screenHeight, boolean centerCamera) {
        final float actualAspect = screenWidth / (float) screenHeight;
        n scaling;
        // Outside the 4:3 to 16:9 range, the height is fixed at 450 or 600 and stretched to fill
        // the screen.
        if (actualAspect > ASPECT_16_9) {
            g.a.a("DtP!", "Using Stretch scaling for Viewport, aspect ratio: " + actualAspect);
            c = HEIGHT_16_9;
            scaling = stretchStrategy.a(b, c, screenWidth, screenHeight);
        } else if (actualAspect >= ASPECT_4_3) {
            g.a.a("DtP!", "Using FillX scaling for Viewport, aspect ratio: " + actualAspect);
            // For example, 1920 x 1080 gives 450 and 2048 x 1280 gives 500.
            final float desiredHeight = b / actualAspect;
            c = desiredHeight;
            scaling = fillXStrategy.a(b, c, screenWidth, screenHeight);
        } else {
            g.a.a("DtP!", "Using Stretch scaling for Viewport, aspect ratio: " + actualAspect);
            c = HEIGHT_4_3;
            scaling = stretchStrategy.a(b, c, screenWidth, screenHeight);
        }
        f = Math.round(scaling.x);
        g_3 = Math.round(scaling.y);
        d = (screenWidth - f) / 2;
        e = (screenHeight - g_3) / 2;
        // Set to half the new height, e.g. 250 for 500, matching the centre the constructor sets.
        a.a.b = c / 2f;
        super.a(screenWidth, screenHeight, false);
    }

    @Override
    public float getWorldHeight() {
        return c;
    }

    @Override
    float getLeftGutter() {
        return 0;
    }
}

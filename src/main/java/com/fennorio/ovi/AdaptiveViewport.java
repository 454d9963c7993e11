/*
 * Sizes the camera's world so it always spans 800 units across and picks the world height from the
 * screen's aspect ratio. The constructor sets the width, a starting height of 600 and a centred
 * camera. Each resize calls update, which chooses a height of 450, 600 or width divided by aspect,
 * applies a libGDX Scaling and hands the result to the base Viewport.
 */
package com.fennorio.ovi;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.graphics.Camera;

/**
 * Resizes the world height to the screen instead of hiding part of it, so getHiddenBottomHeight always
 * returns 0.
 */
public final class AdaptiveViewport extends ViewportBase {

    /**
     * With a width of 800, HEIGHT_4_3 is 600 and HEIGHT_16_9 is 450. These statics are not final,
     * and reassigning WORLD_WIDTH later does not recompute the two heights.
     */
    public static float WORLD_WIDTH = 800f;
    private static float ASPECT_4_3 = 4.f / 3.f;
    private static float ASPECT_16_9 = 16.f / 9.f;
    public static float HEIGHT_4_3 = WORLD_WIDTH / ASPECT_4_3;
    public static float HEIGHT_16_9 = WORLD_WIDTH / ASPECT_16_9;
    private Scaling fillXStrategy;
    private Scaling stretchStrategy;

    public AdaptiveViewport() {
        this(Scaling.fillX, Scaling.stretch, WORLD_WIDTH, HEIGHT_4_3, new OrthographicCamera());
    }

    private AdaptiveViewport(Scaling fillX, Scaling stretch, float worldWidth, float worldHeight, Camera camera) {
        this.fillXStrategy = fillX;
        this.stretchStrategy = stretch;
        setWorldWidth(worldWidth);
        setWorldHeight(worldHeight);
        setCamera(camera);
        getCamera().position.set(worldWidth / 2f,
                worldHeight / 2f, 0);
    }

    @Override
    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        final float actualAspect = screenWidth / (float) screenHeight;
        Vector2 scaling;
        // Example: 2400 x 1080 (2.22) takes this branch with height 450. 1600 x 1000 (1.6) takes
        // the next one with 800 / 1.6 = 500. 1024 x 1024 takes the last one with 600. Stretch
        // fills the whole screen, so outside 4:3 to 16:9 the units are not square.
        if (actualAspect > ASPECT_16_9) {
            Gdx.app.log("DtP!", "Using Stretch scaling for Viewport, aspect ratio: " + actualAspect);
            setWorldHeight(HEIGHT_16_9);
            scaling = stretchStrategy.apply(getWorldWidth(), getWorldHeight(), screenWidth, screenHeight);
        } else if (actualAspect >= ASPECT_4_3) {
            Gdx.app.log("DtP!", "Using FillX scaling for Viewport, aspect ratio: " + actualAspect);
            final float desiredHeight = getWorldWidth() / actualAspect;
            setWorldHeight(desiredHeight);
            scaling = fillXStrategy.apply(getWorldWidth(), getWorldHeight(), screenWidth, screenHeight);
        } else {
            Gdx.app.log("DtP!", "Using Stretch scaling for Viewport, aspect ratio: " + actualAspect);
            setWorldHeight(HEIGHT_4_3);
            scaling = stretchStrategy.apply(getWorldWidth(), getWorldHeight(), screenWidth, screenHeight);
        }
        setScreenWidth(Math.round(scaling.x));
        setScreenHeight(Math.round(scaling.y));
        setScreenX((screenWidth - getScreenWidth()) / 2);
        setScreenY((screenHeight - getScreenHeight()) / 2);
        // The camera is re-centred vertically here because false is passed below. Its x stays at
        // 400 from the constructor, and centerCamera is never read.
        getCamera().position.y = getWorldHeight() / 2f;
        super.update(screenWidth, screenHeight, false);
    }

    @Override
    public float getVisibleWorldHeight() {
        return getWorldHeight();
    }

    @Override
    float getHiddenBottomHeight() {
        return 0;
    }
}

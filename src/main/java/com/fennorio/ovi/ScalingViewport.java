/*
 * Keeps the world fixed at 800 x 600 with the camera at its centre. On each resize it decides how
 * that world maps onto the screen and how much of its bottom falls below the screen edge. update
 * writes the screen rectangle and letterboxOffset together. getVisibleWorldHeight and
 * getHiddenBottomHeight both read that offset, so they are current only after update has run.
 */
package com.fennorio.ovi;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.graphics.Camera;

/**
 * Keeps an 800 x 600 world. On screens wider than 4:3 it shifts part of that world off screen
 * instead of resizing it, and getVisibleWorldHeight reports only the part still shown.
 */
public final class ScalingViewport extends ViewportBase {

    public static float WORLD_WIDTH = 800f;
    private static float ASPECT_4_3 = 4.f / 3.f;
    private static float ASPECT_16_9 = 16.f / 9.f;
    public static float HEIGHT_4_3 = WORLD_WIDTH / ASPECT_4_3;
    public static float HEIGHT_16_9 = WORLD_WIDTH / ASPECT_16_9;
    private float letterboxOffset = 0;

    private ScalingViewport(float worldWidth, float worldHeight, Camera camera) {
        this.setWorldWidth(worldWidth);
        this.setWorldHeight(worldHeight);
        setCamera(camera);
        getCamera().position.set(worldWidth / 2f,
                worldHeight / 2f, 0);
    }

    public ScalingViewport() {
        this(WORLD_WIDTH, HEIGHT_4_3, new OrthographicCamera());
    }

    @Override
    public float getVisibleWorldHeight() {
        return getWorldHeight() - letterboxOffset;
    }

    @Override
    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        final float actualAspect = screenWidth / (float) screenHeight;
        Vector2 scaling;
        // A resize starts unshifted; only the branches below that hide a part set these again.
        setScreenY(0);
        letterboxOffset = 0;
        if (actualAspect > ASPECT_16_9) {
            Gdx.app.log("DtP!", "Using Stretch scaling for Viewport, aspect ratio: " + actualAspect);
            scaling = Scaling.stretch.apply(getWorldWidth(), getWorldHeight(), screenWidth, screenHeight);
            // Example 2400 x 1080: scaledHeight = 1080 * 600 / 450 = 1440, screen y = -360 and the
            // offset is 150, so 450 of the 600 units stay visible.
            float scaledHeight = screenHeight * HEIGHT_4_3 / HEIGHT_16_9;
            scaling.set(screenWidth, scaledHeight);
            setScreenY(screenHeight - Math.round(scaledHeight));
            letterboxOffset = HEIGHT_4_3 - HEIGHT_16_9;
        } else if (actualAspect >= ASPECT_4_3) {
            Gdx.app.log("DtP!", "Using FillX scaling for Viewport, aspect ratio: " + actualAspect);
            scaling = Scaling.fillX.apply(getWorldWidth(), getWorldHeight(), screenWidth, screenHeight);
            // the scaled height overflows the screen: shift down and remember the hidden part
            if (Math.round(scaling.y) > screenHeight) {
                setScreenY(screenHeight - Math.round(scaling.y));
                final float factor = getWorldWidth() / Math.round(scaling.x);
                letterboxOffset = factor * -getScreenY();
            }
        } else {
            Gdx.app.log("DtP!", "Using Stretch scaling for Viewport, aspect ratio: " + actualAspect);
            // Below 4:3 the whole 600-unit height is squeezed onto the screen with no offset.
            scaling = Scaling.stretch.apply(getWorldWidth(), getWorldHeight(), screenWidth, screenHeight);
        }
        setScreenWidth(Math.round(scaling.x));
        setScreenHeight(Math.round(scaling.y));
        // Every branch yields a width equal to screenWidth, so screen x comes out as 0.
        setScreenX((screenWidth - getScreenWidth()) / 2);
        super.update(screenWidth, screenHeight, false);
    }

    @Override
    public float getHiddenBottomHeight() {
        return letterboxOffset;
    }
}

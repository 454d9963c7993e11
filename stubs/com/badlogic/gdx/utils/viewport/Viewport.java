// Stand-in for libGDX Viewport: a camera, the world size and the screen rectangle.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;

public abstract class Viewport {

    /** camera */
    public Camera camera;
    /** world width */
    public float worldWidth;
    /** world height */
    public float worldHeight;
    /** screen x */
    public int screenX;
    /** screen y */
    public int screenY;
    /** screen width */
    public int screenWidth;
    /** screen height */
    public int screenHeight;

    /**
     * update: the base applies the viewport, giving the camera the world size (centred on it when
     * asked). Subclasses set the screen rectangle first.
     */
    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        camera.viewportWidth = worldWidth;
        camera.viewportHeight = worldHeight;
        if (centerCamera) {
            camera.position.set(worldWidth / 2f, worldHeight / 2f, 0);
        }
        camera.update();
    }

    /** Turns screen coordinates (origin top left) into world coordinates. */
    public Vector3 unproject(Vector3 screen) {
        return camera.unproject(screen, screenX, screenY, screenWidth, screenHeight);
    }

    public Camera getCamera() {
        return camera;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public float getWorldWidth() {
        return worldWidth;
    }

    public void setWorldWidth(float worldWidth) {
        this.worldWidth = worldWidth;
    }

    public float getWorldHeight() {
        return worldHeight;
    }

    public void setWorldHeight(float worldHeight) {
        this.worldHeight = worldHeight;
    }

    public int getScreenX() {
        return screenX;
    }

    public void setScreenX(int screenX) {
        this.screenX = screenX;
    }

    public int getScreenY() {
        return screenY;
    }

    public void setScreenY(int screenY) {
        this.screenY = screenY;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }
}

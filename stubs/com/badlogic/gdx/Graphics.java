// Stand-in for libGDX Graphics: the screen size and the frame's delta time, set by the backend.
package com.badlogic.gdx;

public class Graphics {

    public int width;
    public int height;
    public float deltaTime;

    public Graphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** getWidth */
    public int getWidth() {
        return width;
    }

    /** getHeight */
    public int getHeight() {
        return height;
    }

    /** getDeltaTime */
    public float getDeltaTime() {
        return deltaTime;
    }
}

// Stand-in for libGDX TextureRegion: a rectangle of a texture, with its texture coordinates
// (u, v, u2, v2).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {

    /** texture */
    public Texture texture;
    /** u */
    public float u;
    /** v */
    public float v;
    /** u2 */
    public float u2;
    /** v2 */
    public float v2;
    private int regionWidth;
    private int regionHeight;

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        regionWidth = width;
        regionHeight = height;
        this.u = x / (float) texture.width;
        this.v = y / (float) texture.height;
        this.u2 = (x + width) / (float) texture.width;
        this.v2 = (y + height) / (float) texture.height;
    }

    public int getRegionWidth() {
        return regionWidth;
    }

    public int getRegionHeight() {
        return regionHeight;
    }

    public float getV2() {
        return v2;
    }

    public Texture getTexture() {
        return texture;
    }

    public float getU() {
        return u;
    }

    public float getV() {
        return v;
    }

    public float getU2() {
        return u2;
    }
}

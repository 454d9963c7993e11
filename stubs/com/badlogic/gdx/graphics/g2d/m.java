// Stand-in for libGDX TextureRegion: a rectangle of a texture, with its texture coordinates
// (x, y, z, A = u, v, u2, v2).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.n;

public class m {

    /** texture */
    public n w;
    /** u */
    public float x;
    /** v */
    public float y;
    /** u2 */
    public float z;
    /** v2 */
    public float A;
    private int regionWidth;
    private int regionHeight;

    public m(n texture, int x, int y, int width, int height) {
        w = texture;
        regionWidth = width;
        regionHeight = height;
        this.x = x / (float) texture.width;
        this.y = y / (float) texture.height;
        this.z = (x + width) / (float) texture.width;
        this.A = (y + height) / (float) texture.height;
    }

    public int getRegionWidth() {
        return regionWidth;
    }

    public int getRegionHeight() {
        return regionHeight;
    }
}

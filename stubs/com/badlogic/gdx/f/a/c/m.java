// Stand-in for libGDX scene2d TextureRegionDrawable: an atlas region as a Drawable, sized by the
// region; drawing (plain or rotated and scaled) has no output.
package com.badlogic.gdx.f.a.c;

public class m implements f {

    private final com.badlogic.gdx.graphics.g2d.m region;

    public m(com.badlogic.gdx.graphics.g2d.m region, com.badlogic.gdx.graphics.b tint) {
        this.region = region;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float x, float y, float width, float height) {
    }

    /** draw, moved, scaled and rotated about the origin */
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float x, float y, float originX, float originY,
            float width, float height, float scaleX, float scaleY, float rotation) {
    }

    @Override
    public float a() {
        return 0;
    }

    @Override
    public float b() {
        return 0;
    }

    @Override
    public float c() {
        return 0;
    }

    @Override
    public float d() {
        return 0;
    }

    @Override
    public float e() {
        return region.getRegionWidth();
    }

    @Override
    public float f() {
        return region.getRegionHeight();
    }
}

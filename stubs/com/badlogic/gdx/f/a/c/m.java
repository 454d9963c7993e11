// Stand-in for libGDX scene2d TextureRegionDrawable: an atlas region as a Drawable, sized by the
// region, optionally tinted; drawing (plain or rotated and scaled) has no output.
package com.badlogic.gdx.f.a.c;

public class m implements f {

    private final com.badlogic.gdx.graphics.g2d.m region;
    /** The tint it is drawn with, or null. */
    private final com.badlogic.gdx.graphics.b tint;

    public m(com.badlogic.gdx.graphics.g2d.m region, com.badlogic.gdx.graphics.b tint) {
        this.region = region;
        this.tint = tint == null ? null : new com.badlogic.gdx.graphics.b(tint);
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

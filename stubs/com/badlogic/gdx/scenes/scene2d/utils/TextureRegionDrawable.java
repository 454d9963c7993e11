// Stand-in for libGDX scene2d TextureRegionDrawable: an atlas region as a Drawable, sized by the
// region; drawing (plain or rotated and scaled) has no output.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionDrawable implements Drawable {

    private final TextureRegion region;

    public TextureRegionDrawable(TextureRegion region, Color tint) {
        this.region = region;
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
    }

    /** draw, moved, scaled and rotated about the origin */
    public void draw(Batch batch, float x, float y, float originX, float originY,
            float width, float height, float scaleX, float scaleY, float rotation) {
    }

    @Override
    public float getLeftWidth() {
        return 0;
    }

    @Override
    public float getRightWidth() {
        return 0;
    }

    @Override
    public float getTopHeight() {
        return 0;
    }

    @Override
    public float getBottomHeight() {
        return 0;
    }

    @Override
    public float getMinWidth() {
        return region.getRegionWidth();
    }

    @Override
    public float getMinHeight() {
        return region.getRegionHeight();
    }
}

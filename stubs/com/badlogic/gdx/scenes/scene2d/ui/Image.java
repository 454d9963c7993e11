// Stand-in for libGDX scene2d.ui Image: shows a Drawable, sized at first to the drawable's minimum
// size; drawing has no output.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Image extends Actor {

    private Drawable drawable;

    public Image() {
    }

    public Image(Drawable drawable) {
        setDrawable(drawable);
        setSize(getPrefWidth(), getPrefHeight());
    }

    /** setDrawable */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidateHierarchy();
    }

    @Override
    public float getPrefWidth() {
        return drawable != null ? drawable.getMinWidth() : 0;
    }

    @Override
    public float getPrefHeight() {
        return drawable != null ? drawable.getMinHeight() : 0;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (drawable != null) {
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            drawable.draw(batch, x, y, width * scaleX, height * scaleY);
        }
    }
}

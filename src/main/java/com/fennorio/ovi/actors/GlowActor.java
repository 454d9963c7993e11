package com.fennorio.ovi.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Image that draws a padded drawable around itself while selected, and an optional
 * overlay on top tinted with {@link #highlightColor}.
 */
public final class GlowActor extends Image {
    /**
     * Read on every draw while overlay is set, so reassigning it changes the overlay tint from the
     * next frame on.
     */
    public Color highlightColor;
    boolean selected;

    private final Drawable selectedDrawable;
    private float padding;

    private Drawable overlay;
    private float overlaySize;

    /**
     * @param drawable         Drawable shown by this image
     * @param selectedDrawable Drawable drawn, enlarged by the padding, while this actor is selected
     */
    public GlowActor(Drawable drawable, Drawable selectedDrawable, float padding) {
        super(drawable);
        this.selectedDrawable = selectedDrawable;
        this.padding = padding;
        selected = false;
        highlightColor = Color.WHITE;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // padding is added to each dimension and split evenly, so padding 10 extends 5 past each
        // edge.
        if (selected) {
            // Draw background
            float padWidth = getWidth() + padding;
            float padHeight = getHeight() + padding;
            if (selectedDrawable != null) {
                selectedDrawable.draw(batch, getX() + (getWidth() - padWidth) / 2, getY() + (getHeight() - padHeight) / 2, padWidth, padHeight);
            }
        }
        // The image goes over its background.
        super.draw(batch, parentAlpha);

        // The overlay is drawn whether or not this actor is selected.
        if (overlay != null) {
            batch.setColor(highlightColor);
            overlay.draw(batch, getX() + (getWidth() - overlaySize) / 2, getY() + (getHeight() - overlaySize) / 2, overlaySize, overlaySize);
        }
    }

    /**
     * Set an overlay drawn centered on this actor with the given size, tinted with the highlight color
     */
    public void setOverlay(Drawable overlay, float overlaySize) {
        // overlaySize is one value used for both dimensions, and the overlay is centered on this
        // actor.
        this.overlay = overlay;
        this.overlaySize = overlaySize;
    }
}

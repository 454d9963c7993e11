package com.fennorio.ovi.actors;

/**
 * Image that draws a padded drawable around itself while selected, and an optional
 * overlay on top tinted with {@link #highlightColor}.
 */
public final class GlowActor extends com.badlogic.gdx.f.a.b.d {
    /**
     * Read on every draw while overlay is set, so reassigning it changes the overlay tint from the
     * next frame on.
     */
    public com.badlogic.gdx.graphics.b highlightColor;
    boolean selected;

    private final com.badlogic.gdx.f.a.c.f baseActor;
    private float padding;

    private com.badlogic.gdx.f.a.c.f overlay;
    private float overlaySize;

    /**
     * @param actor     Drawable shown by this image
     * @param baseActor Drawable drawn, enlarged by the padding, while this actor is selected
     */
    public GlowActor(com.badlogic.gdx.f.a.c.f actor, com.badlogic.gdx.f.a.c.f baseActor, float padding) {
        super(actor);
        this.baseActor = baseActor;
        this.padding = padding;
        selected = false;
        highlightColor = com.badlogic.gdx.graphics.b.c;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        // padding is added to each dimension and split evenly, so padding 10 extends 5 past each
        // edge.
        if (selected) {
            // Draw background
            float padWidth = i_3 + padding;
            float padHeight = j_3 + padding;
            if (baseActor != null) {
                baseActor.a(batch, g_3 + (i_3 - padWidth) / 2, h_3 + (j_3 - padHeight) / 2, padWidth, padHeight);
            }
        }
        // The image goes over its background.
        super.a(batch, parentAlpha);

        // The overlay is drawn whether or not this actor is selected.
        if (overlay != null) {
            batch.a(highlightColor);
            overlay.a(batch, g_3 + (i_3 - overlaySize) / 2, h_3 + (j_3 - overlaySize) / 2, overlaySize, overlaySize);
        }
    }

    /**
     * Set an overlay drawn centered on this actor with the given size, tinted with the highlight color
     */
    public void setOverlay(com.badlogic.gdx.f.a.c.f overlay, float overlaySize) {
        // overlaySize is one value used for both dimensions, and the overlay is centered on this
        // actor.
        this.overlay = overlay;
        this.overlaySize = overlaySize;
    }
}

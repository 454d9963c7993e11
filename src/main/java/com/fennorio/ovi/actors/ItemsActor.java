/*
 * Draws a star obstacle as a set of triangles: a glow pass tinted by the inherited tint, then a
 * background pass in the actor's own color, so backgrounds always sit over glows. setTarget must
 * run before act or draw, since both read the model it stores. It also sizes the actor, fetches
 * the drawables for the star's outer radius and works out the glow size and centering offsets.
 * Each act copies the star's position and rotation onto the actor.
 */
package com.fennorio.ovi.actors;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.obstacle.Obstacle;
import com.fennorio.ovi.obstacle.StarBounds;
import com.fennorio.ovi.obstacle.TriangleBounds;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class ItemsActor extends BaseTrailActor<StarBounds> {
    private final GameAssets assets;

    private final float scale;
    private float offsetX;
    private float offsetY;
    private float sizeX;
    private float sizeY;
    private Obstacle<StarBounds> model;
    private Drawable itemBackground;
    private Drawable itemGlow;

    public ItemsActor(GameAssets gameAssets) {
        assets = gameAssets;
        scale = gameAssets.resolution.scale;
        setTouchable(Touchable.disabled);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The actor follows the star each frame, while each triangle is placed from its own bounds
        // in draw.
        setPosition(model.getShape().getX(), model.getShape().getY());
        setRotation(model.getShape().getRotation());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        final float scaleX = getScaleX();
        final float scaleY = getScaleY();

        batch.setColor(tint);
        for (TriangleBounds bounds : model.getShape().getElements()) {
            // w and h are the rotation origin measured from the glow's corner, so each glow turns
            // about its triangle's point. Example: x 50, half width 10 and offsetX -5 give drawX
            // 35 and origin 15.
            final float drawX = bounds.getX() - bounds.getHalfWidth() + offsetX;
            final float drawY = bounds.getY() - bounds.getBaseDistance() + offsetY;
            final float w = bounds.getX() - drawX;
            final float h = bounds.getY() - drawY;
            ((TextureRegionDrawable) itemGlow).draw(batch, drawX, drawY, w, h, sizeX, sizeY, scaleX, scaleY, bounds.getRotation());
        }

        batch.setColor(getColor());
        for (TriangleBounds bounds : model.getShape().getElements()) {
            // The background's origin is half width and base distance, the same point the glow
            // pivots on, and every element is drawn at the actor's size.
            final float drawX = bounds.getX() - bounds.getHalfWidth();
            final float drawY = bounds.getY() - bounds.getBaseDistance();
            ((TextureRegionDrawable) itemBackground).draw(batch, drawX, drawY, bounds.getHalfWidth(), bounds.getBaseDistance(), getWidth(), getHeight(), scaleX, scaleY, bounds.getRotation());
        }
    }

    @Override
    public Obstacle<StarBounds> getTarget() {
        return model;
    }

    @Override
    public void setTarget(Obstacle<StarBounds> target) {
        model = target;

        final float w = model.getShape().getOuterRadius();
        // Reads entry 0 of getElements(), so getElements() needs at least one entry.
        final float h = model.getShape().getElements().get(0).height;
        setSize(w, h);
        itemBackground = assets.getTriangle(w);
        itemGlow = assets.getTriangleGlow(w);

        // The glow is scaled by the same ratio as the background. Example: background getMinWidth() 20,
        // scale 2, w 80 gives wR 2; a glow getMinWidth() of 30 gives sizeX 120.
        float wR = w / (itemBackground.getMinWidth() * scale);
        float hR = h / (itemBackground.getMinHeight() * scale);
        sizeX = itemGlow.getMinWidth() * scale * wR;
        sizeY = itemGlow.getMinHeight() * scale * hR;
        // Centers the glow: getWidth() 40 and sizeX 60 give offsetX -10.
        offsetX = getWidth() / 2 - sizeX / 2;
        offsetY = getHeight() / 2 - sizeY / 2;
    }
}

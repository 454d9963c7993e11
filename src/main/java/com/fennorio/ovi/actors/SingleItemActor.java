/*
 * Draws a single triangle obstacle as a glow under a background, using the actor's own position,
 * origin, rotation and scale. setTarget must run first: it stores the model, sizes the actor to
 * the triangle, fetches drawables for its width, sets position and origin, and derives the glow
 * size and offsets. act then keeps the actor's corner and rotation in step with the triangle.
 */
package com.fennorio.ovi.actors;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.obstacle.Obstacle;
import com.fennorio.ovi.obstacle.TriangleBounds;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class SingleItemActor extends BaseTrailActor<TriangleBounds> {
    private final GameAssets assets;
    private final float scale;
    private Drawable itemBackground;
    private Drawable itemGlow;
    private float sizeX;
    private float sizeY;
    private Obstacle<TriangleBounds> model;
    private float offsetX;
    private float offsetY;

    public SingleItemActor(GameAssets gameAssets) {
        assets = gameAssets;
        scale = gameAssets.resolution.scale;
        setTouchable(Touchable.disabled);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The corner sits half a width left of and one base distance below the triangle's point,
        // which setTarget made the origin. Example: x 100 with half width 15 gives 85.
        setPosition(model.getShape().getX() - model.getShape().getHalfWidth(),
                model.getShape().getY() - model.getShape().getBaseDistance());
        setRotation(model.getShape().getRotation());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        final float x = getX();
        final float y = getY();
        final float scaleX = getScaleX();
        final float scaleY = getScaleY();

        batch.setColor(tint);
        // w and h are the pivot in world coordinates, and subtracting the glow's corner turns them
        // into its origin. Example: x 85, half width 15 and offsetX -10 give an origin of 25.
        final float w = x + model.getShape().getHalfWidth();
        final float h = model.getShape().getBaseDistance() + y;
        final float drawX = x + offsetX;
        final float drawY = y + offsetY;
        ((TextureRegionDrawable) itemGlow).draw(batch, drawX, drawY, w - drawX, h - drawY, sizeX, sizeY, scaleX, scaleY, getRotation());

        // The background is drawn in the actor's own color rather than the tint.
        batch.setColor(getColor());
        ((TextureRegionDrawable) itemBackground).draw(batch, x, y, getOriginX(), getOriginY(), getWidth(), getHeight(), scaleX, scaleY, getRotation());
    }

    @Override
    public Obstacle<TriangleBounds> getTarget() {
        return model;
    }

    @Override
    public void setTarget(Obstacle<TriangleBounds> target) {
        model = target;
        float w = model.getShape().width;
        float h = model.getShape().height;
        setSize(w, h);
        itemBackground = assets.getTriangle(w);
        itemGlow = assets.getTriangleGlow(w);
        // Placing the actor here lets draw work before the first act.
        setPosition(model.getShape().getX() - model.getShape().getHalfWidth(), model.getShape().getY() - model.getShape().getBaseDistance());
        setOrigin(model.getShape().getHalfWidth(), model.getShape().getBaseDistance());

        // Glow and background share one scale ratio per axis. Example: w 60, background getMinWidth() 30,
        // scale 1 gives wR 2, so a glow getMinWidth() of 40 becomes sizeX 80.
        float wR = w / (itemBackground.getMinWidth() * scale);
        float hR = h / (itemBackground.getMinHeight() * scale);
        sizeX = itemGlow.getMinWidth() * scale * wR;
        sizeY = itemGlow.getMinHeight() * scale * hR;
        offsetX = getWidth() / 2 - sizeX / 2;
        offsetY = getHeight() / 2 - sizeY / 2;
    }
}

package com.fennorio.ovi.actors;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.obstacle.CircleBounds;
import com.fennorio.ovi.obstacle.Obstacle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Draws a circular obstacle as a tinted glow under an outline. Both drawables are rebuilt whenever
 * circle.radius changes.
 */
public final class RingActor extends BaseTrailActor<CircleBounds> {
    private final GameAssets gameAssets;
    private final float ringScale;
    private Obstacle<CircleBounds> ringModel;

    private Drawable ringOutline;
    private Drawable ringGlow;
    private float ringRadius, ringSize;

    public RingActor(GameAssets assets) {
        gameAssets = assets;
        ringScale = gameAssets.resolution.scale;
        setTouchable(Touchable.disabled);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Runs every frame and reads ringModel unguarded, so setTarget must come first.
        setPosition(ringModel.getShape().getX() - ringModel.getShape().circle.radius, ringModel.getShape().getY() - ringModel.getShape().circle.radius);
        // Lookups repeat only when circle.radius differs from the cached value. setTarget does not
        // update ringRadius, so the first frame after it repeats the lookup once.
        if (ringRadius != ringModel.getShape().circle.radius) {
            ringRadius = ringModel.getShape().circle.radius;
            ringOutline = gameAssets.getCircle(ringRadius);
            ringGlow = gameAssets.getCircleGlow(ringRadius);
            float actualWidth = ringRadius * 2f;
            // The glow is scaled by the same factor as the outline. Example: circle.radius 50, outline
            // width 64, ringScale 1 gives scale 1.5625; a glow width of 96 gives ringSize 150.
            float scale = actualWidth / (ringOutline.getMinWidth() * ringScale);

            setSize(actualWidth, actualWidth);

            float w = ringGlow.getMinWidth() * ringScale * scale;
            ringSize = w;
            setOrigin(ringModel.getShape().circle.radius, ringModel.getShape().circle.radius);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float x = getX();
        float y = getY();
        float scaleX = getScaleX();
        float scaleY = getScaleY();
        // tint applies to the glow, getColor() to the outline.
        batch.setColor(this.tint);
        float halfSize = ringSize / 2f;
        ((TextureRegionDrawable) ringGlow).draw(batch, x + getWidth() / 2f - halfSize, y + getHeight() / 2f - halfSize, halfSize, halfSize, ringSize, ringSize, scaleX, scaleY, getRotation());
        batch.setColor(getColor());
        if (ringOutline instanceof TextureRegionDrawable) {
            float rotation = getRotation();
            // The transformed call is used only when the scale or rotation differ from identity.
            if (scaleX != 1 || scaleY != 1 || rotation != 0) {
                ((TextureRegionDrawable) ringOutline).draw(batch, x, y, getOriginX(), getOriginY(), getWidth(), getHeight(), scaleX, scaleY, rotation);
                return;
            }
        }

        // Reached when ringOutline lacks the transform interface, or when nothing is scaled or
        // rotated.
        if (ringOutline != null) {
            ringOutline.draw(batch, x, y, scaleX * getWidth(), scaleY * getHeight());
        }
    }

    @Override
    public Obstacle<CircleBounds> getTarget() {
        return ringModel;
    }

    @Override
    public void setTarget(Obstacle<CircleBounds> target) {
        ringModel = target;
        float radius = target.getShape().circle.radius;
        ringOutline = gameAssets.getCircle(radius);
        ringGlow = gameAssets.getCircleGlow(radius);
        float actualWidth = radius * 2f;
        float scale = actualWidth / (ringOutline.getMinWidth() * ringScale);
        setSize(actualWidth, actualWidth);

        float w = ringGlow.getMinWidth() * ringScale * scale;
        ringSize = w;

        setOrigin(target.getShape().circle.radius, target.getShape().circle.radius);
    }
}

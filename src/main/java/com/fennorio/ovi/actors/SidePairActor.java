package com.fennorio.ovi.actors;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.obstacle.DualRectangleBounds;
import com.fennorio.ovi.obstacle.Obstacle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Draws the top and bottom rectangles of a DualRectangleBounds, each with a centered glow.
 */
public final class SidePairActor extends BaseTrailActor<DualRectangleBounds> {
    private final Drawable sideFill;
    private final Drawable sideGlow;
    private final float sideScale;
    private Obstacle<DualRectangleBounds> sideTarget;

    private float sideSize;

    public SidePairActor(GameAssets assets) {
        sideFill = assets.getSquare();
        sideGlow = assets.getSquareGlow();
        sideScale = assets.resolution.scale;
        setTouchable(Touchable.disabled);
    }

    @Override
    public Obstacle<DualRectangleBounds> getTarget() {
        return sideTarget;
    }

    @Override
    public void setTarget(Obstacle<DualRectangleBounds> target) {
        sideTarget = target;
        // Only top.width sets the glow size, and bottom reuses it. Example: top.width 40, fill width 32,
        // glow width 48, scale 1 gives sideSize 60.
        sideSize = target.getShape().topRect.width / (sideFill.getMinWidth() * sideScale) * (sideGlow.getMinWidth() * sideScale);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(tint);

        // Each glow is centered on its rectangle: corner plus half of width and height, minus half of
        // sideSize.
        float posTopX = sideTarget.getShape().topRect.x + sideTarget.getShape().topRect.width / 2f - sideSize / 2f;
        float posTopY = sideTarget.getShape().topRect.y + sideTarget.getShape().topRect.height / 2f - sideSize / 2f;
        float posBottomX = sideTarget.getShape().bottomRect.x + sideTarget.getShape().bottomRect.width / 2f - sideSize / 2f;
        float posBottomY = sideTarget.getShape().bottomRect.y + sideTarget.getShape().bottomRect.height / 2f - sideSize / 2f;
        sideGlow.draw(batch, posTopX, posTopY, sideSize, sideSize);
        sideGlow.draw(batch, posBottomX, posBottomY, sideSize, sideSize);

        // Glows go first under tint and fills after under getColor(), so the fills sit on top.
        batch.setColor(getColor());
        float topX = sideTarget.getShape().topRect.x;
        float topY = sideTarget.getShape().topRect.y;
        float bottomX = sideTarget.getShape().bottomRect.x;
        float bottomY = sideTarget.getShape().bottomRect.y;
        sideFill.draw(batch, topX, topY, sideTarget.getShape().topRect.width, sideTarget.getShape().topRect.height);
        sideFill.draw(batch, bottomX, bottomY, sideTarget.getShape().bottomRect.width, sideTarget.getShape().bottomRect.height);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }
}

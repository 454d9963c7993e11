package com.fennorio.ovi.actors;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.obstacle.DualRectangleBounds;
import com.fennorio.ovi.obstacle.Obstacle;

/**
 * Draws the top and bottom rectangles of a DualRectangleBounds, each with a centered glow.
 */
public final class SidePairActor extends BaseTrailActor<DualRectangleBounds> {
    private final com.badlogic.gdx.f.a.c.f sideFirst;
    private final com.badlogic.gdx.f.a.c.f sideSecond;
    private final float sideScale;
    private Obstacle<DualRectangleBounds> sideTarget;

    private float sideSize;

    public SidePairActor(GameAssets assets) {
        sideFirst = assets.getSquare();
        sideSecond = assets.getSquareGlow();
        sideScale = assets.resolution.scale;
        d = com.badlogic.gdx.f.a.i.b;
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
        sideSize = target.getShape().topRect.width / (sideFirst.e() * sideScale) * (sideSecond.e() * sideScale);
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        batch.a(tint);

        // Each glow is centered on its rectangle: corner plus half of width and height, minus half of
        // sideSize.
        float posTopX = sideTarget.getShape().topRect.x + sideTarget.getShape().topRect.width / 2f - sideSize / 2f;
        float posTopY = sideTarget.getShape().topRect.y + sideTarget.getShape().topRect.height / 2f - sideSize / 2f;
        float posBottomX = sideTarget.getShape().bottomRect.x + sideTarget.getShape().bottomRect.width / 2f - sideSize / 2f;
        float posBottomY = sideTarget.getShape().bottomRect.y + sideTarget.getShape().bottomRect.height / 2f - sideSize / 2f;
        sideSecond.a(batch, posTopX, posTopY, sideSize, sideSize);
        sideSecond.a(batch, posBottomX, posBottomY, sideSize, sideSize);

        // Glows go first under tint and fills after under p, so the fills sit on top.
        batch.a(p);
        float topX = sideTarget.getShape().topRect.x;
        float topY = sideTarget.getShape().topRect.y;
        float bottomX = sideTarget.getShape().bottomRect.x;
        float bottomY = sideTarget.getShape().bottomRect.y;
        sideFirst.a(batch, topX, topY, sideTarget.getShape().topRect.width, sideTarget.getShape().topRect.height);
        sideFirst.a(batch, bottomX, bottomY, sideTarget.getShape().bottomRect.width, sideTarget.getShape().bottomRect.height);
    }

    @Override
    public void a(float delta) {
        super.a(delta);
    }
}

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
        // Only top.e sets the glow size, and bottom reuses it. Example: top.e 40, fill width 32,
        // glow width 48, scale 1 gives sideSize 60.
        sideSize = target.getShape().top.e / (sideFirst.e() * sideScale) * (sideSecond.e() * sideScale);
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        batch.a(tint);

        // Each glow is centered on its rectangle: corner plus half of e and f, minus half of
        // sideSize.
        float posTopX = sideTarget.getShape().top.c + sideTarget.getShape().top.e / 2f - sideSize / 2f;
        float posTopY = sideTarget.getShape().top.d + sideTarget.getShape().top.f / 2f - sideSize / 2f;
        float posBottomX = sideTarget.getShape().bottom.c + sideTarget.getShape().bottom.e / 2f - sideSize / 2f;
        float posBottomY = sideTarget.getShape().bottom.d + sideTarget.getShape().bottom.f / 2f - sideSize / 2f;
        sideSecond.a(batch, posTopX, posTopY, sideSize, sideSize);
        sideSecond.a(batch, posBottomX, posBottomY, sideSize, sideSize);

        // Glows go first under tint and fills after under p, so the fills sit on top.
        batch.a(p);
        float topX = sideTarget.getShape().top.c;
        float topY = sideTarget.getShape().top.d;
        float bottomX = sideTarget.getShape().bottom.c;
        float bottomY = sideTarget.getShape().bottom.d;
        sideFirst.a(batch, topX, topY, sideTarget.getShape().top.e, sideTarget.getShape().top.f);
        sideFirst.a(batch, bottomX, bottomY, sideTarget.getShape().bottom.e, sideTarget.getShape().bottom.f);
    }

    @Override
    public void a(float delta) {
        super.a(delta);
    }
}

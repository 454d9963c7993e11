package com.fennorio.ovi.actors;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.obstacle.CircleBounds;
import com.fennorio.ovi.obstacle.Obstacle;

/**
 * Draws a circular obstacle as a tinted glow under an outline. Both drawables are rebuilt whenever
 * circle.radius changes.
 */
public final class RingActor extends BaseTrailActor<CircleBounds> {
    private final GameAssets gameState;
    private final float ringScale;
    private Obstacle<CircleBounds> ringModel;

    private com.badlogic.gdx.f.a.c.f ringOuter;
    private com.badlogic.gdx.f.a.c.f ringInner;
    private float ringRadius, ringSize;

    public RingActor(GameAssets assets) {
        gameState = assets;
        ringScale = gameState.resolution.scale;
        d = com.badlogic.gdx.f.a.i.b;
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        // Runs every frame and reads ringModel unguarded, so setTarget must come first.
        a(ringModel.getShape().getX() - ringModel.getShape().circle.radius, ringModel.getShape().getY() - ringModel.getShape().circle.radius);
        // Lookups repeat only when circle.radius differs from the cached value. setTarget does not
        // update ringRadius, so the first frame after it repeats the lookup once.
        if (ringRadius != ringModel.getShape().circle.radius) {
            ringRadius = ringModel.getShape().circle.radius;
            ringOuter = gameState.getCircle(ringRadius);
            ringInner = gameState.getCircleGlow(ringRadius);
            float actualWidth = ringRadius * 2f;
            // The glow is scaled by the same factor as the outline. Example: circle.radius 50, outline
            // width 64, ringScale 1 gives scale 1.5625; a glow width of 96 gives ringSize 150.
            float scale = actualWidth / (ringOuter.e() * ringScale);

            c(actualWidth, actualWidth);

            float w = ringInner.e() * ringScale * scale;
            ringSize = w;
            d(ringModel.getShape().circle.radius, ringModel.getShape().circle.radius);
        }
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        float x = g_3;
        float y = h_3;
        float scaleX = m_3;
        float scaleY = n;
        // tint applies to the glow, p to the outline.
        batch.a(this.tint);
        float halfSize = ringSize / 2f;
        ((com.badlogic.gdx.f.a.c.m) ringInner).a(batch, x + i_3 / 2f - halfSize, y + j_3 / 2f - halfSize, halfSize, halfSize, ringSize, ringSize, scaleX, scaleY, o);
        batch.a(p);
        if (ringOuter instanceof com.badlogic.gdx.f.a.c.m) {
            float rotation = o;
            // The transformed call is used only when the scale or rotation differ from identity.
            if (scaleX != 1 || scaleY != 1 || rotation != 0) {
                ((com.badlogic.gdx.f.a.c.m) ringOuter).a(batch, x, y, k, l, i_3, j_3, scaleX, scaleY, rotation);
                return;
            }
        }

        // Reached when ringOuter lacks the transform interface, or when nothing is scaled or
        // rotated.
        if (ringOuter != null) {
            ringOuter.a(batch, x, y, scaleX * i_3, scaleY * j_3);
        }
    }

    @Override
    public Obstacle<CircleBounds> getTarget() {
        return ringModel;
    }

    @Override
    public void setTarget(Obstacle<CircleBounds> target) {
        ringModel = target;
        float width = target.getShape().circle.radius;
        ringOuter = gameState.getCircle(width);
        ringInner = gameState.getCircleGlow(width);
        float actualWidth = width * 2f;
        float scale = actualWidth / (ringOuter.e() * ringScale);
        c(actualWidth, actualWidth);

        float w = ringInner.e() * ringScale * scale;
        ringSize = w;

        d(target.getShape().circle.radius, target.getShape().circle.radius);
    }
}

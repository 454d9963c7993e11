package com.fennorio.ovi.actors;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.obstacle.Obstacle;
import com.fennorio.ovi.obstacle.RectangleBounds;

/**
 * Draws a rectangle obstacle as a glow with the square fill on top. No rotation is applied.
 */
public final class RectActor extends BaseTrailActor<RectangleBounds> {
    private final com.badlogic.gdx.f.a.c.f rectFill;
    private final com.badlogic.gdx.f.a.c.f rectGlow;
    private final float rectScale;
    private Obstacle<RectangleBounds> rectTarget;

    private float rectWidth, rectHeight;

    public RectActor(GameAssets assets) {
        rectFill = assets.getSquare();
        rectGlow = assets.getSquareGlow();
        rectScale = assets.resolution.scale;
        d = com.badlogic.gdx.f.a.i.b;
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        // Reads rectTarget unguarded, so setTarget must come first. The corner moves back by half
        // of rect.e and rect.f.
        a(rectTarget.getShape().getX() - rectTarget.getShape().bounds.width / 2f, rectTarget.getShape().getY() - rectTarget.getShape().bounds.height / 2f);
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        float x = g_3, y = h_3;
        float cx = x + i_3 / 2f, cy = y + j_3 / 2f;
        float hw = rectWidth / 2f, hh = rectHeight / 2f;
        batch.a(tint);
        // The glow is centered on cx, cy and does not depend on the fill's offsets.
        rectGlow.a(batch, cx - hw, cy - hh, rectWidth, rectHeight);

        batch.a(p);
        if (rectFill != null) {
            rectFill.a(batch, x, y, i_3, j_3);
        }
    }

    @Override
    public Obstacle<RectangleBounds> getTarget() {
        return rectTarget;
    }

    @Override
    public void setTarget(Obstacle<RectangleBounds> target) {
        rectTarget = target;
        float actualWidth = target.getShape().bounds.width;
        float actualHeight = target.getShape().bounds.height;
        // The glow uses the same per-axis factors as the fill. Example: rect 50×20, fill 32×32,
        // glow 48×48, rectScale 1 gives a glow of 75×30.
        float sx = actualWidth / (rectFill.e() * rectScale);
        float sy = actualHeight / (rectFill.f() * rectScale);
        c(actualWidth, actualHeight);
        rectWidth = (sx) * (rectGlow.e() * rectScale);
        rectHeight = (sy) * (rectGlow.f() * rectScale);
        d(actualWidth / 2f, actualHeight / 2f);
    }
}

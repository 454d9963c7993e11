package com.fennorio.ovi.actors;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.obstacle.Obstacle;
import com.fennorio.ovi.obstacle.TriangleBounds;

public final class SingleItemActor extends BaseTrailActor<TriangleBounds> {
    private final GameAssets game;
    private final float scale;
    private com.badlogic.gdx.f.a.c.f itemBackground;
    private com.badlogic.gdx.f.a.c.f itemGlow;
    private float sizeX;
    private float sizeY;
    private Obstacle<TriangleBounds> model;
    private float offsetX;
    private float offsetY;

    public SingleItemActor(GameAssets gameAssets) {
        game = gameAssets;
        scale = gameAssets.resolution.scale;
        d = com.badlogic.gdx.f.a.i.b;
    }

    @Override
    public void a(float delta) {
        super.a(delta);

        // Same position formula as in setTarget, so the actor follows the shape as it changes.
        a(model.getShape().getX() - model.getShape().getHalfWidth(),
                model.getShape().getY() - model.getShape().getBaseDistance());
        f(model.getShape().getRotation());
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        final float x = g_3;
        final float y = h_3;
        final float scaleX = m_3;
        final float scaleY = n;

        batch.a(tint);
        // w and h are the far corner of the background piece, so the glow's width and height run
        // from the shifted origin to that corner.
        final float w = x + model.getShape().getHalfWidth();
        final float h = model.getShape().getBaseDistance() + y;
        final float drawX = x + offsetX;
        final float drawY = y + offsetY;
        ((com.badlogic.gdx.f.a.c.m) itemGlow).a(batch, drawX, drawY, w - drawX, h - drawY, sizeX, sizeY, scaleX, scaleY, o);

        // The background is drawn after the glow so it sits on top.
        batch.a(p);
        ((com.badlogic.gdx.f.a.c.m) itemBackground).a(batch, x, y, k, l, i_3, j_3, scaleX, scaleY, o);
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
        c(w, h);
        itemBackground = game.getTriangle(w);
        itemGlow = game.getTriangleGlow(w);
        // Uses the same position formula as in the per-frame update, so the actor is placed
        // correctly before its first update.
        a(model.getShape().getX() - model.getShape().getHalfWidth(), model.getShape().getY() - model.getShape().getBaseDistance());
        d(model.getShape().getHalfWidth(), model.getShape().getBaseDistance());

        // Glow and background share one scale ratio per axis. Example: w 60, background e() 30,
        // scale 1 gives wR 2, so a glow e() of 40 becomes sizeX 80.
        float wR = w / (itemBackground.e() * scale);
        float hR = h / (itemBackground.f() * scale);
        sizeX = itemGlow.e() * scale * wR;
        sizeY = itemGlow.f() * scale * hR;
        offsetX = i_3 / 2 - sizeX / 2;
        offsetY = j_3 / 2 - sizeY / 2;
    }
}

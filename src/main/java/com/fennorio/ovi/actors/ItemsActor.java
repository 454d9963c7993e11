package com.fennorio.ovi.actors;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.obstacle.Obstacle;
import com.fennorio.ovi.obstacle.StarBounds;
import com.fennorio.ovi.obstacle.TriangleBounds;

public final class ItemsActor extends BaseTrailActor<StarBounds> {
    private final GameAssets game;

    private final float scale;
    private float offsetX;
    private float offsetY;
    private float sizeX;
    private float sizeY;
    private Obstacle<StarBounds> model;
    private com.badlogic.gdx.f.a.c.f itemBackground;
    private com.badlogic.gdx.f.a.c.f itemGlow;

    public ItemsActor(GameAssets gameAssets) {
        game = gameAssets;
        scale = gameAssets.resolution.scale;
        d = com.badlogic.gdx.f.a.i.b;
    }

    @Override
    public void a(float delta) {
        super.a(delta);

        // model must be set through setTarget before the first update or draw, since both
        // dereference it.
        a(model.getShape().getX(), model.getShape().getY());
        f(model.getShape().getRotation());
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        final float x = m_3;
        final float y = n;

        // All glows are drawn in one pass before any background, so no glow covers a neighbouring
        // background.
        batch.a(tint);
        for (TriangleBounds bounds : model.getShape().getElements()) {
            // The glow rectangle is shifted by offsetX/offsetY so its sizeX by sizeY area is
            // centered on each background piece.
            final float drawX = bounds.getX() - bounds.getHalfWidth() + offsetX;
            final float drawY = bounds.getY() - bounds.getBaseDistance() + offsetY;
            final float w = bounds.getX() - drawX;
            final float h = bounds.getY() - drawY;
            ((com.badlogic.gdx.f.a.c.m) itemGlow).a(batch, drawX, drawY, w, h, sizeX, sizeY, x, y, bounds.getRotation());
        }

        batch.a(p);
        for (TriangleBounds bounds : model.getShape().getElements()) {
            final float drawX = bounds.getX() - bounds.getHalfWidth();
            final float drawY = bounds.getY() - bounds.getBaseDistance();
            ((com.badlogic.gdx.f.a.c.m) itemBackground).a(batch, drawX, drawY, bounds.getHalfWidth(), bounds.getBaseDistance(), i_3, j_3, x, y, bounds.getRotation());
        }
    }

    @Override
    public Obstacle<StarBounds> getTarget() {
        return model;
    }

    @Override
    public void setTarget(Obstacle<StarBounds> target) {
        model = target;

        final float w = model.getShape().getFirstPointY();
        // Reads entry 0 of d(), so d() needs at least one entry.
        final float h = model.getShape().getElements().a(0).height;
        c(w, h);
        itemBackground = game.getTriangle(w);
        itemGlow = game.getTriangleGlow(w);

        // The glow is scaled by the same ratio as the background. Example: background e() 20,
        // scale 2, w 80 gives wR 2; a glow e() of 30 gives sizeX 120.
        float wR = w / (itemBackground.e() * scale);
        float hR = h / (itemBackground.f() * scale);
        sizeX = itemGlow.e() * scale * wR;
        sizeY = itemGlow.f() * scale * hR;
        // Centers the glow: i_3 40 and sizeX 60 give offsetX -10.
        offsetX = i_3 / 2 - sizeX / 2;
        offsetY = j_3 / 2 - sizeY / 2;
    }
}

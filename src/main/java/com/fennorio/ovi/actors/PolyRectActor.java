package com.fennorio.ovi.actors;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.obstacle.Obstacle;
import com.fennorio.ovi.obstacle.PolygonBounds;

/**
 * Draws a polygon obstacle as a rotating glow under a fill. Equal sides use the square regions,
 * unequal sides the polyrect ones.
 */
public final class PolyRectActor extends BaseTrailActor<PolygonBounds> {
    private final GameAssets gameState;
    private Obstacle<PolygonBounds> polyTarget;

    private float polyWidth, polyHeight;
    private com.badlogic.gdx.f.a.c.f polyFill;
    private com.badlogic.gdx.f.a.c.f polyGlow;

    public PolyRectActor(GameAssets assets) {
        gameState = assets;
        d = com.badlogic.gdx.f.a.i.b;
    }

    @Override
    public void a(float delta) {
        // Reads polyTarget unguarded, so setTarget must run first.
        super.a(delta);
        // The corner is getX/getY minus the vertex 2 values, matching twice those values passed to
        // c in setTarget. Rotation follows the shape every frame.
        a(polyTarget.getShape().getX() - polyTarget.getShape().getVertex2X(), polyTarget.getShape().getY() - polyTarget.getShape().getVertex2Y());
        f(polyTarget.getShape().getRotation());
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        float x = g_3, y = h_3, scaleX = m_3, scaleY = n;
        float cx = x + i_3 / 2f, cy = y + j_3 / 2f;
        float hw = polyWidth / 2f, hh = polyHeight / 2f;
        // The glow always uses the transformed call, so it always follows o.
        batch.a(tint);
        ((com.badlogic.gdx.f.a.c.m) polyGlow).a(batch, cx - hw, cy - hh, hw, hh, polyWidth, polyHeight, scaleX, scaleY, o);

        batch.a(p);
        float rotation = o;
        // The fill takes the transformed call only when it is scaled or rotated.
        if (polyFill instanceof com.badlogic.gdx.f.a.c.m && (scaleX != 1 || scaleY != 1 || rotation != 0)) {
            ((com.badlogic.gdx.f.a.c.m) polyFill).a(batch, x, y, k, l, i_3, j_3, scaleX, scaleY, rotation);
        } else if (polyFill != null) {
            polyFill.a(batch, x, y, scaleX * i_3, scaleY * j_3);
        }
    }

    @Override
    public void setTarget(Obstacle<PolygonBounds> target) {
        polyTarget = target;
        a(target.getShape().getX() - target.getShape().getVertex2X(), target.getShape().getY() - target.getShape().getVertex2Y());
        float actualWidth = target.getShape().getVertex2X() * 2;
        float actualHeight = target.getShape().getVertex2Y() * 2;
        c(actualWidth, actualHeight);
        d(target.getShape().getVertex2X(), target.getShape().getVertex2Y());

        // Exact float comparison: any difference at all selects the polyrect regions.
        if (actualWidth != actualHeight) {
            polyFill = gameState.gameAtlas.c("polyrect");
            polyGlow = gameState.gameAtlas.c("polyrectglow");
        } else {
            polyFill = gameState.getSquare();
            polyGlow = gameState.getSquareGlow();
        }

        float pix = gameState.resolution.scale;
        // Per-axis factors let a non-square glow stretch with the fill. Example: 120×60, fill
        // 64×32, glow 96×64, pix 1 gives sx = sy = 1.875 and a glow of 180×120.
        float sx = actualWidth / (polyFill.e() * pix);
        float sy = actualHeight / (polyFill.f() * pix);
        polyWidth = (sx) * (polyGlow.e() * pix);
        polyHeight = (sy) * (polyGlow.f() * pix);
    }

    @Override
    public Obstacle<PolygonBounds> getTarget() {
        return polyTarget;
    }
}

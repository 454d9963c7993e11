package com.fennorio.ovi.actors;

import com.badlogic.gdx.utils.a_2;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.obstacle.MultiRectangleBounds;
import com.fennorio.ovi.obstacle.Obstacle;

public final class PentarectActor extends BaseTrailActor<MultiRectangleBounds> {
    private final com.badlogic.gdx.f.a.c.f pentarect;
    private final com.badlogic.gdx.f.a.c.f pentarectGlow;
    private final float scale;
    private float glowWidth;
    private float glowHeight;
    private Obstacle<MultiRectangleBounds> model;

    public PentarectActor(GameAssets gameAssets) {
        pentarect = gameAssets.gameAtlas.c("pentarect");
        pentarectGlow = gameAssets.gameAtlas.c("pentarectglow");
        scale = gameAssets.resolution.scale;
        d = com.badlogic.gdx.f.a.i.b;
    }

    @Override
    public Obstacle<MultiRectangleBounds> getTarget() {
        return model;
    }

    @Override
    public void setTarget(Obstacle<MultiRectangleBounds> target) {
        model = target;

        // Only the width ratio is used, so the glow keeps its own aspect ratio. Example: width 50,
        // pentarect e() 25, scale 2 gives wR 1.
        float wR = model.getShape().width / (pentarect.e() * scale);
        glowWidth = pentarectGlow.e() * scale * wR;
        glowHeight = pentarectGlow.f() * scale * wR;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        // Glows for every rectangle go first so the pentarects are drawn over all of them.
        batch.a(tint);
        final com.badlogic.gdx.utils.Array<com.badlogic.gdx.math.Rectangle> rectangles = model.getShape().getRectangles();
        for (int i = 0; i < rectangles.size; i++) {
            final com.badlogic.gdx.math.Rectangle rectangle = rectangles.a(i);
            // Centers the glow on each rectangle: x 10, width 40 and glowWidth 60 give 10 + 20 - 30 =
            // 0.
            pentarectGlow.a(batch,
                    rectangle.x + rectangle.width / 2 - glowWidth / 2,
                    rectangle.y + rectangle.height / 2 - glowHeight / 2,
                    glowWidth, glowHeight);
        }

        batch.a(p);
        for (int i = 0; i < rectangles.size; i++) {
            final com.badlogic.gdx.math.Rectangle rectangle = rectangles.a(i);
            pentarect.a(batch, rectangle.x, rectangle.y, rectangle.width, rectangle.height);
        }
    }
}

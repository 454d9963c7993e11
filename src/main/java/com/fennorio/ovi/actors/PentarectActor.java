/*
 * Draws a multi-rectangle obstacle as one glow plus one pentarect drawable per rectangle.
 * setTarget stores the model and scales the glow by the ratio of the shape's width to the
 * pentarect art's scaled width. draw needs setTarget first, since both passes read the model and
 * the glow size. Every glow is drawn, tinted by the inherited tint, before any rectangle, so
 * rectangles always cover glows.
 */
package com.fennorio.ovi.actors;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.obstacle.MultiRectangleBounds;
import com.fennorio.ovi.obstacle.Obstacle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class PentarectActor extends BaseTrailActor<MultiRectangleBounds> {
    private final Drawable pentarect;
    private final Drawable pentarectGlow;
    private final float scale;
    private float glowWidth;
    private float glowHeight;
    private Obstacle<MultiRectangleBounds> model;

    public PentarectActor(GameAssets gameAssets) {
        // Both drawables come from the game atlas by name at construction, so every target shares
        // them.
        pentarect = gameAssets.gameAtlas.getDrawable("pentarect");
        pentarectGlow = gameAssets.gameAtlas.getDrawable("pentarectglow");
        scale = gameAssets.resolution.scale;
        setTouchable(Touchable.disabled);
    }

    @Override
    public Obstacle<MultiRectangleBounds> getTarget() {
        return model;
    }

    @Override
    public void setTarget(Obstacle<MultiRectangleBounds> target) {
        model = target;

        // Only the width ratio is used, so the glow keeps its own aspect ratio. Example: width 50,
        // pentarect getMinWidth() 25, scale 2 gives wR 1.
        float wR = model.getShape().width / (pentarect.getMinWidth() * scale);
        glowWidth = pentarectGlow.getMinWidth() * scale * wR;
        glowHeight = pentarectGlow.getMinHeight() * scale * wR;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(tint);
        // The rectangle list is read once and reused for both passes, so both loops cover the same
        // rectangles.
        final com.badlogic.gdx.utils.Array<com.badlogic.gdx.math.Rectangle> rectangles = model.getShape().getRectangles();
        for (int i = 0; i < rectangles.size; i++) {
            final com.badlogic.gdx.math.Rectangle rectangle = rectangles.get(i);
            // Centers the glow on each rectangle: x 10, width 40 and glowWidth 60 give 10 + 20 - 30 =
            // 0.
            pentarectGlow.draw(batch,
                    rectangle.x + rectangle.width / 2 - glowWidth / 2,
                    rectangle.y + rectangle.height / 2 - glowHeight / 2,
                    glowWidth, glowHeight);
        }

        batch.setColor(getColor());
        for (int i = 0; i < rectangles.size; i++) {
            final com.badlogic.gdx.math.Rectangle rectangle = rectangles.get(i);
            // Rectangles use their own bounds directly, with no rotation, while glows keep the
            // size fixed in setTarget.
            pentarect.draw(batch, rectangle.x, rectangle.y, rectangle.width, rectangle.height);
        }
    }
}

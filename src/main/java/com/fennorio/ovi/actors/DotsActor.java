/*
 * Renders an obstacle made of many equal circles. setTarget picks an outline and a glow drawable
 * sized from the element radius, and draw paints every circle's glow first, then every outline.
 * setTarget must run before draw, which reads the cached drawables and dotSize without a null
 * check.
 */
package com.fennorio.ovi.actors;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.obstacle.CircleBounds;
import com.fennorio.ovi.obstacle.CircleRing;
import com.fennorio.ovi.obstacle.Obstacle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class DotsActor extends BaseTrailActor<CircleRing> {
    private final GameAssets gameAssets;
    private final float dotScale;
    private Obstacle<CircleRing> dotTarget;
    private Drawable dotOutline;
    private Drawable dotGlow;
    /**
     * Side of the square glow drawn for each circle, in world units, computed in setTarget.
     */
    private float dotSize;

    public DotsActor(GameAssets assets) {
        gameAssets = assets;
        dotScale = gameAssets.resolution.scale;
        setTouchable(Touchable.disabled);
    }

    @Override
    public Obstacle<CircleRing> getTarget() {
        return dotTarget;
    }

    @Override
    public void setTarget(Obstacle<CircleRing> target) {
        dotTarget = target;
        float radius = target.getShape().elementRadius;
        dotOutline = gameAssets.getCircle(radius);
        dotGlow = gameAssets.getCircleGlow(radius);
        float actualWidth = radius * 2f;
        // The scale maps the outline's texture width, times the resolution scale, to the circle
        // diameter, and the glow gets the same factor so it stays in proportion. Example: radius
        // 10, outline min width 16 and dotScale 1 give scale 1.25, so a glow width of 32 gives
        // dotSize 40.
        float scale = actualWidth / (dotOutline.getMinWidth() * dotScale);
        dotSize = dotGlow.getMinWidth() * dotScale * scale;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        final Drawable dotGlow = this.dotGlow;
        final Drawable dotOutline = this.dotOutline;

        // Draw dots
        batch.setColor(tint);
        // All glows are drawn under tint before any outline under getColor(), so no glow covers a
        // neighbor's outline. An empty circle list draws nothing.
        for (CircleBounds ring : dotTarget.getShape().getElements()) {
            float dotX = ring.getX() - dotSize / 2f;
            float dotY = ring.getY() - dotSize / 2f;
            dotGlow.draw(batch, dotX, dotY, dotSize, dotSize);
        }

        batch.setColor(getColor());
        for (CircleBounds ring : dotTarget.getShape().getElements()) {
            float radius = dotTarget.getShape().elementRadius;
            float dotX = ring.getX() - radius;
            float dotY = ring.getY() - radius;
            dotOutline.draw(batch, dotX, dotY, radius * 2f, radius * 2f);
        }
    }
}

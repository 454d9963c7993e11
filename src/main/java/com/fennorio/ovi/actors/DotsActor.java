package com.fennorio.ovi.actors;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.obstacle.CircleBounds;
import com.fennorio.ovi.obstacle.CircleRing;
import com.fennorio.ovi.obstacle.Obstacle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Draws every circle of a CircleRing with one shared glow and outline, sized from the ring's
 * single radius.
 */
public final class DotsActor extends BaseTrailActor<CircleRing> {
    private final GameAssets gameState;
    private final float dotScale;
    private Obstacle<CircleRing> dotTarget;
    private Drawable dotOuter;
    private Drawable dotInner;
    private float dotSize;

    public DotsActor(GameAssets assets) {
        gameState = assets;
        dotScale = gameState.resolution.scale;
        setTouchable(Touchable.disabled);
    }

    @Override
    public Obstacle<CircleRing> getTarget() {
        return dotTarget;
    }

    @Override
    public void setTarget(Obstacle<CircleRing> target) {
        // Every dot shares one radius, so the drawables and dotSize are computed once per target.
        // This must run before drawing.
        dotTarget = target;
        float radius = target.getShape().elementRadius;
        dotOuter = gameState.getCircle(radius);
        dotInner = gameState.getCircleGlow(radius);
        float actualWidth = radius * 2f;
        float scale = actualWidth / (dotOuter.getMinWidth() * dotScale);
        // Example: radius 10, outline width 32, dotScale 1 gives scale 0.625; a glow width of 48
        // gives dotSize 30.
        dotSize = dotInner.getMinWidth() * dotScale * scale;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        final Drawable dotInner = this.dotInner;
        final Drawable dotOuter = this.dotOuter;

        // Draw dots
        batch.setColor(tint);
        // All glows are drawn under tint before any outline under getColor(), so no glow covers a
        // neighbor's outline. An empty circle list draws nothing.
        for (CircleBounds ring : dotTarget.getShape().getElements()) {
            float dotX = ring.getX() - dotSize / 2f;
            float dotY = ring.getY() - dotSize / 2f;
            dotInner.draw(batch, dotX, dotY, dotSize, dotSize);
        }

        batch.setColor(getColor());
        for (CircleBounds ring : dotTarget.getShape().getElements()) {
            float radius = dotTarget.getShape().elementRadius;
            float dotX = ring.getX() - radius;
            float dotY = ring.getY() - radius;
            dotOuter.draw(batch, dotX, dotY, radius * 2f, radius * 2f);
        }
    }
}

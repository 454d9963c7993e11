/*
 * Draws a shadow strip under the ball while the ball is active. The strip is as wide as the ball,
 * 10 high, and follows the ball's x at a fixed y of 156.
 */
package com.fennorio.ovi.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fennorio.ovi.level.GameBall;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class TrailActor extends Actor {
    private final Drawable shadowDrawable;
    private final GameBall ball;

    public TrailActor(Drawable shadowDrawable, GameBall ball) {
        this.shadowDrawable = shadowDrawable;
        this.ball = ball;
        setSize(ball.position.radius * 2, 10);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // When the ball is inactive the shadow is neither drawn nor moved, so it stays where it
        // last was.
        if (ball.isActive()) {
            shadowDrawable.draw(batch, getX(), getY(), getWidth(), getHeight());
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (ball.isActive()) {
            // Shifted left by position.radius, half the first value passed to setSize in the constructor.
            setPosition(ball.position.x - ball.position.radius, 156f);
        }
    }
}

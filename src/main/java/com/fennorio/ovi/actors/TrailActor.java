package com.fennorio.ovi.actors;

import com.badlogic.gdx.f.a.b_2;
import com.fennorio.ovi.level.GameBall;

/**
 * Follows a GameBall horizontally at the fixed height 156, the same base the high score line uses.
 * Draws only while the ball is active.
 */
public final class TrailActor extends b_2 {
    private final com.badlogic.gdx.f.a.c.f trailDrawable;
    private final GameBall trailState;

    public TrailActor(com.badlogic.gdx.f.a.c.f trailSprite, GameBall state) {
        this.trailDrawable = trailSprite;
        this.trailState = state;
        c(state.position.radius * 2, 10);
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        if (trailState.isActive()) {
            trailDrawable.a(batch, g_3, h_3, i_3, j_3);
        }
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        if (trailState.isActive()) {
            // Shifted left by position.radius, half the first value passed to c in the constructor.
            a(trailState.position.x - trailState.position.radius, 156f);
        }
    }
}

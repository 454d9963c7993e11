package com.fennorio.ovi.actors;

import com.badlogic.gdx.f.a.b_2;
import com.fennorio.ovi.ViewportActorBounds;

/**
 * Plays a sprite effect. In looping mode the sprite is pinned each frame to a point offset from
 * the camera.
 */
public final class FlashActor extends b_2 {
    private final com.badlogic.gdx.graphics.g2d.f flashSprite;
    private final boolean looping;

    public FlashActor(com.badlogic.gdx.graphics.g2d.f sprite, boolean looping) {
        this.flashSprite = sprite;
        this.looping = looping;
        sprite.b();
        sprite.a();
        d = com.badlogic.gdx.f.a.i.b;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        flashSprite.a(batch);
    }

    @Override
    public void a(float delta) {
        if (looping) {
            // Offsets are 200 and 78 from the camera's a and b. a_4 must be a ViewportActorBounds,
            // or the cast throws.
            flashSprite.a(200 + ((ViewportActorBounds) a_4).b.a.a.a, ((ViewportActorBounds) a_4).b.a.a.b + 78);
        }
        flashSprite.a(delta);
    }

    /**
     * Moves the sprite along whenever the actor is placed through a(x, y).
     */
    @Override
    public void a(float x, float y) {
        super.a(x, y);
        flashSprite.a(x, y);
    }
}

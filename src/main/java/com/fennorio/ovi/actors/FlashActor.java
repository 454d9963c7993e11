package com.fennorio.ovi.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fennorio.ovi.ViewportActorBounds;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Plays a sprite effect. In looping mode the sprite is pinned each frame to a point offset from
 * the camera.
 */
public final class FlashActor extends Actor {
    private final ParticleEffect flashSprite;
    private final boolean looping;

    public FlashActor(ParticleEffect sprite, boolean looping) {
        this.flashSprite = sprite;
        this.looping = looping;
        sprite.reset();
        sprite.start();
        setTouchable(Touchable.disabled);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        flashSprite.draw(batch);
    }

    @Override
    public void act(float delta) {
        if (looping) {
            // Offsets are 200 and 78 from the camera's position.x and position.y. getStage() must be a ViewportActorBounds,
            // or the cast throws.
            flashSprite.setPosition(200 + ((ViewportActorBounds) getStage()).getViewport().getCamera().position.x, ((ViewportActorBounds) getStage()).getViewport().getCamera().position.y + 78);
        }
        flashSprite.update(delta);
    }

    /**
     * Moves the sprite along whenever the actor is placed through setPosition(x, y).
     */
    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        flashSprite.setPosition(x, y);
    }
}

/*
 * Shows a static puff image until exploded is set, then switches to a particle burst centered on
 * the actor. The burst is started in the constructor but is updated only once exploded is true.
 */
package com.fennorio.ovi.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fennorio.ovi.GameAssets;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class PuffActor extends Actor {
    private final Drawable puffSprite;
    /**
     * Set from outside. Once it is true, draw shows the burst instead of the image and act
     * advances it.
     */
    public boolean exploded;
    private ParticleEffect burstSprite;

    public PuffActor(GameAssets assets) {
        puffSprite = assets.uiAtlas.getDrawable("puff");
        burstSprite = assets.bigPuffEffect;
        burstSprite.reset();
        burstSprite.start();
        // The size is the puff image's texture size times the resolution scale.
        setSize(puffSprite.getMinWidth() * assets.resolution.scale, puffSprite.getMinHeight() * assets.resolution.scale);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor());
        float x = getX();
        float y = getY();
        if (!exploded) {
            puffSprite.draw(batch, x, y, getWidth(), getHeight());
        } else {
            burstSprite.draw(batch);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (exploded) {
            // Centered on this actor, offset by getParent()'s getX() and getY(). The burst only advances after
            // exploded is set.
            burstSprite.setPosition(getParent().getX() + getX() + getWidth() / 2f, getParent().getY() + getY() + getHeight() / 2f);
            burstSprite.update(delta);
        }
    }
}

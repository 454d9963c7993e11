package com.fennorio.ovi.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fennorio.ovi.AvatarStyleManager;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.level.GameBall;
import com.fennorio.ovi.level.TrailType;
import com.fennorio.ovi.trail.TrailRenderer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Draws the ball, its eye glow tinted by the trail color, and glowBatch. While puffView is
 * inactive it draws only glowSprite.
 */
public final class PuffGlowActor extends Actor {
    private final TrailRenderer puffState;
    public final ParticleEffect glowSprite;
    private final ParticleEffect glowBatch;
    private final GameBall puffView;
    public Drawable glowFront;
    public Drawable glowBack;
    private final Drawable eyeGlow;
    private final float glowSize;

    public PuffGlowActor(GameBall puffView, AvatarStyleManager avatarStyleManager, GameAssets assets, TrailRenderer puffState) {
        this.puffState = puffState;

        glowSprite = assets.loadingSprite;
        glowBatch = assets.arrowSprite;

        applyColors(avatarStyleManager.primaryColor.color, avatarStyleManager.secondaryColor.color);

        glowBatch.reset();
        glowBatch.start();

        this.puffView = puffView;
        this.glowFront = avatarStyleManager.getBallDrawable();
        this.glowBack = avatarStyleManager.getSkinDrawable();
        this.eyeGlow = assets.gameAtlas.getDrawable("eyeglow");

        float radius = puffView.position.radius * 2f;
        setSize(radius, radius);

        float glowRadius = getWidth();
        setTouchable(Touchable.disabled);
        float eyeWidth = eyeGlow.getMinWidth() * assets.resolution.scale;
        float ballWidth = glowBack.getMinWidth() * assets.resolution.scale;
        // Scales the eye glow by the ratio that maps the skin drawable's width onto glowRadius.
        // Example: glowRadius 40, skin width 80, eye width 120 gives glowSize 60.
        glowSize = glowRadius / ballWidth * eyeWidth;

        // Keeps glowSprite's colors in step with style changes. Trail changes need nothing here.
        avatarStyleManager.addListener(new AvatarStyleManager.Listener() {
            @Override
            public void onColorsChanged(TrailType type, Color primary, Color secondary) {
                applyColors(primary, secondary);
            }

            @Override
            public void onTrailChanged(TrailType type) {

            }
        });
        // puffView holds a reference back to this actor.
        puffView.renderer = this;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // isActive() and the active field are separate checks. glowBatch only follows the ball and
        // advances while both hold.
        if (puffView.isActive()) {
            float x = puffView.position.x;
            float y = puffView.position.y;
            setPosition(x, y);
            setRotation(puffView.rotation);

            if (puffView.active) {
                glowBatch.setPosition(x, y);
                glowBatch.update(delta);
            }
        } else {
            glowSprite.update(delta);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        if (puffView.isActive()) {
            if (puffView.active) {
                glowBatch.draw(batch);
            }

            // tint the eye glow with the trail color
            Color col = puffState.getColor();
            // The fourth component is multiplied by parentAlpha, so the glow fades along with its
            // parent.
            batch.setColor(col.r, col.g, col.b, col.a * parentAlpha);
            
            // Centers the glowSize square on (getX(), getY()).
            float ox = (getX() - glowSize / 2f);
            float oy = (getY() - glowSize / 2f);

            eyeGlow.draw(batch, ox, oy, glowSize, glowSize);

            batch.setColor(Color.WHITE);

            // Both layers use the same position and transform. glowBack is drawn after glowFront,
            // so it lands on top.
            float x = getX() - puffView.position.radius;
            float y = getY() - puffView.position.radius;
            ((TextureRegionDrawable) glowFront).draw(batch, x, y, getWidth() / 2f, getHeight() / 2f, getWidth(), getHeight(), 1, 1, getRotation());
            ((TextureRegionDrawable) glowBack).draw(batch, x, y, getWidth() / 2f, getHeight() / 2f, getWidth(), getHeight(), 1, 1, getRotation());
        } else {
            glowSprite.draw(batch);
        }
    }

    private void applyColors(Color a, Color b) {
        // Index 0 takes the first color's r, g, b and index 1 the second's. a is not copied.
        glowSprite.getEmitters().get(0).getTint().setColors(new float[]{a.r, a.g, a.b});
        glowSprite.getEmitters().get(1).getTint().setColors(new float[]{b.r, b.g, b.b});
        glowSprite.reset();
        glowSprite.start();
    }
}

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
 * Draws the ball, its eye glow tinted by the trail color, and frictionEffect. While ball is
 * inactive it draws only puffEffect.
 */
public final class PuffGlowActor extends Actor {
    private final TrailRenderer trailRenderer;
    public final ParticleEffect puffEffect;
    private final ParticleEffect frictionEffect;
    private final GameBall ball;
    public Drawable ballDrawable;
    public Drawable skinDrawable;
    private final Drawable eyeGlow;
    private final float glowSize;

    public PuffGlowActor(GameBall ball, AvatarStyleManager avatarStyleManager, GameAssets assets, TrailRenderer trailRenderer) {
        this.trailRenderer = trailRenderer;

        puffEffect = assets.puffEffect;
        frictionEffect = assets.frictionEffect;

        applyColors(avatarStyleManager.primaryColor.color, avatarStyleManager.secondaryColor.color);

        frictionEffect.reset();
        frictionEffect.start();

        this.ball = ball;
        this.ballDrawable = avatarStyleManager.getBallDrawable();
        this.skinDrawable = avatarStyleManager.getSkinDrawable();
        this.eyeGlow = assets.gameAtlas.getDrawable("eyeglow");

        float radius = ball.position.radius * 2f;
        setSize(radius, radius);

        float glowRadius = getWidth();
        setTouchable(Touchable.disabled);
        float eyeWidth = eyeGlow.getMinWidth() * assets.resolution.scale;
        float ballWidth = skinDrawable.getMinWidth() * assets.resolution.scale;
        // Scales the eye glow by the ratio that maps the skin drawable's width onto glowRadius.
        // Example: glowRadius 40, skin width 80, eye width 120 gives glowSize 60.
        glowSize = glowRadius / ballWidth * eyeWidth;

        // Keeps puffEffect's colors in step with style changes. Trail changes need nothing here.
        avatarStyleManager.addListener(new AvatarStyleManager.Listener() {
            @Override
            public void onColorsChanged(TrailType type, Color primary, Color secondary) {
                applyColors(primary, secondary);
            }

            @Override
            public void onTrailChanged(TrailType type) {

            }
        });
        // ball holds a reference back to this actor.
        ball.renderer = this;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // isActive() and the active field are separate checks. frictionEffect only follows the ball and
        // advances while both hold.
        if (ball.isActive()) {
            float x = ball.position.x;
            float y = ball.position.y;
            setPosition(x, y);
            setRotation(ball.rotation);

            if (ball.active) {
                frictionEffect.setPosition(x, y);
                frictionEffect.update(delta);
            }
        } else {
            puffEffect.update(delta);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        if (ball.isActive()) {
            if (ball.active) {
                frictionEffect.draw(batch);
            }

            // tint the eye glow with the trail color
            Color col = trailRenderer.getColor();
            // The fourth component is multiplied by parentAlpha, so the glow fades along with its
            // parent.
            batch.setColor(col.r, col.g, col.b, col.a * parentAlpha);
            
            // Centers the glowSize square on (getX(), getY()).
            float ox = (getX() - glowSize / 2f);
            float oy = (getY() - glowSize / 2f);

            eyeGlow.draw(batch, ox, oy, glowSize, glowSize);

            batch.setColor(Color.WHITE);

            // Both layers use the same position and transform. skinDrawable is drawn after ballDrawable,
            // so it lands on top.
            float x = getX() - ball.position.radius;
            float y = getY() - ball.position.radius;
            ((TextureRegionDrawable) ballDrawable).draw(batch, x, y, getWidth() / 2f, getHeight() / 2f, getWidth(), getHeight(), 1, 1, getRotation());
            ((TextureRegionDrawable) skinDrawable).draw(batch, x, y, getWidth() / 2f, getHeight() / 2f, getWidth(), getHeight(), 1, 1, getRotation());
        } else {
            puffEffect.draw(batch);
        }
    }

    private void applyColors(Color a, Color b) {
        // Index 0 takes the first color's r, g, b and index 1 the second's. a is not copied.
        puffEffect.getEmitters().get(0).getTint().setColors(new float[]{a.r, a.g, a.b});
        puffEffect.getEmitters().get(1).getTint().setColors(new float[]{b.r, b.g, b.b});
        puffEffect.reset();
        puffEffect.start();
    }
}

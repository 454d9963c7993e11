package com.fennorio.ovi.actors;

import com.badlogic.gdx.f.a.b_2;
import com.fennorio.ovi.AvatarStyleManager;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.level.GameBall;
import com.fennorio.ovi.level.TrailType;
import com.fennorio.ovi.trail.TrailRenderer;

/**
 * Draws the ball, its eye glow tinted by the trail color, and glowBatch. While puffView is
 * inactive it draws only glowSprite.
 */
public final class PuffGlowActor extends b_2 {
    private final TrailRenderer puffState;
    public final com.badlogic.gdx.graphics.g2d.f glowSprite;
    private final com.badlogic.gdx.graphics.g2d.f glowBatch;
    private final GameBall puffView;
    public com.badlogic.gdx.f.a.c.f glowFront;
    public com.badlogic.gdx.f.a.c.f glowBack;
    private final com.badlogic.gdx.f.a.c.f eyeGlow;
    private final float glowSize;

    public PuffGlowActor(GameBall puffView, AvatarStyleManager avatarStyleManager, GameAssets assets, TrailRenderer puffState) {
        this.puffState = puffState;

        glowSprite = assets.loadingSprite;
        glowBatch = assets.arrowSprite;

        applyColors(avatarStyleManager.primaryColor.color, avatarStyleManager.secondaryColor.color);

        glowBatch.b();
        glowBatch.a();

        this.puffView = puffView;
        this.glowFront = avatarStyleManager.getBallDrawable();
        this.glowBack = avatarStyleManager.getSkinDrawable();
        this.eyeGlow = assets.gameAtlas.c("eyeglow");

        float radius = puffView.position.radius * 2f;
        c(radius, radius);

        float glowRadius = i_3;
        d = com.badlogic.gdx.f.a.i.b;
        float eyeWidth = eyeGlow.e() * assets.resolution.scale;
        float ballWidth = glowBack.e() * assets.resolution.scale;
        // Scales the eye glow by the ratio that maps the skin drawable's width onto glowRadius.
        // Example: glowRadius 40, skin width 80, eye width 120 gives glowSize 60.
        glowSize = glowRadius / ballWidth * eyeWidth;

        // Keeps glowSprite's colors in step with style changes. Trail changes need nothing here.
        avatarStyleManager.addListener(new AvatarStyleManager.Listener() {
            @Override
            public void onColorsChanged(TrailType type, com.badlogic.gdx.graphics.b primary, com.badlogic.gdx.graphics.b secondary) {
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
    public void a(float delta) {
        super.a(delta);

        // isActive() and the active field are separate checks. glowBatch only follows the ball and
        // advances while both hold.
        if (puffView.isActive()) {
            float x = puffView.position.x;
            float y = puffView.position.y;
            a(x, y);
            f(puffView.rotation);

            if (puffView.active) {
                glowBatch.a(x, y);
                glowBatch.a(delta);
            }
        } else {
            glowSprite.a(delta);
        }
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {

        if (puffView.isActive()) {
            if (puffView.active) {
                glowBatch.a(batch);
            }

            // tint the eye glow with the trail color
            com.badlogic.gdx.graphics.b col = puffState.p;
            // The fourth component is multiplied by parentAlpha, so the glow fades along with its
            // parent.
            batch.a(col.I, col.J, col.K, col.L * parentAlpha);
            
            // Centers the glowSize square on (g_3, h_3).
            float ox = (g_3 - glowSize / 2f);
            float oy = (h_3 - glowSize / 2f);

            eyeGlow.a(batch, ox, oy, glowSize, glowSize);

            batch.a(com.badlogic.gdx.graphics.b.c);

            // Both layers use the same position and transform. glowBack is drawn after glowFront,
            // so it lands on top.
            float x = g_3 - puffView.position.radius;
            float y = h_3 - puffView.position.radius;
            ((com.badlogic.gdx.f.a.c.m) glowFront).a(batch, x, y, i_3 / 2f, j_3 / 2f, i_3, j_3, 1, 1, o);
            ((com.badlogic.gdx.f.a.c.m) glowBack).a(batch, x, y, i_3 / 2f, j_3 / 2f, i_3, j_3, 1, 1, o);
        } else {
            glowSprite.a(batch);
        }
    }

    private void applyColors(com.badlogic.gdx.graphics.b a, com.badlogic.gdx.graphics.b b) {
        // Index 0 takes the first color's I, J, K and index 1 the second's. L is not copied.
        glowSprite.a.a(0).c.a = new float[]{a.I, a.J, a.K};
        glowSprite.a.a(1).c.a = new float[]{b.I, b.J, b.K};
        glowSprite.b();
        glowSprite.a();
    }
}

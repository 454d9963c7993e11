package com.fennorio.ovi.actors;

import com.badlogic.gdx.f.a.b_2;
import com.fennorio.ovi.GameAssets;

/**
 * Shows the puff image until exploded is set, then plays burstSprite instead.
 */
public final class PuffActor extends b_2 {
    private final com.badlogic.gdx.f.a.c.f puffSprite;
    public boolean exploded;
    private com.badlogic.gdx.graphics.g2d.f burstSprite;

    public PuffActor(GameAssets assets) {
        puffSprite = assets.uiAtlas.c("puff");
        burstSprite = assets.logoSprite;
        burstSprite.b();
        burstSprite.a();
        // Sized from the region at the current resolution scale.
        c(puffSprite.e() * assets.resolution.scale, puffSprite.f() * assets.resolution.scale);
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        batch.a(p);
        float x = g_3;
        float y = h_3;
        if (!exploded) {
            puffSprite.a(batch, x, y, i_3, j_3);
        } else {
            burstSprite.a(batch);
        }
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        if (exploded) {
            // Centered on this actor, offset by b_3's g_3 and h_3. The burst only advances after
            // exploded is set.
            burstSprite.a(b_3.g_3 + g_3 + i_3 / 2f, b_3.h_3 + h_3 + j_3 / 2f);
            burstSprite.a(delta);
        }
    }
}

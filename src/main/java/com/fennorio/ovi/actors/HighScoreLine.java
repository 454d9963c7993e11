package com.fennorio.ovi.actors;

import com.badlogic.gdx.f.a.b_2;
import com.fennorio.ovi.AdaptiveViewport;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.level.GameBall;

/**
 * Dotted high-score marker. It turns visible near the viewport's right edge, recolors once the
 * ball passes it, and may play a spark once.
 */
public final class HighScoreLine extends com.badlogic.gdx.f.a.e {
    private static final com.badlogic.gdx.graphics.b lineColor = new com.badlogic.gdx.graphics.b(1f, 1f, 1f, 0.6f);
    /**
     * Twenty dots fill the span from 156 up to HEIGHT_4_3, each centered in its slot. With a
     * height of 756, for example, spacing would be 30 and lineHalf 15.
     */
    private static final float lineSpacing = (AdaptiveViewport.HEIGHT_4_3 - 156f) / 20f;
    private static final float lineHalf = lineSpacing / 2f;
    public Callback callback;
    private final com.badlogic.gdx.f.a.c.f dotDrawable;
    private final GameBall viewState;
    private final boolean sparkEnabled;
    private com.badlogic.gdx.graphics.g2d.f sparkSprite;
    private float sparkTime;
    private boolean visible;
    private boolean reached;
    private b_2 nextActor;
    private boolean sparkActive;

    public HighScoreLine(GameAssets assets, GameBall viewState, boolean sparkEnabled) {
        this.dotDrawable = assets.gameAtlas.c("highscoredot");
        this.viewState = viewState;
        this.sparkEnabled = sparkEnabled;

        if (sparkEnabled) {
            sparkSprite = assets.titleSprite;

            sparkSprite.b();
            sparkSprite.a();
            // The countdown starts at this value divided by 1000, so 1500 gives 1.5. delta is
            // subtracted every frame.
            sparkTime = sparkSprite.a.a(0).a.a / 1_000f;
        }
        visible = false;
        reached = false;
        sparkActive = false;
        d = com.badlogic.gdx.f.a.i.b;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        if (!visible) {
            return;
        }

        super.a(batch, parentAlpha);

        com.badlogic.gdx.graphics.b col = p;
        batch.a(col.I, col.J, col.K, col.L * parentAlpha);
        for (int i = 0; i < 20; i++) {
            float x = g_3;
            float y = h_3 + i * lineSpacing + lineHalf;
            dotDrawable.a(batch, x, y, 4f, 4f);
        }

        if (sparkEnabled && sparkActive) {
            sparkSprite.a(batch);
        }
    }

    @Override
    public void a(float delta) {
        // Stays idle until within 20 of the viewport's right edge. Once visible it never hides
        // again. a_4 must be a ViewportActorBounds.
        if (!visible && ((ViewportActorBounds) a_4).getRight() + 20 < g_3)
            return;
        else
            visible = true;
        super.a(delta);
        // Fires once, when position.a + position.c first exceeds g_3. reached blocks any repeat.
        if (!reached && viewState.position.x + viewState.position.radius > g_3) {
            b();

            // The attached table takes lineColor too, so it matches the line.
            if (nextActor != null) {
                nextActor.b();
                nextActor.a(lineColor);
            }

            a(lineColor);
            reached = true;
            sparkActive = true;

            if (callback != null) {
                callback.onFinished();
            }
        }

        if (sparkEnabled && sparkActive) {
            // The spark is moved and advanced only while time remains. After that it is stopped
            // and no longer drawn.
            if ((sparkTime -= delta) > 0) {
                sparkSprite.a(g_3, h_3);
                sparkSprite.a(delta);
            } else {
                stop(sparkSprite);
                sparkActive = false;
            }
        }
    }

    private void stop(com.badlogic.gdx.graphics.g2d.f sprite) {
        int size = sprite.a.size;
        for (int i = 0; i < size; i++) {
            com.badlogic.gdx.graphics.g2d.g pe = sprite.a.a(i);
            pe.o = true;
            pe.t = pe.s;
        }
    }

    /**
     * Places the given table beside the line and adds it as a child.
     */
    public void attach(com.badlogic.gdx.f.a.b.e table, float x) {
        // Kept as nextActor so it is recolored when the line is reached.
        nextActor = table;
        table.a(15f, x);
        table.b_();
        b(table);
        d(table.i_3 + 15f);
    }

    public interface Callback {
        void onFinished();
    }
}

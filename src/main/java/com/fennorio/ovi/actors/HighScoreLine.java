/*
 * Draws a vertical dotted marker at a score position. The marker appears once it scrolls near the
 * viewport, turns translucent white when the ball passes it, and can play a one-shot spark there.
 * act drives everything: it sets visible, checks the ball against getX(), fires the callback and
 * counts down the spark time. draw only renders what act has enabled. An attached label is a child
 * of this group and is recolored with it.
 */
package com.fennorio.ovi.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fennorio.ovi.AdaptiveViewport;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.level.GameBall;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class HighScoreLine extends Group {
    private static final Color lineColor = new Color(1f, 1f, 1f, 0.6f);
    /**
     * The height HEIGHT_4_3 minus 156 is split into 20 slots, one per dot, and lineHalf centers
     * each dot in its slot.
     */
    private static final float lineSpacing = (AdaptiveViewport.HEIGHT_4_3 - 156f) / 20f;
    private static final float lineHalf = lineSpacing / 2f;
    public Callback callback;
    private final Drawable dotDrawable;
    private final GameBall ball;
    private final boolean sparkEnabled;
    private ParticleEffect sparkSprite;
    private float sparkTime;
    private boolean visible;
    private boolean reached;
    private Actor attachedLabel;
    private boolean sparkActive;

    public HighScoreLine(GameAssets assets, GameBall ball, boolean sparkEnabled) {
        this.dotDrawable = assets.gameAtlas.getDrawable("highscoredot");
        this.ball = ball;
        this.sparkEnabled = sparkEnabled;

        if (sparkEnabled) {
            sparkSprite = assets.lineBreakEffect;

            sparkSprite.reset();
            sparkSprite.start();
            // Spark lifetime in seconds, taken from the first emitter's low-min duration, which is
            // in milliseconds.
            sparkTime = sparkSprite.getEmitters().get(0).getDuration().getLowMin() / 1_000f;
        }
        visible = false;
        reached = false;
        sparkActive = false;
        setTouchable(Touchable.disabled);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!visible) {
            return;
        }

        super.draw(batch, parentAlpha);

        Color col = getColor();
        batch.setColor(col.r, col.g, col.b, col.a * parentAlpha);
        // Dot i sits at getY() + i * lineSpacing + lineHalf, so dot 0 sits half a slot above the
        // bottom and dot 19 half a slot below the top of the 20 slots.
        for (int i = 0; i < 20; i++) {
            float x = getX();
            float y = getY() + i * lineSpacing + lineHalf;
            dotDrawable.draw(batch, x, y, 4f, 4f);
        }

        if (sparkEnabled && sparkActive) {
            sparkSprite.draw(batch);
        }
    }

    @Override
    public void act(float delta) {
        // Stays idle until within 20 of the viewport's right edge. Once visible it never hides
        // again. getStage() must be a ViewportActorBounds.
        if (!visible && ((ViewportActorBounds) getStage()).getRight() + 20 < getX())
            return;
        else
            visible = true;
        super.act(delta);
        // Fires once, when position.x + position.radius first exceeds getX(). reached blocks any repeat.
        if (!reached && ball.position.x + ball.position.radius > getX()) {
            // Cancels running actions so that none of them changes the color after lineColor is
            // set below.
            clearActions();

            // The attached label takes lineColor too, so it matches the line.
            if (attachedLabel != null) {
                attachedLabel.clearActions();
                attachedLabel.setColor(lineColor);
            }

            setColor(lineColor);
            reached = true;
            sparkActive = true;

            if (callback != null) {
                callback.onFinished();
            }
        }

        if (sparkEnabled && sparkActive) {
            // sparkTime is set only in the constructor and sparkActive turns on only once, so the
            // spark runs at most once per line.
            if ((sparkTime -= delta) > 0) {
                sparkSprite.setPosition(getX(), getY());
                sparkSprite.update(delta);
            } else {
                stop(sparkSprite);
                sparkActive = false;
            }
        }
    }

    /**
     * allowCompletion lets each emitter finish its live particles without spawning new ones. draw
     * stops showing the effect once sparkActive is false.
     */
    private void stop(ParticleEffect sprite) {
        int size = sprite.getEmitters().size;
        for (int i = 0; i < size; i++) {
            ParticleEmitter pe = sprite.getEmitters().get(i);
            pe.allowCompletion();
        }
    }

    /**
     * Places the given label beside the line and adds it as a child.
     */
    public void attach(Label label, float y) {
        // Kept as attachedLabel so it is recolored when the line is reached.
        attachedLabel = label;
        label.setPosition(15f, y);
        label.layout();
        addActor(label);
        // The width spans from the line to the label's right edge.
        setWidth(label.getWidth() + 15f);
    }

    public interface Callback {
        void onFinished();
    }
}

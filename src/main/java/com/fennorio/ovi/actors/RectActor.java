/*
 * Renders an axis-aligned rectangle obstacle as a tinted square glow under a square fill.
 * setTarget sizes the actor to the bounds and derives the glow size. act moves the actor's corner
 * so the actor stays centered on the shape, and draw centers the glow on the actor.
 */
package com.fennorio.ovi.actors;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.obstacle.Obstacle;
import com.fennorio.ovi.obstacle.RectangleBounds;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class RectActor extends BaseTrailActor<RectangleBounds> {
    private final Drawable rectFill;
    private final Drawable rectGlow;
    private final float rectScale;
    private Obstacle<RectangleBounds> rectTarget;

    /**
     * Glow size in world units, set in setTarget from the scale between the fill texture and the
     * bounds.
     */
    private float glowWidth, glowHeight;

    public RectActor(GameAssets assets) {
        rectFill = assets.getSquare();
        rectGlow = assets.getSquareGlow();
        rectScale = assets.resolution.scale;
        setTouchable(Touchable.disabled);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Reads rectTarget unguarded, so setTarget must come first. The corner moves back by half
        // of rect.width and rect.height.
        setPosition(rectTarget.getShape().getX() - rectTarget.getShape().bounds.width / 2f, rectTarget.getShape().getY() - rectTarget.getShape().bounds.height / 2f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float x = getX(), y = getY();
        float cx = x + getWidth() / 2f, cy = y + getHeight() / 2f;
        float hw = glowWidth / 2f, hh = glowHeight / 2f;
        batch.setColor(tint);
        rectGlow.draw(batch, cx - hw, cy - hh, glowWidth, glowHeight);

        batch.setColor(getColor());
        if (rectFill != null) {
            rectFill.draw(batch, x, y, getWidth(), getHeight());
        }
    }

    @Override
    public Obstacle<RectangleBounds> getTarget() {
        return rectTarget;
    }

    @Override
    public void setTarget(Obstacle<RectangleBounds> target) {
        rectTarget = target;
        float actualWidth = target.getShape().bounds.width;
        float actualHeight = target.getShape().bounds.height;
        // sx and sy map the fill's texture size to the bounds separately, so the glow stretches
        // the same way the fill does. Example: bounds 40 by 20, fill 20 by 20 and scale 1 give sx
        // 2 and sy 1, so a 30 by 30 glow becomes 60 by 30.
        float sx = actualWidth / (rectFill.getMinWidth() * rectScale);
        float sy = actualHeight / (rectFill.getMinHeight() * rectScale);
        setSize(actualWidth, actualHeight);
        glowWidth = (sx) * (rectGlow.getMinWidth() * rectScale);
        glowHeight = (sy) * (rectGlow.getMinHeight() * rectScale);
        setOrigin(actualWidth / 2f, actualHeight / 2f);
    }
}

/*
 * Renders a rotating rectangle obstacle from its polygon bounds. setTarget sizes the actor to
 * twice the vertex 2 offsets, picks a square or non-square texture pair, and computes the glow
 * size. act keeps the position and rotation in step with the shape on every frame. draw paints the
 * glow under tint, then the fill under the actor color. setTarget must run before act and draw.
 */
package com.fennorio.ovi.actors;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.obstacle.Obstacle;
import com.fennorio.ovi.obstacle.PolygonBounds;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class PolyRectActor extends BaseTrailActor<PolygonBounds> {
    private final GameAssets gameAssets;
    private Obstacle<PolygonBounds> polyTarget;

    private float glowWidth, glowHeight;
    private Drawable polyFill;
    private Drawable polyGlow;

    public PolyRectActor(GameAssets assets) {
        gameAssets = assets;
        setTouchable(Touchable.disabled);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The corner is getX/getY minus the vertex 2 values, matching twice those values passed to
        // setSize in setTarget. Rotation follows the shape every frame.
        setPosition(polyTarget.getShape().getX() - polyTarget.getShape().getVertex2X(), polyTarget.getShape().getY() - polyTarget.getShape().getVertex2Y());
        setRotation(polyTarget.getShape().getRotation());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float x = getX(), y = getY(), scaleX = getScaleX(), scaleY = getScaleY();
        // The glow is centered on the actor's center, and its rotation origin is the glow's own
        // center (hw, hh), so it turns about the same point as the fill.
        float cx = x + getWidth() / 2f, cy = y + getHeight() / 2f;
        float hw = glowWidth / 2f, hh = glowHeight / 2f;
        // The glow always uses the transformed call, so it always follows getRotation().
        batch.setColor(tint);
        ((TextureRegionDrawable) polyGlow).draw(batch, cx - hw, cy - hh, hw, hh, glowWidth, glowHeight, scaleX, scaleY, getRotation());

        batch.setColor(getColor());
        float rotation = getRotation();
        // The untransformed draw is used only when there is no scale and no rotation.
        if (polyFill instanceof TextureRegionDrawable && (scaleX != 1 || scaleY != 1 || rotation != 0)) {
            ((TextureRegionDrawable) polyFill).draw(batch, x, y, getOriginX(), getOriginY(), getWidth(), getHeight(), scaleX, scaleY, rotation);
        } else if (polyFill != null) {
            polyFill.draw(batch, x, y, scaleX * getWidth(), scaleY * getHeight());
        }
    }

    @Override
    public void setTarget(Obstacle<PolygonBounds> target) {
        polyTarget = target;
        setPosition(target.getShape().getX() - target.getShape().getVertex2X(), target.getShape().getY() - target.getShape().getVertex2Y());
        float actualWidth = target.getShape().getVertex2X() * 2;
        float actualHeight = target.getShape().getVertex2Y() * 2;
        setSize(actualWidth, actualHeight);
        // An origin at the vertex 2 offsets is half the size, which is the rectangle's center, so
        // rotation pivots there.
        setOrigin(target.getShape().getVertex2X(), target.getShape().getVertex2Y());

        // Equal width and height select the square assets. Any other size uses the polyrect atlas
        // regions, stretched to fit.
        if (actualWidth != actualHeight) {
            polyFill = gameAssets.gameAtlas.getDrawable("polyrect");
            polyGlow = gameAssets.gameAtlas.getDrawable("polyrectglow");
        } else {
            polyFill = gameAssets.getSquare();
            polyGlow = gameAssets.getSquareGlow();
        }

        float pix = gameAssets.resolution.scale;
        // Example: width 60, fill min width 30 and pix 1 give sx 2, so a glow min width of 50
        // gives glowWidth 100.
        float sx = actualWidth / (polyFill.getMinWidth() * pix);
        float sy = actualHeight / (polyFill.getMinHeight() * pix);
        glowWidth = (sx) * (polyGlow.getMinWidth() * pix);
        glowHeight = (sy) * (polyGlow.getMinHeight() * pix);
    }

    @Override
    public Obstacle<PolygonBounds> getTarget() {
        return polyTarget;
    }
}

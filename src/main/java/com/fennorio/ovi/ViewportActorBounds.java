package com.fennorio.ovi;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Reads its edges from the given ViewportBase, so the results follow that viewport's latest
 * resize.
 */
public final class ViewportActorBounds extends Stage {

    public ViewportActorBounds(ViewportBase viewport, Batch actor) {
        super(viewport, actor);
    }

    public float getLeftEdge() {
        return ((ViewportBase) getViewport()).getLeftGutter();
    }

    public float getTopEdge() {
        return ((ViewportBase) getViewport()).getVisibleWorldHeight();
    }

    public float getCenterX() {
        return getLeftEdge() + (getViewport().getWorldHeight() - getLeftEdge()) / 2f;
    }

    public float getLeft() {
        return getViewport().getCamera().position.x - getViewport().getWorldWidth() / 2;
    }

    public float getRight() {
        return getViewport().getCamera().position.x + getViewport().getWorldWidth() / 2;
    }

}

/*
 * A Stage whose edge getters read the ViewportBase it was built with. Example: with an 800-wide
 * world centred at x 400, left and right are 0 and 800, and a hidden bottom of 100 in a 600-high
 * world gives a centre y of 350.
 */
package com.fennorio.ovi;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.Batch;

public final class ViewportActorBounds extends Stage {

    public ViewportActorBounds(ViewportBase viewport, Batch batch) {
        super(viewport, batch);
    }

    public float getBottomEdge() {
        return ((ViewportBase) getViewport()).getHiddenBottomHeight();
    }

    public float getTopEdge() {
        return ((ViewportBase) getViewport()).getVisibleWorldHeight();
    }

    public float getCenterY() {
        return getBottomEdge() + (getViewport().getWorldHeight() - getBottomEdge()) / 2f;
    }

    public float getLeft() {
        return getViewport().getCamera().position.x - getViewport().getWorldWidth() / 2;
    }

    public float getRight() {
        return getViewport().getCamera().position.x + getViewport().getWorldWidth() / 2;
    }

}

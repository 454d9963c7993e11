package com.fennorio.ovi;

import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Adds the hidden bottom height and visible world height that ViewportActorBounds reads.
 */
public abstract class ViewportBase extends Viewport {

    abstract float getHiddenBottomHeight();

    public abstract float getVisibleWorldHeight();
}

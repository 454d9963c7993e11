package com.fennorio.ovi;

import com.badlogic.gdx.utils.c.a;

/**
 * Adds the gutter and visible world height that ViewportActorBounds reads.
 */
public abstract class ViewportBase extends a {

    abstract float getLeftGutter();

    public abstract float getWorldHeight();
}

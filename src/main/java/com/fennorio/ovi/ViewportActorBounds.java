package com.fennorio.ovi;

import com.badlogic.gdx.f.a.h;

/**
 * Reads its edges from the given ViewportBase, so the results follow that viewport's latest
 * resize.
 */
public final class ViewportActorBounds extends h {

    public ViewportActorBounds(ViewportBase viewport, com.badlogic.gdx.graphics.g2d.a actor) {
        super(viewport, actor);
    }

    public float getLeftEdge() {
        return ((ViewportBase) b).getLeftGutter();
    }

    public float getTopEdge() {
        return ((ViewportBase) b).getWorldHeight();
    }

    public float getCenterX() {
        return getLeftEdge() + (b.c - getLeftEdge()) / 2f;
    }

    public float getLeft() {
        return b.a.a.a - b.b / 2;
    }

    public float getRight() {
        return b.a.a.a + b.b / 2;
    }

}

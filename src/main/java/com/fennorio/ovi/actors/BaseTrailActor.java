package com.fennorio.ovi.actors;

import com.badlogic.gdx.f.a.b_2;
import com.fennorio.ovi.obstacle.Bounds;
import com.fennorio.ovi.obstacle.Obstacle;

/**
 * Obstacle actors share a glow tint and a get/set pair for an obstacle whose bounds type is T.
 */
public abstract class BaseTrailActor<T extends Bounds> extends b_2 {
    public com.badlogic.gdx.graphics.b tint;

    public abstract void setTarget(Obstacle<T> target);

    public abstract Obstacle<T> getTarget();
}

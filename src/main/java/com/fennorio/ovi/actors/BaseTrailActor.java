/*
 * Base for scene actors that each render one obstacle of a given bounds type, with a public glow
 * tint and target accessors.
 */
package com.fennorio.ovi.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fennorio.ovi.obstacle.Bounds;
import com.fennorio.ovi.obstacle.Obstacle;
import com.badlogic.gdx.graphics.Color;

public abstract class BaseTrailActor<T extends Bounds> extends Actor {
    public Color tint;

    public abstract void setTarget(Obstacle<T> target);

    public abstract Obstacle<T> getTarget();
}

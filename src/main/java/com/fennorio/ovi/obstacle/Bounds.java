/*
 * Shared contract for collision shapes: position, rotation, overlap tests against circle or
 * rectangle hitboxes, and copying state.
 */
package com.fennorio.ovi.obstacle;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;

public interface Bounds {

    float getX();

    float getY();

    void setPosition(float x, float y);

    float getRotation();

    void setRotation(float rotation);

    boolean intersects(Circle hitbox);

    boolean intersects(Rectangle hitbox);

    void copyFrom(Bounds other);

}

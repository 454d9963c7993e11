/*
 * Circle-shaped bounds backed by a libGDX Circle. The position is the circle's center, and
 * rotation is ignored.
 */
package com.fennorio.ovi.obstacle;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

public class CircleBounds implements Bounds {

    public final Circle circle = new Circle();

    @Override
    public final void copyFrom(Bounds other) {
        // Only another CircleBounds is accepted. Any other kind throws, since it has no radius to
        // copy.
        if(other instanceof CircleBounds) {
            CircleBounds circleBounds = (CircleBounds) other;
            this.circle.radius = circleBounds.circle.radius;
            this.setPosition(other.getX(), other.getY());
        } else {
            throw new IllegalArgumentException("Wrong type of Bounds passed to method: " + other);
        }
    }

    @Override
    public final boolean intersects(Rectangle hitbox) {
        return Intersector.overlaps(circle, hitbox);
    }

    @Override
    public final boolean intersects(Circle hitbox) {
        float dx, dy, radius;
        dx = this.circle.x - hitbox.x;
        dy = this.circle.y - hitbox.y;
        radius = this.circle.radius + hitbox.radius;
        // Comparing squared distances avoids a square root. The strict less-than means circles
        // that only touch do not count as a hit: radius 3 at (0,0) and radius 2 at (5,0) give 25 <
        // 25, which is false.
        return (dx * dx) + (dy * dy) < radius * radius;
    }

    @Override
    public final void setPosition(float x, float y) {
        circle.setPosition(x, y);
    }

    @Override
    public final float getX() {
        return circle.x;
    }

    @Override
    public final float getY() {
        return circle.y;
    }

    @Override
    public final void setRotation(float rotation) {
        //no-op
    }

    @Override
    public final float getRotation() {
        return 0;
    }

    public final void setRadius(float radius) {
        this.circle.radius = radius;
    }

}

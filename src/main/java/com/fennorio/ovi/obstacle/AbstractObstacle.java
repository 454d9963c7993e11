/*
 * Base for the moving obstacles. It owns one Bounds shape whose position is the obstacle's
 * position, plus a velocity and an x acceleration that subclasses set in spawnAt and step. It also
 * links the obstacle to a trail actor and to a pool. Position, speed and shape reads all go
 * through the shared shape and velocity fields.
 */
package com.fennorio.ovi.obstacle;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.fennorio.ovi.actors.BaseTrailActor;

public abstract class AbstractObstacle<T extends Bounds> implements Obstacle<T> {

    protected final Vector2 velocity;
    protected float accelerationX;
    protected final T shape;
    private BaseTrailActor<T> actor;
    private ShapeType type;
    /**
     * Set through setPool. reset dereferences it, so setPool must be called before the first
     * reset.
     */
    private Pool<Obstacle<?>> pool;

    public AbstractObstacle(T shape, ShapeType type) {
        this.shape = shape;
        velocity = new Vector2();
        this.type = type;
        accelerationX = 0;
    }

    @Override
    public final BaseTrailActor<T> getActor() {
        return actor;
    }

    /**
     * Also registers this obstacle as the actor's target, so actor must not be null.
     */
    @Override
    public final void setActor(BaseTrailActor<T> actor) {
        this.actor = actor;
        actor.setTarget(this);
    }

    @Override
    public final float getX() {
        return shape.getX();
    }

    @Override
    public final float getSpeed() {
        // Returns only the x component; velocity.y is not reflected here.
        return velocity.x;
    }

    @Override
    public float getAccelerationX() {
        return accelerationX;
    }

    @Override
    public final T getShape() {
        return shape;
    }

    @Override
    public final ShapeType getType() {
        return type;
    }

    @Override
    public final void setPool(Pool<Obstacle<?>> pool) {
        this.pool = pool;
    }

    @Override
    public final void reset() {
        // Hands this obstacle back to the pool given to setPool; no fields are cleared here.
        pool.free(this);
    }

    @Override
    public boolean isMoving() {
        return true;
    }

    @Override
    public final boolean intersects(Circle circle) {
        // Delegates to the shape, so the test uses the shape's current position and rotation.
        return shape.intersects(circle);
    }

    /**
     * x after the given time under constant velocity, plus constant acceleration accelerationX when
     * nonzero. x 0, speed 2, accelerationX 4, time 3 gives 6 + 18 = 24.
     */
    public final float xAt(float time) {
        // Reads the current x from the shape on each call, so the result is measured from where
        // the obstacle is now.
        return accelerationX == 0 ? getX() + velocity.x * time : getX() + velocity.x * time + (0.5f * accelerationX * time * time);
    }

}

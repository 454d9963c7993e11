package com.fennorio.ovi.obstacle;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.utils.Pool;
import com.fennorio.ovi.actors.BaseTrailActor;

/**
 * An Obstacle is an object around which the hero must navigate. It is characterised by a shape
 * which moves across the screen and must be avoided.
 */
public interface Obstacle<T extends Bounds> {

    /**
     * Resets the obstacle's motion and places it relative to the given x position.
     */
    public void spawnAt(float x);

    /**
     * Moves the obstacle forward by the given time from its current state.
     */
    public void step(float time);

    /**
     * Update a bounds to how it will look some time from now
     * @param delta The amount of time since the "current" time
     * @param bounds The bounds to write the result into
     * @return The updated obstacle bounds
     */
    public T advance(float delta, T bounds);

    /**
     * Returns the shape occupied by the obstacle at the current position/time. Should not be
     * modified by callers.
     *
     * @return A Shape with position and size information
     */
    public T getShape();

    /**
     * BouncingRectangleShape also reports RECTANGLE, so the type alone does not identify the
     * class.
     */
    public abstract ShapeType getType();

    public float getSpeed();

    public boolean intersects(Circle r);

    public float getX();

    public void reset();

    public boolean isMoving();

    public float getAccelerationX();

    /**
     * spawnAt implementations place an obstacle at the given x plus this value, so it controls where
     * the obstacle first appears.
     */
    public float getHalfWidth();

    /**
     * AbstractObstacleSource passes its pool here for every obstacle it creates.
     */
    void setPool(Pool<Obstacle<?>> pool);

    void setActor(BaseTrailActor<T> actor);
    BaseTrailActor<T> getActor();
}

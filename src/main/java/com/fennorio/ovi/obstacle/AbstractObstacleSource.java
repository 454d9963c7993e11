/*
 * Pools obstacles: when the libgdx Pool has none free, it calls the subclass's createObstacle and
 * passes any non-null result the pool through setPool; obtainObstacle draws only from that pool.
 */
package com.fennorio.ovi.obstacle;

import com.badlogic.gdx.utils.Pool;

public abstract class AbstractObstacleSource implements ObstacleSource {
    private Pool<Obstacle<?>> pool = new Pool<Obstacle<?>>() {
        @Override
        protected Obstacle<?> newObject() {
            Obstacle<?> res = createObstacle();

            if (res != null) {
                res.setPool(this);
            }

            return res;
        }
    };

    @Override
    public final Obstacle<?> obtainObstacle() {
        return pool.obtain();
    }

    public abstract Obstacle<?> createObstacle();
}

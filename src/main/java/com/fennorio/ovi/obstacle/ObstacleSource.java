/*
 * Source from which callers obtain the next obstacle.
 */
package com.fennorio.ovi.obstacle;

public interface ObstacleSource {

    public Obstacle<?> obtainObstacle();

}

package com.fennorio.ovi.trail;

import com.badlogic.gdx.math.Vector2;

/**
 * The state of the trail: head position, simulation, renderer and an active flag.
 */
public final class TrailState {
    public final Vector2 head = new Vector2();

    public final TrailSimulation simulation = new TrailSimulation();
    /**
     * Set by the TrailRenderer constructor. It stays null until a renderer is built for this
     * state.
     */
    public TrailRenderer renderer;
    public boolean active = false;

}

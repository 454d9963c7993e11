// Stand-in for libGDX scene2d Action: a step of an actor's behaviour over time, advanced each act.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {

    /** The actor the action is on (null once removed). */
    protected Actor actor;
    /** The actor the action changes; the actor it is on unless given. */
    protected Actor target;

    /** act(delta): returns true when the action is done. */
    public abstract boolean act(float delta);

    public void setActor(Actor actor) {
        this.actor = actor;
        if (target == null) {
            target = actor;
        }
    }

    /** Puts the action back at its start, for repeating. */
    public void restart() {
    }
}

// Stand-in for libGDX scene2d Action: a step of an actor's behaviour over time, advanced each act.
package com.badlogic.gdx.f.a;

public abstract class a_2 {

    /** The actor the action is on (null once removed). */
    protected b_2 actor;
    /** The actor the action changes; the actor it is on unless given. */
    protected b_2 target;

    /** act(delta): returns true when the action is done. */
    public abstract boolean a(float delta);

    public void setActor(b_2 actor) {
        this.actor = actor;
        if (target == null) {
            target = actor;
        }
    }

    /** Puts the action back at its start, for repeating. */
    public void restart() {
    }
}

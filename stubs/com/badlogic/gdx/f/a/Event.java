// Stand-in for libGDX scene2d Event (never named by the game): what an actor fires to its listeners
// and its parents'.
package com.badlogic.gdx.f.a;

public class Event {

    /** The stage of the actor that fired it. */
    public h stage;
    /** The actor the event was fired at. */
    public b_2 target;
    /** The actor whose listener is being told. */
    public b_2 listenerActor;
    /** Some listener returned true. */
    public boolean handled;
}

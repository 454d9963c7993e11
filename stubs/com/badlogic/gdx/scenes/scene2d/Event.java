// Stand-in for libGDX scene2d Event (never named by the game): what an actor fires to its listeners
// and its parents'.
package com.badlogic.gdx.scenes.scene2d;

public class Event {

    /** The stage of the actor that fired it. */
    public Stage stage;
    /** The actor the event was fired at. */
    public Actor target;
    /** The actor whose listener is being told. */
    public Actor listenerActor;
    /** Some listener returned true. */
    public boolean handled;
}

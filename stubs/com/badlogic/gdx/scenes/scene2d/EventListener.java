// Stand-in for libGDX scene2d EventListener (never named by the game): the common type of the
// input, click and change listeners that actors and the stage take.
package com.badlogic.gdx.scenes.scene2d;

public interface EventListener {

    /** Returns true when the listener handled the event. */
    boolean handle(Event event);
}

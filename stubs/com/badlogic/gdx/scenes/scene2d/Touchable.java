// Stand-in for libGDX scene2d Touchable, whose values the game holds as ints in Actor.touchable.
package com.badlogic.gdx.scenes.scene2d;

public final class Touchable {
    /** enabled: the actor takes touches (the default, 0) */
    public static final int enabled = 0;
    /** disabled: touches pass through the actor and its children */
    public static final int disabled = 1;

    private Touchable() {
    }
}

// Stand-in for libGDX scene2d Touchable, whose values the game holds as ints in Actor.d.
package com.badlogic.gdx.f.a;

public final class i {
    /** enabled: the actor takes touches (the default, 0) */
    public static final int a = 0;
    /** disabled: touches pass through the actor and its children */
    public static final int b = 1;

    private i() {
    }
}

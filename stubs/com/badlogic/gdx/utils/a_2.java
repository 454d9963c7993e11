// Stand-in for libGDX's utils.Array under its obfuscated name; all members are in Array.
package com.badlogic.gdx.utils;

public class a_2<T> extends Array<T> {
    public a_2() {
    }

    public a_2(int capacity) {
        super(capacity);
    }
}

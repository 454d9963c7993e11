// Stand-in for libGDX's utils.Pool under its real name; all members are in utils.x.
package com.badlogic.gdx.utils;

public abstract class Pool<T> extends x<T> {
    public Pool() {
    }
}

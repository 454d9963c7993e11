// Stand-in for libGDX's utils.ObjectMap under its real name; all members are in utils.u.
package com.badlogic.gdx.utils;

public class ObjectMap<K, V> extends u<K, V> {
    public ObjectMap() {
    }
}

// Stand-in for libGDX's utils.OrderedMap: an ObjectMap that iterates in insertion order (utils.u already does).
package com.badlogic.gdx.utils;

public class w<K, V> extends u<K, V> {
    public w() {
    }

    public w(int initialCapacity) {
        super(initialCapacity);
    }
}

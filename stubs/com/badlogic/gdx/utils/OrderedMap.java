// Stand-in for libGDX's utils.OrderedMap: an ObjectMap that iterates in insertion order (utils.u already does).
package com.badlogic.gdx.utils;

public class OrderedMap<K, V> extends com.badlogic.gdx.utils.ObjectMap<K, V> {
    public OrderedMap() {
    }

    public OrderedMap(int initialCapacity) {
        super(initialCapacity);
    }
}

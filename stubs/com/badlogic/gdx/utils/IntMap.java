// Stand-in for libGDX's utils.IntMap: a map from int keys to values.
package com.badlogic.gdx.utils;

import java.util.HashMap;

public class IntMap<T> {
    private final HashMap<Integer, T> map = new HashMap<>();

    /** put(key, value): returns the value the key had, or null. */
    public T put(int key, T value) {
        return map.put(key, value);
    }

    /** get(key), or null */
    public T get(int key) {
        return map.get(key);
    }
}

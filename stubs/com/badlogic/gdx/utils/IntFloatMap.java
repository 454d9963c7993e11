// Stand-in for libGDX's utils.IntFloatMap: a map from int keys to float values.
package com.badlogic.gdx.utils;

import java.util.HashMap;

public class IntFloatMap {
    private final HashMap<Integer, Float> map = new HashMap<>();

    /** put(key, value) */
    public void put(int key, float value) {
        map.put(key, value);
    }

    /** get(key, defaultValue) */
    public float get(int key, float defaultValue) {
        Float value = map.get(key);
        return value == null ? defaultValue : value;
    }
}

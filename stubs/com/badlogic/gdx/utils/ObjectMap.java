// Stand-in for libGDX's utils.ObjectMap: a map from keys to
// values; it iterates in insertion order.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ObjectMap<K, V> {
    /** size */
    public int size;

    private final LinkedHashMap<K, V> map;

    public ObjectMap() {
        map = new LinkedHashMap<>();
    }

    public ObjectMap(int initialCapacity) {
        map = new LinkedHashMap<>(initialCapacity);
    }

    /** put(key, value): returns the value the key had, or null. */
    public V put(K key, V value) {
        V old = map.put(key, value);
        size = map.size();
        return old;
    }


    /** get(key), or null */
    public V get(K key) {
        return map.get(key);
    }

    /** containsKey(key) */
    public boolean containsKey(K key) {
        return map.containsKey(key);
    }

    /** values() */
    public Iterator<V> values() {
        return new ArrayList<>(map.values()).iterator();
    }

    /** keys() */
    public Iterator<K> keys() {
        return new ArrayList<>(map.keySet()).iterator();
    }

    /** iterator(): the entries, as b() */
    public Iterator<Entry<K, V>> iterator() {
        return entries();
    }

    /** entries() */
    public Iterator<Entry<K, V>> entries() {
        List<Entry<K, V>> entries = new ArrayList<>(map.size());
        for (Map.Entry<K, V> entry : map.entrySet()) {
            Entry<K, V> e = new Entry<>();
            e.key = entry.getKey();
            e.value = entry.getValue();
            entries.add(e);
        }
        return entries.iterator();
    }

    /** ObjectMap.Entry: a is the key, b the value. */
    public static class Entry<K, V> {
        public K key;
        public V value;
    }
}

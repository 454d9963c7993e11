// Stand-in for libGDX's utils.ObjectMap under its obfuscated name (utils.ObjectMap extends it): a map from keys to
// values; it iterates in insertion order. Field a is the number of entries.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class u<K, V> {
    /** size */
    public int a;

    private final LinkedHashMap<K, V> map;

    public u() {
        map = new LinkedHashMap<>();
    }

    public u(int initialCapacity) {
        map = new LinkedHashMap<>(initialCapacity);
    }

    /** put(key, value): returns the value the key had, or null. */
    public V put(K key, V value) {
        V old = map.put(key, value);
        a = map.size();
        return old;
    }

    /** put(key, value) */
    public V a(K key, V value) {
        return put(key, value);
    }

    /** get(key), or null */
    public V a(K key) {
        return map.get(key);
    }

    /** containsKey(key) */
    public boolean c(K key) {
        return map.containsKey(key);
    }

    /** values() */
    public Iterator<V> d() {
        return new ArrayList<>(map.values()).iterator();
    }

    /** keys() */
    public Iterator<K> e() {
        return new ArrayList<>(map.keySet()).iterator();
    }

    /** iterator(): the entries, as b() */
    public Iterator<b<K, V>> c() {
        return b();
    }

    /** entries() */
    public Iterator<b<K, V>> b() {
        List<b<K, V>> entries = new ArrayList<>(map.size());
        for (Map.Entry<K, V> entry : map.entrySet()) {
            b<K, V> e = new b<>();
            e.a = entry.getKey();
            e.b = entry.getValue();
            entries.add(e);
        }
        return entries.iterator();
    }

    /** ObjectMap.Entry: a is the key, b the value. */
    public static class b<K, V> {
        public K a;
        public V b;
    }
}

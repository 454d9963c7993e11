// Stand-in for libGDX's utils.ArrayMap: keys and values in parallel arrays, size entries, in
// insertion order; values1 and values2 are two reusable value iterables callers hand out in turn.
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayMap<K, V> {
    public Object[] keys = new Object[16];
    public Object[] values = new Object[16];
    public int size;
    public Values<V> values1;
    public Values<V> values2;

    /** get(key), or null */
    @SuppressWarnings("unchecked")
    public V get(K key) {
        int index = indexOf(key);
        return index < 0 ? null : (V) values[index];
    }

    /** put(key, value): replaces the value of a known key; returns the entry's index. */
    public int put(K key, V value) {
        int index = indexOf(key);
        if (index < 0) {
            if (size == keys.length) {
                keys = Arrays.copyOf(keys, size * 2);
                values = Arrays.copyOf(values, size * 2);
            }
            index = size++;
        }
        keys[index] = key;
        values[index] = value;
        return index;
    }

    private int indexOf(K key) {
        for (int i = 0; i < size; i++) {
            if (key == null ? keys[i] == null : key.equals(keys[i])) {
                return i;
            }
        }
        return -1;
    }

    /** ArrayMap.Values: iterates the values from index a; b marks it as handed out. */
    public static class Values<V> implements Iterable<V>, Iterator<V> {
        private final com.badlogic.gdx.utils.ArrayMap<?, V> map;
        public int index;
        public boolean valid = true;

        public Values(com.badlogic.gdx.utils.ArrayMap<?, V> map) {
            this.map = map;
        }

        @Override
        public boolean hasNext() {
            return index < map.size;
        }

        @Override
        @SuppressWarnings("unchecked")
        public V next() {
            if (index >= map.size) {
                throw new NoSuchElementException();
            }
            return (V) map.values[index++];
        }

        @Override
        public Iterator<V> iterator() {
            return this;
        }
    }
}

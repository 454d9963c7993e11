// Stand-in for libGDX's utils.ArrayMap: keys (a) and values (b) in parallel arrays, c entries, in
// insertion order; e and f are two reusable value iterables callers hand out in turn.
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class b_2<K, V> {
    public Object[] a = new Object[16];
    public Object[] b = new Object[16];
    public int c;
    public b<V> e;
    public b<V> f;

    /** get(key), or null */
    @SuppressWarnings("unchecked")
    public V a(K key) {
        int index = indexOf(key);
        return index < 0 ? null : (V) b[index];
    }

    /** put(key, value): replaces the value of a known key; returns the entry's index. */
    public int a(K key, V value) {
        int index = indexOf(key);
        if (index < 0) {
            if (c == a.length) {
                a = Arrays.copyOf(a, c * 2);
                b = Arrays.copyOf(b, c * 2);
            }
            index = c++;
        }
        a[index] = key;
        b[index] = value;
        return index;
    }

    private int indexOf(K key) {
        for (int i = 0; i < c; i++) {
            if (key == null ? a[i] == null : key.equals(a[i])) {
                return i;
            }
        }
        return -1;
    }

    /** ArrayMap.Values: iterates the values from index a; b marks it as handed out. */
    public static class b<V> implements Iterable<V>, Iterator<V> {
        private final b_2<?, V> map;
        public int a;
        public boolean b = true;

        public b(b_2<?, V> map) {
            this.map = map;
        }

        @Override
        public boolean hasNext() {
            return a < map.c;
        }

        @Override
        @SuppressWarnings("unchecked")
        public V next() {
            if (a >= map.c) {
                throw new NoSuchElementException();
            }
            return (V) map.b[a++];
        }

        @Override
        public Iterator<V> iterator() {
            return this;
        }
    }
}

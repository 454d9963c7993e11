// Stand-in for libGDX's utils.Array: a growable array whose backing
// array (items) and count (size) callers read directly.
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class Array<T> implements Iterable<T> {
    public T[] items;
    public int size;
    public boolean ordered;

    public Array() {
        this(true, 16);
    }

    public Array(int capacity) {
        this(true, capacity);
    }

    @SuppressWarnings("unchecked")
    public Array(boolean ordered, int capacity) {
        this.ordered = ordered;
        this.items = (T[]) new Object[capacity];
    }

    public Array(Class<?> type) {
        this(true, 16, type);
    }

    @SuppressWarnings("unchecked")
    public Array(boolean ordered, int capacity, Class<?> type) {
        this.ordered = ordered;
        this.items = (T[]) java.lang.reflect.Array.newInstance(type, capacity);
    }

    public void add(T value) {
        if (size == items.length) {
            items = Arrays.copyOf(items, Math.max(8, size * 7 / 4));
        }
        items[size++] = value;
    }


    /** addAll(array) */
    public void addAll(Array<? extends T> array) {
        for (int i = 0; i < array.size; i++) {
            add(array.items[i]);
        }
    }

    public T get(int index) {
        if (index >= size) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        }
        return items[index];
    }


    /** Removes and returns the item at index; an unordered array moves its last item into the gap. */
    public T removeIndex(int index) {
        if (index >= size) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        }
        T value = items[index];
        size--;
        if (ordered) {
            System.arraycopy(items, index + 1, items, index, size - index);
        } else {
            items[index] = items[size];
        }
        items[size] = null;
        return value;
    }

    /** removeValue(value, identity): removes the first item that is value (identity) or equals it. */
    public boolean removeValue(T value, boolean identity) {
        for (int i = 0; i < size; i++) {
            if (identity ? items[i] == value : value == null ? items[i] == null : value.equals(items[i])) {
                removeIndex(i);
                return true;
            }
        }
        return false;
    }

    public void clear() {
        Arrays.fill(items, 0, size, null);
        size = 0;
    }

    /** Makes room for additionalCapacity more items without growing again; returns the backing array. */
    public T[] ensureCapacity(int additionalCapacity) {
        int needed = size + additionalCapacity;
        if (needed > items.length) {
            items = Arrays.copyOf(items, Math.max(8, needed));
        }
        return items;
    }

    /** shrink(): trims the backing array to size, keeping the order; returns it. */
    public T[] shrink() {
        if (items.length != size) {
            items = Arrays.copyOf(items, size);
        }
        return items;
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < size;
            }

            @Override
            public T next() {
                if (index >= size) {
                    throw new NoSuchElementException();
                }
                return items[index++];
            }

            @Override
            public void remove() {
                removeIndex(--index);
            }
        };
    }

    @Override
    public String toString() {
        return Arrays.toString(Arrays.copyOf(items, size));
    }
}

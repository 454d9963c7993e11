// Stand-in for libGDX's utils.Pool: hands out free objects again
// before it makes new ones.
package com.badlogic.gdx.utils;

import java.util.ArrayList;

public abstract class Pool<T> {
    private final ArrayList<T> free = new ArrayList<>();

    /** newObject(): makes a new object when none is free. */
    protected abstract T newObject();

    /** obtain(): a free object, or a new one. */
    public T obtain() {
        return free.isEmpty() ? newObject() : free.remove(free.size() - 1);
    }

    /** free(object): puts the object back for a later b(). */
    public void free(T object) {
        if (object == null) {
            throw new IllegalArgumentException("object cannot be null.");
        }
        free.add(object);
    }
}

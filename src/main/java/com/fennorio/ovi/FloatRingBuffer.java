package com.fennorio.ovi;

/**
 * Fixed-size ring buffer of floats addressed by absolute index; only the last
 * {@code capacity} pushed values can be read back.
 */
public final class FloatRingBuffer {

    private final int capacity = 200;

    private float[] values = new float[capacity];

    private int wraps = 0;
    private int count = 0;

    public void push(final float value) {
        if (count == capacity) {
            count = 0;
            wraps++;
        }
        values[count] = value;
        count++;
    }

    /**
     * After 250 pushes, wraps is 1 and count is 50. Indexes 50 to 249 are readable; 49 and 250
     * throw.
     */
    public float get(final int index) {
        int i = index / capacity;
        int offset = index % capacity;

        if (i == wraps && offset < count || i == (wraps - 1) && offset >= count) {
            return values[offset];
        } else {
            throw new IllegalArgumentException("Requested element " + index + " not present");
        }
    }

}

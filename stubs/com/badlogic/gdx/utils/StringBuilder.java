// Stand-in for libGDX's utils.StringBuilder: a text buffer whose characters (chars) and length callers
// read and write directly.
package com.badlogic.gdx.utils;

import java.util.Arrays;

public class StringBuilder implements CharSequence {
    public char[] chars;
    public int length;

    public StringBuilder(int capacity) {
        chars = new char[capacity];
    }

    /** setLength(newLength): cuts the text, or pads it with zero characters. */
    public void setLength(int newLength) {
        ensure(newLength);
        if (newLength > length) {
            Arrays.fill(chars, length, newLength, '\0');
        }
        length = newLength;
    }

    public StringBuilder append(char c) {
        ensure(length + 1);
        chars[length++] = c;
        return this;
    }

    public StringBuilder append(long value) {
        String digits = Long.toString(value);
        for (int i = 0; i < digits.length(); i++) {
            append(digits.charAt(i));
        }
        return this;
    }

    private void ensure(int capacity) {
        if (capacity > chars.length) {
            chars = Arrays.copyOf(chars, Math.max(capacity, chars.length * 2 + 2));
        }
    }

    @Override
    public int length() {
        return length;
    }

    @Override
    public char charAt(int index) {
        if (index < 0 || index >= length) {
            throw new StringIndexOutOfBoundsException(index);
        }
        return chars[index];
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return new String(chars, start, end - start);
    }

    @Override
    public String toString() {
        return new String(chars, 0, length);
    }
}

package com.fennorio.ovi.util;

import com.badlogic.gdx.utils.CharArray;

/**
 * Turns numbers into text for rendering, reusing one buffer instead of creating new strings.
 */
public final class NumberText {

	/**
	 * The padding width is this buffer's char array length when formatting starts, which is 3 as
	 * created.
	 */
	private CharArray buffer;

	/**
	 * The character that is used to fill "empty" digits
	 */
	private Character fillCharacter = null;

	private char fillChar = ' ';

	public NumberText() {

		buffer = new CharArray(3);

		// The fill is always '0', so short numbers get leading zeros.
		Character c = '0';
		fillCharacter = c;

		if (c != null) {
			fillChar = c.charValue();
		}
	}

	/**
	 * Writes the digits of a non-negative value into the shared buffer, padded with the fill character up to the
	 * buffer's capacity.
	 * 
	 * @param value
	 *            The value to convert to text.
	 * @return The shared buffer holding the digits.
	 */
	public final CharSequence formatDigits(int value) {

		// reuse and clear the buffer
		final CharArray sb = buffer;
		final int maxLen = sb.items.length;

		sb.setLength(0);
		boolean isZero = false;

		// Zero produces no digits in the loop, so one '0' is appended separately.
		if (value == 0) {
			isZero = true;
		}

		// This is a long so that multiplying by ten cannot overflow for large values.
		long divisor = 10;

		int slotsLeft = maxLen;

		// digits are appended lowest first, the buffer is reversed below
		while (value > 0) {

			// For 472 the loop appends 2, then 7 (70*10/100), then 4 (4000/1000). Negative values
			// append nothing and come out as padding only.
			long n = value % divisor;
			value -= n;
			sb.append(n * 10l / divisor);
			divisor *= 10;

			slotsLeft--;
		}

		if (isZero && slotsLeft > 0) {
			sb.append(0L);
			slotsLeft--;
		}

		// Fill goes after the digits because reversing moves it to the front. For example, 7
		// becomes "700" and then "007".
		while (slotsLeft > 0 && fillCharacter != null) {
			sb.append(fillChar);
			slotsLeft--;
		}

		final int length = sb.size;

		if (length < 2) {
			return sb;
		}

		// reverse the buffer in place, keeping surrogate pairs together
		int i = 0, j = length - 1;

		char cFirst = sb.items[0];
		char cLast = sb.items[j];
		boolean splitAsc = true;
		boolean splitDesc = true;
		int half = sb.size / 2;

		while (i < half) {
			char cFirstNext = sb.items[i + 1];
			char cLastNext = sb.items[j - 1];

			boolean surrogatePairAsc = splitAsc && Character.isLowSurrogate(cFirstNext) && Character.isHighSurrogate(cFirst);
			if (surrogatePairAsc && sb.size < 3) return sb;

			boolean surrogatePairDesc = splitDesc && Character.isHighSurrogate(cLastNext) && Character.isLowSurrogate(cLast);

			if (surrogatePairAsc == surrogatePairDesc) {
				if (surrogatePairAsc) {
					sb.items[j] = cFirstNext;
					sb.items[j - 1] = cFirst;
					sb.items[i] = cLastNext;
					sb.items[i + 1] = cLast;

					cFirst = sb.items[i + 2];
					cLast = sb.items[j - 2];
					splitAsc = true;
					splitDesc = true;

					i++;
					j--;
				} else {
					sb.items[j] = cFirst;
					sb.items[i] = cLast;

					cFirst = cFirstNext;
					cLast = cLastNext;
					splitAsc = true;
					splitDesc = true;
				}
			} else {
				if (surrogatePairAsc) {
					sb.items[j] = cFirstNext;
					sb.items[i] = cLast;
					splitAsc = false;
					splitDesc = true;

					cLast = cLastNext;
				} else {
					sb.items[j] = cFirst;
					sb.items[i] = cLastNext;
					splitDesc = false;
					splitAsc = true;

					cFirst = cFirstNext;
				}
			}

			i++;
			j--;
		}

		if ((sb.size & 1) == 1 && (!splitAsc || !splitDesc)) {
			sb.items[j] = !splitAsc ? cFirst : cLast;
		}

		// The same buffer is rewritten on every call, so copy the result if you need to keep it.
		return sb;
	}
}

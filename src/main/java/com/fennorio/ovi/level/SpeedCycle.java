package com.fennorio.ovi.level;

/**
 * Cycles through a fixed set of heights
 */
public final class SpeedCycle {

	public static final float[] HEIGHTS = { 200, 390, 580 };

	/**
	 * Starting at 1 makes the first next() return 580, then 200, 390 and 580 again.
	 */
	public int index = 1;

	public SpeedCycle() {
	}

	public float next() {
		index++;
		if (index == HEIGHTS.length) {
			index = 0;
		}
		return HEIGHTS[index];
	}

}

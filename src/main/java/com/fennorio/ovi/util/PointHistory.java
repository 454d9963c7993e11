package com.fennorio.ovi.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * The newest point is at index 0. Once the backing array is full, the oldest point falls off.
 */
public final class PointHistory extends Array<Vector2> {

	public PointHistory() {
		super(false, 15, Vector2.class);

	}

	// shifts the stored points back by one and puts the new point first
	public void add(Vector2 point) {
		Vector2[] items = this.items;
		// Slots keep their own Vector2 instances, created on first use.
		size = Math.min(size + 1, items.length);

		for (int i = size - 1; i > 0; i--) {
			if (items[i] == null) {
				items[i] = new Vector2();
			}
			if (items[i - 1] == null) {
				items[i - 1] = new Vector2();
			}
			items[i].set(items[i - 1]);
		}
		if (items[0] == null) {
			items[0] = new Vector2();
		}
		items[0].set(point);
	}
}

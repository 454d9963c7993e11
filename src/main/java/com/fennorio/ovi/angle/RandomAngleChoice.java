/*
 * Returns an angle picked at random from a fixed list on each call.
 */
package com.fennorio.ovi.angle;

import com.badlogic.gdx.math.MathUtils;

public final class RandomAngleChoice implements AngleSource {

	private float[] angles;

	public RandomAngleChoice(float... angles) {
		// Copies the arguments, so later changes to the caller's array leave the choices
		// unchanged.
		this.angles = new float[angles.length];
		for (int i = 0; i < angles.length; i++) {
			this.angles[i] = angles[i];
		}
	}

	@Override
	public float angle() {
		// MathUtils.random(n) includes n, so every index from 0 to length - 1 can be picked.
		int index = MathUtils.random(angles.length - 1);
		return angles[index];
	}

}

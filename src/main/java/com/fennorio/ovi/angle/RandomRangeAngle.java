package com.fennorio.ovi.angle;

import com.badlogic.gdx.math.MathUtils;
import com.fennorio.ovi.GameScreen;

public final class RandomRangeAngle implements AngleSource {

	/** The full 360 degrees choice */
	public static RandomRangeAngle ANY_ANGLE = new RandomRangeAngle(0, 360);

	/** A choice going from 156 to the scene height */
	public static RandomRangeAngle LOW_RANGE = new RandomRangeAngle(156, GameScreen.sceneHeight);

	/**
	 * Both bounds go to MathUtils.random unchanged. LOW_RANGE starts at the same 156 that GameBall's ground
	 * line is built from.
	 */
	private final float min;
	private final float max;

	public RandomRangeAngle(float min, float max) {
		this.min = min;
		this.max = max;
	}

	@Override
	public float angle() {
		return MathUtils.random(min, max);
	}

}

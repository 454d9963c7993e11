package com.fennorio.ovi.angle;

public final class FixedAngle implements AngleSource {

	/** A fixed angle of zero degrees */
	public static FixedAngle ZERO = new FixedAngle(0);

	/** A fixed angle of 360 degrees */
	public static FixedAngle FULL = new FixedAngle(360);

	private final float value;

	/**
	 * angle() returns this value on every call, without wrapping it into any range.
	 */
	public FixedAngle(float value) {
		this.value = value;
	}

	@Override
	public float angle() {
		return value;
	}

}

/*
 * Ball movement modes; GameBall reads force as the acceleration for some modes.
 */
package com.fennorio.ovi.level;

public enum MotionType {
	JUMPY(-2400f),
	UPWARDS_PROPULSION(1500f),
	DOWNWARDS_PROPULSION(560f),
	GRAVITY_SWITCH(5000f),
	BOUNCE(-500f),
	SAW(0),
	WAVE(0),
	TAPPY(0);

	public float force;

	MotionType(float force) {
		this.force = force;
	}
}

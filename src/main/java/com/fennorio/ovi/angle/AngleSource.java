/*
 * Supplies a float angle on demand; each call may return a different value.
 */
package com.fennorio.ovi.angle;

public interface AngleSource {
	float angle();
}

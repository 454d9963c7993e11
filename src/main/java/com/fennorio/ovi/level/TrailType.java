/*
 * Lists trail styles with their string keys; fromKey returns the constant with an exactly matching
 * key.
 */
package com.fennorio.ovi.level;

public enum TrailType {
	NONE("none"),
	BLINKING("blinking"),
	/**
	 * The key "verticalgard" differs from the constant name, so stored values must use this exact
	 * string.
	 */
	VERTICAL_GRADIENT("verticalgard"),
	BICOLOR("bicolor"),
	HALF_HALF("halfhalf"),
	DUAL("dual"),
	TRIPLE("triple");

	public final String key;

	private TrailType(String key) {
		this.key = key;
	}

	public static TrailType fromKey(String key) {
		TrailType[] values = TrailType.values();
		for (TrailType tt : values) {
			if (tt.key.equals(key))
				return tt;
		}
		throw new IllegalArgumentException("No trail for key " + key);
	}
}

package com.fennorio.ovi.level;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.IntMap;
import com.fennorio.ovi.c.ColorScheme;

/**
 * The start and end colors from which the color stops of an avatar are generated
 */
public final class Palette {
	final Color startColor;
	final Color endColor;

	public final IntMap<ColorSet> stops;

	final ColorScheme scheme;
	/**
	 * Set after the first Avatar.Builder generates stops. Later builds sharing this palette reuse
	 * those stops, even with a different frame count.
	 */
	boolean generated;

	final float[] startHsl = new float[3];
	final float[] endHsl = new float[3];

	public Palette(Color startColor, Color endColor, ColorScheme scheme) {
		this.startColor = startColor;
		this.endColor = endColor;
		this.scheme = scheme;

		stops = new IntMap<>();
		generated = false;
	}
}

package com.fennorio.ovi.level;

import com.badlogic.gdx.graphics.b;

/**
 * An avatar color, one of the player customisation options
 */
public enum AvatarColor {
	RED("red", b.z),

	/** Strong orange */
	INTENSE_ORANGE("orange", new b(1, 0.4f, 0, 1)),

	/** Softer yellow/orange */
	SOFT_ORANGE("softorange", new b(1, 0.7f, 0, 1)),

	YELLOW("yellow", b.s),

	/** A strong green yellowish */
	LIME("lime", new b(0.78f, 1, 0, 1)),

	GREEN("green", b.n),

	/** Green blue aka aquamarine */
	AQUAMARINE("aquamarine", new b(0, 1, 0.5f, 1)),

	CYAN("cyan", b.l),

	/** Light blue */
	LIGHT_BLUE("lightblue", new b(0, 0.5f, 1, 1)),

	BLUE("blue", b.g),

	/** Violet blue purple */
	BLUE_PURPLE("bluepurple", new b(0.5f, 0, 1, 1)),

	MAGENTA("magenta", b.E),

	/** More intense magenta */
	INTENSE_MAGENTA("intensemagenta", new b(1, 0, 0.4f, 1)),

	BLACK("black", b.b),

	WHITE("white", b.c);

	public final String key;

	public final b color;

	/**
	 * Keys must stay unique, since fromKey returns the first constant whose key matches.
	 */
	private AvatarColor(String key, b color) {
		this.key = key;
		this.color = color;
	}

	/**
	 * Lookup is by key, not constant name: INTENSE_ORANGE is found by "orange" and SOFT_ORANGE by
	 * "softorange". A null or unknown key throws IllegalArgumentException.
	 */
	public static AvatarColor fromKey(String key) {
		AvatarColor[] values = AvatarColor.values();
		for (AvatarColor c : values) {
			if (c.key.equals(key))
				return c;
		}
		throw new IllegalArgumentException("AvatarColor unrecognised key  " + key);
	}
}

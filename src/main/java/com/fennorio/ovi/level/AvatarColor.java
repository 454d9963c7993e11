package com.fennorio.ovi.level;

import com.badlogic.gdx.graphics.Color;

/**
 * An avatar color, one of the player customisation options
 */
public enum AvatarColor {
	RED("red", Color.RED),

	/** Strong orange */
	INTENSE_ORANGE("orange", new Color(1, 0.4f, 0, 1)),

	/** Softer yellow/orange */
	SOFT_ORANGE("softorange", new Color(1, 0.7f, 0, 1)),

	YELLOW("yellow", Color.YELLOW),

	/** A strong green yellowish */
	LIME("lime", new Color(0.78f, 1, 0, 1)),

	GREEN("green", Color.GREEN),

	/** Green blue aka aquamarine */
	AQUAMARINE("aquamarine", new Color(0, 1, 0.5f, 1)),

	CYAN("cyan", Color.CYAN),

	/** Light blue */
	LIGHT_BLUE("lightblue", new Color(0, 0.5f, 1, 1)),

	BLUE("blue", Color.BLUE),

	/** Violet blue purple */
	BLUE_PURPLE("bluepurple", new Color(0.5f, 0, 1, 1)),

	MAGENTA("magenta", Color.MAGENTA),

	/** More intense magenta */
	INTENSE_MAGENTA("intensemagenta", new Color(1, 0, 0.4f, 1)),

	BLACK("black", Color.BLACK),

	WHITE("white", Color.WHITE);

	public final String key;

	public final Color color;

	/**
	 * Keys must stay unique, since fromKey returns the first constant whose key matches.
	 */
	private AvatarColor(String key, Color color) {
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

/*
 * Lists the ball style choices, each with a string key; fromKey maps a stored key back to its
 * constant.
 */
package com.fennorio.ovi.level;

/**
 * The ball style, one of the player customisation options
 */
public enum BallStyle {
	BLACK("ball.black"),
	TRANSPARENT("ball.transparent"),
	WHITE("ball.white"),
	HALF("ball.half"),
	HALF_BLACK("ball.halfblack"),
	GOLDEN("ball.golden");

	public final String key;

	private BallStyle(String key) {
		this.key = key;
	}

	public static BallStyle fromKey(String key) {
		BallStyle[] values = BallStyle.values();
		for (BallStyle bs : values) {
			if (bs.key.equals(key))
				return bs;
		}
		// Any key without an exact match, null included, ends here.
		throw new IllegalArgumentException("No trail for key " + key);
	}
}

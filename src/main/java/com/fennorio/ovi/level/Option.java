/*
 * Wraps one customization choice of four kinds. kind records which kind it is, and the matching
 * enum goes in its own field while the other three stay null. key copies that enum's key, and each
 * constructor starts unselected.
 */
package com.fennorio.ovi.level;

import com.fennorio.ovi.achievement.CustomizationType;

public final class Option {
	public final String key;
	public boolean selected;

	public final CustomizationType kind;
	public final Skin skin;
	public final TrailType trail;
	public final AvatarColor color;
	public final BallStyle ball;

	public Option(Skin skin) {
		kind = CustomizationType.SKIN;
		this.skin = skin;
		color = null;
		trail = null;
		ball = null;
		// Reading the key here means a null argument throws NullPointerException.
		key = skin.key;
		selected = false;
	}

	public Option(TrailType trail) {
		kind = CustomizationType.TRAIL;
		this.trail = trail;
		color = null;
		skin = null;
		ball = null;
		key = trail.key;
		selected = false;
	}

	public Option(AvatarColor color) {
		kind = CustomizationType.COLOR;
		this.color = color;
		trail = null;
		skin = null;
		ball = null;
		key = color.key;
		selected = false;
	}

	public Option(BallStyle ball) {
		kind = CustomizationType.BALL;
		this.ball = ball;
		color = null;
		trail = null;
		skin = null;
		key = ball.key;
		selected = false;
	}
}

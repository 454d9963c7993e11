package com.fennorio.ovi.level;

import com.badlogic.gdx.graphics.b;

public final class ColorSet {
	public final b primary;
	public final b secondary;
	public final b tertiary;
	public final b quaternary;

	/**
	 * Keeps the references passed in. Avatar derives quaternary from secondary, not from primary.
	 */
	public ColorSet(b primary, b secondary, b tertiary, b quaternary) {
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
		this.quaternary = quaternary;
	}

}

/*
 * Groups the four colors made for one palette stop, with secondary, tertiary and quaternary
 * derived from primary.
 */
package com.fennorio.ovi.level;

import com.badlogic.gdx.graphics.Color;

public final class ColorSet {
	public final Color primary;
	public final Color secondary;
	public final Color tertiary;
	public final Color quaternary;

	public ColorSet(Color primary, Color secondary, Color tertiary, Color quaternary) {
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
		this.quaternary = quaternary;
	}

}

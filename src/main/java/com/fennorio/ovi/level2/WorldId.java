/*
 * Lists eight worlds, each with a short id string, a display title and a colour.
 */
package com.fennorio.ovi.level2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.fennorio.ovi.Widgets;

public enum WorldId {

	BROKEN_ARROW("1", "Broken Arrow", Color.GREEN),

	POPPING_FLOWERS("2", "Popping Flowers", Widgets.ORANGE),

	GLORIOUS_MORNING("3", "Glorious Morning", Color.CYAN),

	TRIGONOMETRY("4", "Trigonometry", Color.YELLOW),

	ACTIVE_WORLD_END("5", "Active World End", Color.MAGENTA),

	SKY_FORTRESS("6", "Sky Fortress", Widgets.PURPLE),

	MIDNIGHT_SUN("7", "Midnight Sun", Color.WHITE),

	BIT_BURNER("8", "Bit Burner", Color.RED)

	;

	public final String id;
	public final String title;
	public final com.badlogic.gdx.graphics.Color color;
	public final String colorKey;

	private WorldId(String id, String title, com.badlogic.gdx.graphics.Color color) {
		this.id = id;
		this.color = color;
		this.title = title;
		// Each constant registers its colour in libGDX's global Colors table when the enum loads,
		// under a key such as world.color.3 for GLORIOUS_MORNING, which maps to cyan.
		colorKey = "world.color." + id;
		Colors.put(colorKey, color);
	}

}

/*
 * Seven difficulty grades, each storing a rank from 1 to 7.
 */
package com.fennorio.ovi.level;

public enum Difficulty {
	EASY(1),
	NORMAL(2),
	HARD(3),
	HARDER(4),
	HARDEST(5),
	INSANE(6),
	IMPOSSIBLE(7);

	private final int level;

	private Difficulty(int level) {
		this.level = level;
	}

}

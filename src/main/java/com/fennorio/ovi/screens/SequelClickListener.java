package com.fennorio.ovi.screens;

import com.fennorio.ovi.GameSettings;
import com.fennorio.ovi.achievement.AchievementId;

/**
 * Marks the sequel button as clicked so later shows skip its pulse.
 */
final class SequelClickListener extends com.badlogic.gdx.f.a.c.c {
	final WorldSelectionScreen screen;
	final com.badlogic.gdx.f.a.b.a sequel;

	SequelClickListener(WorldSelectionScreen screen, com.badlogic.gdx.f.a.b.a sequel) {
		this.screen = screen;
		this.sequel = sequel;
	}

	@Override
	public final void a() {
		screen.profile.refreshSound();

		GameSettings store = screen.game.viewportHolder.game;
		// Set in memory and in preferences, so the next launch sees it too.
		store.dtp2Clicked = true;
		store.prefs.a("dtp2.clicked", true);

		screen.game.reviewListener.onNotAgain();
		screen.achievements.unlockAndShow(screen.stage, AchievementId.MY_SEQUEL, 1);

		sequel.e(1, 1);
		sequel.b();
	}
}

/*
 * Handles a press on the sequel button: it plays a click, records the press in memory and in
 * preferences, notifies the review listener, unlocks MY_SEQUEL and then stops the button's pulse.
 */
package com.fennorio.ovi.screens;

import com.fennorio.ovi.GameSettings;
import com.fennorio.ovi.achievement.AchievementId;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class SequelClickListener extends ChangeListener {
	final WorldSelectionScreen screen;
	final Button sequel;

	SequelClickListener(WorldSelectionScreen screen, Button sequel) {
		this.screen = screen;
		this.sequel = sequel;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		screen.soundController.playClick();

		GameSettings store = screen.game.rateItPrompt.settings;
		store.dtp2Clicked = true;
		// The stored flag keeps the pulse from being added when the screen is shown again.
		store.prefs.putBoolean("dtp2.clicked", true);

		screen.game.reviewListener.onSequel();
		screen.achievements.unlockAndShow(screen.stage, AchievementId.MY_SEQUEL, 1);

		// Resetting the scale to 1 and clearing actions ends the pulsing loop without leaving the
		// button enlarged mid-step.
		sequel.setScale(1, 1);
		sequel.clearActions();
	}
}

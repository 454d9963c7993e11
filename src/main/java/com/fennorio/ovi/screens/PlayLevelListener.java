/*
 * Starts a chosen level: it stops the intro music, passes the world id and the level to the
 * gameplay screen in a parameter map, and plays the start sound only when sound is on.
 */
package com.fennorio.ovi.screens;

import com.badlogic.gdx.utils.ObjectMap;
import com.fennorio.ovi.SoundController;
import com.fennorio.ovi.dialog.LevelSelectDialog;
import com.fennorio.ovi.level.Avatar.Level;
import com.fennorio.ovi.level2.WorldId;

final class PlayLevelListener implements LevelSelectDialog.LevelSelectListener {
	final WorldSelectionScreen screen;

	PlayLevelListener(WorldSelectionScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onLevelChosen(WorldId worldId, Level level) {
		screen.audioManager.stopIntro();

		ObjectMap<ParamKey, Object> params = 
				new ObjectMap<ParamKey, Object>();
		params.put(ParamKey.WORLDSETTINGS, worldId);
		params.put(ParamKey.LEVELNUMBER, level);
		screen.showScreenWith(ScreenId.GAMEPLAY_SCREEN, params);
		SoundController soundController = screen.soundController;
		// The start sound is requested after the screen switch.
		if (soundController.settings.soundOn) {
			soundController.assets.gameStartSound.play();
		}
	}
}

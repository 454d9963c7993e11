/*
 * Handles the quit prompt: confirming exits the application, and cancelling hides the screen's
 * current quit dialog.
 */
package com.fennorio.ovi.screens;

import com.badlogic.gdx.Gdx;

final class QuitDialogListener implements ConfirmDialog.DialogListener {
	private final WorldSelectionScreen screen;

	QuitDialogListener(WorldSelectionScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onConfirm() {
		Gdx.app.exit();
	}

	@Override
	public void onCancel() {
		screen.quitDialog.hide();
	}
}

package com.fennorio.ovi.screens;

/**
 * Bridges the quit prompt to the screen.
 */
final class QuitDialogListener implements ConfirmDialog.DialogListener {
	private final WorldSelectionScreen screen;

	QuitDialogListener(WorldSelectionScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onConfirm() {
		com.badlogic.gdx.g.a.e();
	}

	@Override
	public void onCancel() {
		// ConfirmDialog hides itself again after this returns.
		screen.quitDialog.hide();
	}
}

/*
 * Disposes the world selection screen's stage when run; dispose posts it.
 */
package com.fennorio.ovi.screens;

final class DisposeRunnable implements Runnable {

	final WorldSelectionScreen screen;

	DisposeRunnable(WorldSelectionScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		this.screen.stage.dispose();
	}
}

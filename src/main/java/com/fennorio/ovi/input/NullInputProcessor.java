/*
 * Swallows multi-touch while letting the first pointer and all other input through unhandled.
 */
package com.fennorio.ovi.input;

import com.badlogic.gdx.InputProcessor;

/**
 * An {@link InputProcessor} that ignores key, typing, mouse and scroll events. Touch events are consumed only for pointers other
 * than the first one
 */
public final class NullInputProcessor implements InputProcessor {

	/**
	 * False means not handled, so key, typing, mouse and scroll events stay open to any other
	 * processor.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Pointer 0 is the first finger, which is left unhandled; every further pointer is
		// reported as handled, so its touch goes no further.
		if (pointer > 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (pointer > 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
		if (pointer > 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (pointer > 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

}

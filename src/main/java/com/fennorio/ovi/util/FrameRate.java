/*
 * Reports the platform type of the running libGDX application.
 */
package com.fennorio.ovi.util;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;

public final class FrameRate {

	public static ApplicationType getAppType() {
		return Gdx.app.getType();
	}
}

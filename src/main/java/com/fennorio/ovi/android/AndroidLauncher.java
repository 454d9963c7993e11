/*
 * Android entry activity. onCreate builds and sets up the game-services client and the analytics
 * session tracker, then starts OviGame with them and its other platform hooks. The lifecycle
 * overrides call the libGDX superclass first, then pass start, stop and activity results on to
 * those two objects.
 */
package com.fennorio.ovi.android;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.fennorio.ovi.OviGame;
import com.fennorio.ovi.android.analytics.FlurryAnalytics;
import com.fennorio.ovi.android.analytics.SessionTracker;
import com.fennorio.ovi.android.fallback.NullFallbackService;
import com.fennorio.ovi.android.gameservices.AndroidGamePlayService;
import com.fennorio.ovi.android.gameservices.DefaultAndroidGamePlayService;
import com.fennorio.ovi.android.share.ScreenshotSharer;
import com.fennorio.ovi.android.standin.NoAdResponder;
import com.fennorio.ovi.android.standin.NoAdTrigger;
import com.fennorio.ovi.android.standin.UnpaidPremium;
import com.fennorio.ovi.android.version.VersionInfo;

/**
 * The launcher activity: builds the game with its nine platform hooks, hands it to the engine, and
 * passes the activity's start, stop and results on to game services and analytics.
 */
public class AndroidLauncher extends AndroidApplication {

	AndroidGamePlayService gameServices;
	private SessionTracker analytics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created and set up before initialize, so it is ready when OviGame receives it and when
		// onStart first runs.
		gameServices = new DefaultAndroidGamePlayService(this);
		gameServices.setup();
		analytics = new FlurryAnalytics(this);
		initialize(new OviGame(gameServices, new UnpaidPremium(), analytics, new NoAdTrigger(), new NoAdResponder(),
				new VersionInfo(this), new StorePages(this), new NullFallbackService(), new ScreenshotSharer(this)));
	}

	@Override
	protected void onStart() {
		super.onStart();
		gameServices.onStart(this);
		// Each start opens an analytics session, and the matching onStop closes it.
		analytics.startSession();
	}

	@Override
	protected void onStop() {
		super.onStop();
		gameServices.onStop();
		analytics.endSession();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Activities started for a result, such as a sign-in resolution, report back here; only
		// the request and result codes go on to game services.
		gameServices.onActivityResult(requestCode, resultCode);
	}
}

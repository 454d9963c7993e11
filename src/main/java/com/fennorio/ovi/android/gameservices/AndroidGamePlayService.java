package com.fennorio.ovi.android.gameservices;

import android.app.Activity;

import com.fennorio.ovi.platform.analytics.AnalyticsTracker;

public interface AndroidGamePlayService extends AnalyticsTracker {

	void onStop();

	/**
	 * This method triggers handling of any onActivityResults the System may deliver.
	 */
	void onActivityResult(int requestCode, int responseCode);

	/**
	 * Implementations are handed the current activity on each start.
	 */
	void onStart(Activity activity);

}

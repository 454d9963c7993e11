/*
 * Extends ReviewPrompt with calls that start and end an analytics session.
 */
package com.fennorio.ovi.android.analytics;

import com.fennorio.ovi.platform.review.ReviewPrompt;

public interface SessionTracker extends ReviewPrompt {

	void startSession();
	
	void endSession();
}

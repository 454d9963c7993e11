/*
 * Reports game events to Flurry: an end-of-world score rounded down to a band of ten, one event
 * for each unlocked level, and the action chosen in the rate dialog. Session start and end are
 * tied to the Activity passed in at construction.
 */
package com.fennorio.ovi.android.analytics;

import android.app.Activity;

import com.badlogic.gdx.utils.Array;
import com.flurry.android.FlurryAgent;
import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.platform.review.ReviewPrompt;

import java.util.HashMap;
import java.util.Map;

public final class FlurryAnalytics implements SessionTracker {

	private final Activity activity;

	public FlurryAnalytics(Activity activity) {
		this.activity = activity;
	}

	@Override
    public final void showAt(int score, WorldId world) {
	    // Integer division drops the ones digit, so 47 gives 40 and the label "40+". A negative
	    // score such as -3 gives 0, because Java division truncates toward zero.
	    int lower = (score/10) * 10;
	    String scoreRange = lower + "+";
	    
		Map<String,String> parameters = new HashMap<String,String>();
		parameters.put("Score",scoreRange);
		String eventToLog = "World_" + world.id + "_End";
		FlurryAgent.logEvent(eventToLog, parameters);
    }

	@Override
    public final void showAll(Array<Avatar.Level> levels, WorldId world) {
		// Logs one event per level, so an empty array logs nothing.
		for (Avatar.Level level : levels) {
			Map<String,String> parameters = new HashMap<String,String>();
			parameters.put("Level",level.key);
			String eventToLog = "World_" + world.id + "_Level_Unlock";
			FlurryAgent.logEvent(eventToLog, parameters);			
		}
    }

	@Override
    public final void handleChoice(ReviewPrompt.Choice which) {
		Map<String,String> parameters = new HashMap<String,String>();
		parameters.put("Action",which.label);
		FlurryAgent.logEvent("Rate_Dialog_Opend", parameters);
    }

	@Override
    public final void startSession() {
	    FlurryAgent.onStartSession(activity);
    }

	@Override
    public final void endSession() {
	    FlurryAgent.onEndSession(activity);
    }
	
	
}

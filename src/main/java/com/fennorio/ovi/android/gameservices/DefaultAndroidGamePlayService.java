/*
 * Connects the game to Google Play Games: it signs in and out, submits leaderboard scores, unlocks
 * achievements, and opens the achievements and leaderboard screens. All connection state lives in
 * one SignInHelper built in the constructor. Its flags (connectOnStart, connecting, resolving,
 * userCancelled) are read and written by signIn, signOut, onStart, onStop and onActivityResult.
 * setup must run once before anything touches the API client; after that, onStart connects when
 * connectOnStart is set, and onStop disconnects and drops the Activity. Game ids map to
 * leaderboard and achievement ids through string resources. Leaderboard screens prompt for sign-in
 * when signed out, score submissions are skipped, and achievement unlocks go straight to the
 * client.
 */
package com.fennorio.ovi.android.gameservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.fennorio.ovi.achievement.AchievementId;
import com.fennorio.ovi.android.R;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.platform.analytics.DismissHandler;
import com.fennorio.ovi.platform.analytics.DismissibleTrigger;

/**
 * Extends DismissibleTrigger, which supplies the dismissHandler that setup hands to the helper as
 * its listener.
 */
public final class DefaultAndroidGamePlayService extends DismissibleTrigger
		implements AndroidGamePlayService {

	/**
	 * Created by getHelper during construction. onStart, onStop and onActivityResult reach it
	 * through getHelper; every other method reads this field directly.
	 */
	SignInHelper helper;
	/**
	 * Copied into the helper's debugLog only when the helper is created, which happens in the
	 * constructor while this is still false, so changing it later has no effect on that helper.
	 */
	protected boolean debugLogEnabled = false;
	
	// bit 1 requests the Games client
	protected int requestedClients = 1;
	
	/**
	 * The Activity given to the constructor, used to start result activities, look up string
	 * resources and post work to the UI thread. onStart updates only the helper's copy, not this
	 * field.
	 */
	Activity activity;
	
	final int signInRequestCode   = 5000;
	/**
	 * These codes tag the results of the achievements and leaderboard screens. onActivityResult
	 * acts only on code 9001, so results carrying these codes are logged and ignored.
	 */
	final int achievementsRequestCode = 5002;
	final int leaderboardsRequestCode = 5003;
	
	public DefaultAndroidGamePlayService(Activity activity) {
		this.activity = activity;
		// Field initializers run before this body, so helper is always null here, and the helper
		// is built with requestedClients 1 and debug logging off.
		if (helper == null) {
			getHelper();
		}
	}
	
	@Override
	public final void signIn() {
		// Posted to the UI thread, so a caller on the game thread returns before the sign-in flow
		// starts.
		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				SignInHelper _helper = helper;
				_helper.log("beginUserInitiatedSignIn: resetting attempt count.");
				// Resets to 0 the stored cancellation count that onActivityResult raises on each
				// cancelled resolution; commit writes it synchronously.
				SharedPreferences.Editor editor = _helper.context.getSharedPreferences(
						"GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE).edit();
				editor.putInt("KEY_SIGN_IN_CANCELLATIONS", 0);
				editor.commit();
				_helper.userCancelled = false;
				// With connectOnStart set, later onStart calls reconnect automatically; clearing
				// userCancelled undoes what a cancelled resolution left behind.
				_helper.connectOnStart = true;
				// Three cases: if already connected, success is reported at once; if a connection
				// is in progress, it is left alone; otherwise a new user-initiated attempt starts.
				if (_helper.apiClient.isConnected()) {
					SignInHelper.logWarn("beginUserInitiatedSignIn() called when already connected. Calling listener directly to notify of success.");
					_helper.notifySignInResult(true);
				} else if (_helper.connecting) {
					SignInHelper.logWarn("beginUserInitiatedSignIn() called when already connecting. Be patient! You can only call this method after you get an onSignInSucceeded() or onSignInFailed() callback. Suggestion: disable the sign-in button on startup and also when it's clicked, and re-enable when you get the callback.");
				} else {
					_helper.log("Starting USER-INITIATED sign-in flow.");
					_helper.userInitiated = true;
					// A connectionResult stored from an earlier failure is resolved instead of
					// connecting afresh. connecting is set first, so onActivityResult accepts the
					// result that comes back.
					if (_helper.connectionResult != null) {
						_helper.log("beginUserInitiatedSignIn: continuing pending sign-in flow.");
						_helper.connecting = true;
						_helper.resolveConnectionResult();
					} else {
						_helper.log("beginUserInitiatedSignIn: starting new sign-in flow.");
						// New flow: connecting is marked before connect starts, for the same
						// reason as in the branch above.
						_helper.connecting = true;
						_helper.connect();
					}
				}
			}
		});
	}

	@Override
	public final void signOut () {
		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				SignInHelper _helper = helper;
				// When already disconnected nothing changes, including connectOnStart.
				if (!_helper.apiClient.isConnected()) {
					_helper.log("signOut: was already disconnected, ignoring.");
				} else {
					// Bit 1 of requestedClients marks the Games API, the only API that setup adds
					// to the client.
					if ((_helper.requestedClients & 1) != 0) {
						_helper.log("Signing out from the Google API Client.");
						Games.signOut(_helper.apiClient);
					}
					_helper.log("Disconnecting client.");
					// With connectOnStart false, the next onStart reports a sign-in failure
					// instead of connecting.
					_helper.connectOnStart = false;
					// Clearing connecting makes onActivityResult ignore any resolution result
					// still pending.
					_helper.connecting = false;
					_helper.apiClient.disconnect();
				}
			}
		});
	}

	@Override
	public final void setup() {
		// Runs on the caller's thread and at most once; a second call throws. Until it runs
		// apiClient is null, so onStop, and onStart with connectOnStart set, would throw
		// NullPointerException.
		SignInHelper _helper = helper;
		// The helper gets the dismiss handler, which forwards to whatever listener is set later.
		DismissHandler listener = this.dismissHandler;
		// Checked before any state changes, so a second call throws without touching the client
		// that already exists.
		if (_helper.setupDone) {
			SignInHelper.logError("GameHelper: you cannot call GameHelper.setup() more than once!");
			throw new IllegalStateException("GameHelper: you cannot call GameHelper.setup() more than once!");
		}
		_helper.listener = listener;
		_helper.log("Setup: requested clients: " + _helper.requestedClients);
		if (_helper.apiClientBuilder == null) {
			if (_helper.setupDone) {
				SignInHelper.logError("GameHelper: you called GameHelper.createApiClientBuilder() after calling setup. You can only get a client builder BEFORE performing setup.");
				throw new IllegalStateException("GameHelper: you called GameHelper.createApiClientBuilder() after calling setup. You can only get a client builder BEFORE performing setup.");
			}
			// The helper is passed as both the connection-callbacks object and the
			// connection-failure listener for the client.
			GoogleApiClient.Builder builder = new GoogleApiClient.Builder(_helper.activity, _helper, _helper);
			if ((_helper.requestedClients & 1) != 0) {
				builder.addApi(Games.API, _helper.gamesApiOptions);
				builder.addScope(Games.SCOPE_GAMES);
			}
			_helper.apiClientBuilder = builder;
		}
		// After the build the builder is cleared and setupDone is set, so the client built here is
		// the only one the helper gets.
		_helper.apiClient = _helper.apiClientBuilder.build();
		_helper.apiClientBuilder = null;
		_helper.setupDone = true;
	}

	/**
	 * Creates the helper lazily and returns the existing one on later calls, so onStart, onStop
	 * and onActivityResult all share the instance built in the constructor.
	 */
	private SignInHelper getHelper() {
		if (helper == null) {
			helper = new SignInHelper(activity, requestedClients);
			helper.debugLog = debugLogEnabled;
			if (helper.debugLog) {
				helper.log("Debug log enabled.");
			}
		}
		return helper;
	}
	
	@Override
	public final boolean isSignedIn() {
		// The null check comes first, so calling this before setup returns false instead of
		// throwing.
		return helper.apiClient != null && helper.apiClient.isConnected();
	}

	@Override
	public final void showAchievements() {
		// When signed out, a dialog offers sign-in instead of opening the screen; choosing Yes
		// runs signIn.
		if (isSignedIn()) {
			activity.startActivityForResult(
					Games.Achievements.getAchievementsIntent(getApiClient()),
					achievementsRequestCode);
		} else {
			showSignInPrompt("To see and share your achievements online, you will need to sign in with Google. Would you like to do that now?");
		}
	}

	@Override
	public final void showLeaderboards() {
		if (isSignedIn()) {
			activity.startActivityForResult(
					Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()),
					leaderboardsRequestCode);
		} else {
			showSignInPrompt("To see and share your high scores online, you will need to sign in with Google. Would you like to do that now?");
		}
	}

	@Override
	public final void showLeaderboard(WorldId world) {
		if (isSignedIn()) {
			// Each world maps to its own leaderboard-id string resource. A world with no case is
			// only logged, and no screen opens.
			switch (world) {
			case GLORIOUS_MORNING:
				showLeaderboardById(R.string.leaderboard_glorious_morning);
				break;
			case BROKEN_ARROW:
				showLeaderboardById(R.string.leaderboard_broken_arrow);
				break;
			case TRIGONOMETRY:
				showLeaderboardById(R.string.leaderboard_trigonometry);
				break;
			case ACTIVE_WORLD_END:
				showLeaderboardById(R.string.leaderboard_active_world_end);
				break;
			case POPPING_FLOWERS:
				showLeaderboardById(R.string.leaderboard_popping_flowers);
				break;
			case SKY_FORTRESS:
				showLeaderboardById(R.string.leaderboard_sky_fortress);
				break;
			case MIDNIGHT_SUN:
				showLeaderboardById(R.string.leaderboard_midnight_sun);
				break;
			case BIT_BURNER:
				showLeaderboardById(R.string.leaderboard_bit_burner);
				break;
			default:
				Gdx.app.error("DtP!", "DefaultAndroidGamePlayService Unhandled leaderboard world " + world);
			}
		} else {
			showSignInPrompt("To see and share your high scores online, you will need to sign in with Google. Would you like to do that now?");
		}
	}
	
	/**
	 * Looks up the resource text and passes it to the Games API as the leaderboard id.
	 */
	private void showLeaderboardById(int stringId) {
		activity.startActivityForResult(
				Games.Leaderboards.getLeaderboardIntent(getApiClient(), activity.getString(stringId)),
				leaderboardsRequestCode);
	}

	@Override
	public final void submitScore(WorldId world, int score) {
		// When signed out, the score is dropped with no prompt and nothing queued.
		if (isSignedIn()) {
			// Uses the same world-to-resource mapping as showLeaderboard, so a new world needs a
			// case in both switches.
			switch (world) {
			case GLORIOUS_MORNING:
				Games.Leaderboards.submitScore(getApiClient(), 
						activity.getString(R.string.leaderboard_glorious_morning),
						score);
				break;
			case BROKEN_ARROW:
				Games.Leaderboards.submitScore(getApiClient(),
						activity.getString(R.string.leaderboard_broken_arrow),
						score);
				break;
			case TRIGONOMETRY:
				Games.Leaderboards.submitScore(getApiClient(),
						activity.getString(R.string.leaderboard_trigonometry),
						score);
				break;
			case ACTIVE_WORLD_END:
				Games.Leaderboards.submitScore(getApiClient(),
						activity.getString(R.string.leaderboard_active_world_end),
						score);
				break;
			case POPPING_FLOWERS:
				Games.Leaderboards.submitScore(getApiClient(),
						activity.getString(R.string.leaderboard_popping_flowers),
						score);
				break;
			case SKY_FORTRESS:
				Games.Leaderboards.submitScore(getApiClient(),
						activity.getString(R.string.leaderboard_sky_fortress),
						score);
				break;
			case MIDNIGHT_SUN:
				Games.Leaderboards.submitScore(getApiClient(),
						activity.getString(R.string.leaderboard_midnight_sun),
						score);
				break;
			case BIT_BURNER:
				Games.Leaderboards.submitScore(getApiClient(),
						activity.getString(R.string.leaderboard_bit_burner),
						score);
				break;
			default:
				Gdx.app.error("DtP!", "DefaultAndroidGamePlayService Unhandled leaderboard world " + world);
			}
		}
	}

	@Override
	public final void submitOverallScore(int score) {
		// Goes to the single overall leaderboard whatever the world; skipped when signed out.
		if (isSignedIn()) {
			Games.Leaderboards.submitScore(getApiClient(), 
					activity.getString(R.string.leaderboard_overall_score),
					score);
		}
	}

	@Override
	public final void unlockAchievement(AchievementId achievement) {
		// No sign-in check here. Before setup, getApiClient throws IllegalStateException; after
		// setup, the unlock goes to the client even while it is disconnected.
		switch (achievement) {
		case ACTIVE_WORLD_END:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_active_world_end));
			break;
		case ALL_ROUNDER:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_allrounder));
			break;
		case BROKEN_ARROW:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_broken_arrow));
			break;
		case CURIOUS_FINGER:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_curious_finger));
			break;
		case WAIT_WHAAAT:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_wait___whaaat));
			break;
		case FLOWER_POWER:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_flower_power));
			break;
		case GLORIOUS_DAY:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_glorious_day));
			break;
		case GLORIOUS_MORNING:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_glorious_morning));
			break;
		case NUCFLASH:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_nucflash));
			break;
		case OUCH:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_ouch));
			break;
		case POPPING_FLOWERS:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_popping_flowers));
			break;
		case PUFF_HARD:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_puff_hard));
			break;
		case PUFF_HARDER:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_puff_harder));
			break;
		case PUFF_HARDEST:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_puff_hardest));
			break;
		case PUFF_HARDESTER:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_puff_hardester));
			break;
		case PYTHAGORAS:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_pythagoras));
			break;
		case SHOWOFF:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_showoff));
			break;
		case SOCIALIZER:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_socializer));
			break;
		case THE_JOKER:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_the_joker));
			break;
		case TRIGONOMETRY:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_trigonometry));
			break;
		case VERSATILE:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_versatile));
			break;
		case WORLD_SAVIOUR:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_world_saviour));
			break;
		case ENDLESS_RUNNER:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_endless_runner));
			break;
		case FORTRESS_TAKEN:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_fortress_taken));
			break;
		case SKY_FORTRESS:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_sky_fortress));
			break;
		case SUPPORTER:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_supporter));
			break;
		case ALL_YOUR_BASE:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_all_your_base));
			break;
		case MIDNIGHT_SUN:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_midnight_sun));
			break;
		case POLAR_NIGHT:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_polar_night));
			break;
		case ARE_BELONG_TO_US:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_are_belong_to_us));
			break;
		case BIT_BURNER:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_bit_burner));
			break;
		case BINARY_101010:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_101010));
			break;
		case SKILLED:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_skilled));
			break;
		case THREEHUNDRED:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_300));
			break;
		case FLOW_MASTER:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_flow_master));
			break;
		case BOUNCE_MASTER:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_bounce_master));
			break;
		case DIVE_MASTER:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_dive_master));
			break;
		case GRAVITY_MASTER:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_gravity_master));
			break;
		case JUMP_MASTER:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_jump_master));
			break;
		case WAVE_MASTER:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_wave_master));
			break;
		case ZIGZAG_MASTER:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_zigzag_master));
			break;
		case BINARY_MASTER:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_binary_master));
			break;
		case ARE_YOU_HUMAN:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_are_you_human));
			break;
		case MY_SEQUEL:
			Games.Achievements.unlock(getApiClient(), activity.getString(R.string.achievement_my_sequel));
			break;
		// An achievement with no case is logged but not unlocked.
		default:
			Gdx.app.error("DtP!", "DefaultAndroidGamePlayService Unhandled achievement definition " + achievement);
		}
	}

	/**
	 * Throws with a descriptive message instead of passing a null client into the Games API.
	 */
	private GoogleApiClient getApiClient() {
		if (helper.apiClient == null) {
			throw new IllegalStateException("No GoogleApiClient. Did you call setup()?");
		}
		return helper.apiClient;
	}

	private void showSignInPrompt(final String message) {
		// Android dialogs are built on the UI thread, so this only posts the work and returns to
		// the caller.
		activity.runOnUiThread(new Runnable() {

			@Override
			public final void run() {
				new AlertDialog.Builder(activity)
				.setTitle("Google Play Game Services")
				.setMessage(message)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

							@Override
							public final void onClick(DialogInterface dialog,
									int which) {
								// Yes starts the user-initiated flow, which posts to the UI thread
								// again before doing any work.
								DefaultAndroidGamePlayService.this
										.signIn();
								dialog.cancel();
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {

							@Override
							public final void onClick(
									DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).create().show();
			}
			
		});
	}
	
	@Override
    public final void onStart(Activity activity) {
		// Rebinds the helper to the Activity now in the foreground, replacing the null set by
		// onStop. The application context stored here is what signIn and onActivityResult use to
		// reach shared preferences.
		SignInHelper _helper = getHelper();
	    _helper.activity = activity;
	    _helper.context = activity.getApplicationContext();
	    _helper.log("onStart");
		_helper.logEvent("onStart");
		
		// connectOnStart is set by signIn and cleared by signOut or by a cancelled resolution.
		if (_helper.connectOnStart) {
			if (_helper.apiClient.isConnected()) {
				Log.w("GameHelper", "GameHelper: client was already connected on onStart()");
			} else {
				_helper.log("Connecting client.");
				// connecting is set before connect, so a resolution result that arrives later is
				// accepted by onActivityResult.
				_helper.connecting = true;
				_helper.apiClient.connect();
			}
		} else {
			_helper.log("Not attempting to connect becase mConnectOnStart=false");
			_helper.log("Instead, reporting a sign-in failure.");
			// Reports the sign-in failure one second (1000 ms) later, through the helper's
			// handler, rather than immediately.
			_helper.handler.postDelayed(_helper.new SignInFailedRunnable(), 1000);
		}
    }

	@Override
    public final void onStop() {
		SignInHelper _helper = getHelper();
		_helper.log("onStop");
        _helper.logEvent("onStop");
        if (_helper.apiClient.isConnected()) {
            _helper.log("Disconnecting client due to onStop");
            // Disconnects whenever the Activity stops, so each onStart with connectOnStart set
            // opens a fresh connection.
            _helper.apiClient.disconnect();
        } else {
            _helper.log("Client already disconnected when we got onStop.");
        }
        // Clearing these makes onActivityResult ignore a resolution that returns after stop.
        // connectOnStart is kept, so the next onStart reconnects.
        _helper.connecting = false;
        _helper.resolving = false;
        
        // let go of the Activity reference
        _helper.activity = null;
    }

	@Override
    public final void onActivityResult(int requestCode, int responseCode) {
		SignInHelper _helper = getHelper();
	    
	    _helper.log("onActivityResult: req=" +
	            (requestCode == 9001 ? "RC_RESOLVE" : String.valueOf(requestCode)) +
	            ", resp=" + ResponseCodes.describe(responseCode));
	    	
	    // Only code 9001, logged as RC_RESOLVE, belongs to the sign-in resolution; all other codes
	    // return here, before resolving is cleared.
	    if (requestCode != 9001) {
	        _helper.log("onActivityResult: request code not meant for us. Ignoring.");
	        return;
	    }
	
	    // no longer resolving
	    _helper.resolving = false;
	
	    // A result arriving after onStop or signOut, both of which clear connecting, is dropped
	    // here; resolving has already been cleared either way.
	    if (!_helper.connecting) {
	        _helper.log("onActivityResult: ignoring because we are not connecting.");
	        return;
	    }
	
	    // We're coming back from an activity that was launched to resolve a connection
	    // failure. Depending on the responseCode, we may try to connect again.
	    if (responseCode == Activity.RESULT_OK) {
	    	// means that the resolution was successful and we should continue connecting
	    	_helper.log("onAR: Resolution was RESULT_OK, so connecting current client again.");
	    	// RESULT_OK and the reconnect code 10001 both restart the connection through the same
	    	// connect call.
	    	_helper.connect();
	    } else if (responseCode == 10001) {
	        // means that Google Play services wants us to restart the connection process
	        _helper.log("onAR: Resolution was RECONNECT_REQUIRED, so reconnecting.");
	        _helper.connect();
	    } else if (responseCode == Activity.RESULT_CANCELED) {
	        // user canceled. Give up.
	        _helper.log("onAR: Got a cancellation result, so disconnecting.");
	        // Stops automatic reconnects: the next onStart reports failure instead of connecting.
	        _helper.userCancelled = true;
	        _helper.connectOnStart = false;
	        _helper.userInitiated = false;
	        _helper.pendingIntent = null; // clear pending intent

	        // reset sign-in flow
	        _helper.connecting = false;
	        // The client is disconnected only after connecting is cleared and the pending intent
	        // is discarded.
	        _helper.apiClient.disconnect();
	
	        // increment # of cancellations
	        int prevCancellations = _helper.getSignInCancellations();
	        // Adds one to the stored count before writing it back; for example, a stored 2 is
	        // saved as 3.
	        int newCancellations = _helper.getSignInCancellations() + 1;
	
	        // update cancellations count
	        SharedPreferences.Editor editor = _helper.context.getSharedPreferences(
	                "GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE).edit();
	        editor.putInt("KEY_SIGN_IN_CANCELLATIONS", newCancellations);
	        editor.commit();
	
	        // maxCancellations appears in this method only in the log text; the new count is
	        // stored but not compared against it.
	        _helper.log("onAR: # of cancellations " + prevCancellations + " --> "
	                + newCancellations + ", max " + _helper.maxCancellations);
	        // The listener hears of the failure only after the new count has been committed.
	        _helper.notifySignInResult(false);
	    } else {
	        // Whatever the problem we were trying to solve, it was not
	        // solved. So give up.
	        _helper.log("onAR: responseCode=" + ResponseCodes
	                .describe(responseCode) + ", so giving up.");
	        // Any other response ends the flow with a failure that carries the stored
	        // connectionResult error code together with the activity's response code.
	        _helper.notifySignInResult(
	                new SignInHelper.ConnectionFailure(_helper.connectionResult.getErrorCode(), responseCode));
	    }
    }
}

package com.fennorio.ovi.android.gameservices;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.fennorio.ovi.platform.analytics.AnalyticsTracker;

/**
 * The sign-in state DefaultAndroidGamePlayService drives: it takes the client's callbacks, resolves a
 * failed connection through request 9001 and tells the listener when sign-in succeeds. Callbacks
 * arrive on the main thread.
 */
final class SignInHelper implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	static final String TAG = "GameHelper";
	static final int RC_RESOLVE = 9001;
	// activity result code of a failure that no resolution activity answered
	static final int NO_ACTIVITY_RESULT = -100;

	Activity activity;
	Context context;
	final int requestedClients;
	final Handler handler = new Handler(Looper.getMainLooper());
	boolean debugLog = false;

	GoogleApiClient apiClient;
	GoogleApiClient.Builder apiClientBuilder;
	Games.GamesOptions gamesApiOptions = Games.GamesOptions.builder().build();
	boolean setupDone = false;
	AnalyticsTracker.AnalyticsListener listener;

	boolean connectOnStart = true;
	boolean connecting = false;
	boolean resolving = false;
	boolean userInitiated = false;
	boolean userCancelled = false;
	// the last connection failure, kept so that a user sign-in can resolve it
	ConnectionResult connectionResult;
	// the resolution being shown for connectionResult
	PendingIntent pendingIntent;
	// the failure sign-in last gave up with
	ConnectionFailure signInFailure;
	// automatic resolutions stop after this many cancellations
	int maxCancellations = 3;

	SignInHelper(Activity activity, int requestedClients) {
		this.activity = activity;
		this.context = activity.getApplicationContext();
		this.requestedClients = requestedClients;
	}

	void log(String message) {
		if (debugLog) {
			Log.d(TAG, message);
		}
	}

	static void logWarn(String message) {
		Log.w(TAG, message);
	}

	static void logError(String message) {
		Log.e(TAG, message);
	}

	void logEvent(String event) {
		log(event + ": setupDone=" + setupDone + ", connected=" + (apiClient != null && apiClient.isConnected())
				+ ", connectOnStart=" + connectOnStart);
	}

	int getSignInCancellations() {
		return context.getSharedPreferences("GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE)
				.getInt("KEY_SIGN_IN_CANCELLATIONS", 0);
	}

	void connect() {
		if (apiClient.isConnected()) {
			logWarn("connect() called when client is already connected.");
			return;
		}
		log("Starting connection.");
		connecting = true;
		apiClient.connect();
	}

	void resolveConnectionResult() {
		if (resolving) {
			log("Already resolving a connection failure.");
			return;
		}
		if (connectionResult.hasResolution()) {
			log("Starting the resolution of error " + connectionResult.getErrorCode());
			try {
				resolving = true;
				pendingIntent = connectionResult.getResolution();
				connectionResult.startResolutionForResult(activity, RC_RESOLVE);
			} catch (IntentSender.SendIntentException e) {
				log("The resolution could not be started, so connecting again.");
				resolving = false;
				connect();
			}
		} else {
			notifySignInResult(new ConnectionFailure(connectionResult.getErrorCode()));
		}
	}

	void notifySignInResult(boolean success) {
		connecting = false;
		if (success) {
			log("Sign-in succeeded.");
			userInitiated = false;
			connectionResult = null;
			pendingIntent = null;
			signInFailure = null;
			if (listener != null) {
				listener.onSignedIn();
			}
		} else {
			log("Sign-in failed" + (signInFailure != null ? ": " + signInFailure : "."));
		}
	}

	// gives up: no automatic connect until the user signs in
	void notifySignInResult(ConnectionFailure failure) {
		signInFailure = failure;
		connectOnStart = false;
		apiClient.disconnect();
		notifySignInResult(false);
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		log("onConnected");
		notifySignInResult(true);
	}

	@Override
	public void onConnectionSuspended(int cause) {
		log("onConnectionSuspended, cause " + cause + ": reconnecting.");
		connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		log("onConnectionFailed: error " + result.getErrorCode());
		connectionResult = result;
		if (userInitiated || (!userCancelled && getSignInCancellations() < maxCancellations)) {
			resolveConnectionResult();
		} else {
			log("Not resolving: the user cancelled before or the sign-in was not asked for.");
			notifySignInResult(false);
		}
	}

	/**
	 * Reports a failed sign-in when no connection is attempted.
	 */
	final class SignInFailedRunnable implements Runnable {
		@Override
		public void run() {
			notifySignInResult(false);
		}
	}

	/**
	 * Why sign-in gave up: the connection error and the resolution activity's result code.
	 */
	static final class ConnectionFailure {
		final int errorCode;
		final int activityResultCode;

		ConnectionFailure(int errorCode) {
			this(errorCode, NO_ACTIVITY_RESULT);
		}

		ConnectionFailure(int errorCode, int activityResultCode) {
			this.errorCode = errorCode;
			this.activityResultCode = activityResultCode;
		}

		@Override
		public String toString() {
			return "error " + errorCode + ", result " + ResponseCodes.describe(activityResultCode);
		}
	}
}

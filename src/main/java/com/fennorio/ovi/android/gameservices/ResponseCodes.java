package com.fennorio.ovi.android.gameservices;

import android.app.Activity;

/**
 * Names the activity result codes a sign-in resolution can return, for the log.
 */
final class ResponseCodes {

	private ResponseCodes() {
	}

	static String describe(int responseCode) {
		switch (responseCode) {
		case Activity.RESULT_OK:
			return "RESULT_OK";
		case Activity.RESULT_CANCELED:
			return "RESULT_CANCELED";
		case 10001:
			return "RESULT_RECONNECT_REQUIRED";
		case 10002:
			return "SIGN_IN_FAILED";
		case 10003:
			return "LICENSE_FAILED";
		case 10004:
			return "APP_MISCONFIGURED";
		case 10006:
			return "NETWORK_FAILURE";
		default:
			return "Unknown response code: " + responseCode;
		}
	}
}

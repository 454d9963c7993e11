package com.fennorio.ovi.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fennorio.ovi.platform.ReviewListener;

/**
 * Opens the store pages behind the rate, more-games and sequel buttons by ACTION_VIEW, as the app's
 * other links do. Callers run on the GL thread, so the intent is started on the UI thread.
 */
public final class StorePages implements ReviewListener {
	// placeholders: the publisher's store name and the sequel's package
	static final String PUBLISHER = "Fennorio";
	static final String SEQUEL_PACKAGE = "com.fennorio.ovi2.android";

	private final Activity activity;

	public StorePages(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onRate() {
		openDetails(activity.getPackageName());
	}

	@Override
	public void onDismiss() {
		open("market://search?q=pub:" + PUBLISHER);
	}

	@Override
	public void onSequel() {
		openDetails(SEQUEL_PACKAGE);
	}

	private void openDetails(String packageName) {
		open("market://details?id=" + packageName);
	}

	private void open(final String storeUri) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri)));
			}
		});
	}
}

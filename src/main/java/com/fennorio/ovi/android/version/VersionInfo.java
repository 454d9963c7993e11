/*
 * Exposes the installed package's version name as a label, read once at construction. If the
 * package lookup fails, the label is the fixed text Unknown.
 */
package com.fennorio.ovi.android.version;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fennorio.ovi.platform.Labeled;

public final class VersionInfo implements Labeled {
	private String versionName;

	public VersionInfo(Activity activity) {
		PackageManager pm = activity.getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(activity.getPackageName(), 0);
			this.versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			this.versionName = "Unknown";
		}
	}

	@Override
	public String getLabel() {
		return versionName;
	}
}

/*
 * Shares a score through the system share sheet. It captures the current frame to a PNG in the
 * app's files directory, wraps the file in a content URI, and sends it with a line of text. Any
 * exception along the way shows a short toast instead.
 */
package com.fennorio.ovi.android.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PixmapIO;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.platform.position.PositionListener;
import com.fennorio.ovi.util.ScreenCapture;

import java.io.File;
import com.badlogic.gdx.files.FileHandle;

public final class ScreenshotSharer implements PositionListener {
	private final Activity activity;
	public ScreenshotSharer(Activity activity) {
		this.activity = activity;
	}
	@Override
	public void shareScore(int score, WorldId worldId) {
		String text = "Just scored " + score + " in " + worldId.title + " on Dash till Puff!";
		try {
			File file = new File(activity.getFilesDir(), "screenshots");
			File screenshot = new File(file, "screenshot.png");
			// FLAG_GRANT_READ_URI_PERMISSION, added below, lets the chosen app read this content
			// URI.
			Uri screenshotUri = FileProvider.getUriForFile(activity, "com.fennorio.ovi.android.fileprovider", screenshot);
			FileHandle screenshotHandle = Gdx.files.getFileHandle(screenshot.getAbsolutePath(), Files.FileType.Absolute);
			com.badlogic.gdx.graphics.Pixmap screenshotPixmap = ScreenCapture.capture(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			try {
				PixmapIO.writePNG(screenshotHandle, screenshotPixmap);
			} finally {
				// Disposing in finally frees the pixmap's native memory even when writing fails.
				screenshotPixmap.dispose();
			}
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT, "Dash till Puff!");
			intent.putExtra(Intent.EXTRA_TEXT, text);
			intent.setType("image/png");
			intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			activity.startActivity(Intent.createChooser(intent, "Dash till Puff! - Share Via"));
		} catch (Exception e) {
			Toast.makeText(activity, "Unable to take screenshot at this time.", Toast.LENGTH_SHORT).show();
		}
	}
}

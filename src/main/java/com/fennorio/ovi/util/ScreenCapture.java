/*
 * Reads a w by h block of the current framebuffer, starting at the bottom-left, into a new RGBA
 * pixmap and flips its rows so the top row comes first.
 */
package com.fennorio.ovi.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ScreenCapture {

	public static Pixmap capture(final int w, final int h) {
		// Alignment 1 keeps each row exactly w*4 bytes with no padding, matching the row stride
		// used by the flip.
		Gdx.gl.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);
		final Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		ByteBuffer pixels = pixmap.getPixels();

		Gdx.gl.glReadPixels(0, 0, w, h, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixels);

		// flip the rows vertically
		pixels = pixmap.getPixels();
		final byte[] lines = new byte[w * h * 4];
		final int numBytes = w * 4;
		for (int i = 0; i < h; i++) {
			((Buffer) pixels).position((h - i - 1) * numBytes);
			pixels.get(lines, i * numBytes, numBytes);
		}
		((Buffer) pixels).clear();
		pixels.put(lines);
		((Buffer) pixels).clear();

		return pixmap;
	}
}

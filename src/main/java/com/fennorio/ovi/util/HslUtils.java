/*
 * Converts libGDX colours between RGB and HSL, with every HSL channel in 0 to 1, and derives
 * shifted colours from them. adjustChannel converts the source to HSL, shifts one channel,
 * converts back through hslToRgb and writes an opaque colour into the target, so source and target
 * may be the same object. The shared scratch arrays are overwritten by every adjust call and by
 * isDark.
 */
package com.fennorio.ovi.util;

public final class HslUtils {
	private static float[] tmpHsl = new float[3];
	private static int[] tmpRgb = new int[3];

	public enum HslChannel {
		HUE(0), SATURATION(1), LUMINANCE(2);

		public int index;

		private HslChannel(int i) {
			index = i;
		}
	}

	private static void adjustChannel(com.badlogic.gdx.graphics.Color sourceColor, com.badlogic.gdx.graphics.Color targetColor, HslChannel channel,
			float amount) {

		toHsl(sourceColor, tmpHsl);

		// Hue wraps around the circle while saturation and luminance clamp: hue 0.9 plus 0.2 gives
		// 0.1, luminance 0.9 plus 0.2 gives 1.
		tmpHsl[channel.index] += amount;
		if (tmpHsl[channel.index] > 1) {
			if (channel == HslChannel.HUE) {
				tmpHsl[channel.index] -= 1;
			} else {
				tmpHsl[channel.index] = 1;
			}
		} else if (tmpHsl[channel.index] < 0) {
			if (channel == HslChannel.HUE) {
				tmpHsl[channel.index] += 1;
			} else {
				tmpHsl[channel.index] = 0;
			}
		}

		hslToRgb(tmpHsl[0], tmpHsl[1], tmpHsl[2], tmpRgb);

		// Alpha is always 1, so the source's transparency is not carried over.
		targetColor.set(tmpRgb[0] / 255f, tmpRgb[1] / 255f, tmpRgb[2] / 255f, 1);
	}

	public static void adjustLuminance(com.badlogic.gdx.graphics.Color sourceColor, com.badlogic.gdx.graphics.Color targetColor, float amount) {

		adjustChannel(sourceColor, targetColor, HslChannel.LUMINANCE, amount);
	}

	public static void decreaseLuminance(com.badlogic.gdx.graphics.Color sourceColor, com.badlogic.gdx.graphics.Color targetColor, float amount) {

		adjustChannel(sourceColor, targetColor, HslChannel.LUMINANCE, -amount);
	}

	public static void adjustHue(com.badlogic.gdx.graphics.Color sourceColor, com.badlogic.gdx.graphics.Color targetColor, float amount) {

		adjustChannel(sourceColor, targetColor, HslChannel.HUE, amount);
	}

	public static boolean isDark(com.badlogic.gdx.graphics.Color color) {

		HslUtils.toHsl(color, HslUtils.tmpHsl);

		// A luminance of 0.4 or less counts as dark.
		return tmpHsl[HslChannel.LUMINANCE.index] > 0.4f ? false : true;
	}

	public static float[] toHsl(com.badlogic.gdx.graphics.Color color, float[] hsl) {

		final float r = color.r;
		final float g = color.g;
		final float b = color.b;

		float min;
		float max;

		if (hsl == null) {
			hsl = new float[3];
		} else if (hsl.length < 3) {
			throw new IllegalArgumentException("hsl array must have a length of at least 3");
		}

		if (r > g) {
			max = r;
			min = g;
		} else {
			max = g;
			min = r;
		}

		if (b > max) {
			max = b;
		}
		if (b < min) {
			min = b;
		}

		float c = max - min;
		float l = (max + min) / 2;

		float h, s;

		// Chroma of 0.01 or less is treated as grey, with hue and saturation 0.
		if (c - 0.01f <= 0) {
			h = s = 0;

		} else {

			s = l < 0.5f ? c / (min + max) : c / (2 - max - min);

			// Each channel's distance from the max, scaled by c, places the hue within the max
			// channel's part of the circle; for pure red (1,0,0), gc and bc are both about 0.667,
			// so h is 0.
			float rc = (c / 2 + (max - r) / 6) / c;
			float gc = (c / 2 + (max - g) / 6) / c;
			float bc = (c / 2 + (max - b) / 6) / c;

			if (r == max) {
				h = bc - gc;
			} else if (g == max) {
				h = 1 / 3f + rc - bc;
			} else {
				h = 2 / 3f + gc - rc;
			}

			if (h < 0) {
				h++;
			}
			if (h > 1) {
				h--;
			}
		}

		hsl[0] = h;
		hsl[1] = s;
		hsl[2] = l;

		return hsl;
	}

	public static com.badlogic.gdx.graphics.Color fromHsl(float h, float s, float l) {

		int[] rgb = hslToRgb(h, s, l, null);
		return new com.badlogic.gdx.graphics.Color(rgb[0] / 255f, rgb[1] / 255f, rgb[2] / 255f, 1);
	}

	private static int[] hslToRgb(float h, float s, float l, int[] rgb) {

		final float r, g, b;

		if (rgb == null) {
			rgb = new int[3];
		} else if (rgb.length < 3) {
			throw new IllegalArgumentException("rgb array must have a length of at least 3");
		}

		// Inputs are clamped, not wrapped, so a hue of 1.2 becomes 1.
		if (h < 0) {
			h = 0;
		} else if (h > 1) {
			h = 1;
		}

		if (s < 0) {
			s = 0;
		} else if (s > 1) {
			s = 1;
		}

		if (l < 0) {
			l = 0;
		} else if (l > 1) {
			l = 1;
		}

		if (s - 0.01f <= 0) {
			r = (int) (l * 255);
			g = (int) (l * 255);
			b = (int) (l * 255);

		} else {
			float q = l < 0.5f ? l * (1 + s) : l + s - (l * s);
			float p = 2 * l - q;

			// The channels sample the hue a third of the circle apart; the int cast truncates, so
			// 0.999 gives 254, not 255.
			r = (int) (hueToRgb(p, q, h + 1 / 3f) * 255);
			g = (int) (hueToRgb(p, q, h) * 255);
			b = (int) (hueToRgb(p, q, h - 1 / 3f) * 255);
		}

		rgb[0] = (int) r;
		rgb[1] = (int) g;
		rgb[2] = (int) b;

		return rgb;
	}

	private static float hueToRgb(float p, float q, float t) {

		// Wraps t once into 0 to 1, then ramps from p to q over the first sixth, holds q until a
		// half, ramps back by two thirds, then stays at p.
		if (t < 0) {
			t++;
		}

		if (t > 1) {
			t--;
		}

		if (t * 6 < 1) {
			return p + (q - p) * 6 * t;
		}

		if (t * 2 < 1) {
			return q;
		}

		if (t * 3 < 2) {
			return p + (q - p) * (2 / 3f - t) * 6;
		}

		return p;
	}

	public static com.badlogic.gdx.graphics.Color withHalfAlpha(com.badlogic.gdx.graphics.Color color) {

		return new com.badlogic.gdx.graphics.Color(color.r, color.g, color.b, 0.5f);
	}
}

package com.fennorio.ovi.level;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.fennorio.ovi.util.HslUtils;
import com.fennorio.ovi.util.HslUtils.HslChannel;

/**
 * The frames, difficulty, level and palette of one avatar
 */
public final class Avatar {

	public final Array<Frame> frames;
	public final Difficulty difficulty;
	public final Level level;
	public final Palette palette;

	public Avatar(Builder builder) {
		frames = builder.frames;
		difficulty = builder.difficulty;
		level = builder.level;
		palette = builder.palette;
	}

	public Frame firstFrame() {
		return frames.get(0);
	}

	/**
	 * Counts twelve slots for each frame
	 */
	public int totalSlots() {
		// Twelve slots per frame regardless of its values, so three frames give 36.
		int total = 0;
		for (@SuppressWarnings("unused") Frame frame : frames) {
			total += 6 * 2;
		}
		return total;
	}

	public static final class Builder {
		final Difficulty difficulty;
		private Array<Frame.Builder> frameBuilders;
		final Palette palette;

		Array<Frame> frames;
		Level level;

		public Builder(Difficulty difficulty, Palette palette) {
			frameBuilders = new Array<>();
			this.difficulty = difficulty;
			this.palette = palette;
		}

		public Builder addFrame(Frame.Builder builder) {
			frameBuilders.add(builder);
			return this;
		}

		public Avatar build() {
			// Colors are generated from the frame builder count before any frame is built. Each
			// frame builder gets this level, so level must be set before build() or the frames
			// carry null.
			generateColors();
			Array<Frame> built = new Array<>();
			for (int i = 0; i < frameBuilders.size; i++) {
				Frame.Builder frameBuilder = frameBuilders.get(i);
				frameBuilder.level = level;
				built.add(frameBuilder.build());
			}
			frames = built;
			return new Avatar(this);
		}

		private void generateColors() {
			// Skips generation when the palette already has stops from an earlier build.
			if (palette.generated) {
				return;
			}

			final int stops = frameBuilders.size;
			// generate a set of colors for each stop
			for (int i = 0; i < stops; i++) {
				Color primary;

				// stops > 1 keeps stops - 1 from being zero below. A single stop just uses
				// startColor.
				if (stops > 1) {
					// convert from RGB to HSL
					HslUtils.toHsl(palette.startColor, palette.startHsl);
					HslUtils.toHsl(palette.endColor, palette.endHsl);

					// interpolated slot
					float stopFactor = i / (float) (stops - 1);

					// create the basic color stop
					float H, S, L;
					{
						// With three stops the factors are 0, 0.5 and 1, so the first and last
						// stops land on the start and end colors.
						H = palette.startHsl[HslChannel.HUE.index];
						S = palette.startHsl[HslChannel.SATURATION.index];
						L = palette.startHsl[HslChannel.LUMINANCE.index];

						// we have to interpolate in terms of hue angle, not hue value, so that we get the shortest and
						// most appropriate path (think clock arms instead of a slider when analysing a transition)
						float endH = palette.endHsl[HslChannel.HUE.index];
						float startH = palette.startHsl[HslChannel.HUE.index];
						// Hue wraps at 1. From 0.9 to 0.1 it climbs 0.2 over the full factor,
						// reaching 1.1 and wrapping to 0.1. From 0.1 to 0.9 it drops 0.2 to -0.1
						// and wraps to 0.9.
						if (Math.abs(endH - startH) > 0.5f) {
							// goes from one extreme to the other
							if (endH > 0.5f) {
								// goes down across limit
								H -= (1f - endH + startH) * stopFactor;
								if (H < 0) {
									H += 1f;
								}
							} else {
								// goes up across limit
								H += (endH + (1 - startH)) * stopFactor;
								if (H > 1f) {
									H -= 1f;
								}
							}
						} else {
							// normal case
							H += (endH - startH) * stopFactor;
						}

						// for the other channels, it's safe to interpolate just linearly
						S += (palette.endHsl[HslChannel.SATURATION.index] - palette.startHsl[HslChannel.SATURATION.index]) * stopFactor;
						L += (palette.endHsl[HslChannel.LUMINANCE.index] - palette.startHsl[HslChannel.LUMINANCE.index]) * stopFactor;
					}

					primary = HslUtils.fromHsl(Math.abs(H), S, L);
				} else {
					// single stop
					primary = palette.startColor;
				}

				// derive the other colors from the primary one
				Color secondary = palette.scheme.secondaryTransform.transform(primary);
				Color tertiary = palette.scheme.tertiaryTransform.transform(primary);

				// the quaternary color is derived from the secondary one
				Color quaternary = palette.scheme.quaternaryTransform.transform(secondary);

				ColorSet set = new ColorSet(primary, secondary, tertiary, quaternary);
				// Stop numbers start at i + 1, matching frame indexes from resetFrames, which also
				// start at 1.
				palette.stops.put(i + 1, set);
			}
			palette.generated = true;
		}
	}

	public enum Level {
		LEVEL1(1, "1", "Level 1"),
		LEVEL2(2, "2", "Level 2"),
		LEVEL3(3, "3", "Level 3"),
		ENDLESS(99, "end", "Endless");

		/**
		 * ENDLESS has number 99, so it compares above every regular level in levelsFrom and
		 * slotsBefore.
		 */
		public int number;
		public String key;
		public String label;

		public static String labelOf(Level level) {
			return level.label;
		}

		private Level(int number, String key, String label) {
			this.number = number;
			this.key = key;
			this.label = label;
		}

		public static Level fromKey(String key) {
			Level[] values = Level.values();
			for (Level level : values) {
				if (level.key.equals(key)) {
					return level;
				}
			}
			throw new IllegalArgumentException("Unrecognised key " + key);
		}
	}
}

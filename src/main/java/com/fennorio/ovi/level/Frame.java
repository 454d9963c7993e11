/*
 * Holds one frame's settings: its track size and a map from spawner keys to float values, filled
 * through Builder and read with valueAt.
 */
package com.fennorio.ovi.level;

import com.badlogic.gdx.utils.IntFloatMap;
import com.fennorio.ovi.level.Avatar.Level;

public final class Frame {
	public final Level level;
	private final IntFloatMap values;
	public final float trackHeight;
	public final float trackWidth;
	/**
	 * Left mutable so that AvatarLibrary.resetFrames can renumber frames from 1 after they are
	 * built.
	 */
	public int index;

	private Frame(Builder builder) {
		level = builder.level;
		// The builder's map is reused, not copied, so setValue calls made after build() also
		// change this frame.
		values = builder.values;
		trackHeight = builder.trackHeight;
		trackWidth = builder.trackWidth;
		index = builder.index;
	}

	public float valueAt(int spawnerKey) {
		// An absent key gives -1, so a stored -1 looks the same as a missing key.
		return values.get(spawnerKey, -1);
	}

	public static final class Builder {

		IntFloatMap values;
		final float trackWidth;
		final float trackHeight;
		Level level;
		int index;

		public Builder(float trackWidth, float trackHeight) {
			values = new IntFloatMap();
			this.trackWidth = trackWidth;
			this.trackHeight = trackHeight;
		}

		public Builder setValue(int spawnerKey, float value) {
			values.put(spawnerKey, value);
			return this;
		}

		public Frame build() {
			return new Frame(this);
		}
	}

}

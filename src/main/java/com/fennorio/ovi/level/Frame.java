package com.fennorio.ovi.level;

import com.badlogic.gdx.utils.IntFloatMap;
import com.fennorio.ovi.level.Avatar.Level;

public final class Frame {
	public final Level level;
	private final IntFloatMap values;
	public final float endValue;
	public final float startValue;
	/**
	 * index is mutable: resetFrames rewrites it from 1 in list order, while DEFAULT_FRAME keeps 0.
	 */
	public int index;

	private Frame(Builder builder) {
		level = builder.level;
		values = builder.values;
		endValue = builder.endValue;
		startValue = builder.startValue;
		index = builder.index;
	}

	public float valueAt(int position) {
		return values.get(position, -1);
	}

	public static final class Builder {

		IntFloatMap values;
		final float startValue;
		final float endValue;
		/**
		 * Avatar.Builder fills level before build(). Nothing shown sets index, so it stays 0.
		 */
		Level level;
		int index;

		public Builder(float startValue, float endValue) {
			values = new IntFloatMap();
			this.startValue = startValue;
			this.endValue = endValue;
		}

		public Builder setValue(int position, float value) {
			values.put(position, value);
			return this;
		}

		public Frame build() {
			return new Frame(this);
		}
	}

}

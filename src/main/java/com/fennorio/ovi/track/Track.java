package com.fennorio.ovi.track;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.fennorio.ovi.FloatRingBuffer;
import com.fennorio.ovi.Offset;
import com.fennorio.ovi.level2.WorldRuntime;
import com.fennorio.ovi.obstacle.BoundsFactory;
import com.fennorio.ovi.obstacle.Obstacle;

/**
 * Vertical path sampled from a pattern, with helpers to map times to screen positions and to test
 * obstacles against the path.
 */
public final class Track {

	final WorldRuntime world;
	public final Offset offset;
	public final Rectangle bounds;
	public final float speed;
	public final Pattern pattern;
	public final FloatRingBuffer samples;

	public float elapsed;
	public int sampleIndex;

	private final float baseX;
	private final BoundsFactory boundsFactory;
	private final Rectangle tmpRect = new Rectangle();

	public final RangePair pair;

	public Track(Offset offset, WorldRuntime world, float baseX) {
		this.world = world;
		speed = world.getSpeed();
		this.offset = offset;
		this.pattern = world.getTrackPattern();
		this.bounds = new Rectangle();
		this.baseX = baseX;
		this.pair = new RangePair();
		this.boundsFactory = new BoundsFactory();

		this.elapsed = 0f;
		this.bounds.x = baseX - world.getCurrentFrame().trackWidth / 2f;
		this.bounds.setSize(world.getCurrentFrame().trackWidth, world.getCurrentFrame().trackHeight);

		// Starts from 156, the same value MovementPattern uses as its floor.
		float prevY = 156f;
		this.samples = new FloatRingBuffer();
		// Prefills 200 samples. sampleIndex is left at 200, the number pushed.
		for (sampleIndex = 0; sampleIndex < 200; sampleIndex++) {
			prevY = pattern.next(prevY);
			samples.push(prevY);
		}
	}

	public static final class RangePair {
		public final Range first = new Range();
		public final Range second = new Range();
	}

	public static final class Range {
		public float primary, secondary;

		/**
		 * Equal non-zero values keep their order, and so do two zeros.
		 */
		public final void set(float first, float second) {
			// the larger of two non-zero values goes first; a single non-zero value always goes first
			boolean keepOrder = (first != 0 && second != 0) ? !(first < second) : (first != 0 || second == 0);
			if (keepOrder) {
				primary = first;
				secondary = second;
			} else {
				primary = second;
				secondary = first;
			}
		}
	}

	private final Range range = new Range();
	public final Vector2 vec = new Vector2();

	/**
	 * Returns the shared range field, so each call overwrites the previous result.
	 */
	public final Range solveRange(float p, float v, float a, float targetX) {

		if (a == 0) {
			// linear motion: time = distance / relative speed
			range.set(((p - targetX) / (speed - v)), 0);
		} else {
			// quadratic motion: time = (-b +/- sqrt(b*b - 4*a*c)) / (2*a)
			double halfA = 0.5f * (0f - a);
			double b = speed - v;
			double c = targetX - p;
			double d = b * b - 4d * halfA * c;

			float t0;
			float t1;
			// No real root: both times become 0, which Range.set keeps as (0, 0).
			if (d < 0) {
				t0 = 0f;
				t1 = 0f;
			} else {
				double sqrt = Math.sqrt(d);
				t0 = (float) ((-b + sqrt) / (2d * halfA));
				// Negative times are clamped to 0, so only future times remain. Range.set then
				// puts the larger non-zero one first.
				if (t0 < 0f)
					t0 = 0f;
				t1 = (float) ((-b - sqrt) / (2d * halfA));
				if (t1 < 0f)
					t1 = 0f;
			}

			range.set(t0, t1);
		}

		return range;
	}

	public final float sampleAt(float t, boolean addOffset) {
		if (addOffset) {
			t += offset.runTime;
		}
		// Samples are 0.04 apart in t, so t = 1 reads index 25. Math.round rounds halves up.
		int i = Math.round(t / 0.04f);
		return samples.get(i);
	}

	public final float toScreen(float t, boolean sync) {
		if (sync) {
			// Both modes advance by speed per unit of t and differ only in the origin.
			return speed * t + bounds.x + bounds.width / 2f;
		} else {
			return baseX + speed * t;
		}
	}

	/**
	 * @return true if the shape does not intersect the path between the two times
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public final boolean isClear(Obstacle<?> shape, float from, float to) {
		// test equally spaced points along the path, at least 8
		int sampleCount = Math.max((int) shape.getHalfWidth() / 8, 8);
		float startX = toScreen(from, true);
		float endX = toScreen(to, true);
		for (int i = 0; i < sampleCount; i++) {
			// sampleCount is at least 8, so sampleCount - 1 is never 0. i = 0 lands on from, and the last
			// i lands on to.
			float t = from + (to - from) * i / (sampleCount - 1);
			float y = sampleAt(t, true);
			tmpRect.width = bounds.width;
			tmpRect.height = bounds.height;
			// tmpRect is reused for every point and every call.
			tmpRect.x = startX + (endX - startX) * i / (sampleCount - 1) - bounds.width / 2f;
			tmpRect.y = y - bounds.height / 2f;
			boolean intersection = ((Obstacle) shape).advance(t, boundsFactory.boundsByType.get(shape.getType())).intersects(tmpRect);
			if (intersection) {
				// Returns on the first hit, and the remaining points are not tested.
				return false;
			}
		}

		return true;
	}

}

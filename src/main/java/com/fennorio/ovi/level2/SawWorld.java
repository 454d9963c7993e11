/*
 * Configures a Vehicle world with saw motion in the same shape as BounceWorld. The constructor
 * builds four palettes, an avatar library of four avatars and a map of obstacle sources under keys
 * 1, 2, 3, 4, 5, 7 and 8; the getters return them. Those keys are also the integers used as the
 * first argument of the Frame setValue calls. Most sources reuse one builder for every obstacle,
 * while keys 3 and 4 pass fixed numbers through createSpawner.
 */
package com.fennorio.ovi.level2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.ObjectMap;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.GameScreen;
import com.fennorio.ovi.Widgets;
import com.fennorio.ovi.c.ColorPresets;
import com.fennorio.ovi.c.ColorScheme;
import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.level.AvatarLibrary;
import com.fennorio.ovi.level.Difficulty;
import com.fennorio.ovi.level.Frame;
import com.fennorio.ovi.level.MotionType;
import com.fennorio.ovi.level.Palette;
import com.fennorio.ovi.obstacle.AbstractObstacleSource;
import com.fennorio.ovi.obstacle.AcceleratedShape;
import com.fennorio.ovi.obstacle.BouncingRectangleShape;
import com.fennorio.ovi.obstacle.CircleRingObstacle;
import com.fennorio.ovi.obstacle.Obstacle;
import com.fennorio.ovi.obstacle.ObstacleSource;
import com.fennorio.ovi.obstacle.RectangleShape;
import com.fennorio.ovi.angle.AngleSource;
import com.fennorio.ovi.angle.FixedAngle;
import com.fennorio.ovi.angle.RandomRangeAngle;

public final class SawWorld extends Vehicle {

	/**
	 * lightBlue mixes half red and half green with full blue, and azure drops the red; each is the
	 * second colour of one palette.
	 */
	private static final Color lightBlue = new Color(.5f, .5f, 1f, 1f);
	private static final Color azure = new Color(0, .5f, 1f, 1f);

	/**
	 * All four first colours are the same Widgets.PURPLE reference, so the palettes differ only in
	 * their second colour.
	 */
	private static final com.badlogic.gdx.graphics.Color primaryColor = Widgets.PURPLE;
	private static final Color secondaryColor = lightBlue;
	private static final com.badlogic.gdx.graphics.Color accentColor = Widgets.PURPLE;
	private static final Color tertiaryColor = azure;
	private static final com.badlogic.gdx.graphics.Color highlightColor = Widgets.PURPLE;
	private static final Color shadowColor = Color.CYAN;
	private static final com.badlogic.gdx.graphics.Color backgroundColor = Widgets.PURPLE;

	private final AvatarLibrary avatarLibrary;
	private final ObjectMap<Integer, ObstacleSource> spawners;

	public SawWorld(WorldId id, GameAssets assets) {
		// The super call must come first; it passes the sky fortress music, the saw motion type
		// and the value 340 to Vehicle.
		super(id, assets, assets.skyFortressMusic, MotionType.SAW, 340);

		final ColorScheme colors = new ColorScheme(ColorPresets.NONE, ColorPresets.ALWAYS_BLACK, ColorPresets.ALWAYS_WHITE);
		final Palette primarySet = new Palette(primaryColor, secondaryColor, colors);
		final Palette accentSet = new Palette(accentColor, tertiaryColor, colors);
		final Palette highlightSet = new Palette(highlightColor, shadowColor, colors);
		final Palette backgroundSet = new Palette(backgroundColor, backgroundColor, colors);

		final AvatarLibrary.Builder patternBuilder = new AvatarLibrary.Builder();

		// The tiers start at HARDER rather than NORMAL, and frame sizes vary inside a tier, from
		// 120 by 120 down to 80 by 80.
		final Avatar.Builder pathBuilder = new Avatar.Builder(Difficulty.HARDER, primarySet);
		final Frame.Builder lay1 = new Frame.Builder(120, 120).setValue(5, 1.3f);
		pathBuilder.addFrame(lay1);
		final Frame.Builder lay2 = new Frame.Builder(80, 80).setValue(2, 2f);
		pathBuilder.addFrame(lay2);
		final Frame.Builder lay3 = new Frame.Builder(120, 120).setValue(7, .8f);
		pathBuilder.addFrame(lay3);
		final Frame.Builder lay4 = new Frame.Builder(80, 80).setValue(3, 1f);
		pathBuilder.addFrame(lay4);
		final Frame.Builder lay5 = new Frame.Builder(90, 80).setValue(1, 1f);
		pathBuilder.addFrame(lay5);
		patternBuilder.addAvatar(pathBuilder);

		final Avatar.Builder hardestPathBuilder = new Avatar.Builder(Difficulty.HARDEST, accentSet);
		final Frame.Builder lay6 = new Frame.Builder(100, 100).setValue(5, 1.1f);
		hardestPathBuilder.addFrame(lay6);
		final Frame.Builder lay7 = new Frame.Builder(90, 80).setValue(1, 1.2f).setValue(8, 1.5f);
		hardestPathBuilder.addFrame(lay7);
		final Frame.Builder lay8 = new Frame.Builder(80, 80).setValue(2, 1.5f);
		hardestPathBuilder.addFrame(lay8);
		final Frame.Builder lay9 = new Frame.Builder(80, 80).setValue(4, .8f);
		hardestPathBuilder.addFrame(lay9);
		final Frame.Builder lay10 = new Frame.Builder(80, 80).setValue(3, 1.9f).setValue(5, 1.5f);
		hardestPathBuilder.addFrame(lay10);
		patternBuilder.addAvatar(hardestPathBuilder);

		final Avatar.Builder impossiblePathBuilder = new Avatar.Builder(Difficulty.IMPOSSIBLE, highlightSet);
		final Frame.Builder lay11 = new Frame.Builder(80, 80).setValue(2, 1f);
		impossiblePathBuilder.addFrame(lay11);
		final Frame.Builder lay12 = new Frame.Builder(90, 80).setValue(1, .55f);
		impossiblePathBuilder.addFrame(lay12);
		final Frame.Builder lay13 = new Frame.Builder(80, 80).setValue(8, 1f).setValue(5, 1.5f);
		impossiblePathBuilder.addFrame(lay13);
		final Frame.Builder lay14 = new Frame.Builder(80, 80).setValue(3, .8f).setValue(4, 1.2f);
		impossiblePathBuilder.addFrame(lay14);
		final Frame.Builder lay15 = new Frame.Builder(70, 60).setValue(1, 1.2f).setValue(2, 1.4f);
		impossiblePathBuilder.addFrame(lay15);
		patternBuilder.addAvatar(impossiblePathBuilder);

		// Two avatars share Difficulty.IMPOSSIBLE; they differ in palette and in frame count, five
		// against one.
		final Avatar.Builder lastPathBuilder = new Avatar.Builder(Difficulty.IMPOSSIBLE, backgroundSet);
		final Frame.Builder lay16 = new Frame.Builder(70, 60).setValue(3, 1.1f).setValue(2, 1.3f);
		lastPathBuilder.addFrame(lay16);
		patternBuilder.addAvatar(lastPathBuilder);

		avatarLibrary = patternBuilder.build();

		final ObjectMap<Integer, ObstacleSource> spawners = new ObjectMap<Integer, ObstacleSource>();
		{
			// This builder is made in a plain block and captured by the anonymous class as a final
			// local; createObstacle passes it to every ring.
			final int elementCount = 5;
			final AngleSource angleSpan = new FixedAngle(60);
			final float radius = 15;
			final boolean randomDirection = true;
			final AngleSource angleOffset = RandomRangeAngle.ANY_ANGLE;
			final AngleSource startAngle = new RandomRangeAngle(10, 60);
			final AngleSource spin = new FixedAngle(40);
			final AngleSource ringRadius = new FixedAngle(200);
			// The vertical centre is fixed at the midpoint of 156 and sceneHeight; a sceneHeight
			// of 400, for example, gives (400 + 156) / 2 = 278. Source 2 repeats the formula.
			final float centerY = (GameScreen.sceneHeight + 156f) / 2f;
			final CircleRingObstacle.Builder builder = new CircleRingObstacle.Builder(elementCount, radius, new FixedAngle(
					centerY));
			builder.angleOffset = angleOffset;
			builder.rotation = startAngle;
			builder.randomDirection = randomDirection;
			builder.spinSource = spin;
			builder.radius = ringRadius;
			builder.angleSpan = angleSpan;
			// Only this ring source spreads its elements over a fixed 60 degrees, and its start
			// range of 10 to 60 differs from the ring under 2.
			spawners.put(1, new AbstractObstacleSource() {
				@Override
				public Obstacle<?> createObstacle() {
					return new CircleRingObstacle(builder);
				}
			});
		}
		{
			// Sources 8 and 7 differ only in size and speed range: 100 by 30 with -50 to -10 here,
			// 70 by 20 with -30 to 0 under key 7; both feed the local named centerY into
			// velocityXSource.
			spawners.put(8, new AbstractObstacleSource() {
				@Override
				public Obstacle<?> createObstacle() {
					return new RectangleShape(builder);
				}

				private final RectangleShape.Builder builder;
				{
					final float width = 100;
					final float height = 30;
					final AngleSource centerY = new RandomRangeAngle(-50, -10);
					builder = new RectangleShape.Builder(new FixedAngle(width), new FixedAngle(height));
					builder.velocityXSource = centerY;
				}
			});
		}
		{
			spawners.put(3, createSpawner(40, 40, 50, 140));
		}
		{
			spawners.put(4, createSpawner(20, 80, 20, 220));
		}
		{
			spawners.put(5, new AbstractObstacleSource() {
				@Override
				public Obstacle<?> createObstacle() {
					return new AcceleratedShape(builder, speedSource);
				}

				// This field initialiser runs before the block below, in textual order; both
				// finish before createObstacle can be called.
				private final AngleSource speedSource = new FixedAngle(100);
				private final CircleRingObstacle.Builder builder;
				{
					final int elementCount = 3;
					final float radius = 20;
					final AngleSource angleOffset = RandomRangeAngle.ANY_ANGLE;
					final AngleSource ringRadius = new FixedAngle(50);
					// The range runs from 216 up to 60 below sceneHeight, so it is ordered low to
					// high only while sceneHeight exceeds 276.
					final AngleSource centerY = new RandomRangeAngle(216, GameScreen.sceneHeight - 60);
					builder = new CircleRingObstacle.Builder(elementCount, radius, centerY);
					builder.angleOffset = angleOffset;
					builder.radius = ringRadius;
					// Rotation, spin and randomDirection stay unset here, so they keep whatever
					// values the builder starts with.
					builder.pivotOnEdge = true;
				}
			});
		}
		{
			spawners.put(7, new AbstractObstacleSource() {
				@Override
				public Obstacle<?> createObstacle() {
					return new RectangleShape(builder);
				}

				private final RectangleShape.Builder builder;
				{
					final float width = 70;
					final float height = 20;
					final AngleSource centerY = new RandomRangeAngle(-30, 0);
					builder = new RectangleShape.Builder(new FixedAngle(width), new FixedAngle(height));
					builder.velocityXSource = centerY;
				}
			});
		}
		{
			spawners.put(2, new AbstractObstacleSource() {
				@Override
				public Obstacle<?> createObstacle() {
					return new CircleRingObstacle(builder);
				}

				private final CircleRingObstacle.Builder builder;
				{
					final int elementCount = 3;
					final float radius = 20;
					final boolean randomDirection = true;
					final AngleSource angleOffset = RandomRangeAngle.ANY_ANGLE;
					// Compared with source 1, this ring has three elements instead of five, radius
					// 20 instead of 15, a random spin of -20 to 20 instead of a fixed 40, a ring
					// radius of 80 to 200, and no angleSpan.
					final AngleSource startAngle = new RandomRangeAngle(5, 40);
					final AngleSource spin = new RandomRangeAngle(-20, 20);
					final AngleSource ringRadius = new RandomRangeAngle(80, 200);
					final float centerY = (GameScreen.sceneHeight + 156f) / 2f;
					builder = new CircleRingObstacle.Builder(elementCount, radius, new FixedAngle(centerY));
					builder.randomDirection = randomDirection;
					builder.angleOffset = angleOffset;
					builder.rotation = startAngle;
					builder.spinSource = spin;
					builder.radius = ringRadius;
				}
			});
		}

		// The map is stored only after all seven sources are in, so the final field is assigned
		// once with the full map.
		this.spawners = spawners;
	}

	/**
	 * The anonymous class captures the four parameters, and every createObstacle call builds a new
	 * BouncingRectangleShape from the same values in the order given.
	 */
	private AbstractObstacleSource createSpawner(final float x, final float y, final float velocityX, final float velocityY) {
		return new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				return new BouncingRectangleShape(x, y, velocityX, velocityY);
			}
		};
	}

	@Override
	public AvatarLibrary getAvatarLibrary() {
		return avatarLibrary;
	}

	/**
	 * Both getters return the constructor's objects themselves, not copies.
	 */
	@Override
	public ObjectMap<Integer, ObstacleSource> getSpawners() {
		return spawners;
	}

}

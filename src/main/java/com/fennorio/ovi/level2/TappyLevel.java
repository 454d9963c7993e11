/*
 * Sets up a level with MotionType.TAPPY: the constructor hands the world, the assets,
 * assets.bitBurnerMusic and the value 400 to Vehicle. It then builds four palettes from one
 * ColorScheme, an AvatarLibrary with one avatar per difficulty, and seven obstacle factories keyed
 * 1 to 7. Some factories reuse one builder for every obstacle, others make a new builder per call,
 * and createSpawnerFactory supplies keys 5 and 6 with only the speed changed. getAvatarLibrary and
 * getSpawners return the same objects that the constructor built.
 */
package com.fennorio.ovi.level2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.ObjectMap;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.GameScreen;
import com.fennorio.ovi.c.ColorPresets;
import com.fennorio.ovi.c.ColorScheme;
import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.level.AvatarLibrary;
import com.fennorio.ovi.level.Difficulty;
import com.fennorio.ovi.level.Frame;
import com.fennorio.ovi.level.MotionType;
import com.fennorio.ovi.level.Palette;
import com.fennorio.ovi.level.SpeedCycle;
import com.fennorio.ovi.obstacle.AbstractObstacleSource;
import com.fennorio.ovi.obstacle.AcceleratedShape;
import com.fennorio.ovi.obstacle.BouncingRectangleShape;
import com.fennorio.ovi.obstacle.CircleRingObstacle;
import com.fennorio.ovi.obstacle.Obstacle;
import com.fennorio.ovi.obstacle.ObstacleSource;
import com.fennorio.ovi.obstacle.RotatingRectangleShape;
import com.fennorio.ovi.obstacle.SpinningObstacle;
import com.fennorio.ovi.angle.AngleSource;
import com.fennorio.ovi.angle.FixedAngle;
import com.fennorio.ovi.angle.RandomAngleChoice;
import com.fennorio.ovi.angle.RandomRangeAngle;

public final class TappyLevel extends Vehicle {

	private static final Color colorStage1Top = Color.RED;
	private static final Color colorStage1Bottom = Color.ORANGE;

	private static final Color colorStage2Top = Color.RED;
	private static final Color colorStage2Bottom = Color.BLUE;

	private static final Color colorStage3Top = Color.RED;
	private static final Color colorStage3Bottom = Color.YELLOW;

	private static final Color colorStage4 = Color.RED;

	private final AvatarLibrary spawnConfig;
	private final ObjectMap<Integer, ObstacleSource> spawnerFactories;

	public TappyLevel(WorldId world, GameAssets assets) {
		super(world, assets, assets.bitBurnerMusic, MotionType.TAPPY, 400);

		// Made on each constructor call, unlike the static scheme in GravitySwitchLevel, so every
		// TappyLevel has its own scheme and palettes.
		ColorScheme scheme = new ColorScheme(ColorPresets.NONE, ColorPresets.ALWAYS_BLACK, ColorPresets.ALWAYS_WHITE);
		final Palette normalPalette = new Palette(colorStage1Top, colorStage1Bottom, scheme);
		final Palette harderPalette = new Palette(colorStage2Top, colorStage2Bottom, scheme);
		final Palette insanePalette = new Palette(colorStage3Top, colorStage3Bottom, scheme);
		// Top and bottom both take colorStage4, giving a single-color palette.
		final Palette impossiblePalette = new Palette(colorStage4, colorStage4, scheme);

		AvatarLibrary.Builder avatars = new AvatarLibrary.Builder();
		Avatar.Builder avatar1 = new Avatar.Builder(Difficulty.NORMAL, normalPalette);
		// NORMAL frames all use Frame.Builder(100, 100) and set one key each; HARDER, INSANE and
		// IMPOSSIBLE lower the two arguments to 100/90, 90/90 and 80/80.
		avatar1.addFrame(new Frame.Builder(100, 100).setValue(1, 0.3f));
		avatar1.addFrame(new Frame.Builder(100, 100).setValue(3, 0.4f));
		avatar1.addFrame(new Frame.Builder(100, 100).setValue(2, 0.4f));
		avatar1.addFrame(new Frame.Builder(100, 100).setValue(4, 0.6f));
		avatar1.addFrame(new Frame.Builder(100, 100).setValue(5, 0.4f));
		avatars.addAvatar(avatar1);

		Avatar.Builder avatar2 = new Avatar.Builder(Difficulty.HARDER, harderPalette);
		avatar2.addFrame(new Frame.Builder(100, 90).setValue(1, 0.2f));
		// Keys need not be set in ascending order; this frame sets key 3, then key 1.
		avatar2.addFrame(new Frame.Builder(100, 90).setValue(3, 0.4f).setValue(1, 0.5f));
		avatar2.addFrame(new Frame.Builder(100, 90).setValue(2, 0.3f).setValue(5, 0.7f));
		avatar2.addFrame(new Frame.Builder(100, 90).setValue(4, 0.5f).setValue(7, 0.6f));
		avatar2.addFrame(new Frame.Builder(100, 90).setValue(6, 0.3f));
		avatars.addAvatar(avatar2);

		Avatar.Builder avatar3 = new Avatar.Builder(Difficulty.INSANE, insanePalette);
		avatar3.addFrame(new Frame.Builder(90, 90).setValue(1, 0.15f));
		avatar3.addFrame(new Frame.Builder(90, 90).setValue(3, 0.4f).setValue(7, 0.4f));
		avatar3.addFrame(new Frame.Builder(90, 90).setValue(2, 0.2f).setValue(5, 0.6f));
		avatar3.addFrame(new Frame.Builder(90, 90).setValue(4, 0.3f));
		avatar3.addFrame(new Frame.Builder(90, 90).setValue(6, 0.6f).setValue(1, 0.6f));
		avatars.addAvatar(avatar3);

		// One frame combining keys 6 and 1.
		Avatar.Builder avatar4 = new Avatar.Builder(Difficulty.IMPOSSIBLE, impossiblePalette);
		avatar4.addFrame(new Frame.Builder(80, 80).setValue(6, 0.4f).setValue(1, 0.4f));
		avatars.addAvatar(avatar4);

		spawnConfig = avatars.build();

		ObjectMap<Integer, ObstacleSource> spawners = new ObjectMap<Integer, ObstacleSource>();

		// Unlike key 2, the fields below are set on the builder that withGrowth returned, and one
		// builder serves every key 1 obstacle.
		final SpinningObstacle.Builder builder1 = new SpinningObstacle.Builder(new FixedAngle(120f)).withGrowth(
				new FixedAngle(20), 0.8f);
		builder1.yPositionSource = new FixedAngle(420f);
		builder1.angularSpeed = -400f;
		builder1.anchored = true;
		spawners.put(1, new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				return builder1.build();
			}
		});
		// Settings go on the base builder before the spacing is applied
		SpinningObstacle.Builder builder2Base = new SpinningObstacle.Builder(new FixedAngle(10f));
		// SpeedCycle.HEIGHTS also supplies yPosition3 for key 3, so editing that array changes both
		// spawners.
		builder2Base.yPositionSource = new RandomAngleChoice(SpeedCycle.HEIGHTS);
		builder2Base.anchored = true;
		// Only this returned builder is captured, and it is the one that builds every key 2
		// obstacle.
		final SpinningObstacle.Builder builder2 = builder2Base.withGrowth(new FixedAngle(20), 1.8f);
		spawners.put(2, new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				return builder2.build();
			}
		});

		final AngleSource width3 = new FixedAngle(300);
		final AngleSource height3 = new FixedAngle(20);
		final AngleSource velocityX3 = new RandomRangeAngle(-20, 20);
		final AngleSource yPosition3 = new RandomAngleChoice(SpeedCycle.HEIGHTS);
		// Each obstacle's starting angle comes from this choice source, which is built from 45 and
		// -45.
		final AngleSource initialAngle3 = new RandomAngleChoice(45, -45);
		spawners.put(3, new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				// A fresh builder per call, though the AngleSource objects it reads are shared by
				// all key 4 calls.
				RotatingRectangleShape.Builder builder = new RotatingRectangleShape.Builder(width3, height3);
				builder.yPosition = yPosition3;
				builder.initialAngle = initialAngle3;
				builder.velocityX = velocityX3;
				return builder.build();
			}
		});

		// The factory keeps its own fields, so its builder settings live with this one anonymous
		// instance.
		spawners.put(4, new AbstractObstacleSource() {

			int count = 2;
			float radius = 30f;
			AngleSource speedSource = new RandomAngleChoice(15, 100);
			AngleSource gap = new FixedAngle(90f);
			AngleSource offset = new FixedAngle(0f);
			// The upper bound follows GameScreen.sceneHeight, 60 below it, so a change to the
			// scene height moves this range.
			AngleSource yPosition = new RandomRangeAngle(216f, GameScreen.sceneHeight - 60);
			final CircleRingObstacle.Builder builder;

			{
				builder = new CircleRingObstacle.Builder(count, radius, yPosition);
				builder.angleSpan = gap;
				builder.angleOffset = offset;
				builder.randomDirection = true;
			}

			@Override
			public Obstacle<?> createObstacle() {
				// Each call wraps the same builder in a new AcceleratedShape, and each one takes
				// its speed from the shared speedSource.
				return new AcceleratedShape(builder, speedSource);
			}
		});

		// Keys 5 and 6 make the same BouncingRectangleShape apart from speed, 80 against 150.
		spawners.put(5, createSpawnerFactory(80f));
		spawners.put(6, createSpawnerFactory(150f));

		final AngleSource width7 = new FixedAngle(30);
		final AngleSource height7 = new FixedAngle(30);
		final AngleSource angularSpeed7 = new RandomRangeAngle(50, 100);
		// Shared by every key 7 obstacle, just as angularSpeed7 is.
		final AngleSource velocityX7 = new RandomRangeAngle(-100, -150);
		spawners.put(7, new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				RotatingRectangleShape.Builder builder = new RotatingRectangleShape.Builder(width7, height7);
				builder.velocityX = velocityX7;
				builder.angularSpeed = angularSpeed7;
				return builder.build();
			}
		});

		spawnerFactories = spawners;
	}

	/**
	 * Each returned factory captures its own speed and builds a new BouncingRectangleShape on
	 * every call, with the other three arguments fixed at 100, 20 and 0.
	 */
	private AbstractObstacleSource createSpawnerFactory(final float speed) {
		return new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				return new BouncingRectangleShape(100, 20, 0, speed);
			}
		};
	}

	@Override
	public AvatarLibrary getAvatarLibrary() {
		// Returns the library built in the constructor; nothing rebuilds it.
		return spawnConfig;
	}

	@Override
	public ObjectMap<Integer, ObstacleSource> getSpawners() {
		// Returns the live ObjectMap, so a caller that changes it also changes this level's
		// spawners.
		return spawnerFactories;
	}

}

/*
 * Configures a level with WAVE motion in the same form as JumpyLevel: the constructor builds an
 * AvatarLibrary of frame lists for four difficulties and a map from integer keys to obstacle
 * spawners, and the getters return both unchanged. Frames name spawner keys 1 through 7 via
 * setValue, and each of those keys has a map entry. Unlike JumpyLevel, every spawner is written
 * inline as an anonymous class that keeps one configured builder for a triangle, star or spinning
 * shape. The shared color scheme takes one of its parts from a cycling list of eight colors.
 */
package com.fennorio.ovi.level2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.GameScreen;
import com.fennorio.ovi.angle.FixedAngle;
import com.fennorio.ovi.angle.RandomAngleChoice;
import com.fennorio.ovi.angle.RandomRangeAngle;
import com.fennorio.ovi.c.ColorPresets;
import com.fennorio.ovi.c.ColorScheme;
import com.fennorio.ovi.c.CyclingColor;
import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.level.AvatarLibrary;
import com.fennorio.ovi.level.Difficulty;
import com.fennorio.ovi.level.Frame;
import com.fennorio.ovi.level.MotionType;
import com.fennorio.ovi.level.Palette;
import com.fennorio.ovi.obstacle.AbstractObstacleSource;
import com.fennorio.ovi.obstacle.Obstacle;
import com.fennorio.ovi.obstacle.ObstacleSource;
import com.fennorio.ovi.obstacle.SpinningObstacle;
import com.fennorio.ovi.obstacle.StarShape;
import com.fennorio.ovi.obstacle.TriangleObstacle;

public final class WaveLevel extends Vehicle {
	/**
	 * Every pair below aliases the same WHITE and GRAY, so the first three palettes are identical
	 * and the last uses WHITE for both colors.
	 */
	private static final Color baseColor = Color.WHITE;
	private static final Color accentColor = Color.GRAY;

	private static final Color altBaseColor = baseColor;
	private static final Color altAccentColor = accentColor;

	private static final Color thirdBaseColor = baseColor;
	private static final Color thirdAccentColor = accentColor;

	private static final Color fallbackColor = baseColor;

	private final AvatarLibrary levelConfig;
	private final ObjectMap<Integer, ObstacleSource> spawnersByIndex;

	public WaveLevel(WorldId world, GameAssets assets) {
		super(world, assets, assets.midnightSunMusic, MotionType.WAVE, 400);

		// Eight opaque colors, all with alpha 1, become the scheme's middle component through
		// CyclingColor; the array is built anew for each level instance.
		com.badlogic.gdx.utils.Array<com.badlogic.gdx.graphics.Color> colors = new com.badlogic.gdx.utils.Array<com.badlogic.gdx.graphics.Color>();
		colors.add(Color.YELLOW);
		colors.add(new Color(1, 0.4f, 0f, 1));
		colors.add(new Color(0.8f, 1, 0, 1));
		colors.add(new Color(0.8f, 0, 1, 1));
		colors.add(new Color(0, 0.8f, 1, 1));
		colors.add(new Color(0, 1, 0.8f, 1));
		colors.add(new Color(1, 0, 0.8f, 1));
		colors.add(new Color(1, 0.8f, 0, 1));

		// The same scheme, and so the same CyclingColor, is shared by all four palettes.
		ColorScheme scheme = new ColorScheme(ColorPresets.LIGHTEN_LARGE, new CyclingColor(colors), ColorPresets.DARKEN_TINY);
		Palette normalPalette = new Palette(baseColor, accentColor, scheme);
		Palette hardPalette = new Palette(altBaseColor, altAccentColor, scheme);
		Palette harderPalette = new Palette(thirdBaseColor, thirdAccentColor, scheme);
		Palette insanePalette = new Palette(fallbackColor, fallbackColor, scheme);

		AvatarLibrary.Builder builder = new AvatarLibrary.Builder();

		// Four difficulties are set here, NORMAL, HARDER, INSANE and IMPOSSIBLE, and they take the
		// four palettes in declaration order.
		Difficulty difficulty = Difficulty.NORMAL;

		Avatar.Builder avatarBuilder = new Avatar.Builder(difficulty, normalPalette);
		avatarBuilder.addFrame(new Frame.Builder(100, 100).setValue(1, 0.25f));
		avatarBuilder.addFrame(new Frame.Builder(80, 90).setValue(2, 0.4f));
		avatarBuilder.addFrame(new Frame.Builder(100, 90).setValue(4, 0.25f));
		avatarBuilder.addFrame(new Frame.Builder(110, 90).setValue(5, 0.5f));
		avatarBuilder.addFrame(new Frame.Builder(110, 90).setValue(7, 1.2f));

		// Each avatar must be added before the next block replaces avatarBuilder.
		builder.addAvatar(avatarBuilder);

		difficulty = Difficulty.HARDER;
		avatarBuilder = new Avatar.Builder(difficulty, hardPalette);
		avatarBuilder.addFrame(new Frame.Builder(90, 90).setValue(1, 0.2f));
		avatarBuilder.addFrame(new Frame.Builder(80, 80).setValue(2, 0.25f));
		avatarBuilder.addFrame(new Frame.Builder(90, 90).setValue(3, 1f));
		avatarBuilder.addFrame(new Frame.Builder(80, 90).setValue(6, 0.4f));
		avatarBuilder.addFrame(new Frame.Builder(100, 90).setValue(7, 0.75f));

		builder.addAvatar(avatarBuilder);

		difficulty = Difficulty.INSANE;
		avatarBuilder = new Avatar.Builder(difficulty, harderPalette);
		avatarBuilder.addFrame(new Frame.Builder(80, 90).setValue(1, 0.15f));
		avatarBuilder.addFrame(new Frame.Builder(80, 80).setValue(2, 0.15f));
		// This frame names two spawners, keys 3 and 4.
		avatarBuilder.addFrame(new Frame.Builder(90, 90).setValue(3, 1f).setValue(4, 0.5f));
		avatarBuilder.addFrame(new Frame.Builder(80, 90).setValue(6, 0.18f));
		avatarBuilder.addFrame(new Frame.Builder(100, 90).setValue(7, 0.5f));

		builder.addAvatar(avatarBuilder);

		difficulty = Difficulty.IMPOSSIBLE;
		avatarBuilder = new Avatar.Builder(difficulty, insanePalette);
		// IMPOSSIBLE has one frame, which uses only the spinning spawner under key 7.
		avatarBuilder.addFrame(new Frame.Builder(100, 90).setValue(7, 0.4f));

		builder.addAvatar(avatarBuilder);

		levelConfig = builder.build();

		// spawners keyed by the index the frames refer to
		spawnersByIndex = new ObjectMap<Integer, ObstacleSource>();
		// Each anonymous spawner keeps one builder, configured once and passed to every obstacle
		// it creates, so a later change to that builder reaches all later obstacles of its key.
		spawnersByIndex.put(1, new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				return new TriangleObstacle(triangleBuilder);
			}

			final TriangleObstacle.Builder triangleBuilder = new TriangleObstacle.Builder(new
					FixedAngle(45f));

			{
				// This block runs after the field initializer above it, so triangleBuilder is
				// already assigned; moving the block above the field would break that.
				triangleBuilder.spinSource = new RandomRangeAngle(350f, 550f);
				triangleBuilder.randomDirection = true;
				triangleBuilder.rotation = RandomRangeAngle.ANY_ANGLE;
				triangleBuilder.velocityXSource = new RandomRangeAngle(-40f, 50f);
			}
		});

		spawnersByIndex.put(2, new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				// Stars come from the builder's build method, while triangles and spinning shapes
				// take the builder in their constructors.
				return starBuilder.build();
			}

			// The third argument's range runs from 156 up to GameScreen.sceneHeight, and key 4
			// uses the same range, while key 3 starts at 256 and stops 100 short of it.
			final StarShape.Builder starBuilder = new StarShape.Builder(7, new FixedAngle(40f), new
					RandomRangeAngle(156f, GameScreen.sceneHeight));

			{
				starBuilder.initialAngleSpan = new FixedAngle(40f);
				starBuilder.speedX = new RandomRangeAngle(-80f, 100f);
				starBuilder.rotationSpeedSource = new FixedAngle(100f);
				starBuilder.randomDirection = true;
			}
		});

		spawnersByIndex.put(3, new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				return starBuilder.build();
			}

			// Key 3 passes 2 as its first argument, where keys 2 and 4 pass 7 and 5.
			final StarShape.Builder starBuilder = new StarShape.Builder(2, new FixedAngle(45f),
					new RandomRangeAngle(256f, GameScreen.sceneHeight - 100f));

			{
				starBuilder.initialAngleSpan = new FixedAngle(120f);
				starBuilder.speedX = new RandomRangeAngle(40f, 60f);
				starBuilder.rotationSpeedSource = new FixedAngle(90f);
				starBuilder.fixedOrientation = true;
				starBuilder.randomDirection = true;
				starBuilder.offsetAngle = new RandomAngleChoice(0f, 60f);
				starBuilder.startAngle = new RandomAngleChoice(90f, 270f);
			}
		});

		spawnersByIndex.put(4, new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				return starBuilder.build();
			}

			final StarShape.Builder starBuilder = new StarShape.Builder(5, new RandomRangeAngle(20f, 100f),
					new RandomRangeAngle(156f, GameScreen.sceneHeight));

			{
				starBuilder.rotationSpeedSource = new FixedAngle(20f);
				starBuilder.offsetAngle = new FixedAngle(30f);
				// Key 4 sets no speedX and no randomDirection, so both keep whatever
				// StarShape.Builder holds by default.
				starBuilder.anchorRight = true;
			}
		});

		// Keys 5, 6 and 7 build SpinningObstacle from the same 20 to 40 range and differ only in X
		// velocity and angularSpeed: 160 to 180 with -300, 210 to 250 with -500, and -380 with
		// 400.
		spawnersByIndex.put(5, new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				return new SpinningObstacle(spinning);
			}

			final SpinningObstacle.Builder spinning = new SpinningObstacle.Builder(new
					RandomRangeAngle(20f, 40f));

			{
				spinning.velocityXSource = new RandomRangeAngle(160f, 180f);
				spinning.angularSpeed = -300f;
			}
		});

		spawnersByIndex.put(6, new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				return new SpinningObstacle(spinning);
			}

			final SpinningObstacle.Builder spinning = new SpinningObstacle.Builder(new
					RandomRangeAngle(20f, 40f));

			{
				spinning.velocityXSource = new RandomRangeAngle(210f, 250f);
				spinning.angularSpeed = -500f;
			}
		});

		spawnersByIndex.put(7, new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				return new SpinningObstacle(spinning);
			}

			final SpinningObstacle.Builder spinning = new SpinningObstacle.Builder(new
					RandomRangeAngle(20f, 40f));

			{
				// Both bounds are -380, a range of zero width, and this angularSpeed is positive
				// where keys 5 and 6 use negative values.
				spinning.velocityXSource = new RandomRangeAngle(-380f, -380f);
				spinning.angularSpeed = 400;
			}
		});
	}

	@Override
	public ObjectMap<Integer, ObstacleSource> getSpawners() {
		// Returns the live map, not a copy.
		return spawnersByIndex;
	}

	@Override
	public AvatarLibrary getAvatarLibrary() {
		// Returns the library built once in the constructor.
		return levelConfig;
	}
}

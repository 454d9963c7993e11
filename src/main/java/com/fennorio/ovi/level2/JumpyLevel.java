/*
 * Configures a level with JUMPY motion: the constructor builds an AvatarLibrary with one Avatar
 * per difficulty from NORMAL to INSANE, each a list of frames, and then fills a map from integer
 * keys to obstacle spawners. The setValue calls on frames name spawner keys, and every key a frame
 * uses, 1 through 9, has an entry in the map. The three private helpers return spawners that
 * differ only by a captured parameter, so several keys share one obstacle type with different
 * numbers. Both results are built once in the constructor, and the getters return them unchanged.
 */
package com.fennorio.ovi.level2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.ObjectMap;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.Widgets;
import com.fennorio.ovi.angle.AngleSource;
import com.fennorio.ovi.angle.FixedAngle;
import com.fennorio.ovi.angle.RandomRangeAngle;
import com.fennorio.ovi.c.ColorPresets;
import com.fennorio.ovi.c.ColorScheme;
import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.level.AvatarLibrary;
import com.fennorio.ovi.level.Difficulty;
import com.fennorio.ovi.level.Frame;
import com.fennorio.ovi.level.MotionType;
import com.fennorio.ovi.level.Palette;
import com.fennorio.ovi.obstacle.AbstractObstacleSource;
import com.fennorio.ovi.obstacle.BouncingRectangleShape;
import com.fennorio.ovi.obstacle.DualRectangleShape;
import com.fennorio.ovi.obstacle.MultiRectangleShape;
import com.fennorio.ovi.obstacle.Obstacle;
import com.fennorio.ovi.obstacle.ObstacleSource;
import com.fennorio.ovi.obstacle.RectangleShape;

public final class JumpyLevel extends Vehicle {
	/**
	 * The four color pairs below feed the four palettes, and several alias primaryColor, so the
	 * NORMAL, HARD and INSANE palettes all share Widgets.ORANGE as their primary color.
	 */
	private static final com.badlogic.gdx.graphics.Color primaryColor = Widgets.ORANGE;
	private static final Color secondaryColor = Color.GREEN;

	private static final com.badlogic.gdx.graphics.Color altPrimaryColor = primaryColor;
	private static final Color altSecondaryColor = Color.MAGENTA;

	private static final Color thirdPrimaryColor = Color.GREEN;
	private static final Color thirdSecondaryColor = Color.MAGENTA;

	private static final com.badlogic.gdx.graphics.Color fallbackColor = primaryColor;

	/**
	 * Built once from the four avatars, and getAvatarLibrary returns this same instance.
	 */
	private final AvatarLibrary levelConfig;
	/**
	 * Each key is a spawner index that frames name in setValue; the constructor fills keys 1 to 9,
	 * and nothing else in this class changes the map.
	 */
	private final ObjectMap<Integer, ObstacleSource> spawnersByIndex;

	public JumpyLevel(WorldId world, GameAssets assets) {
		super(world, assets, assets.poppingFlowersMusic, MotionType.JUMPY, 260);

		// One scheme object is shared by all four palettes, so they differ only in their two
		// colors; the INSANE palette uses the same color for both.
		ColorScheme scheme = new ColorScheme(ColorPresets.DARKEN_LARGE, ColorPresets.NONE, ColorPresets.ALWAYS_BLACK);
		Palette normalPalette = new Palette(primaryColor, secondaryColor, scheme);
		Palette hardPalette = new Palette(altPrimaryColor, altSecondaryColor, scheme);
		Palette harderPalette = new Palette(thirdPrimaryColor, thirdSecondaryColor, scheme);
		Palette insanePalette = new Palette(fallbackColor, fallbackColor, scheme);

		AvatarLibrary.Builder builder = new AvatarLibrary.Builder();

		// difficulty and avatarBuilder are reassigned for each block, so every block must end with
		// addAvatar before the builder is replaced, or that avatar is lost.
		Difficulty difficulty = Difficulty.NORMAL;
		Avatar.Builder avatarBuilder = new Avatar.Builder(difficulty, normalPalette);
		avatarBuilder.addFrame(new Frame.Builder(160, 90).setValue(4, 0.4f));
		avatarBuilder.addFrame(new Frame.Builder(30, 30).setValue(3, 0.8f));
		avatarBuilder.addFrame(new Frame.Builder(30, 30).setValue(1, 0.8f));
		avatarBuilder.addFrame(new Frame.Builder(0, 0).setValue(5, 1.4f));
		avatarBuilder.addFrame(new Frame.Builder(160, 80).setValue(8, 0.6f));
		builder.addAvatar(avatarBuilder);

		difficulty = Difficulty.HARD;
		avatarBuilder = new Avatar.Builder(difficulty, hardPalette);
		avatarBuilder.addFrame(new Frame.Builder(30, 30).setValue(2, 0.8f));
		// A frame can name several spawners by chaining setValue, as here with keys 3 and 8.
		avatarBuilder.addFrame(new Frame.Builder(160, 90).setValue(3, 0.8f).setValue(8, 1.0f));
		avatarBuilder.addFrame(new Frame.Builder(0, 0).setValue(6, 1.2f));
		avatarBuilder.addFrame(new Frame.Builder(150, 100).setValue(8, 0.4f));
		avatarBuilder.addFrame(new Frame.Builder(150, 100).setValue(4, 0.6f).setValue(9, 0.8f));
		builder.addAvatar(avatarBuilder);

		difficulty = Difficulty.HARDER;
		avatarBuilder = new Avatar.Builder(difficulty, harderPalette);
		avatarBuilder.addFrame(new Frame.Builder(150, 90).setValue(4, 0.2f));
		avatarBuilder.addFrame(new Frame.Builder(60, 90).setValue(8, 0.9f).setValue(9, 0.5f));
		avatarBuilder.addFrame(new Frame.Builder(30, 30).setValue(2, 0.6f));
		avatarBuilder.addFrame(new Frame.Builder(0, 0).setValue(7, 1.1f));
		avatarBuilder.addFrame(new Frame.Builder(150, 100).setValue(9, 0.3f));
		builder.addAvatar(avatarBuilder);

		difficulty = Difficulty.INSANE;
		avatarBuilder = new Avatar.Builder(difficulty, insanePalette);
		// INSANE has a single frame that mixes keys 9 and 8.
		avatarBuilder.addFrame(new Frame.Builder(140, 80).setValue(9, 0.5f).setValue(8, 0.5f));
		builder.addAvatar(avatarBuilder);

		// The library is built before the spawner map exists; this works because frames hold only
		// integer keys, not spawner objects.
		levelConfig = builder.build();

		// spawners keyed by the index the frames refer to
		spawnersByIndex = new ObjectMap<Integer, ObstacleSource>();

		// Keys 1 and 2 share the zigzag helper and differ only in the speed value, 180 versus 220.
		spawnersByIndex.put(1, zigzagSpawner(180f));

		spawnersByIndex.put(2, zigzagSpawner(220f));

		spawnersByIndex.put(3, motionSpawner(FixedAngle.ZERO));

		spawnersByIndex.put(9, motionSpawner(new RandomRangeAngle(-80f, -10f)));

		// Inside this anonymous class, builder names its own RectangleShape.Builder field, which
		// shadows the constructor's AvatarLibrary.Builder local. Renaming the field would make
		// createObstacle reach the local instead.
		spawnersByIndex.put(4, new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				// The same builder object is passed to every obstacle this spawner creates.
				return new RectangleShape(builder);
			}

			// Field initializers run when the anonymous object is constructed. The field is
			// therefore set before any createObstacle call, even though it is declared below the
			// method.
			RectangleShape.Builder builder = new RectangleShape.Builder(new FixedAngle(30f),
					new FixedAngle(60f));
		});

		spawnersByIndex.put(5, swooperSpawner(50f, 20f));

		spawnersByIndex.put(6, swooperSpawner(70f, 25f));

		spawnersByIndex.put(7, swooperSpawner(88f, 35f));

		spawnersByIndex.put(8, new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				return new RectangleShape(builder);
			}

			RectangleShape.Builder builder = new RectangleShape.Builder(new FixedAngle(20f),
					new FixedAngle(100f));

			{
				// Instance initializer blocks run after the field initializers above them, so this
				// block must stay below the builder declaration. Key 8 differs from key 4 in this
				// X velocity range and in its two fixed angles.
				builder.velocityXSource = new RandomRangeAngle(-150f, -80f);
			}
		});
	}

	/**
	 * width and rectHeight are captured by the anonymous class, so they must stay final.
	 */
	private AbstractObstacleSource swooperSpawner(final float width, final float rectHeight) {
		// Each call returns a new spawner, so keys 5, 6 and 7 each keep their own width and
		// height.
		return new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				return new MultiRectangleShape(width, rectHeight);
			}
		};
	}

	/**
	 * Only the last argument varies; the first three are fixed at 40, 70 and 0 for every spawner
	 * this helper makes.
	 */
	private AbstractObstacleSource zigzagSpawner(final float speed) {
		return new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				return new BouncingRectangleShape(40f, 70f, 0f, speed);
			}
		};
	}

	/**
	 * Key 3 passes a fixed zero source and key 9 a random range from -80 to -10; every obstacle
	 * from one spawner receives the same source object.
	 */
	private AbstractObstacleSource motionSpawner(final AngleSource speedSource) {
		return new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				return new DualRectangleShape(speedSource);
			}
		};
	}

	@Override
	public boolean isUnguided() {
		return true;
	}

	@Override
	public AvatarLibrary getAvatarLibrary() {
		return levelConfig;
	}

	@Override
	public ObjectMap<Integer, ObstacleSource> getSpawners() {
		// Returns the map itself rather than a copy, so a caller's changes affect this level.
		return spawnersByIndex;
	}
}

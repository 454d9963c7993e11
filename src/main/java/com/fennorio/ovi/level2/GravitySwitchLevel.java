/*
 * Sets up a level with MotionType.GRAVITY_SWITCH: the constructor hands the world, the assets,
 * assets.activeMusic and the value 400 to Vehicle. It then builds an AvatarLibrary with one avatar
 * per difficulty and a map of seven obstacle factories keyed 1 to 7. The avatars' frames pass
 * setValue keys from the same 1 to 7 range that the factory map uses. Both structures are built
 * once in the constructor, and getSpawners and getAvatarLibrary return those same references on
 * every call.
 */
package com.fennorio.ovi.level2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.ObjectMap;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.c.ColorPresets;
import com.fennorio.ovi.c.ColorScheme;
import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.level.AvatarLibrary;
import com.fennorio.ovi.level.Difficulty;
import com.fennorio.ovi.level.Frame;
import com.fennorio.ovi.level.MotionType;
import com.fennorio.ovi.level.Palette;
import com.fennorio.ovi.obstacle.AbstractObstacleSource;
import com.fennorio.ovi.obstacle.Obstacle;
import com.fennorio.ovi.obstacle.ObstacleSource;
import com.fennorio.ovi.obstacle.RectangleShape;
import com.fennorio.ovi.obstacle.RotatingRectangleShape;
import com.fennorio.ovi.angle.AngleSource;
import com.fennorio.ovi.angle.FixedAngle;
import com.fennorio.ovi.angle.RandomRangeAngle;

public final class GravitySwitchLevel extends Vehicle {

	private static final Color colorStage1Top = Color.MAGENTA;
	private static final Color colorStage1Bottom = Color.RED;

	private static final Color colorStage2Top = Color.MAGENTA;
	private static final Color colorStage2Bottom = Color.BLUE;

	private static final Color colorStage3Top = Color.RED;
	private static final Color colorStage3Bottom = Color.BLUE;

	private static final Color colorStage4 = Color.MAGENTA;

	/**
	 * Static, so the four palettes below and every instance of this level share one scheme object.
	 */
	private static final ColorScheme scheme = new ColorScheme(ColorPresets.ALWAYS_BLACK, ColorPresets.NONE,
			ColorPresets.LIGHTEN_SMALL);

	private static final Palette normalPalette = new Palette(colorStage1Top, colorStage1Bottom, scheme);
	private static final Palette harderPalette = new Palette(colorStage2Top, colorStage2Bottom, scheme);
	private static final Palette insanePalette = new Palette(colorStage3Top, colorStage3Bottom, scheme);
	/**
	 * Top and bottom are the same color, so the IMPOSSIBLE palette has a single color.
	 */
	private static final Palette impossiblePalette = new Palette(colorStage4, colorStage4, scheme);

	/**
	 * Assigned once, at the end of the avatar setup, and returned as is by getAvatarLibrary.
	 */
	private final AvatarLibrary spawnConfig;
	/**
	 * Keys 1 to 7, each mapped to a factory that makes a new obstacle on each createObstacle call.
	 */
	private final ObjectMap<Integer, ObstacleSource> spawnerFactories;

	public GravitySwitchLevel(WorldId world, GameAssets assets) {
		super(world, assets, assets.activeMusic, MotionType.GRAVITY_SWITCH, 400);

		// Gets one avatar per difficulty, NORMAL through IMPOSSIBLE, and is built only after all
		// four are added.
		AvatarLibrary.Builder avatars = new AvatarLibrary.Builder();
		// Five frames, all Frame.Builder(150, 120); some frames set one key and others set two,
		// such as keys 1 and 3 in the second frame.
		Avatar.Builder avatar1 = new Avatar.Builder(Difficulty.NORMAL, normalPalette);
		avatar1.addFrame(new Frame.Builder(150, 120).setValue(6, 0.4f));
		avatar1.addFrame(new Frame.Builder(150, 120).setValue(1, 1f).setValue(3, 0.7f));
		avatar1.addFrame(new Frame.Builder(150, 120).setValue(4, 1.4f));
		avatar1.addFrame(new Frame.Builder(150, 120).setValue(2, 0.8f).setValue(3, 0.6f));
		avatar1.addFrame(new Frame.Builder(150, 120).setValue(5, 0.6f));
		avatars.addAvatar(avatar1);

		// Only the first frame keeps 150 as its first argument; the other four use 140.
		Avatar.Builder avatar2 = new Avatar.Builder(Difficulty.HARDER, harderPalette);
		avatar2.addFrame(new Frame.Builder(150, 120).setValue(6, 0.25f));
		avatar2.addFrame(new Frame.Builder(140, 120).setValue(2, 0.4f).setValue(4, 1.4f));
		avatar2.addFrame(new Frame.Builder(140, 120).setValue(7, 1.3f));
		avatar2.addFrame(new Frame.Builder(140, 120).setValue(1, 0.5f).setValue(3, 0.4f));
		avatar2.addFrame(new Frame.Builder(140, 120).setValue(2, 0.4f).setValue(3, 0.3f));
		avatars.addAvatar(avatar2);

		Avatar.Builder avatar3 = new Avatar.Builder(Difficulty.INSANE, insanePalette);
		avatar3.addFrame(new Frame.Builder(150, 120).setValue(5, 0.2f));
		avatar3.addFrame(new Frame.Builder(140, 120).setValue(1, 0.4f).setValue(3, 0.2f));
		avatar3.addFrame(new Frame.Builder(140, 120).setValue(2, 0.3f).setValue(5, 0.2f));
		avatar3.addFrame(new Frame.Builder(140, 120).setValue(2, 0.3f).setValue(4, 1.0f));
		avatar3.addFrame(new Frame.Builder(140, 120).setValue(7, 1.0f));
		avatars.addAvatar(avatar3);

		// A single frame that sets keys 6 and 4 together.
		Avatar.Builder avatar4 = new Avatar.Builder(Difficulty.IMPOSSIBLE, impossiblePalette);
		avatar4.addFrame(new Frame.Builder(140, 120).setValue(6, 0.3f).setValue(4, 1.0f));
		avatars.addAvatar(avatar4);

		spawnConfig = avatars.build();

		ObjectMap<Integer, ObstacleSource> spawners = new ObjectMap<Integer, ObstacleSource>();

		// The same size source is used for both width and height
		final FixedAngle size1 = new FixedAngle(90);
		// This one source object serves every key 1 obstacle, so each horizontal velocity is drawn
		// from the same instance.
		final RandomRangeAngle rand1 = new RandomRangeAngle(10, 50);
		final RectangleShape.Builder builder1 = new RectangleShape.Builder(size1, size1);
		builder1.velocityXSource = rand1;
		// Each call passes the same builder1 to a new RectangleShape, so any later change to
		// builder1's fields reaches every obstacle made after it.
		spawners.put(1, new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				return new RectangleShape(builder1);
			}
		});

		final FixedAngle size2 = new FixedAngle(60);
		final RandomRangeAngle rand2 = new RandomRangeAngle(-100, -50);
		// Key 1 never sets velocityYSource, so it keeps whatever default RectangleShape.Builder
		// has, while key 2 fixes it at 20.
		final FixedAngle velocityY2 = new FixedAngle(20);
		final RectangleShape.Builder builder2 = new RectangleShape.Builder(size2, size2);
		builder2.velocityXSource = rand2;
		builder2.velocityYSource = velocityY2;
		spawners.put(2, new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				return new RectangleShape(builder2);
			}
		});

		final FixedAngle size3 = new FixedAngle(30);
		final RandomRangeAngle rand4 = new RandomRangeAngle(-80, 80);
		final FixedAngle velocityY3 = new FixedAngle(60);
		final RectangleShape.Builder builder3 = new RectangleShape.Builder(size3, size3);
		builder3.velocityXSource = rand4;
		builder3.velocityYSource = velocityY3;
		spawners.put(3, new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				return new RectangleShape(builder3);
			}
		});

		final AngleSource width1 = new FixedAngle(500);
		final AngleSource height1 = new FixedAngle(30);
		final AngleSource angularSpeed1 = new RandomRangeAngle(50, 100);
		final AngleSource velocityX1 = new RandomRangeAngle(0, 50);
		// Unlike keys 1 to 3, this factory makes a new RotatingRectangleShape.Builder on each
		// call, but the four AngleSource objects it reads are shared by all calls.
		spawners.put(4, new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				RotatingRectangleShape.Builder builder = new RotatingRectangleShape.Builder(width1, height1);
				builder.velocityX = velocityX1;
				builder.angularSpeed = angularSpeed1;
				return builder.build();
			}
		});

		final FixedAngle size5 = new FixedAngle(50);
		final RandomRangeAngle rand5 = new RandomRangeAngle(-120, -160);
		final RectangleShape.Builder builder5 = new RectangleShape.Builder(size5, size5);
		builder5.velocityXSource = rand5;
		spawners.put(5, new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				return new RectangleShape(builder5);
			}
		});

		final FixedAngle size6 = new FixedAngle(40);
		final RandomRangeAngle rand6 = new RandomRangeAngle(140, 170);
		final RectangleShape.Builder builder6 = new RectangleShape.Builder(size6, size6);
		builder6.velocityXSource = rand6;
		// The acceleration has the opposite sign to the positive range in rand6; key 7 reverses
		// both signs, with a negative range and +230.
		builder6.acceleration = -220;
		spawners.put(6, new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				return new RectangleShape(builder6);
			}
		});

		final FixedAngle size7 = new FixedAngle(40);
		final RandomRangeAngle rand7 = new RandomRangeAngle(-190, -210);
		final RectangleShape.Builder builder7 = new RectangleShape.Builder(size7, size7);
		builder7.velocityXSource = rand7;
		builder7.acceleration = 230f;
		spawners.put(7, new AbstractObstacleSource() {
			@Override
			public Obstacle<?> createObstacle() {
				return new RectangleShape(builder7);
			}
		});

		// Set only after all seven puts, so the final field never refers to a partly filled map.
		spawnerFactories = spawners;
	}

	@Override
	public ObjectMap<Integer, ObstacleSource> getSpawners() {
		// Returns the live ObjectMap, so a caller that changes it also changes this level's
		// spawners.
		return spawnerFactories;
	}

	@Override
	public AvatarLibrary getAvatarLibrary() {
		// Returns the library built in the constructor; nothing rebuilds it.
		return spawnConfig;
	}

}

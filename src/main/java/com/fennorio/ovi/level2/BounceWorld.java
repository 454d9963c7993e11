/*
 * Configures one Vehicle world with bounce motion. The constructor builds four colour palettes, an
 * avatar library with one avatar per difficulty from NORMAL to IMPOSSIBLE, and a map of five
 * obstacle sources under keys 1 to 5; the two getters return those objects. All the work happens
 * once, in the constructor. The first argument of every Frame setValue call uses the same
 * integers, 1 to 5, as the source keys.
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
import com.fennorio.ovi.obstacle.ProjectileObstacle;
import com.fennorio.ovi.obstacle.TriangleObstacle;
import com.fennorio.ovi.angle.AngleSource;
import com.fennorio.ovi.angle.FixedAngle;
import com.fennorio.ovi.angle.RandomRangeAngle;

public final class BounceWorld extends Vehicle {

	/**
	 * Custom colour with blue at full, a trace of red and full alpha; it is the bottom colour of
	 * the third palette.
	 */
	private static final Color paleBlue = new Color(.05f, 0f, 1f, 1f);

	/**
	 * colorStage1Top, colorStage2Top, colorStage3Top and colorStage4 are all the same Color.YELLOW object. The four palettes therefore
	 * share their first colour, and changing it through any one name changes them all.
	 */
	private static final Color colorStage1Top = Color.YELLOW;
	private static final Color colorStage1Bottom = Color.RED;
	private static final Color colorStage2Top = Color.YELLOW;
	private static final Color colorStage2Bottom = Color.MAGENTA;
	private static final Color colorStage3Top = Color.YELLOW;
	private static final Color colorStage3Bottom = paleBlue;
	private static final Color colorStage4 = Color.YELLOW;

	private final AvatarLibrary avatarLibrary;
	private final ObjectMap<Integer, ObstacleSource> spawners;

	public BounceWorld(WorldId id, GameAssets assets) {
		// The super call must come first; it passes the id, the assets, the conclusion music, the
		// bounce motion type and the value 300 to Vehicle.
		super(id, assets, assets.conclusionMusic, MotionType.BOUNCE, 300);

		// One scheme is shared by all four palettes, so they differ only in their two colours.
		final ColorScheme colors = new ColorScheme(ColorPresets.LIGHTEN_SMALL, ColorPresets.NONE, ColorPresets.ALWAYS_BLACK);
		final Palette primarySet = new Palette(colorStage1Top, colorStage1Bottom, colors);
		final Palette accentSet = new Palette(colorStage2Top, colorStage2Bottom, colors);
		final Palette highlightSet = new Palette(colorStage3Top, colorStage3Bottom, colors);
		// The last palette uses the same yellow for both colours, where the others pair yellow
		// with a second colour.
		final Palette backgroundSet = new Palette(colorStage4, colorStage4, colors);

		final AvatarLibrary.Builder patternBuilder = new AvatarLibrary.Builder();

		final Avatar.Builder pathBuilder = new Avatar.Builder(Difficulty.NORMAL, primarySet);
		// setValue returns the builder so calls can chain; a frame carries one or two key and
		// value pairs, like the next frame.
		final Frame.Builder dlay1 = new Frame.Builder(140, 140).setValue(2, .6f);
		pathBuilder.addFrame(dlay1);
		final Frame.Builder dlay2 = new Frame.Builder(140, 140).setValue(1, 1f).setValue(2, 1.4f);
		pathBuilder.addFrame(dlay2);
		final Frame.Builder dlay3 = new Frame.Builder(140, 140).setValue(3, .6f);
		pathBuilder.addFrame(dlay3);
		final Frame.Builder dlay4 = new Frame.Builder(140, 140).setValue(4, .5f);
		pathBuilder.addFrame(dlay4);
		final Frame.Builder dlay5 = new Frame.Builder(140, 140).setValue(3, 1f).setValue(4, 1f);
		pathBuilder.addFrame(dlay5);
		patternBuilder.addAvatar(pathBuilder);

		// Across the tiers the first Frame.Builder argument drops from 140 to 130, 120 and 110
		// while the second stays at 140; the impossible tier has a single frame.
		final Avatar.Builder hardPathBuilder = new Avatar.Builder(Difficulty.HARD, accentSet);
		final Frame.Builder dlay6 = new Frame.Builder(130, 140).setValue(5, .8f);
		hardPathBuilder.addFrame(dlay6);
		final Frame.Builder dlay7 = new Frame.Builder(130, 140).setValue(4, .8f).setValue(3, .8f);
		hardPathBuilder.addFrame(dlay7);
		final Frame.Builder dlay8 = new Frame.Builder(130, 140).setValue(2, .4f);
		hardPathBuilder.addFrame(dlay8);
		final Frame.Builder dlay9 = new Frame.Builder(130, 140).setValue(2, .6f).setValue(1, .6f);
		hardPathBuilder.addFrame(dlay9);
		final Frame.Builder dlay10 = new Frame.Builder(130, 140).setValue(3, .3f);
		hardPathBuilder.addFrame(dlay10);
		patternBuilder.addAvatar(hardPathBuilder);

		final Avatar.Builder insanePathBuilder = new Avatar.Builder(Difficulty.INSANE, highlightSet);
		final Frame.Builder dlay11 = new Frame.Builder(120, 140).setValue(5, .5f);
		insanePathBuilder.addFrame(dlay11);
		final Frame.Builder dlay12 = new Frame.Builder(120, 140).setValue(4, .15f);
		insanePathBuilder.addFrame(dlay12);
		final Frame.Builder dlay13 = new Frame.Builder(120, 140).setValue(1, .5f).setValue(3, .45f);
		insanePathBuilder.addFrame(dlay13);
		final Frame.Builder dlay14 = new Frame.Builder(120, 140).setValue(2, .3f).setValue(1, .4f);
		insanePathBuilder.addFrame(dlay14);
		final Frame.Builder dlay15 = new Frame.Builder(120, 140).setValue(3, .3f).setValue(5, 1f);
		insanePathBuilder.addFrame(dlay15);
		patternBuilder.addAvatar(insanePathBuilder);

		final Avatar.Builder impossiblePathBuilder = new Avatar.Builder(Difficulty.IMPOSSIBLE, backgroundSet);
		final Frame.Builder dlay16 = new Frame.Builder(110, 140).setValue(2, .15f).setValue(5, 1f);
		impossiblePathBuilder.addFrame(dlay16);
		patternBuilder.addAvatar(impossiblePathBuilder);

		avatarLibrary = patternBuilder.build();

		// The map is filled under a local name that shadows the field and is stored in the final
		// field only at the end, so the field is assigned once with the full map.
		final ObjectMap<Integer, ObstacleSource> spawners = new ObjectMap<Integer, ObstacleSource>();
		{
			// Each source builds one obstacle builder in its instance initialiser, and
			// createObstacle passes that same builder to every obstacle, so any variety between
			// obstacles comes from the builder's AngleSource fields.
			spawners.put(1, new AbstractObstacleSource() {
				@Override
				public Obstacle<?> createObstacle() {
					return new TriangleObstacle(builder);
				}

				private final TriangleObstacle.Builder builder;
				{
					// Local names differ from the fields they feed: width goes to the constructor,
					// centerY to velocityXSource and height to spinSource, which gives spin in -40
					// to 0 and velocityX in 50 to 100.
					final AngleSource width = new RandomRangeAngle(100, 150);
					final AngleSource height = new RandomRangeAngle(-40, 0);
					final AngleSource centerY = new RandomRangeAngle(50, 100);
					builder = new TriangleObstacle.Builder(width);
					builder.velocityXSource = centerY;
					builder.randomDirection = true;
					builder.rotation = RandomRangeAngle.ANY_ANGLE;
					builder.spinSource = height;
				}
			});
		}
		{
			spawners.put(2, new AbstractObstacleSource() {
				@Override
				public Obstacle<?> createObstacle() {
					return new ProjectileObstacle(builder);
				}

				private final ProjectileObstacle.Builder builder;
				{
					// Sources 2 and 3 differ only in size and horizontal speed: here radius is 15
					// to 30 with speedX 0 to 20, under key 3 radius is 40 to 60 with speedX -100
					// to 0; both have a fixed speedY of -80.
					final AngleSource radius = new RandomRangeAngle(15, 30);
					final AngleSource topX = new RandomRangeAngle(0, 20);
					final AngleSource speedY = new FixedAngle(-80);
					builder = new ProjectileObstacle.Builder(radius, speedY);
					builder.speedXSource = topX;
				}
			});
		}
		{
			spawners.put(3, new AbstractObstacleSource() {
				@Override
				public Obstacle<?> createObstacle() {
					return new ProjectileObstacle(builder);
				}

				private final ProjectileObstacle.Builder builder;
				{
					final AngleSource radius = new RandomRangeAngle(40, 60);
					final AngleSource speedX = new RandomRangeAngle(-100, 0);
					final AngleSource speedY = new FixedAngle(-80);
					builder = new ProjectileObstacle.Builder(radius, speedY);
					builder.speedXSource = speedX;
				}
			});
		}
		{
			spawners.put(4, new AbstractObstacleSource() {
				@Override
				public Obstacle<?> createObstacle() {
					return new TriangleObstacle(builder);
				}

				private final TriangleObstacle.Builder builder;
				{
					final AngleSource width = new RandomRangeAngle(50, 100);
					// Rotation is a fixed 90 here, and velocityXSource is left unset, so it keeps
					// whatever value TriangleObstacle.Builder starts with.
					final AngleSource inclination = new FixedAngle(90);
					final AngleSource height = new RandomRangeAngle(-150, -80);
					builder = new TriangleObstacle.Builder(width);
					builder.randomDirection = true;
					builder.rotation = inclination;
					builder.spinSource = height;
				}
			});
		}
		{
			spawners.put(5, new AbstractObstacleSource() {
				@Override
				public Obstacle<?> createObstacle() {
					return new TriangleObstacle(builder);
				}

				private final TriangleObstacle.Builder builder;
				{
					// The constructor argument is fixed at 200 here, where sources 1 and 4 pass
					// random ranges; velocityX comes from base.
					final AngleSource width = new FixedAngle(200);
					final AngleSource height = new RandomRangeAngle(-100, -10);
					final AngleSource base = new RandomRangeAngle(100, 200);
					builder = new TriangleObstacle.Builder(width);
					builder.randomDirection = true;
					builder.rotation = RandomRangeAngle.ANY_ANGLE;
					builder.spinSource = height;
					builder.velocityXSource = base;
				}
			});
		}
		this.spawners = spawners;
	}

	/**
	 * Returns the map itself, not a copy, so a change made through it is seen by every later
	 * caller.
	 */
	@Override
	public ObjectMap<Integer, ObstacleSource> getSpawners() {
		return spawners;
	}

	@Override
	public AvatarLibrary getAvatarLibrary() {
		return avatarLibrary;
	}

}

package com.fennorio.ovi.level2;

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
import com.fennorio.ovi.obstacle.AbstractObstacleSource;
import com.fennorio.ovi.obstacle.CircleRingObstacle;
import com.fennorio.ovi.obstacle.Obstacle;
import com.fennorio.ovi.obstacle.ObstacleSource;
import com.fennorio.ovi.obstacle.SpinningObstacle;
import com.fennorio.ovi.angle.AngleSource;
import com.fennorio.ovi.angle.FixedAngle;
import com.fennorio.ovi.angle.RandomRangeAngle;
import com.badlogic.gdx.graphics.Color;

/**
 * Scroll speed 400, with tiers NORMAL, HARDER, INSANE and IMPOSSIBLE. Frame values use keys 1 to
 * 5, which must match the spawner keys below.
 */
public final class UpwardsVehicle extends Vehicle {

    public UpwardsVehicle(WorldId world, GameAssets assets) {
        super(world, assets, assets.gloriousMorningMusic, MotionType.UPWARDS_PROPULSION, 400f);

        final ColorScheme gamut = new ColorScheme(ColorPresets.NONE, ColorPresets.WHITE, ColorPresets.BLACK);
        final Palette alpha = new Palette(inkColor, skyColor, gamut);
        final Palette beta = new Palette(groundColor, roofColor, gamut);
        final Palette gamma = new Palette(edgeColor, cloudColor, gamut);
        final Palette delta = new Palette(trailColor, trailColor, gamut);

        Avatar.Builder cure = new Avatar.Builder(Difficulty.NORMAL, alpha);
        cure.addFrame(new Frame.Builder(85, 110).setValue(2, 0.4f));
        cure.addFrame(new Frame.Builder(85, 110).setValue(3, 0.8f));
        cure.addFrame(new Frame.Builder(85, 110).setValue(4, 0.8f));
        cure.addFrame(new Frame.Builder(85, 110).setValue(1, 1.2f));
        // Frames may set several keys at once. Here sources 2 and 1 both run during the same
        // frame.
        cure.addFrame(new Frame.Builder(85, 110).setValue(2, 0.8f).setValue(1, 1.5f));

        AvatarLibrary.Builder pool = new AvatarLibrary.Builder();
        pool.addAvatar(cure);

        Avatar.Builder heal = new Avatar.Builder(Difficulty.HARDER, beta);
        heal.addFrame(new Frame.Builder(85, 95).setValue(2, 0.16f));
        heal.addFrame(new Frame.Builder(82, 95).setValue(5, 1f));
        heal.addFrame(new Frame.Builder(85, 95).setValue(1, 0.8f));
        heal.addFrame(new Frame.Builder(85, 95).setValue(3, 1f).setValue(1, 1.2f));
        heal.addFrame(new Frame.Builder(85, 95).setValue(2, 0.3f).setValue(4, 0.6f));
        pool.addAvatar(heal);

        Avatar.Builder attack = new Avatar.Builder(Difficulty.INSANE, gamma);
        attack.addFrame(new Frame.Builder(85, 70).setValue(3, 0.4f));
        attack.addFrame(new Frame.Builder(85, 70).setValue(2, 0.1f));
        attack.addFrame(new Frame.Builder(85, 70).setValue(1, 0.5f));
        attack.addFrame(new Frame.Builder(85, 70).setValue(2, 0.2f).setValue(1, 0.8f));
        attack.addFrame(new Frame.Builder(75, 70).setValue(4, 0.3f));
        pool.addAvatar(attack);

        Avatar.Builder boost = new Avatar.Builder(Difficulty.IMPOSSIBLE, delta);
        // The IMPOSSIBLE tier is one frame that combines sources 2 and 1 at short intervals.
        boost.addFrame(new Frame.Builder(70, 70).setValue(2, 0.2f).setValue(1, 0.4f));
        pool.addAvatar(boost);

        pattern = pool.build();

        // Odd keys (1, 3, 5) are ring sources and even keys (2, 4) are spinning sources. Each key
        // matches a setValue index in the frames above.
        ObjectMap<Integer, ObstacleSource> spawnerStrategy = new ObjectMap<>();
        spawnerStrategy.put(1, new AbstractObstacleSource() {
            int ringCount = 2;
            float ringRadius = 20;
            boolean reversed = true;
            AngleSource startAngle = RandomRangeAngle.ANY_ANGLE;
            AngleSource speed = new FixedAngle(50);
            AngleSource growth = new FixedAngle(60);
            AngleSource width = new FixedAngle(120);
            // The range is only non-empty while sceneHeight - 120 exceeds 276, that is, while
            // sceneHeight is above 396.
            AngleSource centerY = new RandomRangeAngle(276, GameScreen.sceneHeight - 120);
            // Field initializers run top to bottom. Moving this line above ringCount, ringRadius
            // or centerY would hand the builder 0, 0 or null.
            final CircleRingObstacle.Builder builder = new CircleRingObstacle.Builder(ringCount, ringRadius, centerY);

            {
                builder.rotation = startAngle;
                builder.spinSource = speed;
                builder.angleSpan = growth;
                builder.randomDirection = reversed;
                builder.radius = width;
            }

            @Override
            public final Obstacle<?> createObstacle() {
                return new CircleRingObstacle(builder);
            }
        });
        spawnerStrategy.put(2, new AbstractObstacleSource() {
            FixedAngle angularSpeed = new FixedAngle(120);
            FixedAngle angularAcceleration = new FixedAngle(10);
            final SpinningObstacle.Builder builder = new SpinningObstacle.Builder(angularSpeed)
                    .withGrowth(angularAcceleration, 1.8F);

            {
                builder.anchored = true;
            }


            @Override
            public final Obstacle<?> createObstacle() {
                // A new obstacle is built per call, always from the same builder, which keeps its
                // speed, acceleration and reversed settings.
                return builder.build();
            }
        });
        spawnerStrategy.put(3, new AbstractObstacleSource() {
            int ringCount = 2;
            float ringRadius = 60;
            boolean reversed = true;
            AngleSource startAngle = RandomRangeAngle.ANY_ANGLE;
            AngleSource speed = new FixedAngle(160);
            AngleSource width = new FixedAngle(60);
            // This needs sceneHeight above 276 for a non-empty range.
            AngleSource centerY = new RandomRangeAngle(216, GameScreen.sceneHeight - 60);
            final CircleRingObstacle.Builder builder = new CircleRingObstacle.Builder(ringCount, ringRadius, centerY);

            {
                builder.rotation = startAngle;
                builder.spinSource = speed;
                // Unlike sources 1 and 5, this ring source sets no growth.
                builder.randomDirection = reversed;
                builder.radius = width;
            }

            @Override
            public final Obstacle<?> createObstacle() {
                return new CircleRingObstacle(builder);
            }
        });
        spawnerStrategy.put(4, new AbstractObstacleSource() {
            FixedAngle angularSpeed = new FixedAngle(10);
            FixedAngle angularAcceleration = new FixedAngle(160);
            final SpinningObstacle.Builder builder = new SpinningObstacle.Builder(angularSpeed).withGrowth(angularAcceleration, 2.2F);

            {
                builder.anchored = true;
            }

            @Override
            public final Obstacle<?> createObstacle() {
                return builder.build();
            }
        });
        spawnerStrategy.put(5, new AbstractObstacleSource() {
            int ringCount = 2;
            float ringRadius = 30;
            boolean reversed = false;
            AngleSource startAngle = RandomRangeAngle.ANY_ANGLE;
            AngleSource growth = new FixedAngle(100);
            AngleSource speed = new FixedAngle(60);
            AngleSource width = new FixedAngle(200);
            // Fixed centre height, so every ring from this source appears at the same y, unlike
            // the random ranges of sources 1 and 3.
            AngleSource centerY = new FixedAngle(394);
            final CircleRingObstacle.Builder builder = new CircleRingObstacle.Builder(ringCount, ringRadius, centerY);

            {
                builder.rotation = startAngle;
                builder.spinSource = speed;
                builder.angleSpan = growth;
                builder.randomDirection = reversed;
                builder.radius = width;
            }

            @Override
            public final Obstacle<?> createObstacle() {
                return new CircleRingObstacle(builder);
            }
        });
        spawners = spawnerStrategy;
    }

    private final AvatarLibrary pattern;
    private final ObjectMap<Integer, ObstacleSource> spawners;

    @Override
    public final AvatarLibrary getPattern() {
        return pattern;
    }

    @Override
    public final ObjectMap<Integer, ObstacleSource> getSpawners() {
        return spawners;
    }

    private final static Color inkColor = Color.CYAN;
    private final static Color skyColor = Color.BLUE;
    private final static Color groundColor = Color.BLUE;
    private final static Color roofColor = Color.MAGENTA;
    private final static Color edgeColor = Color.CYAN;
    private final static Color cloudColor = Color.MAGENTA;
    private final static Color trailColor = Color.CYAN;
}

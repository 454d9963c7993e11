/*
 * Configures the upward-propulsion world with a scroll speed of 400 and four difficulty avatars.
 * Each avatar is a list of frames whose setValue keys choose which of five obstacle sources spawn,
 * and at what interval. Sources 1, 3 and 5 make circle rings, and sources 2 and 4 make anchored
 * spinning obstacles whose speed grows. Each source sets up one builder in an instance initializer
 * and reuses it on every call. VehiclePlayer later turns the map into one timer per key and reads
 * each key's interval from the current frame.
 */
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

public final class UpwardsVehicle extends Vehicle {

    public UpwardsVehicle(WorldId world, GameAssets assets) {
        // Vehicle stores the music and speed passed here and picks the track pattern for
        // UPWARDS_PROPULSION.
        super(world, assets, assets.gloriousMorningMusic, MotionType.UPWARDS_PROPULSION, 400f);

        // All four palettes share this scheme, so only the stage colours differ between
        // difficulties.
        final ColorScheme scheme = new ColorScheme(ColorPresets.NONE, ColorPresets.ALWAYS_BLACK, ColorPresets.ALWAYS_WHITE);
        final Palette normalPalette = new Palette(colorStage1Top, colorStage1Bottom, scheme);
        final Palette harderPalette = new Palette(colorStage2Top, colorStage2Bottom, scheme);
        final Palette insanePalette = new Palette(colorStage3Top, colorStage3Bottom, scheme);
        final Palette impossiblePalette = new Palette(colorStage4, colorStage4, scheme);

        Avatar.Builder normalAvatar = new Avatar.Builder(Difficulty.NORMAL, normalPalette);
        // Each frame runs one or two sources. The normal avatar starts with source 2 alone and
        // ends with sources 2 and 1 together.
        normalAvatar.addFrame(new Frame.Builder(85, 110).setValue(2, 0.4f));
        normalAvatar.addFrame(new Frame.Builder(85, 110).setValue(3, 0.8f));
        normalAvatar.addFrame(new Frame.Builder(85, 110).setValue(4, 0.8f));
        normalAvatar.addFrame(new Frame.Builder(85, 110).setValue(1, 1.2f));
        normalAvatar.addFrame(new Frame.Builder(85, 110).setValue(2, 0.8f).setValue(1, 1.5f));

        AvatarLibrary.Builder avatars = new AvatarLibrary.Builder();
        avatars.addAvatar(normalAvatar);

        Avatar.Builder harderAvatar = new Avatar.Builder(Difficulty.HARDER, harderPalette);
        harderAvatar.addFrame(new Frame.Builder(85, 95).setValue(2, 0.16f));
        // Key 5 appears only in this frame across all four avatars, so source 5 spawns only during
        // this harder frame.
        harderAvatar.addFrame(new Frame.Builder(82, 95).setValue(5, 1f));
        harderAvatar.addFrame(new Frame.Builder(85, 95).setValue(1, 0.8f));
        harderAvatar.addFrame(new Frame.Builder(85, 95).setValue(3, 1f).setValue(1, 1.2f));
        harderAvatar.addFrame(new Frame.Builder(85, 95).setValue(2, 0.3f).setValue(4, 0.6f));
        avatars.addAvatar(harderAvatar);

        // The insane avatar shortens the intervals: source 2 goes from 0.4 in normal to 0.1 here.
        Avatar.Builder insaneAvatar = new Avatar.Builder(Difficulty.INSANE, insanePalette);
        insaneAvatar.addFrame(new Frame.Builder(85, 70).setValue(3, 0.4f));
        insaneAvatar.addFrame(new Frame.Builder(85, 70).setValue(2, 0.1f));
        insaneAvatar.addFrame(new Frame.Builder(85, 70).setValue(1, 0.5f));
        insaneAvatar.addFrame(new Frame.Builder(85, 70).setValue(2, 0.2f).setValue(1, 0.8f));
        insaneAvatar.addFrame(new Frame.Builder(75, 70).setValue(4, 0.3f));
        avatars.addAvatar(insaneAvatar);

        Avatar.Builder impossibleAvatar = new Avatar.Builder(Difficulty.IMPOSSIBLE, impossiblePalette);
        // The impossible avatar is a single frame that runs sources 2 and 1.
        impossibleAvatar.addFrame(new Frame.Builder(70, 70).setValue(2, 0.2f).setValue(1, 0.4f));
        avatars.addAvatar(impossibleAvatar);

        avatarLibrary = avatars.build();

        ObjectMap<Integer, ObstacleSource> sources = new ObjectMap<>();
        sources.put(1, new AbstractObstacleSource() {
            // These values are read only when the builder below is created and set up, and each
            // obstacle reuses that builder.
            int ringCount = 2;
            float ringRadius = 20;
            boolean reversed = true;
            AngleSource startAngle = RandomRangeAngle.ANY_ANGLE;
            AngleSource speed = new FixedAngle(50);
            AngleSource growth = new FixedAngle(60);
            AngleSource width = new FixedAngle(120);
            // centerY ranges from 276 up to 120 below the scene height, and the ring builder takes
            // it as its third argument.
            AngleSource centerY = new RandomRangeAngle(276, GameScreen.sceneHeight - 120);
            // This is one builder for every ring of this source; each createObstacle passes the
            // same builder to a new CircleRingObstacle.
            final CircleRingObstacle.Builder builder = new CircleRingObstacle.Builder(ringCount, ringRadius, centerY);

            {
                builder.rotation = startAngle;
                builder.spinSource = speed;
                builder.angleSpan = growth;
                // reversed is true here, so the builder's randomDirection flag is on; source 5
                // turns it off.
                builder.randomDirection = reversed;
                builder.radius = width;
            }

            @Override
            public final Obstacle<?> createObstacle() {
                return new CircleRingObstacle(builder);
            }
        });
        sources.put(2, new AbstractObstacleSource() {
            FixedAngle angularSpeed = new FixedAngle(120);
            FixedAngle angularAcceleration = new FixedAngle(10);
            // withGrowth adds the acceleration source and a factor of 1.8 to this speed-120
            // builder. Source 4 uses speed 10, acceleration 160 and a factor of 2.2 instead.
            final SpinningObstacle.Builder builder = new SpinningObstacle.Builder(angularSpeed)
                    .withGrowth(angularAcceleration, 1.8F);

            {
                // anchored is set once in the initializer, so it applies to every obstacle built
                // from this source.
                builder.anchored = true;
            }


            @Override
            public final Obstacle<?> createObstacle() {
                // Unlike the ring sources, this source calls build() on its shared builder each
                // time.
                return builder.build();
            }
        });
        sources.put(3, new AbstractObstacleSource() {
            int ringCount = 2;
            // Source 3 uses a larger ring radius of 60 and a faster spin of 160, and unlike
            // sources 1 and 5 it sets no angleSpan.
            float ringRadius = 60;
            boolean reversed = true;
            AngleSource startAngle = RandomRangeAngle.ANY_ANGLE;
            AngleSource speed = new FixedAngle(160);
            AngleSource width = new FixedAngle(60);
            // The centre height ranges from 216 up to 60 below the scene height.
            AngleSource centerY = new RandomRangeAngle(216, GameScreen.sceneHeight - 60);
            final CircleRingObstacle.Builder builder = new CircleRingObstacle.Builder(ringCount, ringRadius, centerY);

            {
                builder.rotation = startAngle;
                builder.spinSource = speed;
                builder.randomDirection = reversed;
                builder.radius = width;
            }

            @Override
            public final Obstacle<?> createObstacle() {
                return new CircleRingObstacle(builder);
            }
        });
        sources.put(4, new AbstractObstacleSource() {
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
        sources.put(5, new AbstractObstacleSource() {
            int ringCount = 2;
            float ringRadius = 30;
            boolean reversed = false;
            AngleSource startAngle = RandomRangeAngle.ANY_ANGLE;
            AngleSource growth = new FixedAngle(100);
            AngleSource speed = new FixedAngle(60);
            AngleSource width = new FixedAngle(200);
            // Source 5 keeps a fixed centre height of 394 instead of a random one.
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
        // The map is stored as it is, and VehiclePlayer reads it through getSpawners.
        spawners = sources;
    }

    private final AvatarLibrary avatarLibrary;
    private final ObjectMap<Integer, ObstacleSource> spawners;

    @Override
    public final AvatarLibrary getAvatarLibrary() {
        return avatarLibrary;
    }

    @Override
    public final ObjectMap<Integer, ObstacleSource> getSpawners() {
        return spawners;
    }

    /**
     * These colours are static, so they are set before any constructor builds the palettes from
     * them.
     */
    private final static Color colorStage1Top = Color.CYAN;
    private final static Color colorStage1Bottom = Color.BLUE;
    private final static Color colorStage2Top = Color.BLUE;
    private final static Color colorStage2Bottom = Color.MAGENTA;
    private final static Color colorStage3Top = Color.CYAN;
    private final static Color colorStage3Bottom = Color.MAGENTA;
    private final static Color colorStage4 = Color.CYAN;
}

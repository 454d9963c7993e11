/*
 * Configures the downward-propulsion world. The music, motion type and a scroll speed of 350 go to
 * the Vehicle base, which picks the track pattern from the motion type. This class builds the
 * avatar for each difficulty and the obstacle sources those avatars drive. Each
 * Frame.Builder.setValue key names a key in the spawner map below, and VehiclePlayer reads the
 * value at that key as that source's spawn interval while the frame is current. All four palettes
 * share one ColorScheme and differ only in their stage colours.
 */
package com.fennorio.ovi.level2;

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
import com.fennorio.ovi.obstacle.RotatingRectangleShape;
import com.fennorio.ovi.obstacle.SpinningObstacle;
import com.fennorio.ovi.angle.AngleSource;
import com.fennorio.ovi.angle.FixedAngle;
import com.fennorio.ovi.angle.RandomRangeAngle;
import com.badlogic.gdx.graphics.Color;

public final class DownwardsVehicle extends Vehicle {

    public DownwardsVehicle(WorldId world, GameAssets assets) {
        // The scroll speed also sets how long VehiclePlayer simulates, because it divides the
        // world width by this value: doubling 350 would halve that length.
        super(world, assets, assets.falconArmadaMusic, MotionType.DOWNWARDS_PROPULSION, 350f);
        ColorScheme scheme = new ColorScheme(ColorPresets.LIGHTEN_MEDIUM, ColorPresets.NONE, ColorPresets.LIGHTEN_SMALL);
        Palette normalPalette = new Palette(colorStage1Top, colorStage1Bottom, scheme);
        Palette hardPalette = new Palette(colorStage2Top, colorStage2Bottom, scheme);
        Palette hardestPalette = new Palette(colorStage3Top, colorStage3Bottom, scheme);
        // The insane stage uses one colour for both ends of its palette.
        Palette insanePalette = new Palette(colorStage4, colorStage4, scheme);

        Avatar.Builder normalAvatar = new Avatar.Builder(Difficulty.NORMAL, normalPalette);
        // Frames are added in order, and VehiclePlayer steps through them before moving on to the
        // next difficulty. Only key 1 is set here, so only obstacle source 1 spawns during this
        // frame.
        normalAvatar.addFrame(new Frame.Builder(115, 130).setValue(1, 0.8f));
        normalAvatar.addFrame(new Frame.Builder(115, 130).setValue(2, 0.25f));
        normalAvatar.addFrame(new Frame.Builder(115, 130).setValue(1, 1.2f).setValue(2, 0.5F));
        normalAvatar.addFrame(new Frame.Builder(115, 130).setValue(3, 0.7f));
        normalAvatar.addFrame(new Frame.Builder(115, 130).setValue(2, 0.5F).setValue(3, 1.1f));
        AvatarLibrary.Builder avatars = new AvatarLibrary.Builder();
        avatars.addAvatar(normalAvatar);

        Avatar.Builder hardAvatar = new Avatar.Builder(Difficulty.HARD, hardPalette);
        // The hard and hardest avatars repeat the normal key pattern with smaller values, so the
        // same sources fire more often. For example, source 1 fires every 0.5 here instead of
        // every 0.8.
        hardAvatar.addFrame(new Frame.Builder(90, 110).setValue(1, 0.5f));
        hardAvatar.addFrame(new Frame.Builder(90, 110).setValue(2, 0.15f));
        hardAvatar.addFrame(new Frame.Builder(90, 110).setValue(1, 0.8f).setValue(2, 0.4f));
        hardAvatar.addFrame(new Frame.Builder(90, 110).setValue(3, 0.5f));
        hardAvatar.addFrame(new Frame.Builder(90, 110).setValue(2, 0.5F).setValue(3, 0.7f));
        avatars.addAvatar(hardAvatar);

        Avatar.Builder hardestAvatar = new Avatar.Builder(Difficulty.HARDEST, hardestPalette);
        hardestAvatar.addFrame(new Frame.Builder(80, 90).setValue(1, 0.4f));
        hardestAvatar.addFrame(new Frame.Builder(80, 90).setValue(2, 0.1f));
        hardestAvatar.addFrame(new Frame.Builder(80, 90).setValue(1, 0.6f).setValue(2, 0.3f));
        hardestAvatar.addFrame(new Frame.Builder(80, 90).setValue(3, 0.4f));
        hardestAvatar.addFrame(new Frame.Builder(80, 90).setValue(2, 0.5F).setValue(3, 0.4f));
        avatars.addAvatar(hardestAvatar);

        Avatar.Builder insaneAvatar = new Avatar.Builder(Difficulty.INSANE, insanePalette);
        // The insane avatar has a single frame that runs sources 2 and 3 together, so source 1 is
        // never active at this difficulty.
        insaneAvatar.addFrame(new Frame.Builder(80, 80).setValue(2, 0.5f).setValue(3, 0.4f));
        avatars.addAvatar(insaneAvatar);

        // The library is built once for each vehicle, and getAvatarLibrary returns this same
        // object.
        avatarLibrary = avatars.build();

        ObjectMap<Integer, ObstacleSource> sources = new ObjectMap<>();
        // VehiclePlayer creates one timer for each key in this map, so a source fires only when a
        // frame sets a value for its key.
        sources.put(1, new AbstractObstacleSource() {
            AngleSource widthSource = new FixedAngle(500);
            AngleSource heightSource = new FixedAngle(30);
            AngleSource angularSpeed = new FixedAngle(40);

            @Override
            public final Obstacle<?> createObstacle() {
                // A new builder is made on each call, so each rectangle gets its own settings from
                // the fixed width 500 and height 30 sources.
                RotatingRectangleShape.Builder builder = new RotatingRectangleShape.Builder(widthSource, heightSource);
                builder.angularSpeed = angularSpeed;
                return builder.build();
            }
        });
        sources.put(2, new AbstractObstacleSource() {
            RandomRangeAngle initialSpeed = new RandomRangeAngle(20, 50);
            RandomRangeAngle angularSpeed = new RandomRangeAngle(-150, -10);
            // This single builder is reused for every obstacle this source creates.
            final SpinningObstacle.Builder builder = new SpinningObstacle.Builder(initialSpeed);

            {
                // angle() is called only here, when the source is built. The value drawn from -150
                // to -10 is therefore the same for every obstacle of this source, and only
                // initialSpeed stays an AngleSource.
                builder.angularSpeed = angularSpeed.angle();
            }

            @Override
            public final Obstacle<?> createObstacle() {
                return new SpinningObstacle(builder);
            }
        });
        sources.put(3, new AbstractObstacleSource() {
            AngleSource widthSource = new FixedAngle(300);
            AngleSource heightSource = new FixedAngle(30);
            AngleSource angularSpeed = new FixedAngle(90);
            AngleSource velocity = new FixedAngle(50);

            @Override
            public final Obstacle<?> createObstacle() {
                RotatingRectangleShape.Builder builder = new RotatingRectangleShape.Builder(widthSource, heightSource);
                // Unlike source 1, this rectangle also gets a fixed sideways velocity of 50 and a
                // faster angular speed of 90.
                builder.velocityX = velocity;
                builder.angularSpeed = angularSpeed;
                return builder.build();
            }
        });
        // The map is kept as the spawners field and returned unchanged by getSpawners.
        spawners = sources;
    }

    /**
     * Both fields are assigned in the constructor above; Java allows their declarations to come
     * after it.
     */
    final private AvatarLibrary avatarLibrary;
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
     * Keep this above colorStage3Bottom. Static initializers run in textual order, and Java rejects a
     * forward reference by simple name.
     */
    private final static Color accentColor = new Color(1, 0, 0.95F, 1);
    /**
     * These colours are static, so they are set before any constructor reads them to build the
     * palettes.
     */
    private final static Color colorStage1Top = Color.GREEN;
    private final static Color colorStage1Bottom = Color.YELLOW;

    private final static Color colorStage2Top = Color.GREEN;
    private final static Color colorStage2Bottom = Color.RED;

    private final static Color colorStage3Top = Color.GREEN;
    private final static Color colorStage3Bottom = accentColor;

    private final static Color colorStage4 = Color.GREEN;
}

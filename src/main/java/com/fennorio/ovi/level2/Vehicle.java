package com.fennorio.ovi.level2;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.GameScreen;
import com.fennorio.ovi.track.BouncePattern;
import com.fennorio.ovi.track.Pattern;
import com.fennorio.ovi.track.PulsePattern;
import com.fennorio.ovi.track.RandomStepPattern;
import com.fennorio.ovi.track.SweepPattern;
import com.fennorio.ovi.track.WanderPattern;
import com.fennorio.ovi.track.ZigzagPattern;
import com.fennorio.ovi.level.MotionType;
import com.badlogic.gdx.audio.Music;

/**
 * Base for a world's settings. It fixes the scroll speed, music and motionType per
 * instance and picks one trackPattern from the motionType. Subclasses supply the avatar library and the
 * spawners.
 */
public abstract class Vehicle implements WorldSettings {

    protected final WorldId world;
    protected final GameAssets assets;
    private final Music music;
    private final MotionType motionType;
    private final Pattern trackPattern;
    private final float speed;

    public Vehicle(WorldId world, GameAssets assets, Music music, MotionType motionType, float speed) {
        this.world = world;
        this.assets = assets;
        this.music = music;
        this.motionType = motionType;
        // make sure the shared registry exists before any vehicle uses it
        if (Registry.instance == null) {
            Registry.instance = new Registry();
        }
        // Every MotionType needs its own case here. A motionType without one reaches default and makes
        // construction throw.
        switch (motionType) {
            case DOWNWARDS_PROPULSION:
                trackPattern = new WanderPattern(0.8f, 360);
                break;
            case UPWARDS_PROPULSION:
                trackPattern = new WanderPattern(1.2f, 220);
                break;
            case WAVE:
                trackPattern = new PulsePattern();
                break;
            case JUMPY:
                trackPattern = new WanderPattern(0.8f, 320);
                break;
            case TAPPY:
                trackPattern = new RandomStepPattern();
                break;
            case GRAVITY_SWITCH:
                trackPattern = new SweepPattern();
                break;
            case BOUNCE:
                trackPattern = new BouncePattern();
                break;
            case SAW:
                trackPattern = new ZigzagPattern();
                break;
            default:
                throw new IllegalStateException("Unrecognized ControlScheme " + motionType);
        }
        this.speed = speed;
    }

    @Override
    public final void reset() {
        // VehiclePlayer calls this in its constructor, so the trackPattern restarts at the current
        // scene height each time a player is built.
        trackPattern.reset(GameScreen.sceneHeight);
    }

    @Override
    public final WorldId getWorldId() {
        return world;
    }

    @Override
    public final MotionType getMotionType() {
        return motionType;
    }

    @Override
    public final Pattern getTrackPattern() {
        return trackPattern;
    }

    @Override
    public boolean isUnguided() {
        // VehiclePlayer.isGuided reports the inverse of this, so a vehicle that does not override
        // it always reads as guided.
        return false;
    }

    @Override
    public final float getScrollSpeed() {
        return speed;
    }

    @Override
    public final Music getMusic() {
        return music;
    }
}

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
 * Base for a world's settings. It fixes the scroll speed, background and motion scheme per
 * instance and picks one controller from the scheme. Subclasses supply the avatar library and the
 * spawners.
 */
public abstract class Vehicle implements WorldSettings {

    protected final WorldId world;
    protected final GameAssets config;
    private final Music tint;
    private final MotionType scheme;
    private final Pattern controller;
    private final float speed;

    public Vehicle(WorldId world, GameAssets config, Music tint, MotionType scheme, float speed) {
        this.world = world;
        this.config = config;
        this.tint = tint;
        this.scheme = scheme;
        // make sure the shared registry exists before any vehicle uses it
        if (Registry.instance == null) {
            Registry.instance = new Registry();
        }
        // Every MotionType needs its own case here. A scheme without one reaches default and makes
        // construction throw.
        switch (scheme) {
            case DOWNWARDS_PROPULSION:
                controller = new WanderPattern(0.8f, 360);
                break;
            case UPWARDS_PROPULSION:
                controller = new WanderPattern(1.2f, 220);
                break;
            case WAVE:
                controller = new PulsePattern();
                break;
            case JUMPY:
                controller = new WanderPattern(0.8f, 320);
                break;
            case TAPPY:
                controller = new RandomStepPattern();
                break;
            case GRAVITY_SWITCH:
                controller = new SweepPattern();
                break;
            case BOUNCE:
                controller = new BouncePattern();
                break;
            case SAW:
                controller = new ZigzagPattern();
                break;
            default:
                throw new IllegalStateException("Unrecognized ControlScheme " + scheme);
        }
        this.speed = speed;
    }

    @Override
    public final void reset() {
        // VehiclePlayer calls this in its constructor, so the controller restarts at the current
        // scene height each time a player is built.
        controller.reset(GameScreen.sceneHeight);
    }

    @Override
    public final WorldId getWorldId() {
        return world;
    }

    @Override
    public final MotionType getHazardType() {
        return scheme;
    }

    @Override
    public final Pattern getTheme() {
        return controller;
    }

    @Override
    public boolean isActive() {
        // VehiclePlayer.isPaused reports the inverse of this, so a vehicle that does not override
        // it always reads as paused.
        return false;
    }

    @Override
    public final float getScrollSpeed() {
        return speed;
    }

    @Override
    public final Music getBackground() {
        return tint;
    }
}

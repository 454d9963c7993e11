package com.fennorio.ovi.level2;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.fennorio.ovi.PlayerSlot;
import com.fennorio.ovi.ScalingViewport;
import com.fennorio.ovi.track.Pattern;
import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.level.AvatarLibrary;
import com.fennorio.ovi.level.ColorSet;
import com.fennorio.ovi.level.DefaultOption;
import com.fennorio.ovi.level.Frame;
import com.fennorio.ovi.level.MotionType;
import com.fennorio.ovi.level.NoneOption;
import com.fennorio.ovi.obstacle.Obstacle;
import com.fennorio.ovi.obstacle.ObstacleSource;
import com.fennorio.ovi.obstacle.ShapeType;

import java.util.Iterator;
import com.badlogic.gdx.audio.Music;

/**
 * Advances the frame sequence on a fixed frame length and runs one spawn timer per spawner key,
 * with intervals taken from the current frame.
 */
public final class VehiclePlayer implements WorldRuntime {

    /**
     * index is the spawner key. interval comes from the current frame, where -1 means the source
     * is idle. elapsed restarts at every frame change.
     */
    private static final class Timer {

        final int index;
        float interval;

        private Timer(int index, float interval) {
            this.index = index;
            this.interval = interval;
            this.elapsed = 0;
        }

        float elapsed;
    }

    private final WorldSettings vehicle;
    final Array<Timer> timers;
    final ObjectMap<Integer, ObstacleSource> spawners;
    private final PlayerSlot simulation;
    private final Listener mode;

    public VehiclePlayer(Avatar.Level config, Listener listener, WorldSettings profile) {
        vehicle = profile;
        timers = new Array<Timer>();
        // Must run before the PlayerSlot is built so the controller starts from the scene height.
        profile.reset();
        PlayerSlot.Listener callback = new PlayerSlot.Listener() {
            @Override
            public final void onChange(Frame state) {
                paused = false;
                if (listener != null) {
                    listener.onEvent(state);
                }
                for (Timer timer : timers) {
                    timer.interval = state.valueAt(timer.index);
                    // -0.0F compares equal to 0, so each timer restarts from zero on a frame
                    // change.
                    timer.elapsed = -0.0F;
                    if (timer.interval != -1 && listener != null) {
                        listener.onSpawn(spawners.get(timer.index).getCurrentObstacle());
                    }
                }
            }

            @Override
            public final void onStart() {
                // Fired once the next frame is queued. It stops timer spawns for the lead time
                // until onChange clears paused.
                paused = true;
            }

            @Override
            public final void onEnd() {
                if (listener != null) {
                    listener.onStart();
                }
            }
        };
        spawners = profile.getSpawners();
        // This is the time the scroll needs to cross the world width. For example, a width of 800
        // at speed 400 gives 2.
        float simulationLength = ScalingViewport.WORLD_WIDTH / profile.getScrollSpeed();
        simulation = new PlayerSlot(config, profile.getPattern(), callback, simulationLength);
        mode = listener;
        // Makes one timer per spawner. A source whose first-frame value is not -1 spawns once
        // immediately, before any update.
        Iterator entries = spawners.entries();
        while (entries.hasNext()) {
            ObjectMap.Entry entry = (ObjectMap.Entry) entries.next();
            ObstacleSource source = (ObstacleSource) entry.value;
            Integer index = (Integer) entry.key;
            float interval = simulation.state.valueAt(index);
            timers.add(new Timer(index.intValue(), interval));
            if (interval != -1 && listener != null) {
                listener.onSpawn(source.getCurrentObstacle());
            }
        }
    }

    boolean paused = false;

    @Override
    public final void update(float delta) {
        PlayerSlot simulation = this.simulation;
        // Once next is END the frame clock stops, but timers keep spawning at the last frame's
        // intervals unless paused.
        if (simulation.lastState != AvatarLibrary.DEFAULT_FRAME) {
            simulation.elapsed += delta;
            // look up the following frame shortly before the current one runs out
            if (!simulation.finished && simulation.elapsed >= 12.0F - simulation.speed) {
                simulation.finished = true;
                AvatarLibrary library = simulation.library;
                Frame current = simulation.state;
                Avatar avatar = library.avatarsByLevel.get(current.level);
                Frame next;
                // At the avatar's last frame, jump to the first frame of the next level. Past the
                // last level the sequence ends.
                if (current.index == avatar.frames.size) {
                    Avatar.Level nextLevel = library.nextLevel(avatar.level);
                    next = nextLevel != null ? library.avatarsByLevel.get(nextLevel).firstFrame() : AvatarLibrary.DEFAULT_FRAME;
                } else {
                    next = avatar.frames.get(current.index);
                }
                simulation.lastState = next;
                // No onStart is sent when the sequence ends, so the last frame's timers are never
                // paused.
                if (simulation.lastState != AvatarLibrary.DEFAULT_FRAME && simulation.listener != null) {
                    simulation.listener.onStart();
                }
            } else if (simulation.elapsed >= 12.0F) {
                // Subtracting keeps the overshoot, so 12.3 becomes 0.3 and frame lengths do not
                // drift.
                simulation.elapsed -= 12.0F;
                simulation.finished = false;
                simulation.state = simulation.lastState;
                // On a level change the avatar is swapped and onEnd fires before onChange.
                if (simulation.lastState.level != simulation.sequence.level) {
                    simulation.sequence = simulation.library.avatarFor(simulation.lastState.level);
                    if (simulation.listener != null) {
                        simulation.listener.onEnd();
                    }
                }
                if (simulation.listener != null) {
                    simulation.listener.onChange(simulation.state);
                }
            }
        }
        if (!paused) {
            for (Timer timer : timers) {
                boolean spawned = false;
                // Intervals of zero or less, including -1, never spawn from the timer. At most one
                // spawn happens per update, even when delta spans several intervals.
                if (timer.interval > 0) {
                    timer.elapsed += delta;
                    if (timer.elapsed >= timer.interval) {
                        timer.elapsed -= timer.interval;
                        spawned = true;
                    }
                }
                if (spawned && mode != null) {
                    mode.onSpawn(spawners.get(timer.index).getCurrentObstacle());
                }
            }
        }
    }

    @Override
    public final Pattern getTheme() {
        return vehicle.getTheme();
    }

    @Override
    public final Frame getLayout() {
        return simulation.state;
    }

    @Override
    public final Avatar getPath() {
        return simulation.sequence;
    }

    @Override
    public final DefaultOption getShape() {
        return DefaultOption.DEFAULT;
    }

    @Override
    public final NoneOption getAnchor() {
        return NoneOption.DEFAULT;
    }

    @Override
    public final boolean isPaused() {
        // Paused whenever the vehicle reports itself inactive, which is the base Vehicle default.
        return !vehicle.isActive();
    }

    @Override
    public final Array<ShapeType> getObstacles() {
        // Collects the type of each source's current obstacle and resets that obstacle. Sources
        // with no current obstacle are skipped.
        Array<ShapeType> events = new Array<ShapeType>();
        Iterator sources = spawners.values();
        while (sources.hasNext()) {
            Obstacle<?> obs = ((ObstacleSource) sources.next()).getCurrentObstacle();
            if (obs != null) {
                events.add(obs.getType());
                obs.reset();
            }
        }
        return events;
    }

    @Override
    public final MotionType getHazardType() {
        return vehicle.getHazardType();
    }

    @Override
    public final Music getBackground() {
        return vehicle.getBackground();
    }

    @Override
    public final PlayerSlot getEvents() {
        return simulation;
    }

    @Override
    public final ColorSet getBehavior() {
        Avatar path = simulation.sequence;
        Frame layout = simulation.state;
        // The colour variation follows the current frame's index within the avatar's palette
        // scheme.
        return path.palette.stops.get(layout.index);
    }

    @Override
    public final float getSpeed() {
        return vehicle.getScrollSpeed();
    }
}

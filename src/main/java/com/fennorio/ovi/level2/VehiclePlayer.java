/*
 * Runs one world: it steps the PlayerSlot through the avatar frames and spawns obstacles from one
 * timer per spawner key. update first advances the frame clock. Shortly before a frame ends it
 * looks up the next frame, and onStart pauses spawning. When the frame ends, the new frame becomes
 * current, onEnd reports a change of difficulty, and onChange resumes spawning. onChange reloads
 * each timer's interval from the new frame and spawns once for each key whose value is not -1. The
 * callback and update share the paused flag and the timers.
 */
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

public final class VehiclePlayer implements WorldRuntime {

    /**
     * This is the spawn clock for one spawner key: interval comes from the current frame, and
     * elapsed counts up toward it.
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
    private final PlayerSlot playerSlot;
    private final Listener worldListener;

    public VehiclePlayer(Avatar.Level level, Listener listener, WorldSettings settings) {
        vehicle = settings;
        timers = new Array<Timer>();
        // Must run before the PlayerSlot is built so the trackPattern starts from the scene height.
        settings.reset();
        // The callback writes paused and the timers, and update reads both to decide whether and
        // when to spawn.
        PlayerSlot.Listener callback = new PlayerSlot.Listener() {
            @Override
            public final void onChange(Frame state) {
                paused = false;
                if (listener != null) {
                    listener.onFrameChange(state);
                }
                for (Timer timer : timers) {
                    // Each timer takes its new interval from the frame's value at its key, and its
                    // clock restarts. -0.0F compares equal to zero.
                    timer.interval = state.valueAt(timer.index);
                    timer.elapsed = -0.0F;
                    // Any value other than -1 spawns one obstacle at once, including 0. A timer
                    // with interval 0 then never fires from update, because update counts only
                    // positive intervals.
                    if (timer.interval != -1 && listener != null) {
                        listener.onSpawn(spawners.get(timer.index).obtainObstacle());
                    }
                }
            }

            @Override
            public final void onStart() {
                paused = true;
            }

            @Override
            public final void onEnd() {
                if (listener != null) {
                    listener.onLevelChange();
                }
            }
        };
        // This field is assigned before the PlayerSlot receives the callback, because onChange
        // looks up sources in this map.
        spawners = settings.getSpawners();
        // Doubling the scroll speed halves this length.
        float simulationLength = ScalingViewport.WORLD_WIDTH / settings.getScrollSpeed();
        playerSlot = new PlayerSlot(level, settings.getAvatarLibrary(), callback, simulationLength);
        worldListener = listener;
        // Builds one timer per spawner key from the starting frame. It also spawns once for each
        // key whose value is not -1, as onChange does later.
        Iterator entries = spawners.entries();
        while (entries.hasNext()) {
            ObjectMap.Entry entry = (ObjectMap.Entry) entries.next();
            ObstacleSource source = (ObstacleSource) entry.value;
            Integer index = (Integer) entry.key;
            float interval = playerSlot.state.valueAt(index);
            timers.add(new Timer(index.intValue(), interval));
            if (interval != -1 && listener != null) {
                listener.onSpawn(source.obtainObstacle());
            }
        }
    }

    boolean paused = false;

    @Override
    public final void update(float delta) {
        PlayerSlot playerSlot = this.playerSlot;
        // Once DEFAULT_FRAME has been chosen as the next frame, this check stays false. The
        // current frame is then kept and no more changes are reported, but spawning continues.
        if (playerSlot.lastState != AvatarLibrary.DEFAULT_FRAME) {
            playerSlot.elapsed += delta;
            // look up the following frame shortly before the current one runs out
            if (!playerSlot.finished && playerSlot.elapsed >= 12.0F - playerSlot.speed) {
                // finished makes the lookup happen only once per frame, and later updates take the
                // else branch until elapsed reaches 12. With a slot speed of 2, the lookup comes
                // at 10 and the switch at 12, and spawning is paused in between.
                playerSlot.finished = true;
                AvatarLibrary library = playerSlot.library;
                Frame current = playerSlot.state;
                Avatar avatar = library.avatarsByLevel.get(current.level);
                Frame next;
                // current.index is used as the position of the following frame, so a value equal
                // to the list size means the current frame is the last one. In that case the first
                // frame of the next level is taken, or DEFAULT_FRAME when there is no next level.
                if (current.index == avatar.frames.size) {
                    Avatar.Level nextLevel = library.nextLevel(avatar.level);
                    next = nextLevel != null ? library.avatarsByLevel.get(nextLevel).firstFrame() : AvatarLibrary.DEFAULT_FRAME;
                } else {
                    next = avatar.frames.get(current.index);
                }
                playerSlot.lastState = next;
                if (playerSlot.lastState != AvatarLibrary.DEFAULT_FRAME && playerSlot.listener != null) {
                    playerSlot.listener.onStart();
                }
            } else if (playerSlot.elapsed >= 12.0F) {
                // Subtracting 12 instead of zeroing keeps any overshoot, so uneven deltas do not
                // make the frame length drift.
                playerSlot.elapsed -= 12.0F;
                playerSlot.finished = false;
                playerSlot.state = playerSlot.lastState;
                // onEnd is reported before onChange, so the listener learns of the level change
                // before the new frame's spawns.
                if (playerSlot.lastState.level != playerSlot.sequence.level) {
                    playerSlot.sequence = playerSlot.library.avatarFor(playerSlot.lastState.level);
                    if (playerSlot.listener != null) {
                        playerSlot.listener.onEnd();
                    }
                }
                if (playerSlot.listener != null) {
                    playerSlot.listener.onChange(playerSlot.state);
                }
            }
        }
        if (!paused) {
            for (Timer timer : timers) {
                boolean spawned = false;
                // Only positive intervals count up, and each timer spawns at most once per update,
                // carrying over the remainder. For example, interval 0.5, elapsed 0.4 and delta
                // 0.3 give 0.7, one spawn, and 0.2 left.
                if (timer.interval > 0) {
                    timer.elapsed += delta;
                    if (timer.elapsed >= timer.interval) {
                        timer.elapsed -= timer.interval;
                        spawned = true;
                    }
                }
                if (spawned && worldListener != null) {
                    worldListener.onSpawn(spawners.get(timer.index).obtainObstacle());
                }
            }
        }
    }

    @Override
    public final Pattern getTrackPattern() {
        return vehicle.getTrackPattern();
    }

    @Override
    public final Frame getCurrentFrame() {
        return playerSlot.state;
    }

    @Override
    public final Avatar getCurrentAvatar() {
        return playerSlot.sequence;
    }

    @Override
    public final DefaultOption getGroundStyle() {
        return DefaultOption.DEFAULT;
    }

    @Override
    public final NoneOption getBackgroundStyle() {
        return NoneOption.DEFAULT;
    }

    @Override
    public final boolean isGuided() {
        // Guided whenever the vehicle does not report itself unguided, which is the base Vehicle default.
        return !vehicle.isUnguided();
    }

    @Override
    public final Array<ShapeType> getObstacleTypes() {
        // Collects the type of the obstacle obtained from each source and resets that obstacle. Sources
        // that give no obstacle are skipped.
        Array<ShapeType> types = new Array<ShapeType>();
        Iterator sources = spawners.values();
        while (sources.hasNext()) {
            Obstacle<?> obs = ((ObstacleSource) sources.next()).obtainObstacle();
            if (obs != null) {
                types.add(obs.getType());
                obs.reset();
            }
        }
        return types;
    }

    @Override
    public final MotionType getMotionType() {
        return vehicle.getMotionType();
    }

    @Override
    public final Music getMusic() {
        return vehicle.getMusic();
    }

    @Override
    public final PlayerSlot getPlayerSlot() {
        return playerSlot;
    }

    @Override
    public final ColorSet getColorSet() {
        Avatar avatar = playerSlot.sequence;
        Frame frame = playerSlot.state;
        // Palette stops are looked up by the frame's index within the current avatar.
        return avatar.palette.stops.get(frame.index);
    }

    @Override
    public final float getSpeed() {
        // This is the vehicle's scroll speed, the same value the constructor uses to compute the
        // simulation length.
        return vehicle.getScrollSpeed();
    }
}

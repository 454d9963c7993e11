/*
 * Holds one player's playback state for a level: the avatar sequence taken from the library, the
 * current and previous frame, the elapsed time, a scaled speed and a listener for start,
 * frame-change and end events.
 */
package com.fennorio.ovi;

import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.level.AvatarLibrary;
import com.fennorio.ovi.level.Frame;

public final class PlayerSlot {
    public final AvatarLibrary library;
    public Avatar sequence;
    public Frame state;
    public Frame lastState;
    public float elapsed;
    public final float speed;
    public final Listener listener;
    public boolean finished;

    public PlayerSlot(Avatar.Level level, AvatarLibrary library, Listener listener, float speed) {
        this.listener = listener;
        // Stored at 80% of the given value, so a speed of 1.5 becomes 1.2.
        this.speed = 0.8f * speed;
        elapsed = 0;
        finished = false;

        this.library = library;
        this.sequence = this.library.avatarFor(level);
        this.library.resetFrames();
        state = sequence.firstFrame();
    }

    public interface Listener {
        void onStart();

        void onChange(Frame frame);

        void onEnd();
    }
}

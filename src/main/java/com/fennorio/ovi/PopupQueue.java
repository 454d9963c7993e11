package com.fennorio.ovi;

import com.badlogic.gdx.f.a.a.j;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.utils.a_2;

/** Shows queued popups one after another instead of all at once. */
public final class PopupQueue {

    public final h stage;

    public a_2<Popup> popups;

    int index; // The index mechanism combined with the busy mechanism simulates taking popups out of the array

    boolean busy;
    private final float delay;
    private final float slideDuration;

    public PopupQueue(ViewportActorBounds stage) {
        this.stage = stage;
        this.popups = new a_2<>();
        this.index = 0;
        this.busy = false;
        this.delay = 0.2f;
        this.slideDuration = 0.4f;
    }

    // Displaying types ---------------------------------------------------

    public static final class Popup {

        final com.badlogic.gdx.f.a.b.h actor;
        final float holdTime;

        public Popup(com.badlogic.gdx.f.a.b.h actor) {
            this.actor = actor;
            // Every popup gets the fixed value 10 here; playNext uses it as an offset, apart from
            // its own holdTime argument.
            this.holdTime = 10;
        }
    }

    // Add, update -------------------------------------------------------

    public final void playNext(float startDelay, float holdTime) {
        // Does nothing while a popup is playing or once index has passed the last queued popup.
        if (!busy && index < popups.size) {
            busy = true;

            final Popup item = popups.a(index);
            final com.badlogic.gdx.f.a.b.h actor = item.actor;

            // The second and fourth steps use opposite amounts, -actor.j_3 + item.holdTime and
            // actor.j_3 - item.holdTime, so together they cancel out.
            com.badlogic.gdx.f.a.a_2 action = com.badlogic.gdx.f.a.a.a.a(
                    com.badlogic.gdx.f.a.a.a.a(
                            startDelay
                    ),
                    com.badlogic.gdx.f.a.a.a.a(
                            -actor.j_3 + item.holdTime, delay
                    ),
                    com.badlogic.gdx.f.a.a.a.a(
                        holdTime
                    ),
                    com.badlogic.gdx.f.a.a.a.a(
                            actor.j_3 - item.holdTime, slideDuration
                    ),
                    new com.badlogic.gdx.f.a.a_2() {
                        @Override
                        public final boolean a(float delta) {
                            // busy must be cleared before the recursive call, or the guard would
                            // stop the next popup; later popups start after delay (0.2) instead of
                            // the first startDelay.
                            index++;
                            busy = false;
                            playNext(delay, holdTime);  // Play next one
                            return true;
                        }
                    },
                    com.badlogic.gdx.f.a.a.a.a(j.class)
            );

            actor.a(action);
            stage.a(actor);
        }
    }
}

package com.fennorio.ovi;

import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** Shows queued popups one after another instead of all at once. */
public final class PopupQueue {

    public final Stage stage;

    public Array<Popup> popups;

    int index; // The index mechanism combined with the busy mechanism simulates taking popups out of the array

    boolean busy;
    private final float delay;
    private final float slideDuration;

    public PopupQueue(ViewportActorBounds stage) {
        this.stage = stage;
        this.popups = new Array<>();
        this.index = 0;
        this.busy = false;
        this.delay = 0.2f;
        this.slideDuration = 0.4f;
    }

    // Displaying types ---------------------------------------------------

    public static final class Popup {

        final Table actor;
        final float margin;

        public Popup(Table actor) {
            this.actor = actor;
            // Every popup gets the fixed value 10 here; playNext uses it as an offset, apart from
            // its own holdTime argument.
            this.margin = 10;
        }
    }

    // Add, update -------------------------------------------------------

    public final void playNext(float startDelay, float holdTime) {
        // Does nothing while a popup is playing or once index has passed the last queued popup.
        if (!busy && index < popups.size) {
            busy = true;

            final Popup item = popups.get(index);
            final Table actor = item.actor;

            // The second and fourth steps use opposite amounts, -actor.getHeight() + item.margin and
            // actor.getHeight() - item.margin, so together they cancel out.
            Action action = Actions.sequence(
                    Actions.delay(
                            startDelay
                    ),
                    Actions.moveBy(
                            0, -actor.getHeight() + item.margin, delay
                    ),
                    Actions.delay(
                        holdTime
                    ),
                    Actions.moveBy(
                            0, actor.getHeight() - item.margin, slideDuration
                    ),
                    new Action() {
                        @Override
                        public final boolean act(float delta) {
                            // busy must be cleared before the recursive call, or the guard would
                            // stop the next popup; later popups start after delay (0.2) instead of
                            // the first startDelay.
                            index++;
                            busy = false;
                            playNext(delay, holdTime);  // Play next one
                            return true;
                        }
                    },
                    Actions.action(RemoveActorAction.class)
            );

            actor.addAction(action);
            stage.addActor(actor);
        }
    }
}

// Stand-in for libGDX scene2d ClickListener: a click, told through clicked(), is a touch up over the actor
// the listener is on, of the touch whose down it took.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class ClickListener extends InputListener {

    private int downPointer = -1;

    /** touchDown: takes one touch at a time. */
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (downPointer != -1) {
            return false;
        }
        downPointer = pointer;
        return true;
    }

    /** touchUp */
    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer != downPointer) {
            return;
        }
        downPointer = -1;
        Actor over = event.listenerActor.hit(x, y, true);
        if (over != null && over.isDescendantOf(event.listenerActor)) {
            clicked(event, x, y);
        }
    }

    /** clicked */
    public void clicked(InputEvent event, float x, float y) {
    }
}

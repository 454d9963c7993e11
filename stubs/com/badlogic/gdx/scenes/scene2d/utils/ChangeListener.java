// Stand-in for libGDX scene2d ChangeListener: told, through changed(), when a widget it is on changes
// (a button is clicked).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

public abstract class ChangeListener implements EventListener {

    /** The event a widget fires at itself when it changes. */
    public static class ChangeEvent extends Event {
    }

    @Override
    public boolean handle(Event event) {
        if (!(event instanceof ChangeEvent)) {
            return false;
        }
        changed((ChangeEvent) event, event.target);
        return false;
    }

    /** changed */
    public abstract void changed(ChangeEvent event, Actor actor);
}

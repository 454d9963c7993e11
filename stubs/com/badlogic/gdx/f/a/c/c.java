// Stand-in for libGDX scene2d ChangeListener: told, through a(), when a widget it is on changes
// (a button is clicked).
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.f.a.Event;
import com.badlogic.gdx.f.a.EventListener;

public abstract class c implements EventListener {

    /** The event a widget fires at itself when it changes. */
    public static class ChangeEvent extends Event {
    }

    @Override
    public boolean handle(Event event) {
        if (!(event instanceof ChangeEvent)) {
            return false;
        }
        a();
        return false;
    }

    /** changed */
    public abstract void a();
}

// Stand-in for libGDX scene2d ClickListener: a click, told through c(), is a touch up over the actor
// the listener is on, of the touch whose down it took.
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.f.a.b_2;

public class d extends com.badlogic.gdx.f.a.g {

    private int downPointer = -1;

    /** touchDown: takes one touch at a time. */
    @Override
    public boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
        if (downPointer != -1) {
            return false;
        }
        downPointer = pointer;
        return true;
    }

    /** touchUp */
    @Override
    public void b(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
        if (pointer != downPointer) {
            return;
        }
        downPointer = -1;
        b_2 over = event.listenerActor.hit(x, y, true);
        if (over != null && over.isDescendantOf(event.listenerActor)) {
            c();
        }
    }

    /** clicked */
    public void c() {
    }
}

// Stand-in for libGDX scene2d RepeatAction made by forever (never named by the game): restarts its
// action each time it is done, and is never done itself.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.f.a.b_2;

public class RepeatAction extends a_2 {

    private final a_2 action;

    RepeatAction(a_2 action) {
        this.action = action;
    }

    @Override
    public void setActor(b_2 actor) {
        action.setActor(actor);
        super.setActor(actor);
    }

    @Override
    public boolean a(float delta) {
        if (action.a(delta)) {
            action.restart();
        }
        return false;
    }

    @Override
    public void restart() {
        action.restart();
    }
}

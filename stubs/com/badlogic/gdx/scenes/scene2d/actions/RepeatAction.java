// Stand-in for libGDX scene2d RepeatAction made by forever (never named by the game): restarts its
// action each time it is done, and is never done itself.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class RepeatAction extends Action {

    private final Action action;

    RepeatAction(Action action) {
        this.action = action;
    }

    @Override
    public void setActor(Actor actor) {
        action.setActor(actor);
        super.setActor(actor);
    }

    @Override
    public boolean act(float delta) {
        if (action.act(delta)) {
            action.restart();
        }
        return false;
    }

    @Override
    public void restart() {
        action.restart();
    }
}

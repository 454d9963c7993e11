// Stand-in for libGDX scene2d SequenceAction: runs its actions one after another, the next on the
// act after the previous is done.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.util.ArrayList;
import java.util.List;

public class SequenceAction extends Action {

    private final List<Action> actions = new ArrayList<>();
    private int index;

    /** addAction */
    public void addAction(Action action) {
        actions.add(action);
        if (actor != null) {
            action.setActor(actor);
        }
    }

    @Override
    public void setActor(Actor actor) {
        for (Action action : actions) {
            action.setActor(actor);
        }
        super.setActor(actor);
    }

    @Override
    public boolean act(float delta) {
        if (index >= actions.size()) {
            return true;
        }
        if (actions.get(index).act(delta)) {
            if (actor == null) {
                return true;
            }
            index++;
            return index >= actions.size();
        }
        return false;
    }

    @Override
    public void restart() {
        index = 0;
        for (Action action : actions) {
            action.restart();
        }
    }
}

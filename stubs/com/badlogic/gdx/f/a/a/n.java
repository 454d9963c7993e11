// Stand-in for libGDX scene2d SequenceAction: runs its actions one after another, the next on the
// act after the previous is done.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.f.a.b_2;
import java.util.ArrayList;
import java.util.List;

public class n extends a_2 {

    private final List<a_2> actions = new ArrayList<>();
    private int index;

    /** addAction */
    public void a(a_2 action) {
        actions.add(action);
        if (actor != null) {
            action.setActor(actor);
        }
    }

    @Override
    public void setActor(b_2 actor) {
        for (a_2 action : actions) {
            action.setActor(actor);
        }
        super.setActor(actor);
    }

    @Override
    public boolean a(float delta) {
        if (index >= actions.size()) {
            return true;
        }
        if (actions.get(index).a(delta)) {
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
        for (a_2 action : actions) {
            action.restart();
        }
    }
}

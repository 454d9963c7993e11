// Stand-in for libGDX scene2d RemoveActorAction: removes its target (the actor it is on unless
// given) from its parent.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.a_2;

public class j extends a_2 {

    private boolean removed;

    j(com.badlogic.gdx.f.a.b_2 target) {
        this.target = target;
    }

    public j() {
    }

    @Override
    public boolean a(float delta) {
        if (!removed) {
            removed = true;
            target.a();
        }
        return true;
    }

    @Override
    public void restart() {
        removed = false;
    }
}

// Stand-in for libGDX scene2d RemoveActorAction: removes its target (the actor it is on unless
// given) from its parent.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class RemoveActorAction extends Action {

    private boolean removed;

    RemoveActorAction(Actor target) {
        this.target = target;
    }

    public RemoveActorAction() {
    }

    @Override
    public boolean act(float delta) {
        if (!removed) {
            removed = true;
            target.remove();
        }
        return true;
    }

    @Override
    public void restart() {
        removed = false;
    }
}

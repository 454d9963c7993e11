// Stand-in for libGDX scene2d TemporalAction (never named by the game): an action that runs for a
// duration, handing its subclass the progress 0..1 through the interpolation.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.math.Interpolation;

public abstract class TemporalAction extends Action {

    /** duration, in seconds */
    public float duration;
    /** interpolation (null: linear) */
    public Interpolation interpolation;
    private float time;
    private boolean began;

    @Override
    public boolean act(float delta) {
        if (!began) {
            begin();
            began = true;
        }
        time += delta;
        boolean complete = time >= duration;
        float percent = complete ? 1 : time / duration;
        update(interpolation == null ? percent : interpolation.apply(percent));
        return complete;
    }

    /** Called on the first act, to take the target's starting state. */
    protected void begin() {
    }

    protected abstract void update(float percent);

    @Override
    public void restart() {
        time = 0;
        began = false;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public Interpolation getInterpolation() {
        return interpolation;
    }

    public void setInterpolation(Interpolation interpolation) {
        this.interpolation = interpolation;
    }
}

// Stand-in for libGDX scene2d TemporalAction (never named by the game): an action that runs for a
// duration, handing its subclass the progress 0..1 through the interpolation.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.a_2;

public abstract class TemporalAction extends a_2 {

    /** duration, in seconds */
    public float f;
    /** interpolation (null: linear) */
    public com.badlogic.gdx.math.e g;
    private float time;
    private boolean began;

    @Override
    public boolean a(float delta) {
        if (!began) {
            begin();
            began = true;
        }
        time += delta;
        boolean complete = time >= f;
        float percent = complete ? 1 : time / f;
        update(g == null ? percent : g.a(percent));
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
}

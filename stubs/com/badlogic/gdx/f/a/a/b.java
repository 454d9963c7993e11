// Stand-in for libGDX scene2d AlphaAction: moves the target's colour alpha to d over the duration.
package com.badlogic.gdx.f.a.a;

public class b extends TemporalAction {

    /** end alpha */
    public float d;
    private float start;

    @Override
    protected void begin() {
        start = target.p.L;
    }

    @Override
    protected void update(float percent) {
        target.p.L = start + (d - start) * percent;
    }
}

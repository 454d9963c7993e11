// Stand-in for libGDX scene2d DelayAction: done once its duration has passed.
package com.badlogic.gdx.f.a.a;

public class d extends TemporalAction {

    @Override
    protected void update(float percent) {
    }
}

// Stand-in for libGDX scene2d AlphaAction: moves the target's colour alpha to d over the duration.
package com.badlogic.gdx.scenes.scene2d.actions;

public class AlphaAction extends TemporalAction {

    /** end alpha */
    public float end;
    private float start;

    @Override
    protected void begin() {
        start = target.color.a;
    }

    @Override
    protected void update(float percent) {
        target.color.a = start + (end - start) * percent;
    }

    public float getAlpha() {
        return end;
    }

    public void setAlpha(float end) {
        this.end = end;
    }
}

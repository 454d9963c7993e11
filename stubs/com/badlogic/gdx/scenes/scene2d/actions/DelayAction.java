// Stand-in for libGDX scene2d DelayAction: done once its duration has passed.
package com.badlogic.gdx.scenes.scene2d.actions;

public class DelayAction extends TemporalAction {

    @Override
    protected void update(float percent) {
    }
}

// Stand-in for libGDX scene2d MoveToAction and MoveByAction (never named by the game): moves the
// target to a point, or by an amount from where it starts, over the duration.
package com.badlogic.gdx.scenes.scene2d.actions;

public class MoveToAction extends TemporalAction {

    float x;
    float y;
    boolean relative;
    private float startX;
    private float startY;

    @Override
    protected void begin() {
        startX = target.x;
        startY = target.y;
    }

    @Override
    protected void update(float percent) {
        float endX = relative ? startX + x : x;
        float endY = relative ? startY + y : y;
        target.setPosition(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
    }
}

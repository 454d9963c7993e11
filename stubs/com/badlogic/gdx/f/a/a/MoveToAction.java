// Stand-in for libGDX scene2d MoveToAction and MoveByAction (never named by the game): moves the
// target to a point, or by an amount from where it starts, over the duration.
package com.badlogic.gdx.f.a.a;

public class MoveToAction extends TemporalAction {

    float x;
    float y;
    boolean relative;
    private float startX;
    private float startY;

    @Override
    protected void begin() {
        startX = target.g_3;
        startY = target.h_3;
    }

    @Override
    protected void update(float percent) {
        float endX = relative ? startX + x : x;
        float endY = relative ? startY + y : y;
        target.a(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
    }
}

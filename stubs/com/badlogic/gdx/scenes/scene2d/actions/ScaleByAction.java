// Stand-in for libGDX scene2d ScaleByAction and ScaleToAction: scales the target by an amount from
// where it starts (or, made by scaleTo, to a scale) over the duration.
package com.badlogic.gdx.scenes.scene2d.actions;

public class ScaleByAction extends TemporalAction {

    float x;
    float y;
    boolean absolute;
    private float startX;
    private float startY;

    @Override
    protected void begin() {
        startX = target.scaleX;
        startY = target.scaleY;
    }

    @Override
    protected void update(float percent) {
        float endX = absolute ? x : startX + x;
        float endY = absolute ? y : startY + y;
        target.setScale(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
    }
}

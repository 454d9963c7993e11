// Stand-in for libGDX scene2d ColorAction (never named by the game): moves the target's colour to
// an end colour over the duration.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.graphics.Color;

public class ColorAction extends TemporalAction {

    final Color end = new Color();
    private final Color start = new Color();

    @Override
    protected void begin() {
        start.set(target.color.r, target.color.g, target.color.b, target.color.a);
    }

    @Override
    protected void update(float percent) {
        target.color.set(start.r + (end.r - start.r) * percent, start.g + (end.g - start.g) * percent,
                start.b + (end.b - start.b) * percent, start.a + (end.a - start.a) * percent);
    }
}

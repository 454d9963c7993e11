// Stand-in for libGDX scene2d ColorAction (never named by the game): moves the target's colour to
// an end colour over the duration.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.graphics.b;

public class ColorAction extends TemporalAction {

    final b end = new b();
    private final b start = new b();

    @Override
    protected void begin() {
        start.a(target.p.I, target.p.J, target.p.K, target.p.L);
    }

    @Override
    protected void update(float percent) {
        target.p.a(start.I + (end.I - start.I) * percent, start.J + (end.J - start.J) * percent,
                start.K + (end.K - start.K) * percent, start.L + (end.L - start.L) * percent);
    }
}

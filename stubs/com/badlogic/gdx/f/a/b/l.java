// Stand-in for libGDX scene2d.ui Window: a table with the style's background; a modal window takes
// every touch that misses the actors in front of it. Moving, resizing and keeping within the stage
// are flags only (no window is dragged here).
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;

public class l extends h {

    /** WindowStyle: its title font and colour are for the title, which has no output. */
    public static class a {
        final com.badlogic.gdx.f.a.c.f background;

        public a(com.badlogic.gdx.graphics.g2d.b titleFont, com.badlogic.gdx.graphics.b titleFontColor,
                com.badlogic.gdx.f.a.c.f background) {
            this.background = background;
        }
    }

    /** movable */
    public boolean t = true;
    /** modal */
    public boolean s;
    /** keepWithinStage */
    public boolean P = true;
    /** resizable */
    public boolean u;

    public l(String title, a style) {
        a(style.background);
    }

    @Override
    public b_2 hit(float x, float y, boolean touchable) {
        b_2 hit = super.hit(x, y, touchable);
        return hit == null && s && (!touchable || d == com.badlogic.gdx.f.a.i.a) ? this : hit;
    }
}

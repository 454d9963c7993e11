// Stand-in for libGDX scene2d Group (the game also names it scenes.scene2d.Group): children in
// order, act and draw passed down to them, hit-testing from the top child down.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class e extends b_2 {

    /** children, bottom first */
    public final Array<b_2> q_3 = new Array<>();
    /** transform: draw the children moved, scaled and rotated with the group (no drawing output here) */
    public boolean r_3 = true;

    /** addActor: takes the actor from any former parent and puts it on top. */
    public void b(b_2 actor) {
        if (actor.b_3 != null) {
            actor.b_3.removeActor(actor);
        }
        q_3.add(actor);
        actor.b_3 = this;
        actor.setStage(a_4);
        invalidate();
    }

    public boolean removeActor(b_2 actor) {
        if (!q_3.b(actor, true)) {
            return false;
        }
        actor.b_3 = null;
        actor.setStage(null);
        invalidate();
        return true;
    }

    public void clearChildren() {
        while (q_3.size > 0) {
            removeActor(q_3.get(q_3.size - 1));
        }
    }

    /** Marks a layout as needing to be done again; a plain group has none. */
    public void invalidate() {
    }

    /** Does the layout now if it needs doing; a plain group has none. */
    public void validate() {
    }

    @Override
    void setStage(h stage) {
        super.setStage(stage);
        for (b_2 child : q_3) {
            child.setStage(stage);
        }
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        for (b_2 child : snapshot()) {
            child.a(delta);
        }
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        for (b_2 child : snapshot()) {
            child.a(batch, parentAlpha * p.L);
        }
    }

    @Override
    public b_2 hit(float x, float y, boolean touchable) {
        if (touchable && d == i.b) {
            return null;
        }
        Vector2 point = new Vector2();
        for (int index = q_3.size - 1; index >= 0; index--) {
            b_2 child = q_3.get(index);
            child.parentToLocal(point.set(x, y));
            b_2 hit = child.hit(point.x, point.y, touchable);
            if (hit != null) {
                return hit;
            }
        }
        return super.hit(x, y, touchable);
    }

    private b_2[] snapshot() {
        b_2[] children = new b_2[q_3.size];
        for (int index = 0; index < children.length; index++) {
            children[index] = q_3.get(index);
        }
        return children;
    }
}

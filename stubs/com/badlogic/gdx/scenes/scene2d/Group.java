// Stand-in for libGDX scene2d Group: children in
// order, act and draw passed down to them, hit-testing from the top child down.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g2d.Batch;

public class Group extends Actor {

    /** children, bottom first */
    public final Array<Actor> children = new Array<>();
    /** transform: draw the children moved, scaled and rotated with the group (no drawing output here) */
    public boolean transform = true;

    /** addActor: takes the actor from any former parent and puts it on top. */
    public void addActor(Actor actor) {
        if (actor.parent != null) {
            actor.parent.removeActor(actor);
        }
        children.add(actor);
        actor.parent = this;
        actor.setStage(stage);
        invalidate();
    }

    public boolean removeActor(Actor actor) {
        if (!children.removeValue(actor, true)) {
            return false;
        }
        actor.parent = null;
        actor.setStage(null);
        invalidate();
        return true;
    }

    public void clearChildren() {
        while (children.size > 0) {
            removeActor(children.get(children.size - 1));
        }
    }

    /** Marks a layout as needing to be done again; a plain group has none. */
    public void invalidate() {
    }

    /** Does the layout now if it needs doing; a plain group has none. */
    public void validate() {
    }

    @Override
    void setStage(Stage stage) {
        super.setStage(stage);
        for (Actor child : children) {
            child.setStage(stage);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        for (Actor child : snapshot()) {
            child.act(delta);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        for (Actor child : snapshot()) {
            child.draw(batch, parentAlpha * color.a);
        }
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.touchable == Touchable.disabled) {
            return null;
        }
        Vector2 point = new Vector2();
        for (int index = children.size - 1; index >= 0; index--) {
            Actor child = children.get(index);
            child.parentToLocal(point.set(x, y));
            Actor hit = child.hit(point.x, point.y, touchable);
            if (hit != null) {
                return hit;
            }
        }
        return super.hit(x, y, touchable);
    }

    private Actor[] snapshot() {
        Actor[] children = new Actor[this.children.size];
        for (int index = 0; index < children.length; index++) {
            children[index] = this.children.get(index);
        }
        return children;
    }

    public Array<Actor> getChildren() {
        return children;
    }

    public boolean isTransform() {
        return transform;
    }

    public void setTransform(boolean transform) {
        this.transform = transform;
    }
}

// Stand-in for libGDX scene2d Actions: the
// factories of the actions the game runs.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.graphics.Color;

public class Actions {

    /** action(type): a new action of that type, set up by the caller. */
    public static <T extends Action> T action(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("Cannot make action " + type.getName(), ex);
        }
    }

    /** delay(duration) */
    public static DelayAction delay(float duration) {
        DelayAction action = new DelayAction();
        action.duration = duration;
        return action;
    }

    /** moveBy(0, amountY, duration): the game's only move by is vertical. */
    public static Action moveBy(float amountY, float duration) {
        MoveToAction action = new MoveToAction();
        action.y = amountY;
        action.relative = true;
        action.duration = duration;
        return action;
    }

    /** moveTo(x, y, duration, interpolation) */
    public static Action moveTo(float x, float y, float duration, Interpolation interpolation) {
        MoveToAction action = new MoveToAction();
        action.x = x;
        action.y = y;
        action.duration = duration;
        action.interpolation = interpolation;
        return action;
    }

    /** scaleBy(amountX, amountY, duration) */
    public static ScaleByAction scaleBy(float amountX, float amountY, float duration) {
        ScaleByAction action = new ScaleByAction();
        action.x = amountX;
        action.y = amountY;
        action.duration = duration;
        return action;
    }

    /** scaleTo(x, y): at once. */
    public static Action scaleTo(float x, float y) {
        ScaleByAction action = new ScaleByAction();
        action.x = x;
        action.y = y;
        action.absolute = true;
        return action;
    }

    /** fadeOut(duration, interpolation) */
    public static Action fadeOut(float duration, Interpolation interpolation) {
        return alpha(0, duration, interpolation);
    }

    /** fadeIn(duration, interpolation) */
    public static Action fadeIn(float duration, Interpolation interpolation) {
        return alpha(1, duration, interpolation);
    }

    private static AlphaAction alpha(float alpha, float duration, Interpolation interpolation) {
        AlphaAction action = new AlphaAction();
        action.end = alpha;
        action.duration = duration;
        action.interpolation = interpolation;
        return action;
    }

    /** color(color, duration, interpolation) */
    public static Action color(Color color, float duration, Interpolation interpolation) {
        ColorAction action = new ColorAction();
        action.end.set(color.r, color.g, color.b, color.a);
        action.duration = duration;
        action.interpolation = interpolation;
        return action;
    }

    /** removeActor(actor) */
    public static Action removeActor(Actor actor) {
        return new RemoveActorAction(actor);
    }

    /** forever(action) */
    public static Action forever(Action action) {
        return new RepeatAction(action);
    }

    /** sequence(action1, action2) */
    public static Action sequence(Action action1, Action action2) {
        return sequence(new Action[] {action1, action2});
    }

    /** sequence(actions...) */
    public static Action sequence(Action... actions) {
        SequenceAction sequence = new SequenceAction();
        for (Action action : actions) {
            sequence.addAction(action);
        }
        return sequence;
    }
}

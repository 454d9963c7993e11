// Stand-in for libGDX scene2d Actions (the game also names it scenes.scene2d.actions.Actions): the
// factories of the actions the game runs.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.math.e;

public class a {

    /** action(type): a new action of that type, set up by the caller. */
    public static <T extends a_2> T a(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("Cannot make action " + type.getName(), ex);
        }
    }

    /** delay(duration) */
    public static d a(float duration) {
        d action = new d();
        action.f = duration;
        return action;
    }

    /** moveBy(0, amountY, duration): the game's only move by is vertical. */
    public static a_2 a(float amountY, float duration) {
        MoveToAction action = new MoveToAction();
        action.y = amountY;
        action.relative = true;
        action.f = duration;
        return action;
    }

    /** moveTo(x, y, duration, interpolation) */
    public static a_2 a(float x, float y, float duration, e interpolation) {
        MoveToAction action = new MoveToAction();
        action.x = x;
        action.y = y;
        action.f = duration;
        action.g = interpolation;
        return action;
    }

    /** scaleBy(amountX, amountY, duration) */
    public static l a(float amountX, float amountY, float duration) {
        l action = new l();
        action.x = amountX;
        action.y = amountY;
        action.f = duration;
        return action;
    }

    /** scaleTo(x, y): at once. */
    public static a_2 b(float x, float y) {
        l action = new l();
        action.x = x;
        action.y = y;
        action.absolute = true;
        return action;
    }

    /** fadeOut(duration, interpolation) */
    public static a_2 a(float duration, e interpolation) {
        return alpha(0, duration, interpolation);
    }

    /** fadeIn(duration, interpolation) */
    public static a_2 b(float duration, e interpolation) {
        return alpha(1, duration, interpolation);
    }

    private static b alpha(float alpha, float duration, e interpolation) {
        b action = new b();
        action.d = alpha;
        action.f = duration;
        action.g = interpolation;
        return action;
    }

    /** color(color, duration, interpolation) */
    public static a_2 a(com.badlogic.gdx.graphics.b color, float duration, e interpolation) {
        ColorAction action = new ColorAction();
        action.end.a(color.I, color.J, color.K, color.L);
        action.f = duration;
        action.g = interpolation;
        return action;
    }

    /** removeActor(actor) */
    public static a_2 a(b_2 actor) {
        return new j(actor);
    }

    /** forever(action) */
    public static a_2 a(a_2 action) {
        return new RepeatAction(action);
    }

    /** sequence(action1, action2) */
    public static a_2 a(a_2 action1, a_2 action2) {
        return a(new a_2[] {action1, action2});
    }

    /** sequence(actions...) */
    public static a_2 a(a_2... actions) {
        n sequence = new n();
        for (a_2 action : actions) {
            sequence.a(action);
        }
        return sequence;
    }
}

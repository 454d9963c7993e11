// Stand-in for libGDX scene2d InputListener: turns input events into touch and key calls, touches
// in the coordinates of the actor the listener is on.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.math.Vector2;

public class g implements EventListener {

    @Override
    public boolean handle(Event e) {
        if (!(e instanceof f)) {
            return false;
        }
        f event = (f) e;
        if (event.type == f.Type.keyDown) {
            return d(event.keyCode);
        }
        if (event.type == f.Type.keyUp) {
            return keyUp(event.keyCode);
        }
        Vector2 local = event.listenerActor.stageToLocal(new Vector2(event.stageX, event.stageY));
        switch (event.type) {
            case touchDown:
                return a(event, local.x, local.y, event.pointer, event.button);
            case touchUp:
                b(event, local.x, local.y, event.pointer, event.button);
                return true;
            default:
                touchDragged(event, local.x, local.y, event.pointer);
                return true;
        }
    }

    /** touchDown: returning true makes this listener receive the touch's drags and its up. */
    public boolean a(f event, float x, float y, int pointer, int button) {
        return false;
    }

    /** touchUp */
    public void b(f event, float x, float y, int pointer, int button) {
    }

    public void touchDragged(f event, float x, float y, int pointer) {
    }

    /** keyDown */
    public boolean d(int keycode) {
        return false;
    }

    public boolean keyUp(int keycode) {
        return false;
    }
}

// Stand-in for libGDX scene2d InputListener: turns input events into touch and key calls, touches
// in the coordinates of the actor the listener is on.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;

public class InputListener implements EventListener {

    @Override
    public boolean handle(Event e) {
        if (!(e instanceof InputEvent)) {
            return false;
        }
        InputEvent event = (InputEvent) e;
        if (event.type == InputEvent.Type.keyDown) {
            return keyDown(event.keyCode);
        }
        if (event.type == InputEvent.Type.keyUp) {
            return keyUp(event.keyCode);
        }
        Vector2 local = event.listenerActor.stageToLocal(new Vector2(event.stageX, event.stageY));
        switch (event.type) {
            case touchDown:
                return touchDown(event, local.x, local.y, event.pointer, event.button);
            case touchUp:
                touchUp(event, local.x, local.y, event.pointer, event.button);
                return true;
            default:
                touchDragged(event, local.x, local.y, event.pointer);
                return true;
        }
    }

    /** touchDown: returning true makes this listener receive the touch's drags and its up. */
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return false;
    }

    /** touchUp */
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    }

    public void touchDragged(InputEvent event, float x, float y, int pointer) {
    }

    /** keyDown */
    public boolean keyDown(int keycode) {
        return false;
    }

    public boolean keyUp(int keycode) {
        return false;
    }
}

// Stand-in for libGDX scene2d InputEvent: a touch (in stage coordinates) or a key, as the stage
// delivers it.
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent extends Event {

    public enum Type {
        touchDown, touchUp, touchDragged, keyDown, keyUp
    }

    public final Type type;
    public final float stageX;
    public final float stageY;
    public final int pointer;
    public final int button;
    public final int keyCode;

    public InputEvent(Type type, float stageX, float stageY, int pointer, int button, int keyCode) {
        this.type = type;
        this.stageX = stageX;
        this.stageY = stageY;
        this.pointer = pointer;
        this.button = button;
        this.keyCode = keyCode;
    }
}

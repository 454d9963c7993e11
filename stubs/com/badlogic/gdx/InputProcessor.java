// Stand-in for libGDX InputProcessor: receives key and touch events from the Input service.
package com.badlogic.gdx;

public interface InputProcessor {

    /** Key pressed. */
    boolean keyDown(int keycode);

    /** Key released. */
    boolean keyUp(int keycode);

    /** Key typed. */
    boolean keyTyped(char character);

    /** Touch down (screen coordinates, origin top left). */
    boolean touchDown(int screenX, int screenY, int pointer, int button);

    /** Touch up. */
    boolean touchUp(int screenX, int screenY, int pointer, int button);

    /** Touch dragged. */
    boolean touchDragged(int screenX, int screenY, int pointer);

    /** Mouse moved. */
    boolean mouseMoved(int screenX, int screenY);

    /** Scrolled. */
    boolean scrolled(int amount);
}

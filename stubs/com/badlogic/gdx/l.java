// Stand-in for libGDX InputProcessor: receives key and touch events from the Input service.
package com.badlogic.gdx;

public interface l {

    /** Key pressed. */
    boolean a(int keycode);

    /** Key released. */
    boolean b(int keycode);

    /** Key typed. */
    boolean a(char character);

    /** Touch down (screen coordinates, origin top left). */
    boolean a(int screenX, int screenY, int pointer, int button);

    /** Touch up. */
    boolean b(int screenX, int screenY, int pointer, int button);

    /** Touch dragged. */
    boolean a(int screenX, int screenY, int pointer);

    /** Mouse moved. */
    boolean a(int screenX, int screenY);

    /** Scrolled. */
    boolean c(int amount);
}

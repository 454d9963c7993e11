// Stand-in for libGDX ApplicationListener (never named by the game; the backend calls it).
package com.badlogic.gdx;

public interface ApplicationListener {

    /** create */
    void create();

    /** resize */
    void resize(int width, int height);

    /** render */
    void render();

    /** pause */
    void pause();

    /** resume */
    void resume();

    /** dispose */
    void dispose();
}

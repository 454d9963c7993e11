// Stand-in for libGDX Screen. The screens override either the short names or the long ones; Game
// calls the short names, which fall through to the long ones.
package com.badlogic.gdx;

public interface Screen {







    default void show() {
    }

    default void render(float delta) {
    }

    default void resize(int width, int height) {
    }

    default void pause() {
    }

    default void resume() {
    }

    default void hide() {
    }

    default void dispose() {
    }
}

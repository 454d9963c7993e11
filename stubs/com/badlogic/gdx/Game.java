// Stand-in for libGDX Game: an ApplicationListener that hands the lifecycle to its current screen.
package com.badlogic.gdx;

public abstract class Game implements ApplicationListener {

    private com.badlogic.gdx.Screen screen;

    /** setScreen: the old screen is hidden and disposed, the new one shown and sized. */
    public void setScreen(com.badlogic.gdx.Screen next) {
        if (screen != null) {
            screen.hide();
            screen.dispose();
        }
        screen = next;
        if (screen != null) {
            screen.show();
            screen.resize(com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight());
        }
    }

    @Override
    public void resize(int width, int height) {
        if (screen != null) screen.resize(width, height);
    }

    @Override
    public void render() {
        if (screen != null) screen.render(com.badlogic.gdx.Gdx.graphics.getDeltaTime());
    }

    @Override
    public void pause() {
        if (screen != null) screen.pause();
    }

    @Override
    public void resume() {
        if (screen != null) screen.resume();
    }

    @Override
    public void dispose() {
        if (screen != null) {
            screen.hide();
            screen.dispose();
        }
    }
}

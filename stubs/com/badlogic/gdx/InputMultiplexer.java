// Stand-in for libGDX InputMultiplexer: hands each event to its processors in order until one handles it.
package com.badlogic.gdx;

import java.util.ArrayList;
import java.util.List;

public class InputMultiplexer implements com.badlogic.gdx.InputProcessor {

    private final List<com.badlogic.gdx.InputProcessor> processors = new ArrayList<>();

    public InputMultiplexer(com.badlogic.gdx.InputProcessor... processors) {
        for (com.badlogic.gdx.InputProcessor p : processors) {
            this.processors.add(p);
        }
    }

    /** Adds a processor (addProcessor). */
    public void addProcessor(com.badlogic.gdx.InputProcessor processor) {
        processors.add(processor);
    }

    @Override
    public boolean keyDown(int keycode) {
        for (com.badlogic.gdx.InputProcessor p : new ArrayList<>(processors)) if (p.keyDown(keycode)) return true;
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        for (com.badlogic.gdx.InputProcessor p : new ArrayList<>(processors)) if (p.keyUp(keycode)) return true;
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        for (com.badlogic.gdx.InputProcessor p : new ArrayList<>(processors)) if (p.keyTyped(character)) return true;
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        for (com.badlogic.gdx.InputProcessor p : new ArrayList<>(processors)) if (p.touchDown(screenX, screenY, pointer, button)) return true;
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        for (com.badlogic.gdx.InputProcessor p : new ArrayList<>(processors)) if (p.touchUp(screenX, screenY, pointer, button)) return true;
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        for (com.badlogic.gdx.InputProcessor p : new ArrayList<>(processors)) if (p.touchDragged(screenX, screenY, pointer)) return true;
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        for (com.badlogic.gdx.InputProcessor p : new ArrayList<>(processors)) if (p.mouseMoved(screenX, screenY)) return true;
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        for (com.badlogic.gdx.InputProcessor p : new ArrayList<>(processors)) if (p.scrolled(amount)) return true;
        return false;
    }
}

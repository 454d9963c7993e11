// Stand-in for libGDX InputMultiplexer: hands each event to its processors in order until one handles it.
package com.badlogic.gdx;

import java.util.ArrayList;
import java.util.List;

public class k implements l {

    private final List<l> processors = new ArrayList<>();

    public k(l... processors) {
        for (l p : processors) {
            this.processors.add(p);
        }
    }

    /** Adds a processor (addProcessor). */
    public void a(l processor) {
        processors.add(processor);
    }

    @Override
    public boolean a(int keycode) {
        for (l p : new ArrayList<>(processors)) if (p.a(keycode)) return true;
        return false;
    }

    @Override
    public boolean b(int keycode) {
        for (l p : new ArrayList<>(processors)) if (p.b(keycode)) return true;
        return false;
    }

    @Override
    public boolean a(char character) {
        for (l p : new ArrayList<>(processors)) if (p.a(character)) return true;
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        for (l p : new ArrayList<>(processors)) if (p.a(screenX, screenY, pointer, button)) return true;
        return false;
    }

    @Override
    public boolean b(int screenX, int screenY, int pointer, int button) {
        for (l p : new ArrayList<>(processors)) if (p.b(screenX, screenY, pointer, button)) return true;
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer) {
        for (l p : new ArrayList<>(processors)) if (p.a(screenX, screenY, pointer)) return true;
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY) {
        for (l p : new ArrayList<>(processors)) if (p.a(screenX, screenY)) return true;
        return false;
    }

    @Override
    public boolean c(int amount) {
        for (l p : new ArrayList<>(processors)) if (p.c(amount)) return true;
        return false;
    }
}

/*
 * Base for screens that hold the game and a ScreenId and switch screens through the game.
 * showScreenWith passes parameters keyed by ParamKey, and showScreen passes none. hide and dispose
 * do nothing unless a subclass overrides them.
 */
package com.fennorio.ovi.screens;

import com.badlogic.gdx.utils.ObjectMap;
import com.fennorio.ovi.OviGame;
import com.badlogic.gdx.Screen;

public abstract class AbstractCreditsScreen implements Screen {

    protected final OviGame game;
    private final ScreenId screenId;

    public AbstractCreditsScreen(OviGame game, ScreenId screenId) {
        this.game = game;
        this.screenId = screenId;
    }

    /**
     * Both helpers are final and only forward to the game, so subclasses change screens the same
     * way.
     */
    protected final void showScreenWith(ScreenId screen, ObjectMap<ParamKey, Object> params) {
        game.showScreen(screen, params);
    }

    protected final void showScreen(ScreenId screen) {
        game.showScreen(screen);
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}

// Stand-in for libGDX scene2d Stage: a root group shown through a viewport, which the constructor
// updates to the screen's size (centring the camera), as libGDX's does. As the InputProcessor
// the backend feeds, it turns screen touches (y down) into stage coordinates, fires touch down at
// the actor hit there (or the root), sends that touch's drags and up to the listeners that took
// its down, and fires keys at the root.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector3;
import java.util.ArrayList;
import java.util.List;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.Viewport;

public class Stage implements InputProcessor, Disposable {

    /** viewport */
    public Viewport viewport;
    /** root */
    public final Group root = new Group();
    private final Batch batch;
    private final List<TouchFocus> touchFocuses = new ArrayList<>();

    private static final class TouchFocus {
        EventListener listener;
        Actor listenerActor;
        Actor target;
        int pointer;
        int button;
    }

    public Stage(Viewport viewport, Batch batch) {
        this.viewport = viewport;
        this.batch = batch;
        viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        root.setStage(this);
    }

    /** addActor */
    public void addActor(Actor actor) {
        root.addActor(actor);
    }

    /** addListener, on the root */
    public boolean addListener(EventListener listener) {
        return root.addListener(listener);
    }

    /** act(delta) */
    public void act(float delta) {
        root.act(delta);
    }

    /** act(): the frame's delta time, at most 1/30 s */
    public void act() {
        act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
    }

    /** draw */
    public void draw() {
        batch.begin();
        root.draw(batch, 1);
        batch.end();
    }

    /** clear: removes every actor, listener and action */
    public void clear() {
        touchFocuses.clear();
        root.clearChildren();
        root.listeners.clear();
        root.clearActions();
    }

    /** dispose */
    @Override
    public void dispose() {
        clear();
    }

    void addTouchFocus(EventListener listener, Actor listenerActor, Actor target, int pointer, int button) {
        TouchFocus focus = new TouchFocus();
        focus.listener = listener;
        focus.listenerActor = listenerActor;
        focus.target = target;
        focus.pointer = pointer;
        focus.button = button;
        touchFocuses.add(focus);
    }

    /**
     * Ends every touch but the given listener's, as a touch up far off, so that a drag taken over
     * by one listener (a scroll pane) makes no click elsewhere.
     */
    public void cancelTouchFocusExcept(EventListener listener, Actor listenerActor) {
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            if (focus.listener == listener && focus.listenerActor == listenerActor) {
                continue;
            }
            touchFocuses.remove(focus);
            tell(focus, InputEvent.Type.touchUp, Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
    }

    private boolean tell(TouchFocus focus, InputEvent.Type type, float stageX, float stageY) {
        InputEvent event = new InputEvent(type, stageX, stageY, focus.pointer, focus.button, 0);
        event.stage = this;
        event.target = focus.target;
        event.listenerActor = focus.listenerActor;
        return focus.listener.handle(event);
    }

    private Vector3 toStage(int screenX, int screenY) {
        return viewport.unproject(new Vector3(screenX, screenY, 0));
    }

    /** keyDown */
    @Override
    public boolean keyDown(int keycode) {
        return fireKey(InputEvent.Type.keyDown, keycode);
    }

    /** keyUp */
    @Override
    public boolean keyUp(int keycode) {
        return fireKey(InputEvent.Type.keyUp, keycode);
    }

    private boolean fireKey(InputEvent.Type type, int keycode) {
        InputEvent event = new InputEvent(type, 0, 0, 0, 0, keycode);
        root.fire(event);
        return event.handled;
    }

    /** keyTyped */
    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /** touchDown */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        Vector3 at = toStage(screenX, screenY);
        InputEvent event = new InputEvent(InputEvent.Type.touchDown, at.x, at.y, pointer, button, 0);
        Actor target = root.hit(at.x, at.y, true);
        (target != null ? target : root).fire(event);
        return event.handled;
    }

    /** touchUp */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        Vector3 at = toStage(screenX, screenY);
        boolean handled = false;
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            if (focus.pointer == pointer && focus.button == button && touchFocuses.remove(focus)) {
                handled |= tell(focus, InputEvent.Type.touchUp, at.x, at.y);
            }
        }
        return handled;
    }

    /** touchDragged */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        Vector3 at = toStage(screenX, screenY);
        boolean handled = false;
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            if (focus.pointer == pointer && touchFocuses.contains(focus)) {
                handled |= tell(focus, InputEvent.Type.touchDragged, at.x, at.y);
            }
        }
        return handled;
    }

    /** mouseMoved */
    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    /** scrolled */
    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    public Viewport getViewport() {
        return viewport;
    }

    public void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }

    public Group getRoot() {
        return root;
    }
}

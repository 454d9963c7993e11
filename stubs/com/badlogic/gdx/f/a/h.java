// Stand-in for libGDX scene2d Stage: a root group shown through a viewport, which the constructor
// updates to the screen's size (centring the camera), as libGDX's does. As the InputProcessor
// the backend feeds, it turns screen touches (y down) into stage coordinates, fires touch down at
// the actor hit there (or the root), sends that touch's drags and up to the listeners that took
// its down, and fires keys at the root.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.math.Vector3;
import java.util.ArrayList;
import java.util.List;

public class h implements com.badlogic.gdx.l, com.badlogic.gdx.utils.g {

    /** viewport */
    public com.badlogic.gdx.utils.c.a b;
    /** root */
    public final e d = new e();
    private final com.badlogic.gdx.graphics.g2d.a batch;
    private final List<TouchFocus> touchFocuses = new ArrayList<>();

    private static final class TouchFocus {
        EventListener listener;
        b_2 listenerActor;
        b_2 target;
        int pointer;
        int button;
    }

    public h(com.badlogic.gdx.utils.c.a viewport, com.badlogic.gdx.graphics.g2d.a batch) {
        this.b = viewport;
        this.batch = batch;
        viewport.a(com.badlogic.gdx.g.b.a(), com.badlogic.gdx.g.b.b(), true);
        d.setStage(this);
    }

    /** addActor */
    public void a(b_2 actor) {
        d.b(actor);
    }

    /** addListener, on the root */
    public boolean a(EventListener listener) {
        return d.a(listener);
    }

    /** act(delta) */
    public void a(float delta) {
        d.a(delta);
    }

    /** act(): the frame's delta time, at most 1/30 s */
    public void b() {
        a(Math.min(com.badlogic.gdx.g.b.e(), 1 / 30f));
    }

    /** draw */
    public void a() {
        batch.a();
        d.a(batch, 1);
        batch.b();
    }

    /** clear: removes every actor, listener and action */
    public void c() {
        touchFocuses.clear();
        d.clearChildren();
        d.c_3.clear();
        d.b();
    }

    /** dispose */
    @Override
    public void d() {
        c();
    }

    void addTouchFocus(EventListener listener, b_2 listenerActor, b_2 target, int pointer, int button) {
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
    public void cancelTouchFocusExcept(EventListener listener, b_2 listenerActor) {
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            if (focus.listener == listener && focus.listenerActor == listenerActor) {
                continue;
            }
            touchFocuses.remove(focus);
            tell(focus, f.Type.touchUp, Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
    }

    private boolean tell(TouchFocus focus, f.Type type, float stageX, float stageY) {
        f event = new f(type, stageX, stageY, focus.pointer, focus.button, 0);
        event.stage = this;
        event.target = focus.target;
        event.listenerActor = focus.listenerActor;
        return focus.listener.handle(event);
    }

    private Vector3 toStage(int screenX, int screenY) {
        return b.unproject(new Vector3(screenX, screenY, 0));
    }

    /** keyDown */
    @Override
    public boolean a(int keycode) {
        return fireKey(f.Type.keyDown, keycode);
    }

    /** keyUp */
    @Override
    public boolean b(int keycode) {
        return fireKey(f.Type.keyUp, keycode);
    }

    private boolean fireKey(f.Type type, int keycode) {
        f event = new f(type, 0, 0, 0, 0, keycode);
        d.fire(event);
        return event.handled;
    }

    /** keyTyped */
    @Override
    public boolean a(char character) {
        return false;
    }

    /** touchDown */
    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        Vector3 at = toStage(screenX, screenY);
        f event = new f(f.Type.touchDown, at.a, at.b, pointer, button, 0);
        b_2 target = d.hit(at.a, at.b, true);
        (target != null ? target : d).fire(event);
        return event.handled;
    }

    /** touchUp */
    @Override
    public boolean b(int screenX, int screenY, int pointer, int button) {
        Vector3 at = toStage(screenX, screenY);
        boolean handled = false;
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            if (focus.pointer == pointer && focus.button == button && touchFocuses.remove(focus)) {
                handled |= tell(focus, f.Type.touchUp, at.a, at.b);
            }
        }
        return handled;
    }

    /** touchDragged */
    @Override
    public boolean a(int screenX, int screenY, int pointer) {
        Vector3 at = toStage(screenX, screenY);
        boolean handled = false;
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            if (focus.pointer == pointer && touchFocuses.contains(focus)) {
                handled |= tell(focus, f.Type.touchDragged, at.a, at.b);
            }
        }
        return handled;
    }

    /** mouseMoved */
    @Override
    public boolean a(int screenX, int screenY) {
        return false;
    }

    /** scrolled */
    @Override
    public boolean c(int amount) {
        return false;
    }
}

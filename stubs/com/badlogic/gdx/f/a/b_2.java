// Stand-in for libGDX scene2d Actor (the game also names it scenes.scene2d.Actor): position, size,
// origin, scale, rotation and colour as the public fields the game reads and writes, its stage and
// parent, timed actions, listeners, hit-testing and event firing. Drawing has no output.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import java.util.ArrayList;
import java.util.List;

public class b_2 {

    /** stage */
    public h a_4;
    /** parent */
    public e b_3;
    /** listeners */
    public final Array<EventListener> c_3 = new Array<>();
    private final Array<EventListener> captureListeners = new Array<>();
    private final Array<a_2> actions = new Array<>();
    /** touchable, an i constant */
    public int d;
    /** x */
    public float g_3;
    /** y */
    public float h_3;
    /** width */
    public float i_3;
    /** height */
    public float j_3;
    /** originX */
    public float k;
    /** originY */
    public float l;
    /** scaleX */
    public float m_3 = 1;
    /** scaleY */
    public float n = 1;
    /** rotation, in degrees */
    public float o;
    /** color */
    public com.badlogic.gdx.graphics.b p = new com.badlogic.gdx.graphics.b(1, 1, 1, 1);

    /** draw: a bare actor draws nothing. */
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
    }

    /** act: advances the actions, dropping each one that is done. */
    public void a(float delta) {
        for (int i = 0; i < actions.size; i++) {
            a_2 action = actions.get(i);
            if (action.a(delta) && actions.b(action, true)) {
                action.setActor(null);
                i--;
            }
        }
    }

    /** addAction */
    public void a(a_2 action) {
        action.setActor(this);
        actions.add(action);
    }

    /** clearActions */
    public void b() {
        for (int i = 0; i < actions.size; i++) {
            actions.get(i).setActor(null);
        }
        actions.clear();
    }

    /** setPosition */
    public void a(float x, float y) {
        g_3 = x;
        h_3 = y;
    }

    /** setX */
    public void b(float x) {
        g_3 = x;
    }

    /** setY */
    public void c(float y) {
        h_3 = y;
    }

    /** setWidth */
    public void d(float width) {
        if (i_3 != width) {
            i_3 = width;
            sizeChanged();
        }
    }

    /** setHeight */
    public void e(float height) {
        if (j_3 != height) {
            j_3 = height;
            sizeChanged();
        }
    }

    /** setSize */
    public void c(float width, float height) {
        if (i_3 != width || j_3 != height) {
            i_3 = width;
            j_3 = height;
            sizeChanged();
        }
    }

    /** setBounds */
    public void a(float x, float y, float width, float height) {
        a(x, y);
        c(width, height);
    }

    /** setRotation */
    public void f(float degrees) {
        o = degrees;
    }

    /** setOrigin */
    public void d(float originX, float originY) {
        k = originX;
        l = originY;
    }

    /** setScale */
    public void e(float scaleX, float scaleY) {
        m_3 = scaleX;
        n = scaleY;
    }

    /** setColor */
    public void a(com.badlogic.gdx.graphics.b color) {
        p.a(color.I, color.J, color.K, color.L);
    }

    /** addListener */
    public boolean a(EventListener listener) {
        if (contains(c_3, listener)) {
            return false;
        }
        c_3.add(listener);
        return true;
    }

    /** addCaptureListener: told of events fired at its descendants before they are. */
    public boolean b(EventListener listener) {
        if (contains(captureListeners, listener)) {
            return false;
        }
        captureListeners.add(listener);
        return true;
    }

    /** remove: takes the actor from its parent; false when it had none. */
    public boolean a() {
        return b_3 != null && b_3.removeActor(this);
    }

    /** Called when the size changes; widgets lay themselves out again. */
    protected void sizeChanged() {
    }

    /** Tells the enclosing layouts that this actor's size or content changed. */
    public void invalidateHierarchy() {
        for (e parent = b_3; parent != null; parent = parent.b_3) {
            parent.invalidate();
        }
    }

    /** The size a layout gives the actor: a bare actor keeps its own. */
    public float getPrefWidth() {
        return i_3;
    }

    public float getPrefHeight() {
        return j_3;
    }

    /** The smallest size a layout may give the actor: by default its preferred size. */
    public float getMinWidth() {
        return getPrefWidth();
    }

    public float getMinHeight() {
        return getPrefHeight();
    }

    void setStage(h stage) {
        a_4 = stage;
    }

    /** The deepest touchable actor at x, y (this actor's coordinates), or null. */
    public b_2 hit(float x, float y, boolean touchable) {
        if (touchable && d != i.a) {
            return null;
        }
        return x >= 0 && x < i_3 && y >= 0 && y < j_3 ? this : null;
    }

    public boolean isDescendantOf(b_2 actor) {
        for (b_2 a = this; a != null; a = a.b_3) {
            if (a == actor) {
                return true;
            }
        }
        return false;
    }

    /** Turns a point in the parent's coordinates into this actor's (moved, scaled and rotated about its origin). */
    public Vector2 parentToLocal(Vector2 point) {
        float x = point.x - g_3 - k;
        float y = point.y - h_3 - l;
        if (o != 0) {
            double rad = Math.toRadians(o);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            float rx = x * cos + y * sin;
            y = -x * sin + y * cos;
            x = rx;
        }
        return point.set(x / m_3 + k, y / n + l);
    }

    /** Turns a point in stage coordinates into this actor's. */
    public Vector2 stageToLocal(Vector2 point) {
        if (b_3 != null) {
            b_3.stageToLocal(point);
        }
        return parentToLocal(point);
    }

    /**
     * Fires the event at this actor: the capture listeners from the root down to this actor, then
     * this actor's listeners, then its parents' up to the root.
     */
    public void fire(Event event) {
        if (event.stage == null) {
            event.stage = a_4;
        }
        event.target = this;
        List<b_2> path = new ArrayList<>();
        for (b_2 a = this; a != null; a = a.b_3) {
            path.add(a);
        }
        for (int i = path.size() - 1; i >= 0; i--) {
            path.get(i).tell(event, path.get(i).captureListeners);
        }
        for (b_2 a : path) {
            a.tell(event, a.c_3);
        }
    }

    private void tell(Event event, Array<EventListener> listeners) {
        if (listeners.size == 0) {
            return;
        }
        List<EventListener> snapshot = new ArrayList<>();
        for (EventListener listener : listeners) {
            snapshot.add(listener);
        }
        for (EventListener listener : snapshot) {
            event.listenerActor = this;
            if (listener.handle(event)) {
                event.handled = true;
                if (event instanceof f && ((f) event).type == f.Type.touchDown && event.stage != null) {
                    f touch = (f) event;
                    event.stage.addTouchFocus(listener, this, event.target, touch.pointer, touch.button);
                }
            }
        }
    }

    private static boolean contains(Array<EventListener> listeners, EventListener listener) {
        for (EventListener l : listeners) {
            if (l == listener) {
                return true;
            }
        }
        return false;
    }
}

// Stand-in for libGDX scene2d Actor: position, size,
// origin, scale, rotation and colour as the public fields the game reads and writes, its stage and
// parent, timed actions, listeners, hit-testing and event firing. Drawing has no output.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import java.util.ArrayList;
import java.util.List;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;

public class Actor {

    /** stage */
    public Stage stage;
    /** parent */
    public Group parent;
    /** listeners */
    public final Array<EventListener> listeners = new Array<>();
    private final Array<EventListener> captureListeners = new Array<>();
    private final Array<Action> actions = new Array<>();
    /** touchable, an i constant */
    public int touchable;
    /** x */
    public float x;
    /** y */
    public float y;
    /** width */
    public float width;
    /** height */
    public float height;
    /** originX */
    public float originX;
    /** originY */
    public float originY;
    /** scaleX */
    public float scaleX = 1;
    /** scaleY */
    public float scaleY = 1;
    /** rotation, in degrees */
    public float rotation;
    /** color */
    public Color color = new Color(1, 1, 1, 1);

    /** draw: a bare actor draws nothing. */
    public void draw(Batch batch, float parentAlpha) {
    }

    /** act: advances the actions, dropping each one that is done. */
    public void act(float delta) {
        for (int i = 0; i < actions.size; i++) {
            Action action = actions.get(i);
            if (action.act(delta) && actions.removeValue(action, true)) {
                action.setActor(null);
                i--;
            }
        }
    }

    /** addAction */
    public void addAction(Action action) {
        action.setActor(this);
        actions.add(action);
    }

    /** clearActions */
    public void clearActions() {
        for (int i = 0; i < actions.size; i++) {
            actions.get(i).setActor(null);
        }
        actions.clear();
    }

    /** setPosition */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** setX */
    public void setX(float x) {
        this.x = x;
    }

    /** setY */
    public void setY(float y) {
        this.y = y;
    }

    /** setWidth */
    public void setWidth(float width) {
        if (this.width != width) {
            this.width = width;
            sizeChanged();
        }
    }

    /** setHeight */
    public void setHeight(float height) {
        if (this.height != height) {
            this.height = height;
            sizeChanged();
        }
    }

    /** setSize */
    public void setSize(float width, float height) {
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            sizeChanged();
        }
    }

    /** setBounds */
    public void setBounds(float x, float y, float width, float height) {
        setPosition(x, y);
        setSize(width, height);
    }

    /** setRotation */
    public void setRotation(float degrees) {
        rotation = degrees;
    }

    /** setOrigin */
    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    /** setScale */
    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /** setColor */
    public void setColor(Color color) {
        this.color.set(color.r, color.g, color.b, color.a);
    }

    /** addListener */
    public boolean addListener(EventListener listener) {
        if (contains(listeners, listener)) {
            return false;
        }
        listeners.add(listener);
        return true;
    }

    /** addCaptureListener: told of events fired at its descendants before they are. */
    public boolean addCaptureListener(EventListener listener) {
        if (contains(captureListeners, listener)) {
            return false;
        }
        captureListeners.add(listener);
        return true;
    }

    /** remove: takes the actor from its parent; false when it had none. */
    public boolean remove() {
        return parent != null && parent.removeActor(this);
    }

    /** Called when the size changes; widgets lay themselves out again. */
    protected void sizeChanged() {
    }

    /** Tells the enclosing layouts that this actor's size or content changed. */
    public void invalidateHierarchy() {
        for (Group parent = this.parent; parent != null; parent = parent.parent) {
            parent.invalidate();
        }
    }

    /** The size a layout gives the actor: a bare actor keeps its own. */
    public float getPrefWidth() {
        return width;
    }

    public float getPrefHeight() {
        return height;
    }

    /** The smallest size a layout may give the actor: by default its preferred size. */
    public float getMinWidth() {
        return getPrefWidth();
    }

    public float getMinHeight() {
        return getPrefHeight();
    }

    void setStage(Stage stage) {
        this.stage = stage;
    }

    /** The deepest touchable actor at x, y (this actor's coordinates), or null. */
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.touchable != Touchable.enabled) {
            return null;
        }
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    public boolean isDescendantOf(Actor actor) {
        for (Actor a = this; a != null; a = a.parent) {
            if (a == actor) {
                return true;
            }
        }
        return false;
    }

    /** Turns a point in the parent's coordinates into this actor's (moved, scaled and rotated about its origin). */
    public Vector2 parentToLocal(Vector2 point) {
        float x = point.x - this.x - originX;
        float y = point.y - this.y - originY;
        if (rotation != 0) {
            double rad = Math.toRadians(rotation);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            float rx = x * cos + y * sin;
            y = -x * sin + y * cos;
            x = rx;
        }
        return point.set(x / scaleX + originX, y / scaleY + originY);
    }

    /** Turns a point in stage coordinates into this actor's. */
    public Vector2 stageToLocal(Vector2 point) {
        if (parent != null) {
            parent.stageToLocal(point);
        }
        return parentToLocal(point);
    }

    /**
     * Fires the event at this actor: the capture listeners from the root down to this actor, then
     * this actor's listeners, then its parents' up to the root.
     */
    public void fire(Event event) {
        if (event.stage == null) {
            event.stage = stage;
        }
        event.target = this;
        List<Actor> path = new ArrayList<>();
        for (Actor a = this; a != null; a = a.parent) {
            path.add(a);
        }
        for (int i = path.size() - 1; i >= 0; i--) {
            path.get(i).tell(event, path.get(i).captureListeners);
        }
        for (Actor a : path) {
            a.tell(event, a.listeners);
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
                if (event instanceof InputEvent && ((InputEvent) event).type == InputEvent.Type.touchDown && event.stage != null) {
                    InputEvent touch = (InputEvent) event;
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

    public Stage getStage() {
        return stage;
    }

    public Group getParent() {
        return parent;
    }

    public void setParent(Group parent) {
        this.parent = parent;
    }

    public Array<EventListener> getListeners() {
        return listeners;
    }

    public int getTouchable() {
        return touchable;
    }

    public void setTouchable(int touchable) {
        this.touchable = touchable;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getOriginX() {
        return originX;
    }

    public void setOriginX(float originX) {
        this.originX = originX;
    }

    public float getOriginY() {
        return originY;
    }

    public void setOriginY(float originY) {
        this.originY = originY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public float getRotation() {
        return rotation;
    }

    public Color getColor() {
        return color;
    }
}

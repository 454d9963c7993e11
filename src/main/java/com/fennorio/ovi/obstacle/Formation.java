/*
 * Radial layout of same-kind Bounds around a center. Setters record the center, rotation, radius,
 * angle span and offset and mark the formation dirty. update then repositions every element
 * lazily, before any collision test or element read. copyState makes one formation match another
 * and resizes the element list by reflection. A collision test passes when any element overlaps
 * the hitbox.
 */
package com.fennorio.ovi.obstacle;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

public abstract class Formation<T extends Bounds> implements FormationState<T> {
    protected final Array<T> elements;

    protected float centerX, centerY, rotation;
    protected float radius;
    /**
     * Set by every layout setter and cleared by update. While it is false, element positions match
     * the fields.
     */
    protected boolean dirty;
    protected float angleSpan;
    protected float angleOffset;
    protected boolean fixedOrientation;

    /**
     * Leaves angleSpan, radius and rotation at zero and the element list empty. Such a formation
     * stays empty until copyState fills it.
     */
    public Formation() {
        elements = new Array<T>();
    }

    public Formation(Class<T> elemClass, int elemCount) {
        angleSpan = 360;
        radius = 0;
        angleOffset = 0;
        fixedOrientation = false;
        elements = new Array<T>(elemCount);
        for(int i = 0; i < elemCount; i++) {
            T elem;
            try {
                // Needs an accessible no-arg constructor; any failure becomes an
                // IllegalArgumentException.
                elem = elemClass.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("Impossible to instantiate " + elemClass);
            }
            elements.add(elem);
        }
        rotation = 0;
    }

    public final void copyState(Class<T> elemClass, FormationState<T> other) {
        // Resizes to the other formation's count first. Missing elements are created, and extras
        // are removed from the end: 5 against 3 removes index 4 and then index 3.
        if(elements.size < other.size()) {
            for(int i = elements.size; i < other.size(); i++) {
                T elem;
                try {
                    elem = elemClass.newInstance();
                } catch (Exception e) {
                    throw new IllegalArgumentException("Impossible to instantiate " + elemClass);
                }
                elements.add(elem);
            }
        } else if(elements.size > other.size()) {
            for(int i = elements.size; i > other.size(); i--)
                elements.removeIndex(i-1);
        }
        // Reading the other formation's elements runs its update, so the copied positions are
        // current.
        for(int i = 0 ; i < other.getElements().size; i++) {
            T orig = other.getElements().get(i);
            elements.get(i).copyFrom(orig);
        }

        // dirty is left unchanged, so elements keep the copied positions until a later setter
        // marks the formation dirty.
        this.radius = other.getRadius();
        this.angleSpan = other.getAngleSpan();
        this.angleOffset = other.getAngleOffset();
        this.fixedOrientation = other.isFixedOrientation();
        rotation = other.getRotation();
        centerX = other.getX();
        centerY = other.getY();
    }

    @Override
    public final void copyFrom(Bounds other) {
        // Formations are copied with copyState, which needs the element class; this entry point
        // always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean intersects(Circle hitbox) {
        // Elements are laid out again before testing, so a moved or turned formation is tested
        // where it is now.
        update();
        boolean hit = false;
        for(int i = 0; i < elements.size; i++) {
            if(elements.get(i).intersects(hitbox)) {
                hit = true;
                break;
            }
        }
        return hit;
    }

    @Override
    public final boolean intersects(Rectangle hitbox) {
        update();
        boolean hit = false;
        for(int i = 0; i < elements.size; i++) {
            if(elements.get(i).intersects(hitbox)) {
                hit = true;
                break;
            }
        }
        return hit;
    }

    @Override
    public final float getX() {
       return centerX;
    }

    @Override
    public final float getY() {
        return centerY;
    }

    @Override
    public final void setPosition(float x, float y) {
        centerX = x;
        centerY = y;
        dirty = true;
    }

    @Override
    public final float getRotation() {
        return rotation;
    }

    @Override
    public final void setRotation(float rotation) {
        this.rotation = rotation;
        dirty = true;
    }

    @Override
    public final Array<T> getElements() {
       update();
       return elements;
    }

    @Override
    public final float getRadius() {
        return radius;
    }

    @Override
    public final float getAngleOffset() {
        return angleOffset;
    }

    @Override
    public final boolean isFixedOrientation() {
        return fixedOrientation;
    }

    @Override
    public final int size() {
        return elements.size;
    }

    @Override
    public final float getAngleSpan() {
        return angleSpan;
    }

    public final FormationState<T> setRadius(float radius) {
        this.radius = radius;
        dirty = true;
        return this;
    }

    public final FormationState<T> setAngleOffset(float angleOffset) {
        this.angleOffset = angleOffset;
        dirty = true;
        return this;
    }

    public final FormationState<T> setFixedOrientation(boolean fixedOrientation) {
        this.fixedOrientation = fixedOrientation;
        dirty = true;
        return this;
    }

    public final FormationState<T> setAngleSpan(float angleSpan) {
        this.angleSpan = angleSpan;
        dirty = true;
        return this;
    }

    /** Spreads the elements evenly over the angle span around the center. */
    public final void update() {
        if(dirty) {
            // Spacing starts at rotation and never reaches the far end of the span: 4 elements
            // over 360 give steps of 90, placed at 0, 90, 180 and 270. With no elements the loop
            // is skipped.
            float angleStep = angleSpan / elements.size;
            for(int i = 0; i < elements.size; i++) {

                float angle = i * angleStep + rotation;
                float sin = MathUtils.sinDeg(angle);
                float cos = MathUtils.cosDeg(angle);

                T elem = elements.get(i);
                // Sine feeds x and cosine feeds y, so angle 0 points straight up from the center
                // and larger angles turn toward +x. Radius 10 at angle 90 gives (centerX + 10,
                // centerY).
                float newX = (sin * radius) + centerX;
                float newY = (cos * radius) + centerY;
                elem.setPosition(newX, newY);
                // Fixed orientation drops the position angle, so every element is turned by
                // angleOffset alone.
                if(fixedOrientation) {
                    angle = 0;
                }
                elements.get(i).setRotation(angle + angleOffset);
            }
            dirty = false;
        }
    }

}

/*
 * Moving ring of circles. spawnAt samples speed, spin, ring radius, height and layout from its
 * AngleSource fields into the shared CircleRing. step moves the ring in a straight line while
 * turning it, and advance predicts that same motion into a separate ring without touching the live
 * one. The Builder holds the sources and defaults most of them to FixedAngle.ZERO.
 */
package com.fennorio.ovi.obstacle;

import com.badlogic.gdx.math.MathUtils;
import com.fennorio.ovi.angle.AngleSource;
import com.fennorio.ovi.angle.FixedAngle;

public class CircleRingObstacle extends AbstractObstacle<CircleRing> {

    private final AngleSource yPositionSource;
    private final AngleSource velocityXSource;
    private final AngleSource rotationSource;
    private final AngleSource spinSource;
    private final AngleSource radiusSource;
    private final AngleSource angleSpanSource;
    private final AngleSource angleOffsetSource;

    private final boolean pivotOnEdge;
    private final boolean randomDirection;
    private final boolean fixedOrientation;

    /**
     * Signed turn rate added to the ring's rotation per unit of time; it is fixed at spawn.
     */
    private float spin;

    public CircleRingObstacle(Builder builder) {
        super(new CircleRing(builder.elementCount, builder.elementRadius), ShapeType.CIRCLE_RING);
        this.spinSource = builder.spinSource;
        this.velocityXSource = builder.velocityXSource;
        this.yPositionSource = builder.yPositionSource;
        this.rotationSource = builder.rotation;
        this.radiusSource = builder.radius;
        this.angleSpanSource = builder.angleSpan;
        this.pivotOnEdge = builder.pivotOnEdge;
        this.randomDirection = builder.randomDirection;
        this.angleOffsetSource = builder.angleOffset;
        this.fixedOrientation = builder.fixedOrientation;
    }

    @Override
    public void spawnAt(float x) {
        velocity.x = velocityXSource.angle();
        // With randomDirection set, the spin's sign is flipped with even odds.
        spin = (randomDirection && MathUtils.randomBoolean() ? -1 : 1) * spinSource.angle();
        shape.setRadius(radiusSource.angle());
        // The radius must be set first, because getHalfWidth reads the outer radius. Ring 40,
        // element 10 and x 100 put the center at 150, so the ring's left edge sits at x.
        // pivotOnEdge subtracts the half width back, which centers the ring on 100.
        float marginalX = x + getHalfWidth();
        marginalX = pivotOnEdge ? (marginalX - getHalfWidth()) : marginalX;
        shape.setPosition(marginalX, yPositionSource.angle());
        shape.setRotation(rotationSource.angle());
        shape.setAngleSpan(angleSpanSource.angle());
        shape.setAngleOffset(angleOffsetSource.angle());
        shape.setFixedOrientation(fixedOrientation);
    }

    @Override
    public void step(float deltaTime) {
        // velocity.y is never assigned in this class.
        shape.setPosition(shape.getX() + velocity.x * deltaTime, shape.getY() + velocity.y * deltaTime);
        shape.setRotation(shape.getRotation() + spin * deltaTime);
    }

    @Override
    public float getHalfWidth() {
        return shape.getOuterRadius();
    }

    public static final class Builder {
        final int elementCount;
        final float elementRadius;
        final AngleSource yPositionSource;
        public AngleSource velocityXSource;
        public AngleSource rotation;
        public AngleSource spinSource;
        public AngleSource radius;
        public AngleSource angleSpan;
        public AngleSource angleOffset;
        public boolean pivotOnEdge;
        public boolean randomDirection;
        boolean fixedOrientation;


        public Builder(int elementCount, float elementRadius, AngleSource yPositionSource) {
            this.elementCount = elementCount;
            this.elementRadius = elementRadius;
            this.yPositionSource = yPositionSource;
            velocityXSource = FixedAngle.ZERO;
            rotation = FixedAngle.ZERO;
            spinSource = FixedAngle.ZERO;
            radius = FixedAngle.ZERO;
            angleSpan = FixedAngle.FULL;
            angleOffset = FixedAngle.ZERO;
            pivotOnEdge = false;
            randomDirection = false;
            fixedOrientation = false;
        }

    }

    @Override
    public CircleRing advance(float time, CircleRing target) {
        // Copies the element count, layout and element states from the live ring. Reading shape's
        // elements runs its update first, so the copy is current.
        target.copyState(CircleBounds.class, shape);
        target.setElementRadius(shape.elementRadius);
        // copyState leaves dirty unchanged. These setters mark the target dirty, so its elements
        // are laid out again at the predicted position and rotation.
        target.setPosition(shape.getX() + velocity.x * time, shape.getY() + velocity.y * time);
        target.setRotation(shape.getRotation() + spin * time);
        return target;
    }
}

/*
 * Triangle obstacle that moves in a straight line while turning. spawnAt sizes and places the
 * shared TriangleBounds and samples velocity and spin. step applies them, and advance predicts the
 * same motion into another TriangleBounds.
 */
package com.fennorio.ovi.obstacle;

import com.badlogic.gdx.math.MathUtils;
import com.fennorio.ovi.angle.AngleSource;
import com.fennorio.ovi.angle.FixedAngle;
import com.fennorio.ovi.angle.RandomRangeAngle;

public final class TriangleObstacle extends AbstractObstacle {

    private AngleSource size;
    private AngleSource spinSource;
    private AngleSource rotationSource;
    private AngleSource yPositionSource;
    private AngleSource velocityXSource;
    private AngleSource velocityYSource;

    private boolean randomDirection;

    private float spin;

    public TriangleObstacle(Builder builder) {
        super(new TriangleBounds(), ShapeType.TRIANGLE);
        size = builder.size;
        yPositionSource = builder.yPositionSource;
        spinSource = builder.spinSource;
        rotationSource = builder.rotation;
        velocityXSource = builder.velocityXSource;
        velocityYSource = builder.velocityYSource;
        randomDirection = builder.randomDirection;
    }

    @Override
    public final void spawnAt(float x) {
        // With randomDirection set, the spin's sign is flipped with even odds. spin is in degrees
        // per unit of time, since it feeds the polygon's rotation.
        spin = (randomDirection && MathUtils.randomBoolean() ? -1 : 1) * spinSource.angle();
        ((TriangleBounds) shape).setWidth(size.angle());
        shape.setRotation(rotationSource.angle());
        // setWidth must run first. The half width is the center-to-corner distance, so at any
        // rotation no part of the triangle lies left of x.
        float marginalX = x + getHalfWidth();
        shape.setPosition(marginalX, yPositionSource.angle());
        velocity.x = velocityXSource.angle();
        velocity.y = velocityYSource.angle();
    }

    @Override
    public final void step(float deltaTime) {
        shape.setPosition(shape.getX() + velocity.x * deltaTime, shape.getY() + velocity.y * deltaTime);
        shape.setRotation(shape.getRotation() + spin * deltaTime);
    }

    @Override
    public final float getHalfWidth() {
        // Center-to-corner distance, not half the base: width 6 gives 3.46 rather than 3.
        return ((TriangleBounds) shape).offset ;
    }

    @Override
    public final Bounds advance(float time, Bounds target) {
        final TriangleBounds triangles = (TriangleBounds) target;
        // copyFrom takes the shape's vertices, so the target has the same size before its position
        // and rotation are extrapolated.
        triangles.copyFrom(shape);
        triangles.setPosition(shape.getX() + velocity.x * time, shape.getY() + velocity.y * time);
        triangles.setRotation(shape.getRotation() + spin * time);
        return target;
    }

    public static final class Builder {
        final AngleSource size;
        final AngleSource yPositionSource;
        public AngleSource velocityXSource;
        AngleSource velocityYSource;
        public AngleSource rotation;
        public AngleSource spinSource;
        public boolean randomDirection;

        public Builder(AngleSource size) {
            this.size = size;
            // Only size is required. The rest default to no motion, the LOW_RANGE height and no
            // spin.
            yPositionSource = RandomRangeAngle.LOW_RANGE;
            velocityXSource = FixedAngle.ZERO;
            velocityYSource = FixedAngle.ZERO;
            rotation = FixedAngle.ZERO;
            spinSource = FixedAngle.ZERO;
            randomDirection = false;
        }
    }

}

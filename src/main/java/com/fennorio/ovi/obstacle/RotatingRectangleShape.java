/*
 * Drives a rectangle held as PolygonBounds, moving it by velocity and turning it at angularSpeed
 * times direction. The Builder gathers angle sources. Width and height are sampled once in the
 * constructor, and the rest in spawnAt, which must run before step or advance to set the spin
 * values. step changes the shared shape in place each frame, while advance writes a prediction
 * into a separate PolygonBounds and leaves the shape alone.
 */
package com.fennorio.ovi.obstacle;

import com.badlogic.gdx.math.MathUtils;
import com.fennorio.ovi.angle.AngleSource;
import com.fennorio.ovi.angle.FixedAngle;
import com.fennorio.ovi.angle.RandomRangeAngle;

/**
 * A rectangle that spins about its centre. Its size is fixed, while spin speed, direction, angle
 * and height are redrawn on each spawnAt.
 */
public final class RotatingRectangleShape extends AbstractObstacle {
    public static final class Builder {
        final AngleSource widthSource;
        final AngleSource heightSource;
        public AngleSource yPosition;
        public AngleSource initialAngle;
        public AngleSource angularSpeed;
        public AngleSource velocityX;

        public Builder(AngleSource widthSource, AngleSource heightSource) {
            this.widthSource = widthSource;
            this.heightSource = heightSource;

            // Unless a caller replaces these public fields before build, y comes from
            // RandomRangeAngle.LOW_RANGE, the start angle can be any angle, and there is no
            // horizontal movement and no spin.
            yPosition = RandomRangeAngle.LOW_RANGE;
            initialAngle = RandomRangeAngle.ANY_ANGLE;
            this.velocityX = FixedAngle.ZERO;
            angularSpeed = FixedAngle.ZERO;
        }

        public RotatingRectangleShape build() {
            return new RotatingRectangleShape(this);
        }
    }

    private final AngleSource velocityX;
    private final AngleSource        initialAngle;
    private final AngleSource        yPosition;
    private final AngleSource        angularSpeedSource;

    /**
     * Both get values in spawnAt; before that they are 0, so step leaves the rotation unchanged.
     */
    private float                    angularSpeed;
    private int                      direction;

    public RotatingRectangleShape(Builder shapeBuilder) {
        super(new PolygonBounds(shapeBuilder.widthSource.angle(), shapeBuilder.heightSource.angle()),
        ShapeType.ROTATING_RECTANGLE);

        yPosition = shapeBuilder.yPosition;
        initialAngle = shapeBuilder.initialAngle;
        velocityX = shapeBuilder.velocityX;
        angularSpeedSource = shapeBuilder.angularSpeed;
    }

    @Override
    public void step(float delta) {
        ((PolygonBounds) shape).setPosition(shape.getX() + velocity.x * delta, shape.getY() + velocity.y
                * delta);
        ((PolygonBounds) shape).setRotation(((PolygonBounds) shape).getRotation() + angularSpeed * direction * delta);
    }

    /**
     * The initial angle is applied before placement. x uses radius, which covers every rotation,
     * so the rotated rectangle never reaches left of x.
     */
    @Override
    public void spawnAt(float x) {
        angularSpeed = angularSpeedSource.angle();

        velocity.x = this.velocityX.angle();
        // A coin flip picks the direction, so a sampled speed of 30 turns at +30 or -30 per unit
        // of time.
        if (MathUtils.randomBoolean()) {
            direction = 1;
        } else {
            direction = -1;
        }

        ((PolygonBounds) shape).setRotation(initialAngle.angle());

        ((PolygonBounds) shape).setPosition(x + getHalfWidth(), yPosition.angle());
    }

    @Override
    public float getHalfWidth() {
        // The half-diagonal, for example 50 for a 60 by 80 rectangle, is larger than the 30 half
        // width, so a spawn leaves room for any rotation.
        return ((PolygonBounds) shape).radius;
    }

    @Override
    public Bounds advance(float time, Bounds out) {
        PolygonBounds polygonBounds = (PolygonBounds) out;
        // copyFrom brings over the vertices and radius first, then position and rotation are
        // replaced by extrapolated values: rotation 10, angularSpeed 30, direction -1 and time 0.5
        // give -5.
        polygonBounds.copyFrom(shape);
        polygonBounds.setPosition(shape.getX() + velocity.x * time, shape.getY() + velocity.y * time);
        polygonBounds.setRotation(shape.getRotation() + angularSpeed * direction * time);

        return polygonBounds;
    }

}

/*
 * Circle obstacle whose velocity turns at a fixed rate, so its path curves; it can also grow or
 * shrink its radius over a set duration. spawnAt samples the radius, velocity and height, and also
 * the end radius and growth rate when growth is on. step turns the velocity, moves the circle and
 * applies growth. advance predicts the position and a clamped radius into another CircleBounds.
 */
package com.fennorio.ovi.obstacle;

import com.fennorio.ovi.angle.AngleSource;
import com.fennorio.ovi.angle.FixedAngle;
import com.fennorio.ovi.angle.RandomRangeAngle;

public final class SpinningObstacle extends AbstractObstacle {

    private final AngleSource yPositionSource;
    private final AngleSource radiusSource;
    private final AngleSource velocityXSource;
    private final AngleSource velocityYSource;
    private final AngleSource endRadiusSource;
    /**
     * A value of zero or less turns growth off; withGrowth sets it.
     */
    private final float growthDuration;

    private final boolean anchored;

    private float growthRate;
    private float minRadius;
    /**
     * Largest radius the circle reaches, returned as its half width. When growth is off, it is the
     * start radius.
     */
    private float maxRadius;
    private float elapsed;

    public SpinningObstacle(Builder builder) {
        super(new CircleBounds(), ShapeType.CIRCLE);
        yPositionSource = builder.yPositionSource;
        radiusSource = builder.radiusSource;
        velocityXSource = builder.velocityXSource;
        velocityYSource = builder.velocityYSource;
        endRadiusSource = builder.endRadiusSource;
        growthDuration = builder.growthDuration;
        anchored = builder.anchored;
        // accelerationX holds the angular speed. step turns the velocity by it each time, so the path
        // curves.
        accelerationX = builder.angularSpeed;
    }

    @Override
    public final void spawnAt(float x) {
        float radius = radiusSource.angle();
        ((CircleBounds) shape).setRadius(radius);
        maxRadius = radius;

        velocity.set(velocityXSource.angle(), velocityYSource.angle());
        // Uses the start radius, because the growth range is computed only afterwards. anchored
        // subtracts it back, so the center sits at x.
        float marginalX = x + maxRadius;
        marginalX = (anchored ? (marginalX - maxRadius) : marginalX);
        shape.setPosition(marginalX, yPositionSource.angle());

        if(isGrowing()) {
            elapsed = 0;
            float endRadius = endRadiusSource.angle();
            maxRadius = Math.max(radius, endRadius);
            minRadius = Math.min(radius, endRadius);
            // A radius of 10 growing to 30 over 4 gives a rate of 5 per unit of time, min 10 and
            // max 30. A smaller end radius gives a negative rate.
            growthRate = (endRadius - radius) / growthDuration;
        }
    }

    @Override
    public final void step(float deltaTime) {
        // Vector2.rotate takes degrees, so accelerationX is in degrees per unit of time.
        velocity.rotate(accelerationX *  deltaTime);
        shape.setPosition(shape.getX() + velocity.x * deltaTime, shape.getY() + velocity.y * deltaTime);

        if(isGrowing()) {
            elapsed += deltaTime;
            // Growth applies only to steps that end within growthDuration, so a step that crosses
            // it adds nothing.
            if(elapsed <= growthDuration) {
                ((CircleBounds) shape).setRadius(((CircleBounds) shape).circle.radius + growthRate * deltaTime);
            }
        }
    }

    private boolean isGrowing() {
        return growthDuration > 0;
    }

    @Override
    public final float getHalfWidth() {
        return maxRadius;
    }

    @Override
    public final Bounds advance(float time, Bounds target) {
        final CircleBounds circle = (CircleBounds) target;
        // Copies the current radius, which is kept as is when growth is off.
        circle.copyFrom(shape);
        circle.setPosition(xAt(time), shape.getY() + velocity.y * time);

        if(isGrowing()) {
            // The radius is linear in time and clamped to the growth range: radius 10, rate 5 and
            // time 10 give 60, which is clamped to 30.
            float newRadius = ((CircleBounds) shape).circle.radius + growthRate * time;
            if(newRadius > maxRadius) {
                newRadius = maxRadius;
            }
            if(newRadius < minRadius) {
                newRadius = minRadius;
            }
            circle.setRadius(newRadius);
        }

        return target;
    }

    public static final class Builder {
        public AngleSource yPositionSource;
        final AngleSource radiusSource;
        public AngleSource velocityXSource;
        AngleSource velocityYSource;
        AngleSource endRadiusSource;
        float growthDuration;
        public float angularSpeed;
        public boolean anchored;

        public Builder(AngleSource radiusSource) {
            this.radiusSource = radiusSource;
            yPositionSource = RandomRangeAngle.LOW_RANGE;
            velocityXSource = FixedAngle.ZERO;
            velocityYSource = FixedAngle.ZERO;
            angularSpeed = 0;
            growthDuration = 0;
            anchored = false;
        }

        public final Builder withGrowth(final AngleSource endRadiusSource, final float growthDuration) {
            // endRadiusSource is read only when growthDuration is positive, so it must be non-null
            // whenever this is called with a positive duration.
            this.endRadiusSource = endRadiusSource;
            this.growthDuration = growthDuration;
            return this;
        }

        public final SpinningObstacle build() {
            return new SpinningObstacle(this);
        }
    }

}

/*
 * Builds a moving, rotating StarBounds from a Builder of angle sources. The constructor samples
 * the point count, a first radius and a first angle span. spawnAt resamples velocity, spin, radius
 * and angles and places the star, and must run before step so the velocities are set. step moves
 * and turns the shared shape each frame. advance copies the formation state and outer radius into
 * another StarBounds and writes a predicted position and rotation there, leaving the shape
 * untouched.
 */
package com.fennorio.ovi.obstacle;

import com.badlogic.gdx.math.MathUtils;
import com.fennorio.ovi.angle.AngleSource;
import com.fennorio.ovi.angle.FixedAngle;

/**
 * Point count is fixed at construction. Radius, angles, speeds and position are resampled on each
 * spawnAt.
 */
public final class StarShape extends AbstractObstacle {

    /**
     * Signed spin rate that spawnAt sets and that both step and advance use; it is 0 before the
     * first spawnAt.
     */
    private float angularVelocity;

    /**
     * When set, spawnAt centres the star on x instead of putting its outer extent to the right of
     * x.
     */
    private final boolean           anchorRight;
    private final boolean           randomDirection;
    private final boolean           fixedOrientation;
    private final AngleSource       outerRadiusSource;
    private final AngleSource       initialAngleSpan;
    private final AngleSource       speedX;
    private final AngleSource       speedY;
    private final AngleSource       startAngle;
    private final AngleSource       rotationSpeedSource;
    private final AngleSource       yPosition;
    private final AngleSource       pointAngle;
    private final AngleSource       offsetAngle;

    public static final class Builder {
        final AngleSource outerRadiusSource;
        final AngleSource yPosition;

        public AngleSource speedX;
        AngleSource speedY;
        public AngleSource startAngle;
        public AngleSource rotationSpeedSource;
        public AngleSource initialAngleSpan;
        AngleSource pointAngle;
        final int pointCount;
        public AngleSource offsetAngle;

        public boolean anchorRight;

        public boolean randomDirection;

        public boolean fixedOrientation;

        public Builder(int pointCount, AngleSource outerRadiusSource, AngleSource yPosition) {
            this.pointCount = pointCount;
            this.outerRadiusSource = outerRadiusSource;
            this.yPosition = yPosition;

            // By default the star neither moves nor rotates, starts at angle zero with a zero
            // initial span, a FixedAngle.FULL point angle and zero offset. speedY and pointAngle
            // are package-private, so only code in this package can change them.
            speedX = FixedAngle.ZERO;
            speedY = FixedAngle.ZERO;
            startAngle = FixedAngle.ZERO;
            this.rotationSpeedSource = FixedAngle.ZERO;
            this.initialAngleSpan = FixedAngle.ZERO;
            this.pointAngle = FixedAngle.FULL;
            this.offsetAngle = FixedAngle.ZERO;

            anchorRight = false;
            randomDirection = false;
            fixedOrientation = false;
        }

        public StarShape build() {
            return new StarShape(this);
        }
    }

    public StarShape(Builder shapeBuilder) {
        // initialAngleSpan is passed as the angle span here, just as spawnAt passes it to setAngleSpan.
        super(new StarBounds(shapeBuilder.pointCount, shapeBuilder.outerRadiusSource.angle(), shapeBuilder.initialAngleSpan.angle()),
        ShapeType.STAR);

        outerRadiusSource = shapeBuilder.outerRadiusSource;
        anchorRight = shapeBuilder.anchorRight;
        randomDirection = shapeBuilder.randomDirection;
        fixedOrientation = shapeBuilder.fixedOrientation;
        rotationSpeedSource = shapeBuilder.rotationSpeedSource;
        speedX = shapeBuilder.speedX;
        speedY = shapeBuilder.speedY;
        startAngle = shapeBuilder.startAngle;
        yPosition = shapeBuilder.yPosition;
        initialAngleSpan = shapeBuilder.initialAngleSpan;
        pointAngle = shapeBuilder.pointAngle;
        offsetAngle = shapeBuilder.offsetAngle;
    }

    /**
     * step uses the same linear formulas as advance, so steps adding up to t reach the same
     * position and rotation as advance(t); both need to change together.
     */
    @Override
    public void step(float delta) {
        ((StarBounds) shape).setPosition(shape.getX() + velocity.x * delta, shape.getY() + velocity.y
                * delta);
        ((StarBounds) shape).setRotation(((StarBounds) shape).getRotation() + angularVelocity * delta);
    }

    /**
     * Angle span and outer radius are set before newX is computed, because getHalfWidth reads the
     * star's outer extent.
     */
    @Override
    public void spawnAt(float x) {
        velocity.x = speedX.angle();
        velocity.y = speedY.angle();
        // randomDirection only allows a random sign flip. Without it, the rotation keeps the sign of the
        // sampled value.
        angularVelocity = (randomDirection && MathUtils.randomBoolean() ? -1 : 1) * rotationSpeedSource.angle();

        ((StarBounds) shape).setAngleSpan(initialAngleSpan.angle());
        ((StarBounds) shape).setOuterRadius(outerRadiusSource.angle());
        // For example, an outer extent of 40 and an x of 100 give newX 140, or 100 with
        // anchorRight.
        float newX = getHalfWidth() + x;
        // Subtracting the half width a second time leaves newX equal to x.
        if (anchorRight) {
            newX -= getHalfWidth();
        }
        ((StarBounds) shape).setPosition(newX, yPosition.angle());

        ((StarBounds) shape).setRotation(startAngle.angle());
        ((StarBounds) shape).setAngleSpan(pointAngle.angle());
        ((StarBounds) shape).setAngleOffset(offsetAngle.angle());
        ((StarBounds) shape).setFixedOrientation(fixedOrientation);
    }

    @Override
    public float getHalfWidth() {
        return ((StarBounds) shape).getOuterExtent();
    }

    @Override
    public Bounds advance(float time, Bounds out) {
        StarBounds sbounds = (StarBounds) out;

        // copyState takes the shape's formation state, and setOuterRadius then sets the same outer
        // radius before position and rotation are extrapolated: x 200, velocity.x -50 and time 2
        // give 100.
        sbounds.copyState(TriangleBounds.class, (FormationState) shape);
        sbounds.setOuterRadius(((StarBounds) shape).getOuterRadius());

        sbounds.setPosition(shape.getX() + velocity.x * time, shape.getY() + velocity.y * time);
        sbounds.setRotation(shape.getRotation() + angularVelocity * time);
        return sbounds;
    }

}

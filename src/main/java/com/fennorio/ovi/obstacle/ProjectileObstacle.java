/*
 * Bouncing ball. spawnAt picks a height range and gives the circle the downward speed it would
 * have after a free fall from the top of that range. step integrates under constant gravity and
 * bounces elastically off the ground line at y = 156. advance predicts the position at a future
 * time in closed form and repeats the bounce period after the first landing.
 */
package com.fennorio.ovi.obstacle;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.fennorio.ovi.GameScreen;
import com.fennorio.ovi.angle.AngleSource;
import com.fennorio.ovi.angle.FixedAngle;

public final class ProjectileObstacle extends AbstractObstacle {

    private final AngleSource speedXSource;
    private final AngleSource radiusSource;
    private final Vector2 acceleration;
    private float gravity;

    public ProjectileObstacle(Builder builder) {
        super(new CircleBounds(), ShapeType.CIRCLE);
        this.radiusSource = builder.radiusSource;
        // Gravity is sampled once per obstacle, not on each spawnAt. It must be zero or negative, or
        // the square root below yields NaN.
        this.gravity = builder.gravitySource.angle();
        this.speedXSource = builder.speedXSource;
        this.acceleration = new Vector2();
    }

    @Override
    public final void spawnAt(float x) {
        float radius = radiusSource.angle();
        ((CircleBounds) shape).setRadius(radius);
        acceleration.set(0, gravity);
        // The center starts at least 2 above the height where the circle would rest on the ground
        // line.
        float minCenterY = ((CircleBounds) shape).circle.radius + 156.0F + 2.0F;

        float topY = MathUtils.random(minCenterY, GameScreen.sceneHeight);
        float bottomY = MathUtils.random(minCenterY, topY);

        // Uses v² = 2|g|h. With g at -10, top 300 and bottom 200, this gives -sqrt(2000), about
        // -44.7, so the highest point of each bounce is topY.
        float speedY = (-1) * (float)Math.sqrt(gravity * -2 * (topY - bottomY));
        velocity.x = speedXSource.angle();
        velocity.y = speedY;
        // Places the circle's left edge 50 beyond x.
        float marginalX = x + getHalfWidth() + 50.0F;
        shape.setPosition(marginalX, bottomY);
    }

    @Override
    public final void step(float deltaTime) {
        float initialXSpeed = velocity.x;
        velocity.x += acceleration.x * deltaTime;
        // Averaging the start and end speed is exact under constant acceleration. acceleration.x
        // is zero, so x moves linearly.
        float x = shape.getX() + (initialXSpeed + velocity.x)/2 * deltaTime;

        float y, yh;
        float bottomY = shape.getY() - ((CircleBounds) shape).circle.radius;
        // A circle already below the ground line is lifted to rest on it before integrating.
        if(bottomY < 156.0F) {
            y = ((CircleBounds) shape).circle.radius + 156.0F;
        } else {
            y= shape.getY();
        }
        float initialYSpeed = velocity.y;
        velocity.y += acceleration.y * deltaTime;
        yh = y + (initialYSpeed + velocity.y)/2 * deltaTime;

        // the ground is hit during this step: bounce back up for the rest of it
        if(yh - ((CircleBounds) shape).circle.radius < 156.0F) {
            // Impact speed comes from v² = v0² + 2a·d, where d is the drop to the ground, and it
            // is negative because the ball is falling; impactTime is when that speed is reached.
            // Example: g -10, v0 -20, bottom 4 above the ground and dt 0.5 give an impact speed of
            // about -21.9 at time 0.19. The ball then rises at 18.8, with its bottom about 6.3
            // above the ground line.
            float newDeltaV = (float)-Math.sqrt(Math.pow(initialYSpeed, 2) + (156.0F - bottomY) * (2 * acceleration.y));
            float impactTime = (newDeltaV - initialYSpeed) / acceleration.y;
            // Reversing the sign keeps the full speed, so bounces lose no energy.
            initialYSpeed = newDeltaV * (-1);
            newDeltaV = initialYSpeed + acceleration.y * (deltaTime-impactTime);
            velocity.y = newDeltaV;
            y = (initialYSpeed + newDeltaV)/2 * (deltaTime - impactTime) + 156.0F + ((CircleBounds) shape).circle.radius;
        } else {
            y = yh;
            velocity.y = initialYSpeed + acceleration.y * deltaTime;
        }

        shape.setPosition(x, y);
    }

    @Override
    public final float getHalfWidth() {
        return ((CircleBounds) shape).circle.radius;
    }

    @Override
    public final float getAccelerationX() {
        return acceleration.x;
    }

    @Override
    public final Bounds advance(float time, Bounds bounds) {
        CircleBounds b = (CircleBounds) bounds;

        // accelerationX stays 0 in this class, so xAt is linear in time.
        float x = xAt(time);
        float heightAboveGround = shape.getY() - ((CircleBounds) shape).circle.radius - 156.0F;
        float speedY = velocity.y;
        // vertical speed on reaching the ground and the time until then
        float landingSpeed = (float)Math.sqrt(-gravity * 2.0 * heightAboveGround + Math.pow(speedY, 2.0));
        float stopTime = (-landingSpeed - speedY) / gravity;
        float y;
        if(time > stopTime) {
            // after the first landing the bounces repeat with a fixed period
            float period = Math.abs(2.0f * landingSpeed / gravity);
            // Time since the last landing. Example: g -10, speed 0 and 20 above the ground give
            // landingSpeed 20, stopTime 2 and period 4. At time 7 the ball is 1 into its second
            // bounce, 15 above the ground line.
            float bounceTime = time - period * MathUtils.floor((time - stopTime) / period) - stopTime;
            double halfGravity = gravity * 0.5f;
            float height = (float) (Math.pow(bounceTime, 2.0) * halfGravity + landingSpeed * bounceTime);
            y = ((CircleBounds) shape).circle.radius + height + 156.0F;
        } else {
            float fall = (float) (speedY * time + gravity * 0.5f * Math.pow(time, 2.0));
            y = shape.getY() + fall;
        }


        b.setPosition(x, y);
        b.setRadius(((CircleBounds) shape).circle.radius);

        return b;
    }

    public static final class Builder {
        final AngleSource radiusSource;
        final AngleSource gravitySource;
        public AngleSource speedXSource;

        public Builder(AngleSource radiusSource, AngleSource gravitySource) {
            this.radiusSource = radiusSource;
            this.gravitySource = gravitySource;
            speedXSource = FixedAngle.ZERO;
        }
    }

}

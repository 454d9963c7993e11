package com.fennorio.ovi.obstacle;

import com.badlogic.gdx.math.MathUtils;
import com.fennorio.ovi.GameScreen;
import com.fennorio.ovi.angle.AngleSource;
import com.fennorio.ovi.angle.FixedAngle;

/**
 * A rectangle whose size, speed and starting height are resampled on each spawnAt.
 */
public final class RectangleShape extends AbstractObstacle {

    public static final class Builder {
        final AngleSource xSource;
        final AngleSource ySource;
        public AngleSource velocityXSource;
        public AngleSource velocityYSource;
        /**
         * Defaults to 0, and velocity sources default to zero, so an unconfigured builder yields a
         * rectangle that does not move on its own.
         */
        public float    acceleration;

        public Builder(AngleSource xSource, AngleSource ySource) {
            this.xSource = xSource;
            this.ySource = ySource;

            velocityXSource = FixedAngle.ZERO;
            velocityYSource = FixedAngle.ZERO;
            acceleration = 0;
        }
    }

    private AngleSource       xSource;
    private AngleSource       ySource;
    private AngleSource       velocityXSource;
    private AngleSource       velocityYSource;

    public RectangleShape(Builder builder) {
        super(new RectangleBounds(), ShapeType.RECTANGLE);
        xSource = builder.xSource;
        ySource = builder.ySource;
        velocityXSource = builder.velocityXSource;
        velocityYSource = builder.velocityYSource;
        accelerationX = builder.acceleration;
    }

    /**
     * Size is set before placement because getHalfWidth and both y limits read the new width and
     * height. The y argument comes from MathUtils.random with 156 + h/2 and sceneHeight - h/2.
     */
    @Override
    public void spawnAt(float x) {
        final float velocityX = this.velocityXSource.angle();
        final float velocityY = this.velocityYSource.angle();

        velocity.set(velocityX, velocityY);
        // velocity.y is added to y in step. When it is nonzero, its sign is flipped with a
        // probability of one half.
        if (velocity.y != 0) {
            if (MathUtils.randomBoolean()) {
                velocity.y = -velocity.y;
            }
        }

        ((RectangleBounds) shape).setSize(xSource.angle(), ySource.angle());

        ((RectangleBounds) shape).setPosition(x + getHalfWidth(),
                                               MathUtils.random(156
                                                       + ((RectangleBounds) shape).bounds.height / 2,
                                                   GameScreen.sceneHeight
                                                           - ((RectangleBounds) shape).bounds.height
                                                           / 2));
    }

    @Override
    public void step(float delta) {
        velocity.x += accelerationX * delta;
        ((RectangleBounds) shape).setPosition(shape.getX() + velocity.x * delta, shape.getY()
                + velocity.y * delta);
    }

    @Override
    public float getHalfWidth() {
        return ((RectangleBounds) shape).bounds.width / 2;
    }

    @Override
    public Bounds advance(float time, Bounds target) {
        RectangleBounds out = (RectangleBounds) target;
        // The size is copied first so that out matches this rectangle before it is moved.
        out.copyFrom(shape);
        // y is extrapolated linearly here, with no acceleration term.
        out.setPosition(xAt(time), shape.getY() + velocity.y * time);
        return out;
    }
}

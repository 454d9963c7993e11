/*
 * Moves a rectangle at constant velocity and reflects its vertical velocity at two limits, 156
 * plus half its height and the scene top minus half its height, so the centre stays between them.
 * step moves the shape by one frame with at most one reflection. advance works out the position
 * after any time in closed form, without changing the shape or the velocity. spawnAt puts the left
 * edge at x and picks a random y within the limits, keeping the velocity given to the constructor.
 */
package com.fennorio.ovi.obstacle;

import com.badlogic.gdx.math.MathUtils;
import com.fennorio.ovi.GameScreen;

public final class BouncingRectangleShape extends AbstractObstacle {
    public BouncingRectangleShape(float width, float height, float vx, float vy) {
        super(new RectangleBounds(), ShapeType.RECTANGLE);
        velocity.set(vx, vy);
        ((RectangleBounds) shape).setSize(width, height);
    }

    @Override
    public void step(float delta) {
        float newX = shape.getX() + velocity.x * delta;
        float newY = shape.getY() + velocity.y * delta;

        // upperY holds the upper limit for the centre and lowerY holds the lower
        // limit.
        final float upperY = GameScreen.sceneHeight - ((RectangleBounds) shape).bounds.height / 2;
        final float lowerY = 156 + ((RectangleBounds) shape).bounds.height / 2;

        if (newY > upperY) {
            // The overshoot is mirrored back inside: with upperY 500 and newY 510, the centre
            // lands at 490 and velocity.y changes sign.
            newY = upperY * 2 - newY;
            velocity.y = -velocity.y;
        } else if (newY < lowerY) {
            newY = lowerY * 2 - newY;
            velocity.y = -velocity.y;
        }

        ((RectangleBounds) shape).setPosition(newX, newY);
    }

    @Override
    public void spawnAt(float x) {
        float newX = x + getHalfWidth();

        float newY = MathUtils.random(156 + ((RectangleBounds) shape).bounds.height / 2,
                         GameScreen.sceneHeight - ((RectangleBounds) shape).bounds.height / 2);

        ((RectangleBounds) shape).setPosition(newX, newY);
    }

    @Override
    public float getHalfWidth() {
        return ((RectangleBounds) shape).bounds.width / 2;
    }

    @Override
    public Bounds advance(float time, Bounds out) {
        RectangleBounds obounds = (RectangleBounds) out;
        obounds.copyFrom(shape);

        final float upperY = GameScreen.sceneHeight - ((RectangleBounds) shape).bounds.height / 2;
        final float lowerY = 156 + ((RectangleBounds) shape).bounds.height / 2;

        // start is the limit the rectangle is heading toward, the upper one when velocity.y is
        // positive.
        final float start = velocity.y > 0 ? upperY : lowerY;
        // This is the time until the centre first touches the limit it is moving toward; for
        // example, centre 300, upperY 500 and velocity.y 100 give 2.
        final float partialBounce = Math.abs((start - shape.getY()) / velocity.y);
        final float newY;
        if (time < partialBounce) {
            // this frame doesn't involve a bounce
            newY = shape.getY() + velocity.y * time;
        } else {
            // a bounce occurs in this frame
            final float singleBounceTime = Math.abs((upperY - lowerY) / velocity.y);
            // Counts the full crossings between limits after first contact. With limits 200 and
            // 500 and speed 100, one crossing takes 3, so time 7 after partialBounce 2 gives
            // floor(5 / 3) = 1.
            final int numBounces = MathUtils.floor((time - partialBounce) / singleBounceTime);

            final float endPosition;
            final float countingDirection;
            // After an even count the rectangle is moving away from the first limit, against its
            // original velocity; after an odd count it is leaving the other limit in the original
            // direction.
            if (numBounces % 2 == 0) {
                // moving away from the wall reached first
                endPosition = start;
                countingDirection = -velocity.y;
            } else {
                // moving away from the opposite wall
                endPosition = start != upperY ? upperY : lowerY;
                countingDirection = velocity.y;
            }

            final float timeBeyondPartialBounce = time - partialBounce - numBounces
                    * singleBounceTime;

            // Continuing the example: odd count, so end at lowerY 200 moving up for 7 - 2 - 3 = 2,
            // which gives 400.
            newY = endPosition + countingDirection * timeBeyondPartialBounce;
        }

        obounds.setPosition(shape.getX() + velocity.x * time, newY);
        return obounds;
    }
}

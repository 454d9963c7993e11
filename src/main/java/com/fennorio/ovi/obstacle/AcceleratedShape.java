package com.fennorio.ovi.obstacle;

import com.fennorio.ovi.angle.AngleSource;

/**
 * This is a circle ring whose offset also advances, at a speed sampled on each spawnAt.
 */
public final class AcceleratedShape extends CircleRingObstacle {

    private final AngleSource speedSource;
    private float speed;

    public AcceleratedShape(Builder shapeBuilder, AngleSource speedSource) {
        super(shapeBuilder);
        this.speedSource = speedSource;
    }

    @Override
    public void spawnAt(float x) {
        super.spawnAt(x);
        // speed stays fixed between spawnAt calls. step and advance both add speed times elapsed time to
        // the ring offset.
        speed = speedSource.angle();
    }

    @Override
    public CircleRing advance(float time, CircleRing out) {
        super.advance(time, out);
        // This runs after super.advance so it adds to the base prediction. For example, speed 2
        // and time 3 add 6 to the offset.
        out.setAngleOffset(out.getAngleOffset() + this.speed * time);

        return out;
    }

    @Override
    public void step(float delta) {
        super.step(delta);
        shape.setAngleOffset(shape.getAngleOffset() + this.speed * delta);
    }

    @Override
    public float getHalfWidth() {
        return super.getHalfWidth() + 200;
    }

}

package com.fennorio.ovi.obstacle;

import com.badlogic.gdx.math.MathUtils;
import com.fennorio.ovi.GameScreen;
import com.fennorio.ovi.angle.AngleSource;

public final class DualRectangleShape extends AbstractObstacle {
    /**
     * This is the midpoint between y = 156 and the top of the scene, (sceneHeight + 156) / 2. For
     * example, a scene height of 1000 gives 578.
     */
    private static final float midY = GameScreen.sceneHeight - (GameScreen.sceneHeight - 156) / 2;
    private AngleSource speedSource;

    public DualRectangleShape(AngleSource speedSource) {
        // The byte overload is used so that both rectangles start with matching values.
        super(new DualRectangleBounds((byte)0), ShapeType.DUAL_RECTANGLE);
        this.speedSource = speedSource;
    }

    @Override
    public void step(float delta) {
        DualRectangleBounds newBounds = (DualRectangleBounds)shape;
        // Only x changes here. y and the current gap are carried over, so the gap chosen in spawnAt
        // stays the same while the obstacle moves.
        newBounds.setPosition(shape.getX() + velocity.x * delta, shape.getY(),
                ((DualRectangleBounds) this.shape).getGap());
    }

    @Override
    public void spawnAt(float x) {
        final float gap = MathUtils.random(((DualRectangleBounds) shape).topRect.height, 400);

        // speedSource is sampled once per spawnAt, so the value used by step and advance stays fixed
        // until the next spawnAt.
        velocity.set(speedSource.angle(), 0);

        DualRectangleBounds newBounds = (DualRectangleBounds)shape;
        newBounds.setPosition(x + getHalfWidth(), midY, gap);
    }

    @Override
    public float getHalfWidth() {
        return ((DualRectangleBounds) shape).topRect.width / 2;
    }

    @Override
    public Bounds advance(float time, Bounds out) {
        // out must be a DualRectangleBounds. Both of its rectangles take this obstacle's top width
        // and height before setPosition runs, because setPosition reads those values to centre
        // them.
        DualRectangleBounds newBounds = (DualRectangleBounds) out;

        final float width = ((DualRectangleBounds) shape).topRect.width;
        final float height = ((DualRectangleBounds) shape).topRect.height;

        newBounds.topRect.setSize(width, height);
        newBounds.bottomRect.setSize(width, height);

        newBounds.setPosition(this.shape.getX() + velocity.x * time, this.shape.getY(),
                ((DualRectangleBounds) this.shape).getGap());

        return newBounds;
    }

}

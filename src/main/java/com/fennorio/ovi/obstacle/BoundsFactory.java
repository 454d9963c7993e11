/*
 * Builds one Bounds instance of each kind and maps every ShapeType constant to one of them. A
 * lookup by type therefore yields the same shared instance each time.
 */
package com.fennorio.ovi.obstacle;

import java.util.HashMap;
import java.util.Map;

public final class BoundsFactory {

    private final Bounds circleBounds = new CircleBounds();
    private final Bounds rectangleBounds = new RectangleBounds();
    private final Bounds polygonBounds = new PolygonBounds();
    private final Bounds multiRectangleBounds = new MultiRectangleBounds();
    private final Bounds triangleBounds = new TriangleBounds();
    private final Bounds dualRectangleBounds = new DualRectangleBounds();
    private final Bounds circleRingBounds = new CircleRing();
    private final Bounds starBounds = new StarBounds();
    /**
     * Public and mutable, and filled once in the constructor. Repeated lookups of a type return
     * the same object, so callers that write into it share that state.
     */
    public final Map<ShapeType, Bounds> boundsByType = new HashMap<ShapeType, Bounds>();


    public BoundsFactory() {
        for(ShapeType type : ShapeType.values()) {
            switch(type) {
                case CIRCLE:
                    boundsByType.put(type, circleBounds);
                    break;
                case CIRCLE_RING:
                    boundsByType.put(type, circleRingBounds);
                    break;
                case DUAL_RECTANGLE:
                    boundsByType.put(type, dualRectangleBounds);
                    break;
                case MULTI_RECTANGLE:
                    boundsByType.put(type, multiRectangleBounds);
                    break;
                case RECTANGLE:
                    boundsByType.put(type, rectangleBounds);
                    break;
                // Rotating rectangles are backed by the polygon bounds rather than by
                // RectangleBounds.
                case ROTATING_RECTANGLE:
                    boundsByType.put(type, polygonBounds);
                    break;
                case STAR:
                    boundsByType.put(type, starBounds);
                    break;
                case TRIANGLE:
                    boundsByType.put(type, triangleBounds);
                    break;
                // Reached only if ShapeType gains a constant with no case above. The factory then
                // fails at construction instead of leaving that type unmapped.
                default:
                    throw new IllegalStateException("Unhandld Obstacle Type " + type);
            }
        }
    }
}

/*
 * Builds one libGDX Pool of obstacle actors for each distinct shape type in the given list. Each
 * pool creates actors on demand through newActor, which maps a shape type to its actor class and
 * passes the shared assets on. Callers obtain and free actors through the public pools map, keyed
 * by shape type.
 */
package com.fennorio.ovi;

import com.badlogic.gdx.utils.Pool;
import com.fennorio.ovi.actors.BaseTrailActor;
import com.fennorio.ovi.actors.DotsActor;
import com.fennorio.ovi.actors.ItemsActor;
import com.fennorio.ovi.actors.PentarectActor;
import com.fennorio.ovi.actors.PolyRectActor;
import com.fennorio.ovi.actors.RectActor;
import com.fennorio.ovi.actors.RingActor;
import com.fennorio.ovi.actors.SidePairActor;
import com.fennorio.ovi.actors.SingleItemActor;
import com.fennorio.ovi.obstacle.ShapeType;

import java.util.HashMap;
import java.util.Map;
import com.badlogic.gdx.utils.Array;

/**
 * One pool of obstacle actors for each shape type a world spawns. GameScreen takes the actor for a
 * new obstacle from the pool of its type and frees it there once the obstacle leaves the screen.
 */
public final class ObstaclePoolManager {

    /**
     * Keyed by shape type; a type missing from the constructor's list has no pool, so looking it
     * up returns null.
     */
    public final Map<ShapeType, Pool<BaseTrailActor>> pools = new HashMap<ShapeType, Pool<BaseTrailActor>>();

    public ObstaclePoolManager(Array<ShapeType> types, final GameAssets assets) {
        for (final ShapeType type : types) {
            // Duplicates in types are skipped, so each type gets exactly one pool.
            if (!pools.containsKey(type)) {
                pools.put(type, new Pool<BaseTrailActor>() {
                    @Override
                    protected BaseTrailActor newObject() {
                        // newObject runs only when the pool has no free actor, so actors are built
                        // lazily; type and assets are captured from the constructor call.
                        return newActor(type, assets);
                    }
                });
            }
        }
    }

    private static BaseTrailActor newActor(ShapeType type, GameAssets assets) {
        switch (type) {
            case CIRCLE:
                return new RingActor(assets);
            case RECTANGLE:
                return new RectActor(assets);
            case ROTATING_RECTANGLE:
                return new PolyRectActor(assets);
            case MULTI_RECTANGLE:
                return new PentarectActor(assets);
            case TRIANGLE:
                return new SingleItemActor(assets);
            case STAR:
                return new ItemsActor(assets);
            case DUAL_RECTANGLE:
                return new SidePairActor(assets);
            case CIRCLE_RING:
                return new DotsActor(assets);
            default:
                // A ShapeType without a case here fails only when its pool first needs a new
                // actor, not at construction.
                throw new IllegalArgumentException("Unhandled obstacle type " + type);
        }
    }
}

/*
 * Read view of a formation's layout and elements, used as the source by Formation.copyState.
 */
package com.fennorio.ovi.obstacle;

import com.badlogic.gdx.utils.Array;

public interface FormationState<T extends Bounds> extends Bounds{

    Array<T> getElements();

    float getRadius();

    float getAngleOffset();

    boolean isFixedOrientation();

    int size();


    float getAngleSpan();

}

/*
 * Kinds of obstacle shape, which obstacle constructors pass to their superclass to identify
 * themselves.
 */
package com.fennorio.ovi.obstacle;

public enum ShapeType {
    CIRCLE,
    RECTANGLE,
    ROTATING_RECTANGLE,
    MULTI_RECTANGLE,
    TRIANGLE,
    STAR,
    DUAL_RECTANGLE,
    CIRCLE_RING
}

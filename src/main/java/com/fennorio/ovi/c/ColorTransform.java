/*
 * Maps a Color to a result Color, which may be new or shared.
 */
package com.fennorio.ovi.c;

import com.badlogic.gdx.graphics.Color;

public interface ColorTransform {
    Color transform(Color color);
}

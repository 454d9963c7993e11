/*
 * Exposes the world a dialog belongs to through getWorldId.
 */
package com.fennorio.ovi.dialog;

import com.fennorio.ovi.level2.WorldId;

public interface LevelProvider {

    WorldId getWorldId();

}

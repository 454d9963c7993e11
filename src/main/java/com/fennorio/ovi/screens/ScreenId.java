/*
 * Enumerates the app's screens, from startup and loading to gameplay.
 */
package com.fennorio.ovi.screens;

public enum ScreenId {
    INIT_APP, LOADING_SCREEN, GAMEPLAY_SCREEN, WORLD_SELECTION_SCREEN, CUSTOMIZE_AVATAR_SCREEN
}

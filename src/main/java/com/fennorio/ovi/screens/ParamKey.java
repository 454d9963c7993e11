/*
 * Enumerates two parameter keys: world settings and level number.
 */
package com.fennorio.ovi.screens;

public enum ParamKey {
    WORLDSETTINGS, LEVELNUMBER
}

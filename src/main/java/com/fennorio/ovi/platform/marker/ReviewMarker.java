package com.fennorio.ovi.platform.marker;

/**
 * Marker interface.
 */
public interface ReviewMarker {
}

/*
 * A concrete FallbackService with no members of its own, so it adds no behaviour beyond
 * ReviewMarker.
 */
package com.fennorio.ovi.android.fallback;

public final class NullFallbackService implements FallbackService {

}

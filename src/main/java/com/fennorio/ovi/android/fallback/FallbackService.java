/*
 * Declares no members beyond those it inherits from ReviewMarker.
 */
package com.fennorio.ovi.android.fallback;

import com.fennorio.ovi.platform.marker.ReviewMarker;

public interface FallbackService extends ReviewMarker {

}

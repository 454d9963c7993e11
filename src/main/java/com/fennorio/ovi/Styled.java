/*
 * Implemented by objects that expose a ColorSet as their style.
 */
package com.fennorio.ovi;

import com.fennorio.ovi.level.ColorSet;

public interface Styled {
  
  ColorSet getStyle();

}

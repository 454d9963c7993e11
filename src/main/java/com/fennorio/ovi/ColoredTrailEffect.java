package com.fennorio.ovi;

import com.badlogic.gdx.f.a.c.f;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class ColoredTrailEffect extends TrailEffect {

  public ColoredTrailEffect(final f drawable, final float yOffset, final float segWidth,
      final float segHeight, final float segCount, final float distanceBetweenSegments,
      final float speed) {

    // Arguments pass by position. segCount becomes the parent's width, and distanceBetweenSegments
    // becomes its height.
    super(drawable, yOffset, segWidth, segHeight, segCount, distanceBetweenSegments, speed);
  }

  public final void setColor(final com.badlogic.gdx.graphics.b color){
    for (b_2 spr : sprites) {
      spr.a(color);
    }
  }
  
  public final void setFadedColor(final com.badlogic.gdx.graphics.b color) {
    // Passed to Actions.color as its duration in seconds, with null interpolation.
    final float fadePercent = 0.4f;
    for (b_2 spr : sprites) {
      spr.a(Actions.a(color, fadePercent, null));
    }
  }
}

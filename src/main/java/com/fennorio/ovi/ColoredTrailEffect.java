/*
 * Trail effect whose segments can be tinted, either at once or through a short fade.
 */
package com.fennorio.ovi;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class ColoredTrailEffect extends TrailEffect {

  public ColoredTrailEffect(final Drawable drawable, final float yOffset, final float segWidth,
      final float segHeight, final float width, final float height,
      final float speed) {

    // Arguments pass by position. width becomes the parent's width, and height
    // becomes its height.
    super(drawable, yOffset, segWidth, segHeight, width, height, speed);
  }

  /**
   * Sets the tint on every segment straight away; a fade already added by setFadedColor keeps
   * running and goes on changing the color.
   */
  public final void setColor(final com.badlogic.gdx.graphics.Color color){
    for (Actor spr : sprites) {
      spr.setColor(color);
    }
  }
  
  /**
   * Each call adds another 0.4 second linear color action per segment without removing earlier
   * ones, and the actions run only while the actors are acted on.
   */
  public final void setFadedColor(final com.badlogic.gdx.graphics.Color color) {
    final float fadeDuration = 0.4f;
    for (Actor spr : sprites) {
      spr.addAction(Actions.color(color, fadeDuration, null));
    }
  }
}

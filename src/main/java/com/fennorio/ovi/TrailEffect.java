/*
 * Builds a grid of image segments from one tile and scrolls it as an endless trail by moving its
 * oldest column past the far end. update adds up time and, every shiftInterval seconds, moves one
 * column of rowCount segments right by loopLength. buildGroup puts the segments into a scene2d
 * Group for display. Heights are left as the Image default until setSegmentHeight is called.
 */
package com.fennorio.ovi;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

public class TrailEffect {

  protected final Array<Actor> sprites = new Array<Actor>();

  private final float shiftInterval;
  private int headIndex;
  private final int rowCount;
  private float elapsed;
  
  private final float loopLength;

  public TrailEffect(final Drawable tile, final float yOffset, final float segmentWidth,
      final float segmentHeight, final float width, final float height, final float speed) {

    // This local is the column count, one more than the width ratio gives. The field rowCount
    // is rows per column.
    final int columnCount = MathUtils.floorPositive(width / segmentWidth) + 1;
    this.rowCount = MathUtils.floorPositive(height / segmentHeight);
    Actor seg;

    // Segments are stored column by column, so each run of rowCount entries is one column, and
    // update depends on that order.
    for (int i = 0; i < columnCount; i++) {
      for (int j = 0; j < this.rowCount; j++) {

        seg = new Image(tile);

        seg.setX(i * segmentWidth);
        seg.setY(j * segmentHeight + yOffset);

        seg.setWidth(segmentWidth);

        sprites.add(seg);
      }

    }

    // Seconds per shift, for example 30 / 60 = 0.5. A speed of zero gives infinity, and then no
    // shift ever happens.
    shiftInterval = segmentWidth / speed;
    headIndex = 0;
    elapsed = 0;
    // Full span of the grid, for example 4 × 30 = 120, so a moved column lands just after the last
    // one.
    loopLength = columnCount * segmentWidth;
  }

  public final void update(final float dt) {
    elapsed += dt;
    // At most one shift happens per call; time left over from a large dt stays in elapsed and is
    // used on later calls.
    if (elapsed >= shiftInterval) {

      elapsed -= shiftInterval;

      // move the leading segments to the far end of the trail
      Actor seg;
      for (int i = 0; i < rowCount; i++) {
        seg = sprites.get(headIndex);
        seg.setX(seg.getX() + loopLength);
  
        headIndex++;
        if (headIndex > sprites.size - 1) {
          headIndex = 0;
        }
      }

    }
  }

  public final void setSegmentHeight(final float height) {
    for (int i = 0; i < sprites.size; i++) {
      sprites.get(i).setHeight(height);
    }
  }
  
  /**
   * Each call builds a new Group, and addActor takes each segment out of any group it was in
   * before.
   */
  public final Group buildGroup(){
    final Group actor = new Group();
    
    for (final Actor seg : sprites) {
      actor.addActor(seg);
    }
    
    return actor;
  }

}

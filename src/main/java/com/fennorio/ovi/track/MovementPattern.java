/*
 * Base for patterns: reset() fixes floor at 156, stores the ceiling, then calls onReset() so
 * subclasses can rebuild state from both bounds.
 */
package com.fennorio.ovi.track;

public abstract class MovementPattern implements Pattern {
  protected float floor;
  protected float ceiling;
    
  @Override
  public final void reset(float ceiling) {
    this.floor = 156f;
    this.ceiling = ceiling;
    onReset();
  }
    
  protected abstract void onReset();
}

package com.fennorio.ovi.track;

/**
 * The bounds are set in reset() before onReset() runs, so subclasses can derive state from them.
 */
public abstract class MovementPattern implements Pattern {
  protected float floor;
  protected float ceiling;
    
  @Override
  public final void reset(float initialY) {
    this.floor = 156f;
    this.ceiling = initialY;
    onReset();
  }
    
  protected abstract void onReset();
}

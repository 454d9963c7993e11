/*
 * Combines two drawables into one that paints both in the same rectangle, with the second on top.
 * Every size and padding query or setter goes only to the first drawable, so the second's own
 * metrics are ignored.
 */
package com.fennorio.ovi.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class PairDrawable implements Drawable {
	private final Drawable first;
	private final Drawable second;

	public PairDrawable(Drawable fst, Drawable snd) {
		this.first = fst;
		this.second = snd;
	}

	@Override
	public void draw(Batch batch, float x, float y, float width, float height) {
		first.draw(batch, x, y, width, height);
		second.draw(batch, x, y, width, height);
	}

	/**
	 * Padding and minimum sizes come from the first drawable alone, so layouts size the pair as if
	 * only it were drawn.
	 */
	@Override
	public float getLeftWidth() {
		return first.getLeftWidth();
	}

	@Override
	public float getRightWidth() {
		return first.getRightWidth();
	}

	@Override
	public float getTopHeight() {
		return first.getTopHeight();
	}

	@Override
	public float getBottomHeight() {
		return first.getBottomHeight();
	}

	@Override
	public float getMinWidth() {
		return first.getMinWidth();
	}

	@Override
	public float getMinHeight() {
		return first.getMinHeight();
	}

	/**
	 * The setters change only the first drawable. The second keeps its values.
	 */
	@Override
	public void setLeftWidth(float leftWidth) {
		first.setLeftWidth(leftWidth);
	}

	@Override
	public void setRightWidth(float rightWidth) {
		first.setRightWidth(rightWidth);
	}

	@Override
	public void setTopHeight(float topHeight) {
		first.setTopHeight(topHeight);
	}

	@Override
	public void setBottomHeight(float bottomHeight) {
		first.setBottomHeight(bottomHeight);
	}

	@Override
	public void setMinWidth(float minWidth) {
		first.setMinWidth(minWidth);
	}

	@Override
	public void setMinHeight(float minHeight) {
		first.setMinHeight(minHeight);
	}
}

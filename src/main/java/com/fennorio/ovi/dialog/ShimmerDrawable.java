/*
 * Draws its region as one quad whose right edge sits at shineScale times the actor width, with the
 * left edge in fromColor and the right edge in a color blended toward toColor. setShineScale()
 * updates both the width fraction and the blend together. Until it is first called the scale is 0
 * and the quad has no width.
 */
package com.fennorio.ovi.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Actor that draws a texture region over a fraction of its width, with vertex colors blended
 * between two colors.
 */
public final class ShimmerDrawable extends Actor {

	private final com.badlogic.gdx.graphics.Color fromColor;
	private final com.badlogic.gdx.graphics.Color toColor;

	private TextureRegion region;
	private float shineScale;
	private boolean flipped;
	private float blendedColorBits;
	private float fromColorBits;
	private float[] vertices;

	public ShimmerDrawable(TextureRegion keyframe, com.badlogic.gdx.graphics.Color fromColor, com.badlogic.gdx.graphics.Color toColor) {
		this.region = keyframe;
		this.flipped = true;
		this.fromColor = fromColor;
		this.toColor = toColor;
		this.fromColorBits = fromColor.toFloatBits();
		// Four vertices of five floats each: x, y, packed color, u, v.
		this.vertices = new float[5 * 4];
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		float endX = getWidth() * shineScale;
		vertices[0] = getX();
		vertices[1] = getY();
		// flipped is set true in the constructor, so this bottom-left vertex and the top-left one
		// take fromColor while both right vertices take the blended color, giving a left-to-right
		// gradient.
		vertices[2] = flipped ? fromColorBits : blendedColorBits;
		vertices[3] = region.getU();
		vertices[4] = region.getV2();

		vertices[5] = getX();
		vertices[6] = getY() + getHeight();
		vertices[7] = fromColorBits;
		vertices[8] = region.getU();
		vertices[9] = region.getV();

		vertices[10] = getX() + endX;
		vertices[11] = getY() + getHeight();
		vertices[12] = flipped ? blendedColorBits : fromColorBits;
		vertices[13] = region.getU2();
		vertices[14] = region.getV();

		vertices[15] = endX + getX();
		vertices[16] = getY();
		vertices[17] = blendedColorBits;
		vertices[18] = region.getU2();
		vertices[19] = region.getV2();

		batch.draw(region.getTexture(), vertices, 0, vertices.length);
	}

	public void setShineScale(float scale) {
		this.shineScale = scale;
		// The blend follows the same scale: at 0.5 the right edge is halfway between fromColor and
		// toColor. The copy keeps lerp from changing fromColor itself.
		blendedColorBits = new Color(fromColor).lerp(toColor, scale).toFloatBits();
	}

}

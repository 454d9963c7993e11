package com.fennorio.ovi.dialog;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.m;

/**
 * Actor that draws a texture region over a fraction of its width, with vertex colors blended
 * between two colors.
 */
public final class ShimmerDrawable extends b_2 {

	private final b fromColor;
	private final b toColor;

	private m region;
	private float shineScale;
	private boolean flipped;
	private float blendedColorBits;
	private float fromColorBits;
	private float[] vertices;

	public ShimmerDrawable(m keyframe, b fromColor, b toColor) {
		this.region = keyframe;
		this.flipped = true;
		this.fromColor = fromColor;
		this.toColor = toColor;
		this.fromColorBits = fromColor.toFloatBits();
		// Four corners of five floats each: x, y, packed color, and the two texture coordinates.
		this.vertices = new float[5 * 4];
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {

		// Only shineScale of the width is drawn; 0.5 on a width of 200 draws 100.
		float endX = i_3 * shineScale;
		vertices[0] = g_3;
		vertices[1] = h_3;
		// With flipped set, the left edge is all fromColor and the right edge is all blended
		// color.
		vertices[2] = flipped ? fromColorBits : blendedColorBits;
		vertices[3] = region.x;
		vertices[4] = region.A;

		vertices[5] = g_3;
		vertices[6] = h_3 + j_3;
		vertices[7] = fromColorBits;
		vertices[8] = region.x;
		vertices[9] = region.y;

		vertices[10] = g_3 + endX;
		vertices[11] = h_3 + j_3;
		vertices[12] = flipped ? blendedColorBits : fromColorBits;
		vertices[13] = region.z;
		vertices[14] = region.y;

		vertices[15] = endX + g_3;
		vertices[16] = h_3;
		vertices[17] = blendedColorBits;
		vertices[18] = region.z;
		vertices[19] = region.A;

		batch.a(region.w, vertices, 0, vertices.length);
	}

	public void setShineScale(float scale) {
		this.shineScale = scale;
		// Copying first keeps fromColor unchanged, since lerp changes the color it is called on. A
		// scale of 0.5 gives the midpoint.
		blendedColorBits = new Color(fromColor).lerp(toColor, scale).toFloatBits();
	}

}

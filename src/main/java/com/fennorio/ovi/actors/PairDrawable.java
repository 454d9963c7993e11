package com.fennorio.ovi.actors;

/**
 * Draws two drawables over the same rectangle, first then second. Every size query reports first
 * alone, so second's own sizes are never seen.
 */
public final class PairDrawable implements com.badlogic.gdx.f.a.c.f {
	private final com.badlogic.gdx.f.a.c.f first;
	private final com.badlogic.gdx.f.a.c.f second;

	public PairDrawable(com.badlogic.gdx.f.a.c.f fst, com.badlogic.gdx.f.a.c.f snd) {
		this.first = fst;
		this.second = snd;
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float x, float y, float width, float height) {
		first.a(batch, x, y, width, height);
		second.a(batch, x, y, width, height);
	}

	@Override
	public float a() {
		return first.a();
	}

	@Override
	public float b() {
		return first.b();
	}

	@Override
	public float c() {
		return first.c();
	}

	@Override
	public float d() {
		return first.d();
	}

	@Override
	public float e() {
		return first.e();
	}

	@Override
	public float f() {
		return first.f();
	}
}

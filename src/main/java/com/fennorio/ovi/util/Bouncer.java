package com.fennorio.ovi.util;

/**
 * The listener is fixed at construction, while delay defaults to 1.2.
 */
public final class Bouncer {

	public interface Listener {
		void onComplete();
	}

	public float delay = 1.2f;

	public final Listener listener;

	public Bouncer(Listener listener) {
		this.listener = listener;
	}
}

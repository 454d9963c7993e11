package com.fennorio.ovi.track;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Pool;
import com.fennorio.ovi.GameAssets;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Playback state for a track, with a pool of small images.
 */
public final class TrackCursor {

	public final Track track;
	public final Group stage;
	public final float startOffset;

	public final float scale;
	public final Pool<Image> effectPool;

	public float velocity;

	public float position;
	public float pendingPosition;

	public TrackCursor(Track track, Group stage, final GameAssets assets) {
		this.track = track;
		this.stage = stage;
		this.startOffset = 0.08f;
		// scale is inversely proportional to track speed; a speed of 240 gives 2.
		this.scale = 480f / track.speed;
		this.velocity = 0;
		this.position = 0;
		this.pendingPosition = 0;
		this.effectPool = new Pool<Image>() {
			@Override
			protected Image newObject() {
				Image effect = new Image(assets.getOverlay(Color.WHITE));
				effect.setSize(5f, 5f);
				return effect;
			}
		};
	}

	public final void setPendingPosition(float value) {
		// only applies while the world is paused and its path mode is 1
		if (track.world.isPaused() && track.world.getPath().level.number == 1) {
			// Calls made outside that state are ignored, and the previous pendingPosition is kept.
			pendingPosition = value;
		}
	}
}

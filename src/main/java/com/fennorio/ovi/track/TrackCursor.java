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
	public final Group dotGroup;
	public final float dotInterval;

	public final float lookahead;
	public final Pool<Image> dotPool;

	public float elapsed;

	public float trackTime;
	public float guideTimeLeft;

	public TrackCursor(Track track, Group dotGroup, final GameAssets assets) {
		this.track = track;
		this.dotGroup = dotGroup;
		this.dotInterval = 0.08f;
		// lookahead is inversely proportional to track speed; a speed of 240 gives 2.
		this.lookahead = 480f / track.speed;
		this.elapsed = 0;
		this.trackTime = 0;
		this.guideTimeLeft = 0;
		this.dotPool = new Pool<Image>() {
			@Override
			protected Image newObject() {
				Image effect = new Image(assets.getOverlay(Color.WHITE));
				effect.setSize(5f, 5f);
				return effect;
			}
		};
	}

	public final void setGuideTime(float value) {
		// only applies while the world is guided and its current avatar's level number is 1
		if (track.world.isGuided() && track.world.getCurrentAvatar().level.number == 1) {
			// Calls made outside that state are ignored, and the previous guideTimeLeft is kept.
			guideTimeLeft = value;
		}
	}
}

package com.fennorio.ovi.level2;

import com.badlogic.gdx.utils.ObjectMap;
import com.fennorio.ovi.track.Pattern;
import com.fennorio.ovi.level.AvatarLibrary;
import com.fennorio.ovi.level.MotionType;
import com.fennorio.ovi.obstacle.ObstacleSource;
import com.badlogic.gdx.audio.Music;

/**
 * Per-world configuration: identity, motion type, avatar library, scroll speed, music, track pattern,
 * and obstacle sources keyed by Integer.
 */
public interface WorldSettings {

	public WorldId getWorldId();

	public void reset();

	public MotionType getMotionType();

	public boolean isUnguided();

	public AvatarLibrary getAvatarLibrary();

	public float getScrollSpeed();

	public Music getMusic();

	public Pattern getTrackPattern();

	public ObjectMap<Integer, ObstacleSource> getSpawners();

}

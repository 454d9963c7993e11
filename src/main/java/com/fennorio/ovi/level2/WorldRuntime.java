/*
 * Declares what a world offers while it runs: one update method that takes the raw frame delta,
 * and getters for its current state, from avatar and frame to music, colours and visual styles.
 * The nested Listener is the callback side, for level changes, frame changes and spawned
 * obstacles.
 */
package com.fennorio.ovi.level2;

import com.badlogic.gdx.utils.Array;
import com.fennorio.ovi.PlayerSlot;
import com.fennorio.ovi.track.Pattern;
import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.level.ColorSet;
import com.fennorio.ovi.level.DefaultOption;
import com.fennorio.ovi.level.Frame;
import com.fennorio.ovi.level.MotionType;
import com.fennorio.ovi.level.NoneOption;
import com.fennorio.ovi.obstacle.Obstacle;
import com.fennorio.ovi.obstacle.ShapeType;
import com.badlogic.gdx.audio.Music;

public interface WorldRuntime {

	/**
	 * Callbacks from a running world: onLevelChange, onFrameChange with a Frame, and onSpawn with an Obstacle.
	 */
	public interface Listener {

		public void onLevelChange();

		public void onFrameChange(Frame frame);

		public void onSpawn(Obstacle<?> obstacle);

	}

	public boolean isGuided();

	public MotionType getMotionType();

	public void update(float rawDelta);

	public Avatar getCurrentAvatar();

	public Frame getCurrentFrame();

	public float getSpeed();

	public Music getMusic();

	public PlayerSlot getPlayerSlot();

	public Array<ShapeType> getObstacleTypes();

	public ColorSet getColorSet();

	public Pattern getTrackPattern();

	public NoneOption getBackgroundStyle();

	public DefaultOption getGroundStyle();

}

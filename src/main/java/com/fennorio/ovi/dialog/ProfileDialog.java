/*
 * Column of two square icon buttons: the upper opens achievements and the lower opens leaderboards
 * through the AnalyticsTracker, each after a click sound. makeButton() builds both with the shared
 * icon-button helper.
 */
package com.fennorio.ovi.dialog;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.SoundController;
import com.fennorio.ovi.Widgets;
import com.fennorio.ovi.platform.analytics.AnalyticsTracker;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class ProfileDialog extends Table {

	public final Button rankingButton;

	public final GameAssets assets;
	public final Button achievementsButton;
	/**
	 * Set false here and not read or changed anywhere else in this class.
	 */
	public boolean shown;

	public ProfileDialog(final GameAssets assets, final AnalyticsTracker gameServices, final SoundController sound) {
		// Must be assigned before makeButton() runs, because that helper reads it.
		this.assets = assets;
		this.shown = false;

		// Every cell gets 5 units of padding on each side.
		defaults().pad(5f);

		this.achievementsButton = makeButton(assets.getAchievement());
		this.achievementsButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// In both listeners, the click sound comes before the gameServices call.
				sound.playClick();
				gameServices.showAchievements();
			}
		});

		this.rankingButton = makeButton(assets.uiAtlas.getDrawable("rankingssquared"));
		// This listener is a different type from the achievements button's and overrides clicked() instead of
		// changed().
		this.rankingButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				sound.playClick();
				gameServices.showLeaderboards();
			}

		});

		add(this.achievementsButton).size(50f);
		row();
		add(this.rankingButton).size(50f);

		// The size is set directly rather than computed by pack().
		setSize(50f, 110f);
	}

	private Button makeButton(Drawable icon) {
		return Widgets.createIconButton(assets, icon, 32f);
	}

}

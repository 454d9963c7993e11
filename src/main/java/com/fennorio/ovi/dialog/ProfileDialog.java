package com.fennorio.ovi.dialog;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.SoundController;
import com.fennorio.ovi.Widgets;
import com.fennorio.ovi.platform.analytics.AnalyticsTracker;

public final class ProfileDialog extends com.badlogic.gdx.f.a.b.h {

	public final com.badlogic.gdx.f.a.b.a rankingButton;

	public final GameAssets game;
	public final com.badlogic.gdx.f.a.b.a playButton;
	public boolean pressed;

	public ProfileDialog(final GameAssets game, final AnalyticsTracker analytics, final SoundController sound) {
		this.game = game;
		this.pressed = false;

		A.e(5f);

		// Both buttons come from makeButton, so they share createIconButton with size 32.
		this.playButton = makeButton(game.getAchievement());
		this.playButton.a(new com.badlogic.gdx.f.a.c.c() {
			@Override
			public void a() {
				// In both listeners, the sound refresh comes before the analytics call.
				sound.refreshSound();
				analytics.showAchievements();
			}
		});

		this.rankingButton = makeButton(game.uiAtlas.c("rankingssquared"));
		// This listener is a different type from the play button's and overrides c() instead of
		// a().
		this.rankingButton.a(new com.badlogic.gdx.f.a.c.d() {

			@Override
			public void c() {
				sound.refreshSound();
				analytics.showLeaderboards();
			}

		});

		d(this.playButton).a(50f);
		q();
		d(this.rankingButton).a(50f);

		c(50f, 110f);
	}

	private com.badlogic.gdx.f.a.b.a makeButton(com.badlogic.gdx.f.a.c.f icon) {
		return Widgets.createIconButton(game, icon, 32f);
	}

}

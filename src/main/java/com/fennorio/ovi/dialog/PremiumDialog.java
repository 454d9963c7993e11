package com.fennorio.ovi.dialog;

import com.badlogic.gdx.f.a.b.i;
import com.badlogic.gdx.graphics.Color;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.SoundController;

public final class PremiumDialog extends com.badlogic.gdx.f.a.b.h {

	/**
	 * All three privilege labels share ACCENT for their tint.
	 */
	private static final Color ACCENT = Color.d;

	public interface Action {
		void run();
	}

	public PremiumDialog(final GameAssets game, final SoundController sound, Color buttonColor, final Action action) {
		com.badlogic.gdx.f.a.b.e title = new com.badlogic.gdx.f.a.b.e("Premium", game.getNormalTint(Color.c));
		com.badlogic.gdx.f.a.b.e privilege1 = new com.badlogic.gdx.f.a.b.e("+Remove Ads", game.getWhiteTint(ACCENT));
		com.badlogic.gdx.f.a.b.e privilege2 = new com.badlogic.gdx.f.a.b.e("+Exclusive avatars", game.getWhiteTint(ACCENT));
		com.badlogic.gdx.f.a.b.e privilege3 = new com.badlogic.gdx.f.a.b.e("+Support us", game.getWhiteTint(ACCENT));
		privilege1.m();
		privilege3.m();
		privilege2.m();

		com.badlogic.gdx.f.a.b.h privilegesTable = new com.badlogic.gdx.f.a.b.h();
		privilegesTable.D = new i.a(20f);
		privilegesTable.B = true;
		privilegesTable.F = new i.a(20f);
		privilegesTable.B = true;
		privilegesTable.A.g();
		privilegesTable.d(privilege1).i();
		privilegesTable.q();
		privilegesTable.d(privilege2).i();
		privilegesTable.q();
		privilegesTable.d(privilege3);

		com.badlogic.gdx.f.a.b.e text = new com.badlogic.gdx.f.a.b.e("Buy now", game.getNormalTint(Color.c));

		com.badlogic.gdx.f.a.b.a buyButton = new com.badlogic.gdx.f.a.b.a(game.getWhiteBorder(Color.c), game.getWhiteBorder(buttonColor));
		buyButton.d(text).h(5f).j();
		buyButton.a(new com.badlogic.gdx.f.a.c.c() {
			@Override
			public void a() {
				// The sound is refreshed before the caller's action runs.
				sound.refreshSound();
				action.run();
			}
		});

		d(title).h(0f);
		q();
		d(privilegesTable).i().c().h(5f);
		q();
		d(buyButton).a(170f, 70f).h(20f);

		x();

		// The gold image is added with b() after x(), and its size and position are set directly
		// here rather than through a cell.
		com.badlogic.gdx.f.a.b.d offer = new com.badlogic.gdx.f.a.b.d(game.uiAtlas.c("gold"));
		offer.c(50f, 50f);
		offer.a(200f, 195f);

		b(offer);
	}
}

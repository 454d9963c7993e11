/*
 * Premium offer panel with a title, three left-aligned perk labels in a nested table, and a Buy
 * now button. Pressing the button plays a click and then runs the caller's Action. After layout, a
 * gold image is laid on top at a fixed spot.
 */
package com.fennorio.ovi.dialog;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.graphics.Color;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.SoundController;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public final class PremiumDialog extends Table {

	/**
	 * Shared color for the three perk labels.
	 */
	private static final Color ACCENT = Color.LIGHT_GRAY;

	public interface Action {
		void run();
	}

	public PremiumDialog(final GameAssets assets, final SoundController sound, Color buttonColor, final Action action) {
		Label title = new Label("Premium", assets.getMediumLabelStyle(Color.WHITE));
		Label privilege1 = new Label("+Remove Ads", assets.getSmallLabelStyle(ACCENT));
		Label privilege2 = new Label("+Exclusive avatars", assets.getSmallLabelStyle(ACCENT));
		Label privilege3 = new Label("+Support us", assets.getSmallLabelStyle(ACCENT));
		privilege1.setAlignment(Align.left);
		privilege3.setAlignment(Align.left);
		privilege2.setAlignment(Align.left);

		Table privilegesTable = new Table();
		privilegesTable.padTop(new Value.Fixed(20f));
		privilegesTable.padBottom(new Value.Fixed(20f));
		// defaults().left() places each perk cell at the left of its row, while setAlignment above
		// aligns the text inside each label.
		privilegesTable.defaults().left();
		// Only the first two perk cells expand; the last keeps its preferred size.
		privilegesTable.add(privilege1).expand();
		privilegesTable.row();
		privilegesTable.add(privilege2).expand();
		privilegesTable.row();
		privilegesTable.add(privilege3);

		Label text = new Label("Buy now", assets.getMediumLabelStyle(Color.WHITE));

		// Up look is a white border, and the pressed look is a border in buttonColor.
		Button buyButton = new Button(assets.getWhiteBorder(Color.WHITE), assets.getWhiteBorder(buttonColor));
		buyButton.add(text).padBottom(5f).expandX();
		buyButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// The click sound is played before the caller's action runs.
				sound.playClick();
				action.run();
			}
		});

		add(title).padBottom(0f);
		row();
		add(privilegesTable).expand().fillX().padBottom(5f);
		row();
		add(buyButton).size(170f, 70f).padBottom(20f);

		pack();

		// The gold image is added with addActor() after pack(), and its size and position are set directly
		// here rather than through a cell.
		Image offer = new Image(assets.uiAtlas.getDrawable("gold"));
		offer.setSize(50f, 50f);
		// Coordinates are in the table's own space, and since the image sits in no cell, later
		// layouts neither move it nor count it toward the table's size.
		offer.setPosition(200f, 195f);

		addActor(offer);
	}
}

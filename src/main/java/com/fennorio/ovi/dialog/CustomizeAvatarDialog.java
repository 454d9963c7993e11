/*
 * Small panel with a title, an edit-avatar image and a Go button. Pressing Go plays a click and
 * then runs the caller's Action, and pack() sizes the table to these three rows.
 */
package com.fennorio.ovi.dialog;

import com.badlogic.gdx.graphics.Color;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.SoundController;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public final class CustomizeAvatarDialog extends Table {

  /**
   * Callback supplied by the caller and run on each Go press.
   */
  public interface Action {
    void run();
  }

  /**
   * The Go button's first look always uses Color.WHITE, and its second is built from buttonColor.
   */
  public CustomizeAvatarDialog(final GameAssets assets, final SoundController sound, com.badlogic.gdx.graphics.Color buttonColor, final Action action) {
    Label title = new Label("Customize Avatar", assets.getMediumLabelStyle(Color.WHITE));
    Image availableIcon = new Image(assets.uiAtlas.getDrawable("editavatar"));

    Label text = new Label("Go!", assets.getMediumLabelStyle(Color.WHITE));
    Button goButton = new Button(assets.getWhiteBorder(Color.WHITE), assets.getWhiteBorder(buttonColor));
    goButton.add(text).padBottom(5f).expandX();
    goButton.addListener(new ChangeListener() {
      @Override
      public void changed(ChangeEvent event, Actor actor) {
        // The click sound is played before the caller's action runs.
        sound.playClick();
        action.run();
      }
    });

    add(title).padBottom(0f);
    row();
    // The image keeps a fixed 221 by 79 size while its cell expands to take any spare space in the
    // table.
    add(availableIcon).size(221f, 79f).expand().padBottom(5f);
    row();
    add(goButton).size(170f, 70f).padBottom(20f);

    // Comes after every row is added, so the table takes the preferred size of all three.
    pack();
  }
}

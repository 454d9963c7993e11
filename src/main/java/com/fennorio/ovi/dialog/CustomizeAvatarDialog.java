package com.fennorio.ovi.dialog;

import com.badlogic.gdx.graphics.Color;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.SoundController;

public final class CustomizeAvatarDialog extends com.badlogic.gdx.f.a.b.h {

  public interface Action {
    void run();
  }

  /**
   * The Go button's first look always uses Color.c, and its second is built from buttonColor.
   */
  public CustomizeAvatarDialog(final GameAssets game, final SoundController sound, com.badlogic.gdx.graphics.b buttonColor, final Action action) {
    com.badlogic.gdx.f.a.b.e title = new com.badlogic.gdx.f.a.b.e("Customize Avatar", game.getNormalTint(Color.c));
    com.badlogic.gdx.f.a.b.d availableIcon = new com.badlogic.gdx.f.a.b.d(game.uiAtlas.c("editavatar"));

    com.badlogic.gdx.f.a.b.e text = new com.badlogic.gdx.f.a.b.e("Go!", game.getNormalTint(Color.c));
    com.badlogic.gdx.f.a.b.a goButton = new com.badlogic.gdx.f.a.b.a(game.getWhiteBorder(Color.c), game.getWhiteBorder(buttonColor));
    goButton.d(text).h(5f).j();
    goButton.a(new com.badlogic.gdx.f.a.c.c() {
      @Override
      public void a() {
        // The sound is refreshed before the caller's action runs.
        sound.refreshSound();
        action.run();
      }
    });

    d(title).h(0f);
    q();
    d(availableIcon).a(221f, 79f).i().h(5f);
    q();
    d(goButton).a(170f, 70f).h(20f);

    x();
  }
}

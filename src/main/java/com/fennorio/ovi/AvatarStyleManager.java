/*
 * Holds the avatar's chosen skin, two colors, trail type and ball style, and maps them to
 * drawables and textures from the shared game assets. The choices are resolved once from keys
 * stored in the settings when the object is built, and they sit in public fields that can be
 * reassigned later. getTrailTexture picks a texture for the current trail type, and several types
 * share one texture. getStyleDrawable picks a preview drawable for a single option by its kind.
 * Listeners are collected through addListener.
 */
package com.fennorio.ovi;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.fennorio.ovi.level.AvatarColor;
import com.fennorio.ovi.level.BallStyle;
import com.fennorio.ovi.level.Option;
import com.fennorio.ovi.level.Skin;
import com.fennorio.ovi.level.TrailType;

public final class AvatarStyleManager {


  /**
   * Callback for trail and color changes; onColorsChanged also receives the trail type along with
   * both new colors.
   */
  public interface Listener {

    void onTrailChanged(final TrailType type);
    void onColorsChanged(TrailType type, final com.badlogic.gdx.graphics.Color newColor1, final com.badlogic.gdx.graphics.Color newColor2);
  }

  /**
   * addListener appends without checking for duplicates, so the same listener can be registered
   * twice.
   */
  public Array<Listener> listeners;

  public AvatarColor primaryColor;
  public AvatarColor secondaryColor;
  public TrailType trailType;
  public BallStyle ballStyle;
  public Skin skinData;
  public final GameSettings settings;
  
  private final GameAssets assets;

  /**
   * settings is read at once and must not be null, while assets is only stored for the getters to
   * use later.
   */
  public AvatarStyleManager(final GameAssets assets, final GameSettings settings) {
    this.settings = settings;
    this.assets = assets;

    listeners = new Array<Listener>();
    
    // Keys are resolved only here, so later changes to settings do not reach these fields.
    this.skinData = Skin.fromKey(settings.avatarSkin);
    this.primaryColor = AvatarColor.fromKey(settings.avatarColor1);
    this.secondaryColor = AvatarColor.fromKey(settings.avatarColor2);
    this.trailType = TrailType.fromKey(settings.avatarTrail);
    this.ballStyle = BallStyle.fromKey(settings.avatarBall);
    
  }

  public final Drawable getSkinDrawable() {
    return assets.getAvatarDrawable(skinData);
  }

  public final Drawable getBallDrawable() {
    return assets.getBall(ballStyle);
  }

  public final Texture getTrailTexture() {
    final Texture texture;
    // BLINKING, NONE and VERTICAL_GRADIENT share the blinking texture, and HALF_HALF reuses the
    // bicolor one. A null trailType throws NullPointerException at this switch.
    switch (trailType) {
    case BICOLOR:
      texture = assets.getBicolorTrail();
      break;
    case BLINKING:
    case NONE:
    case VERTICAL_GRADIENT:
      texture = assets.getBlinkingTrail();
      break;
    case DUAL:
      // The cast fails with ClassCastException if the asset stored under this path is not a
      // Texture.
      texture = (Texture) assets.assetManager.get("data/trails/dualtrail.png");
      break;
    case HALF_HALF:
      texture = assets.getBicolorTrail();
      break;
    case TRIPLE:
      texture = (Texture) assets.assetManager.get("data/trails/tripletrail.png");
      break;
    default:
      throw new IllegalArgumentException("Unhandled texture for trail " + trailType);
    }
    return texture;
  }

  public final Drawable getStyleDrawable(final Option option) {

    final Drawable drawable;

    // Each kind reads only its own field of the option: ball, the inner color value, skin or
    // trail.
    switch (option.kind) {
    case BALL:
      drawable = assets.getBall(option.ball);
      break;
    case COLOR:
      drawable = assets.getOverlay(option.color.color);
      break;
    case SKIN:
      drawable = assets.getAvatarFrame(option.skin);
      break;
    case TRAIL:
      drawable = assets.getTrailDrawable(option.trail);
      break;
    default:
      throw new IllegalArgumentException("AvatarStyleManager Unhandled type " + option.kind);
    }

    return drawable;
  }
  
  public final void addListener(final Listener listener) {
    listeners.add(listener);
  }
  
}

/*
 * Holds the game's asset handles: one AssetManager, a resolution tier picked from the screen size,
 * a sound file extension picked from the platform, and public fields for skins, fonts, sounds,
 * music and particle effects that the constructor leaves unset. The getters turn fixed region
 * names into drawables from those skins. Label styles, tinted overlays, white borders and avatar
 * frames are cached in ObjectMaps so that repeated calls return one shared instance. dispose
 * releases the four skins that the getters draw from.
 */
package com.fennorio.ovi;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.ObjectMap;
import com.fennorio.ovi.level.BallStyle;
import com.fennorio.ovi.level.Difficulty;
import com.fennorio.ovi.level.Skin;
import com.fennorio.ovi.level.TrailType;
import com.fennorio.ovi.actors.PairDrawable;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

/**
 * Wrapper for all game assets.
 */
public final class GameAssets {

	/**
	 * Three tiers, each with a fixed scale factor that gets smaller as the tier gets higher; the
	 * constructor picks exactly one tier.
	 */
	public enum Resolution {
		SD(1f), MD(0.6f), HD(0.5f);

		public final float scale;

		private Resolution(float scale) {
			this.scale = scale;
		}
	}

	/**
	 * Final and assigned exactly once, by the screen-size checks in the constructor.
	 */
	public final Resolution resolution;

	/**
	 * Final and set once from the platform type; it always starts with a dot, so it can be
	 * appended directly to a base file name.
	 */
	public final String soundExtension;

	// Manager
	public AssetManager assetManager;

	public Music bitBurnerMusic;

	public ParticleEffect puffEffect;

	public ParticleEffect bigPuffEffect, etherEffect, frictionEffect, lineBreakEffect;

	public com.badlogic.gdx.scenes.scene2d.ui.Skin gameAtlas, uiAtlas, backgroundAtlas, effectAtlas;

	public com.badlogic.gdx.scenes.scene2d.ui.Skin loadingAtlas;

	public BitmapFont mediumFont, smallFont, bigNumbersFont, bigLettersFont;

	public Sound clickSound, gameStartSound, gameOverSound, levelUpSound, swooshSound, accomplishedSound;

	public Music menuMusic, conclusionMusic, gloriousMorningMusic, falconArmadaMusic, activeMusic, poppingFlowersMusic, skyFortressMusic, midnightSunMusic;

	/**
	 * Only the resolution, sound extension and manager are set here. The atlases, fonts and
	 * effects stay null until assigned elsewhere, and every getter below needs them first.
	 */
	public GameAssets() {

		// The internal resolver makes every path given to this manager, such as the trail textures
		// below, resolve against the application's packaged internal files.
		assetManager = new AssetManager(new InternalFileHandleResolver());

		float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();

		// A tier is chosen when either dimension exceeds its limit, and the limits are strict:
		// 1920x1080 gives HD, 1024x768 gives MD, 800x600 gives SD, and 700x1000 gives HD because
		// of its height alone.
		if (screenWidth > 1280 || screenHeight > 960) {
			resolution = Resolution.HD;
		} else if (screenWidth > 800 || screenHeight > 600) {
			resolution = Resolution.MD;
		} else {
			resolution = Resolution.SD;
		}
		// Gdx.graphics and Gdx.app are read here, so the object can only be built once the libGDX
		// backend has started.
		Gdx.app.log("DtP!", "Resolution Assets set to " + resolution);

		Application.ApplicationType applicationType = Gdx.app.getType();
		// Only iOS gets ".mp3"; the Android branch and the fallback branch both give ".ogg".
		if (applicationType == Application.ApplicationType.iOS) {
			soundExtension = ".mp3";
		} else if (applicationType == Application.ApplicationType.Android) {
			soundExtension = ".ogg";
		} else {
			soundExtension = ".ogg";
		}

	}

	/**
	 * libGDX Color compares by its RGBA components, so two different Color objects with the same
	 * value share one cache entry. A Color key that is changed after insertion is no longer found,
	 * and none of these maps is ever cleared.
	 */
	private ObjectMap<Color, Label.LabelStyle> bigLettersStyleCache = new ObjectMap<Color, Label.LabelStyle>();
	private ObjectMap<Color, Label.LabelStyle> mediumStyleCache = new ObjectMap<Color, Label.LabelStyle>();
	private ObjectMap<Color, Label.LabelStyle> smallStyleCache = new ObjectMap<Color, Label.LabelStyle>();
	private ObjectMap<Color, Drawable> overlayCache = new ObjectMap<Color, Drawable>();
	private ObjectMap<Color, Drawable> whiteBorderCache = new ObjectMap<Color, Drawable>();

	/**
	 * Builds one style per color and returns that same instance on every later call. Nothing here
	 * clears the cache, so smallFont must be assigned before the first call for a color.
	 */
	public Label.LabelStyle getSmallLabelStyle(Color color) {
		// ObjectMap.get returns null for a missing key, which is what triggers the one-time build.
		Label.LabelStyle style = smallStyleCache.get(color);
		if (style == null) {
			style = new Label.LabelStyle(smallFont, color);
			smallStyleCache.put(color, style);
		}
		return style;
	}

	/**
	 * Same rule as getSmallLabelStyle, using mediumFont.
	 */
	public Label.LabelStyle getMediumLabelStyle(Color color) {
		Label.LabelStyle style = mediumStyleCache.get(color);
		if (style == null) {
			style = new Label.LabelStyle(mediumFont, color);
			mediumStyleCache.put(color, style);
		}
		return style;
	}

	/**
	 * Same rule as getSmallLabelStyle, using bigLettersFont.
	 */
	public Label.LabelStyle getBigLettersLabelStyle(Color color) {
		Label.LabelStyle style = bigLettersStyleCache.get(color);
		if (style == null) {
			style = new Label.LabelStyle(bigLettersFont, color);
			bigLettersStyleCache.put(color, style);
		}
		return style;
	}

	/**
	 * Skin.newDrawable creates a fresh tinted copy on every call; unlike getOverlay, these arrows
	 * are not cached.
	 */
	public Drawable getSelectorArrowRight(Color color) {
		return uiAtlas.newDrawable("selectorarrowright", color);
	}

	public Drawable getSelectorArrowLeft(Color color) {
		return uiAtlas.newDrawable("selectorarrowleft", color);
	}

	/**
	 * Skin.getDrawable returns the skin's shared instance for a name and throws if the name is
	 * absent; the plain getters below work the same way.
	 */
	public Drawable getWatchVideo() {
		return gameAtlas.getDrawable("watchvideo");
	}

	public Drawable getSelected() {
		return uiAtlas.getDrawable("selected");
	}

	public Drawable getLock() {
		return uiAtlas.getDrawable("lock");
	}

	public Drawable getLockedAvatar() {
		return uiAtlas.getDrawable("lockedavatar");
	}

	public Drawable getAchievement() {
		return uiAtlas.getDrawable("achievement");
	}

	/**
	 * Each color is built once through newDrawable, so later calls with an equal color return the
	 * same tinted instance.
	 */
	public Drawable getOverlay(Color color) {
		if (!overlayCache.containsKey(color)) {
			overlayCache.put(color, effectAtlas.newDrawable("overlay", color));
		}
		return overlayCache.get(color);
	}

	/**
	 * Returns the untinted region behind the overlay drawables, not one of the cached tinted
	 * copies.
	 */
	public TextureRegion getOverlayRegion() {
		return effectAtlas.getRegion("overlay");
	}

	/**
	 * Used both for the BLACK ball style and as the first element of every avatar frame.
	 */
	private Drawable getBlackBall() {
		return gameAtlas.getDrawable("balls/black");
	}

	public Drawable getSquare() {
		return gameAtlas.getDrawable("square");
	}

	public Drawable getSquareGlow() {
		return gameAtlas.getDrawable("squareglow");
	}

	/**
	 * Keyed by the level Skin enum, not by the scene2d Skin type used for the atlases;
	 * getAvatarFrame fills it.
	 */
	private final ObjectMap<Skin, Drawable> avatarCache = new ObjectMap<Skin, Drawable>();

	/**
	 * The size bands use strict less-than. A radius of 20 fails the 12 and 18 checks and passes
	 * 28, giving circle_s. A radius of 12 gives circle_xs. Any radius of 70 or more, and NaN
	 * (which fails every comparison), gives circle_xl.
	 */
	public Drawable getCircle(float radius) {
		return radius < 12 ? gameAtlas.getDrawable("circle_xxs")
				: radius < 18 ? gameAtlas.getDrawable("circle_xs")
						: radius < 28 ? gameAtlas.getDrawable("circle_s")
								: radius < 44 ? gameAtlas.getDrawable("circle_m") : radius < 70 ? gameAtlas.getDrawable("circle_l") : gameAtlas.getDrawable("circle_xl");
	}

	/**
	 * Uses the same radius bands as getCircle, so a shape and its glow always come from matching
	 * sizes.
	 */
	public Drawable getCircleGlow(float radius) {
		return radius < 12 ? gameAtlas.getDrawable("circleglow_xxs")
				: radius < 18 ? gameAtlas.getDrawable("circleglow_xs")
						: radius < 28 ? gameAtlas.getDrawable("circleglow_s")
								: radius < 44 ? gameAtlas.getDrawable("circleglow_m") : radius < 70 ? gameAtlas.getDrawable("circleglow_l") : gameAtlas
										.getDrawable("circleglow_xl");
	}

	/**
	 * A width of 55.9 gives triangle_s and 56 gives triangle_l; the glow variant below uses the
	 * same cut.
	 */
	public Drawable getTriangle(float width) {
		return width < 56 ? gameAtlas.getDrawable("triangle_s") : gameAtlas.getDrawable("triangle_l");
	}

	public Drawable getTriangleGlow(float width) {
		return width < 56 ? gameAtlas.getDrawable("triangleglow_s") : gameAtlas.getDrawable("triangleglow_l");
	}

	public Drawable getBackground() {
		return backgroundAtlas.getDrawable("background2");
	}

	public Drawable getBackArrow() {
		return uiAtlas.getDrawable("backarrow");
	}

	/**
	 * Cached per color in the same way as getOverlay, using the whiteborder region.
	 */
	public Drawable getWhiteBorder(Color color) {
		if (!whiteBorderCache.containsKey(color)) {
			whiteBorderCache.put(color, effectAtlas.newDrawable("whiteborder", color));
		}
		return whiteBorderCache.get(color);
	}

	/**
	 * The icon of a trail in the avatar shop, from the main atlas folder "trails".
	 */
	public Drawable getTrailDrawable(TrailType trail) {
		// The region name is the folder prefix joined with the trail's key, so each key needs a
		// matching region in the main atlas.
		return gameAtlas.getDrawable("trails/" + trail.key);
	}

	/**
	 * One icon per difficulty, "difficulty1" for EASY up to "difficulty7" for IMPOSSIBLE.
	 */
	public Drawable getDifficultyDrawable(Difficulty difficulty) {
		// The icon depends on the constant's position: the first constant maps to "difficulty1".
		// Reordering or inserting Difficulty constants changes which icon each one gets.
		return uiAtlas.getDrawable("difficulty" + (difficulty.ordinal() + 1));
	}

	/**
	 * Releases the skins built over the loaded atlases; those not built yet are skipped.
	 */
	public void dispose() {
		// The array holds the field values at the moment of the call. The fields keep their
		// references afterwards.
		for (com.badlogic.gdx.scenes.scene2d.ui.Skin atlas : new com.badlogic.gdx.scenes.scene2d.ui.Skin[] { uiAtlas, gameAtlas, backgroundAtlas, effectAtlas }) {
			if (atlas != null) {
				atlas.dispose();
			}
		}
	}

	public Texture getBicolorTrail() {
		// AssetManager.get throws if this path has not finished loading, so the texture must be
		// queued and loaded through assetManager first.
		return (Texture) assetManager.get("data/trails/bicolortrail.png");
	}

	public Texture getBlinkingTrail() {
		return (Texture) assetManager.get("data/trails/blinkingtrail.png");
	}

	public Drawable getBall(BallStyle ball) {
		Drawable drawable;
		// Each listed style maps to its own region under "balls/". A style without a case reaches
		// the default and throws, and a null style throws NullPointerException at the switch.
		switch (ball) {
		case BLACK:
			drawable = getBlackBall();
			break;
		case GOLDEN:
			drawable = gameAtlas.getDrawable("balls/golden");
			break;
		case TRANSPARENT:
			drawable = gameAtlas.getDrawable("balls/transparent");
			break;
		case HALF:
			drawable = gameAtlas.getDrawable("balls/half");
			break;
		case HALF_BLACK:
			drawable = gameAtlas.getDrawable("balls/halfblack");
			break;
		case WHITE:
			drawable = gameAtlas.getDrawable("balls/white");
			break;
		default:
			throw new IllegalArgumentException("Assest not found drawable for ball " + ball);
		}
		return drawable;
	}

	public Drawable getAvatarFrame(Skin face) {
		// A frame is built once per face, by pairing the black ball with that face's drawable. It
		// is then reused, so later calls return the same object.
		Drawable frame = avatarCache.get(face);
		if (frame == null) {
			frame = new PairDrawable(getBlackBall(), getAvatarDrawable(face));
			avatarCache.put(face, frame);
		}
		return frame;
	}

	public Drawable getAvatarDrawable(Skin face) {
		Drawable drawable;
		// Region names are not always the constant's name in lower case; for example, REDDOT maps
		// to "avatars/reddit". Any new Skin constant therefore needs its own case, or it reaches
		// the default and throws.
		switch (face) {
		case OVI:
			drawable = gameAtlas.getDrawable("avatars/ovi");
			break;
		case REDDOT:
			drawable = gameAtlas.getDrawable("avatars/reddit");
			break;
		case FANGS:
			drawable = gameAtlas.getDrawable("avatars/fangs");
			break;
		case BALL:
			drawable = gameAtlas.getDrawable("avatars/ball");
			break;
		case CYCLOP:
			drawable = gameAtlas.getDrawable("avatars/cyclop");
			break;
		case DUMB:
			drawable = gameAtlas.getDrawable("avatars/dumb");
			break;
		case EYE:
			drawable = gameAtlas.getDrawable("avatars/eye");
			break;
		case EYEBROWS:
			drawable = gameAtlas.getDrawable("avatars/eyebrows");
			break;
		case GLASSES:
			drawable = gameAtlas.getDrawable("avatars/glasses");
			break;
		case GRUMPY:
			drawable = gameAtlas.getDrawable("avatars/grumpy");
			break;
		case IRONMAN:
			drawable = gameAtlas.getDrawable("avatars/ironman");
			break;
		case KISS:
			drawable = gameAtlas.getDrawable("avatars/kiss");
			break;
		case RAINBOW:
			drawable = gameAtlas.getDrawable("avatars/rainbow");
			break;
		case SPIDER:
			drawable = gameAtlas.getDrawable("avatars/spider");
			break;
		case TOTORO:
			drawable = gameAtlas.getDrawable("avatars/totoro");
			break;
		case ANGRY:
			drawable = gameAtlas.getDrawable("avatars/angry");
			break;
		case CAT:
			drawable = gameAtlas.getDrawable("avatars/cat");
			break;
		case HEADPHONES:
			drawable = gameAtlas.getDrawable("avatars/headphones");
			break;
		case MONOCLE:
			drawable = gameAtlas.getDrawable("avatars/monocle");
			break;
		case ROBOCOP:
			drawable = gameAtlas.getDrawable("avatars/robocop");
			break;
		case SHIVA:
			drawable = gameAtlas.getDrawable("avatars/shiva");
			break;
		case XX:
			drawable = gameAtlas.getDrawable("avatars/xx");
			break;
		case DROP:
			drawable = gameAtlas.getDrawable("avatars/drop");
			break;
		case TONGUE:
			drawable = gameAtlas.getDrawable("avatars/tongue");
			break;
		case BIRD:
			drawable = gameAtlas.getDrawable("avatars/bird");
			break;
		case HAPPY:
			drawable = gameAtlas.getDrawable("avatars/happy");
			break;
		case LIPS:
			drawable = gameAtlas.getDrawable("avatars/lips");
			break;
		case SAURON:
			drawable = gameAtlas.getDrawable("avatars/sauron");
			break;
		case ROBOT:
			drawable = gameAtlas.getDrawable("avatars/robot");
			break;
		case STAR:
			drawable = gameAtlas.getDrawable("avatars/star");
			break;
		case TEETH:
			drawable = gameAtlas.getDrawable("avatars/teeth");
			break;
		case VAMPIRE:
			drawable = gameAtlas.getDrawable("avatars/vampire");
			break;
		case FUGU:
			drawable = gameAtlas.getDrawable("avatars/fugu");
			break;
		case SMILEY:
			drawable = gameAtlas.getDrawable("avatars/smiley");
			break;
		case GOD:
			drawable = gameAtlas.getDrawable("avatars/god");
			break;
		case THUG:
			drawable = gameAtlas.getDrawable("avatars/thug");
			break;
		default:
			throw new IllegalArgumentException("Asset not found drawable for face " + face);
		}
		return drawable;
	}

}

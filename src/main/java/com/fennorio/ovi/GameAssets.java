package com.fennorio.ovi;

import com.badlogic.gdx.f.a.b.e;
import com.badlogic.gdx.f.a.b.g;
import com.badlogic.gdx.f.a.c.f;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.graphics.n;
import com.badlogic.gdx.utils.u;
import com.fennorio.ovi.level.BallStyle;
import com.fennorio.ovi.level.Difficulty;
import com.fennorio.ovi.level.Skin;
import com.fennorio.ovi.level.TrailType;
import com.fennorio.ovi.actors.PairDrawable;

/**
 * Wrapper for all game assets.
 */
public final class GameAssets {

	/**
	 * Scale grows smaller as screens grow larger: HD assets use 0.5, MD 0.6 and SD keeps 1.
	 */
	public enum Resolution {
		SD(1f), MD(0.6f), HD(0.5f);

		public final float scale;

		private Resolution(float scale) {
			this.scale = scale;
		}
	}

	public final Resolution resolution;

	public final String soundExtension;

	// Manager
	public com.badlogic.gdx.a.e assetManager;

	public com.badlogic.gdx.b.a skin;

	public com.badlogic.gdx.graphics.g2d.f loadingSprite;

	public com.badlogic.gdx.graphics.g2d.f logoSprite, iconSprite, arrowSprite, titleSprite;

	public g gameAtlas, uiAtlas, backgroundAtlas, effectAtlas;

	public g ballAtlasA;

	public b normalTint, whiteTint, blackTint, darkTint;

	public com.badlogic.gdx.b.b buttonSkinM, buttonSkinN, buttonSkinO, buttonSkinP, buttonSkinQ, buttonSkinR;

	public com.badlogic.gdx.b.a fontS, fontT, fontU, fontV, fontW, fontX, fontY, fontZ;

	/**
	 * Only the resolution, sound extension and manager are set here. The atlases, tints and
	 * sprites stay null until assigned elsewhere, and every getter below needs them first.
	 */
	public GameAssets() {

		assetManager = new com.badlogic.gdx.a.e(new com.badlogic.gdx.a.a.a.a());

		float screenWidth = com.badlogic.gdx.g.b.a();
		float screenHeight = com.badlogic.gdx.g.b.b();

		// Either dimension over its limit is enough. For example, 1024x768 gives MD because 1024
		// exceeds 800, even though 768 does not exceed 960.
		if (screenWidth > 1280 || screenHeight > 960) {
			resolution = Resolution.HD;
		} else if (screenWidth > 800 || screenHeight > 600) {
			resolution = Resolution.MD;
		} else {
			resolution = Resolution.SD;
		}
		com.badlogic.gdx.g.a.a("DtP!", "Resolution Assets set to " + resolution);

		int applicationType = com.badlogic.gdx.g.a.d();
		// Only this one application type gets ".mp3". Every other type, including unknown ones,
		// gets ".ogg".
		if (applicationType == com.badlogic.gdx.a_2.a.f) {
			soundExtension = ".mp3";
		} else if (applicationType == com.badlogic.gdx.a_2.a.a) {
			soundExtension = ".ogg";
		} else {
			soundExtension = ".ogg";
		}

	}

	private u<com.badlogic.gdx.graphics.b, e.a> darkTintCache = new u<com.badlogic.gdx.graphics.b, e.a>();
	private u<com.badlogic.gdx.graphics.b, e.a> normalTintCache = new u<com.badlogic.gdx.graphics.b, e.a>();
	private u<com.badlogic.gdx.graphics.b, e.a> whiteTintCache = new u<com.badlogic.gdx.graphics.b, e.a>();
	private u<com.badlogic.gdx.graphics.b, f> overlayCache = new u<com.badlogic.gdx.graphics.b, f>();
	private u<com.badlogic.gdx.graphics.b, f> whiteBorderCache = new u<com.badlogic.gdx.graphics.b, f>();

	/**
	 * Builds one tint per color and returns that same instance on every later call. Nothing here
	 * clears the cache, so whiteTint must be assigned before the first call for a color.
	 */
	public e.a getWhiteTint(com.badlogic.gdx.graphics.b color) {
		e.a tint = whiteTintCache.a(color);
		if (tint == null) {
			tint = new e.a(whiteTint, color);
			whiteTintCache.a(color, tint);
		}
		return tint;
	}

	/**
	 * Same rule as getWhiteTint, using normalTint.
	 */
	public e.a getNormalTint(com.badlogic.gdx.graphics.b color) {
		e.a tint = normalTintCache.a(color);
		if (tint == null) {
			tint = new e.a(normalTint, color);
			normalTintCache.a(color, tint);
		}
		return tint;
	}

	/**
	 * Same rule as getWhiteTint, using darkTint.
	 */
	public e.a getDarkTint(com.badlogic.gdx.graphics.b color) {
		e.a tint = darkTintCache.a(color);
		if (tint == null) {
			tint = new e.a(darkTint, color);
			darkTintCache.a(color, tint);
		}
		return tint;
	}

	/**
	 * Not cached, unlike getOverlay and getWhiteBorder.
	 */
	public f getSelectorArrowRight(com.badlogic.gdx.graphics.b color) {
		return uiAtlas.a("selectorarrowright", color);
	}

	public f getSelectorArrowLeft(com.badlogic.gdx.graphics.b color) {
		return uiAtlas.a("selectorarrowleft", color);
	}

	public f getWatchVideo() {
		return gameAtlas.c("watchvideo");
	}

	public f getSelected() {
		return uiAtlas.c("selected");
	}

	public f getLock() {
		return uiAtlas.c("lock");
	}

	public f getLockedAvatar() {
		return uiAtlas.c("lockedavatar");
	}

	public f getAchievement() {
		return uiAtlas.c("achievement");
	}

	/**
	 * Cached per color, so effectAtlas must be set before the first call.
	 */
	public f getOverlay(com.badlogic.gdx.graphics.b color) {
		if (!overlayCache.c(color)) {
			overlayCache.a(color, effectAtlas.a("overlay", color));
		}
		return overlayCache.a(color);
	}

	public m getOverlayRegion() {
		return effectAtlas.a("overlay");
	}

	private f getBlackBall() {
		return gameAtlas.c("balls/black");
	}

	public f getSquare() {
		return gameAtlas.c("square");
	}

	public f getSquareGlow() {
		return gameAtlas.c("squareglow");
	}

	private final u<Skin, f> avatarCache = new u<Skin, f>();

	/**
	 * Cutoffs are lower-inclusive. For example, 12 gives xs, 30 gives m and 70 gives xl. Negative
	 * values give xxs. NaN fails every comparison and gives xl. Keep these cutoffs in step with
	 * getCircleGlow.
	 */
	public f getCircle(float velocity) {
		return velocity < 12 ? gameAtlas.c("circle_xxs")
				: velocity < 18 ? gameAtlas.c("circle_xs")
						: velocity < 28 ? gameAtlas.c("circle_s")
								: velocity < 44 ? gameAtlas.c("circle_m") : velocity < 70 ? gameAtlas.c("circle_l") : gameAtlas.c("circle_xl");
	}

	/**
	 * Uses the same cutoffs as getCircle, so a shape and its glow always pick matching sizes.
	 */
	public f getCircleGlow(float velocity) {
		return velocity < 12 ? gameAtlas.c("circleglow_xxs")
				: velocity < 18 ? gameAtlas.c("circleglow_xs")
						: velocity < 28 ? gameAtlas.c("circleglow_s")
								: velocity < 44 ? gameAtlas.c("circleglow_m") : velocity < 70 ? gameAtlas.c("circleglow_l") : gameAtlas
										.c("circleglow_xl");
	}

	/**
	 * Values of 56 and above give the large variant. Keep this cutoff in step with
	 * getTriangleGlow.
	 */
	public f getTriangle(float velocity) {
		return velocity < 56 ? gameAtlas.c("triangle_s") : gameAtlas.c("triangle_l");
	}

	public f getTriangleGlow(float velocity) {
		return velocity < 56 ? gameAtlas.c("triangleglow_s") : gameAtlas.c("triangleglow_l");
	}

	public f getBackground() {
		return backgroundAtlas.c("background2");
	}

	public f getBackArrow() {
		return uiAtlas.c("backarrow");
	}

	public f getWhiteBorder(com.badlogic.gdx.graphics.b color) {
		if (!whiteBorderCache.c(color)) {
			whiteBorderCache.a(color, effectAtlas.a("whiteborder", color));
		}
		return whiteBorderCache.a(color);
	}

	/**
	 * The icon of a trail in the avatar shop, from the main atlas folder "trails".
	 */
	public f getTrailDrawable(TrailType trail) {
		return gameAtlas.c("trails/" + trail.key);
	}

	/**
	 * One icon per difficulty, "difficulty1" for EASY up to "difficulty7" for IMPOSSIBLE.
	 */
	public f getDifficultyDrawable(Difficulty difficulty) {
		return uiAtlas.c("difficulty" + (difficulty.ordinal() + 1));
	}

	/**
	 * Releases the skins built over the loaded atlases; those not built yet are skipped.
	 */
	public void dispose() {
		for (g atlas : new g[] { uiAtlas, gameAtlas, backgroundAtlas, effectAtlas }) {
			if (atlas != null) {
				atlas.d();
			}
		}
	}

	public n getBicolorTrail() {
		return (n) assetManager.a("data/trails/bicolortrail.png");
	}

	public n getBlinkingTrail() {
		return (n) assetManager.a("data/trails/blinkingtrail.png");
	}

	/**
	 * A null style throws NullPointerException from the switch. A style without a case throws
	 * IllegalArgumentException, so each new BallStyle needs a case here.
	 */
	public f getBall(BallStyle ball) {
		f drawable;
		switch (ball) {
		case BLACK:
			drawable = getBlackBall();
			break;
		case GOLDEN:
			drawable = gameAtlas.c("balls/golden");
			break;
		case TRANSPARENT:
			drawable = gameAtlas.c("balls/transparent");
			break;
		case HALF:
			drawable = gameAtlas.c("balls/half");
			break;
		case HALF_BLACK:
			drawable = gameAtlas.c("balls/halfblack");
			break;
		case WHITE:
			drawable = gameAtlas.c("balls/white");
			break;
		default:
			throw new IllegalArgumentException("Assest not found drawable for ball " + ball);
		}
		return drawable;
	}

	/**
	 * Pairs the black ball with the skin's avatar and caches the pair per skin. An unsupported
	 * skin throws before anything is cached.
	 */
	public f getAvatarFrame(Skin face) {
		f frame = avatarCache.a(face);
		if (frame == null) {
			frame = new PairDrawable(getBlackBall(), getAvatarDrawable(face));
			avatarCache.a(face, frame);
		}
		return frame;
	}

	/**
	 * Each new Skin constant needs a case here. Otherwise both this method and getAvatarFrame
	 * throw.
	 */
	public f getAvatarDrawable(Skin face) {
		f drawable;
		switch (face) {
		case OVI:
			drawable = gameAtlas.c("avatars/ovi");
			break;
		case REDDOT:
			drawable = gameAtlas.c("avatars/reddit");
			break;
		case FANGS:
			drawable = gameAtlas.c("avatars/fangs");
			break;
		case BALL:
			drawable = gameAtlas.c("avatars/ball");
			break;
		case CYCLOP:
			drawable = gameAtlas.c("avatars/cyclop");
			break;
		case DUMB:
			drawable = gameAtlas.c("avatars/dumb");
			break;
		case EYE:
			drawable = gameAtlas.c("avatars/eye");
			break;
		case EYEBROWS:
			drawable = gameAtlas.c("avatars/eyebrows");
			break;
		case GLASSES:
			drawable = gameAtlas.c("avatars/glasses");
			break;
		case GRUMPY:
			drawable = gameAtlas.c("avatars/grumpy");
			break;
		case IRONMAN:
			drawable = gameAtlas.c("avatars/ironman");
			break;
		case KISS:
			drawable = gameAtlas.c("avatars/kiss");
			break;
		case RAINBOW:
			drawable = gameAtlas.c("avatars/rainbow");
			break;
		case SPIDER:
			drawable = gameAtlas.c("avatars/spider");
			break;
		case TOTORO:
			drawable = gameAtlas.c("avatars/totoro");
			break;
		case ANGRY:
			drawable = gameAtlas.c("avatars/angry");
			break;
		case CAT:
			drawable = gameAtlas.c("avatars/cat");
			break;
		case HEADPHONES:
			drawable = gameAtlas.c("avatars/headphones");
			break;
		case MONOCLE:
			drawable = gameAtlas.c("avatars/monocle");
			break;
		case ROBOCOP:
			drawable = gameAtlas.c("avatars/robocop");
			break;
		case SHIVA:
			drawable = gameAtlas.c("avatars/shiva");
			break;
		case XX:
			drawable = gameAtlas.c("avatars/xx");
			break;
		case DROP:
			drawable = gameAtlas.c("avatars/drop");
			break;
		case TONGUE:
			drawable = gameAtlas.c("avatars/tongue");
			break;
		case BIRD:
			drawable = gameAtlas.c("avatars/bird");
			break;
		case HAPPY:
			drawable = gameAtlas.c("avatars/happy");
			break;
		case LIPS:
			drawable = gameAtlas.c("avatars/lips");
			break;
		case SAURON:
			drawable = gameAtlas.c("avatars/sauron");
			break;
		case ROBOT:
			drawable = gameAtlas.c("avatars/robot");
			break;
		case STAR:
			drawable = gameAtlas.c("avatars/star");
			break;
		case TEETH:
			drawable = gameAtlas.c("avatars/teeth");
			break;
		case VAMPIRE:
			drawable = gameAtlas.c("avatars/vampire");
			break;
		case FUGU:
			drawable = gameAtlas.c("avatars/fugu");
			break;
		case SMILEY:
			drawable = gameAtlas.c("avatars/smiley");
			break;
		case GOD:
			drawable = gameAtlas.c("avatars/god");
			break;
		case THUG:
			drawable = gameAtlas.c("avatars/thug");
			break;
		default:
			throw new IllegalArgumentException("Asset not found drawable for face " + face);
		}
		return drawable;
	}

}

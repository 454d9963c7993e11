/*
 * Loads the game's assets in two stages while drawing a progress bar. show() builds a fresh stage
 * and loads the loading, background and ninepatch atlases with a blocking call, so the screen has
 * art at once. It then queues the fonts, menu and main atlases, sounds, music and particle effects
 * on the shared asset manager. Each frame, render() advances that queue and eases the raw progress
 * through pow5In into the shimmer fill. Once loading is done and the eased value is exactly 1, it
 * copies each asset into GameAssets fields, registers the world levels, counts a session and moves
 * to world selection.
 */
package com.fennorio.ovi.screens;

import com.badlogic.gdx.graphics.GL20;
import com.fennorio.ovi.AdManager;
import com.fennorio.ovi.AdaptiveViewport;
import com.fennorio.ovi.AudioManager;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.GameSettings;
import com.fennorio.ovi.OviGame;
import com.fennorio.ovi.ProgressStore;
import com.fennorio.ovi.RateItPrompt;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;
import com.fennorio.ovi.platform.trigger.Trigger;
import com.fennorio.ovi.dialog.ShimmerDrawable;
import com.fennorio.ovi.level2.BounceWorld;
import com.fennorio.ovi.level2.DownwardsVehicle;
import com.fennorio.ovi.level2.GravitySwitchLevel;
import com.fennorio.ovi.level2.JumpyLevel;
import com.fennorio.ovi.level2.SawWorld;
import com.fennorio.ovi.level2.TappyLevel;
import com.fennorio.ovi.level2.UpwardsVehicle;
import com.fennorio.ovi.level2.WaveLevel;
import com.fennorio.ovi.level2.WorldId;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public final class LoadingScreen extends AbstractCreditsScreen {

	private final AdManager adManager;
	/**
	 * Shared with the game; render() fills its fields from the asset manager and hide() releases
	 * its loading atlas.
	 */
	final GameAssets assets;
	private final SpriteBatch batch;
	/**
	 * Created anew by every show(), so it is null until show() first runs.
	 */
	ViewportActorBounds stage;
	private Image loadingImage;
	private Image backgroundImage;
	/**
	 * Fill drawn inside the progress bar; render() passes it the eased progress each frame.
	 */
	private ShimmerDrawable progressFill;
	private Table progressBar;
	/**
	 * Eased progress from 0 to 1; render() hands off only when it equals 1.0 exactly, which pow5In
	 * yields when raw progress is 1.
	 */
	private float progress;
	/**
	 * Reused each frame: cleared with setLength(0) and rewritten, so no new builder is made per
	 * frame.
	 */
	private StringBuilder progressText;
	private final Interpolation interpolation;

	/**
	 * Only copies references from the game and resets progress; the stage and widgets wait for
	 * show().
	 */
	public LoadingScreen(OviGame game) {
		super(game, ScreenId.LOADING_SCREEN);
		this.adManager = game.adManager;
		this.assets = game.assets;
		this.batch = game.spriteBatch;
		this.progress = 0.0f;
		this.progressText = new StringBuilder();
		this.interpolation = Interpolation.pow5In;
	}

	/**
	 * The hand-off test calls assetManager.update() first, and that call is what advances loading;
	 * with the progress check first, update() would never run while progress is below 1 and the
	 * bar would stall. The progress it checks comes from the previous frame, so at least one frame
	 * shows the full bar before the switch.
	 */
	@Override
	public final void render(float delta) {
		// everything is loaded: hand the assets over and move on
		if (this.assets.assetManager.update() && this.progress == 1.0f) {
			GameAssets assets = this.assets;
			TextureAtlas menuAtlas;
			TextureAtlas mainAtlas;
			// Keys must match the main and menu paths queued in show().
			switch (assets.resolution) {
			case HD:
				menuAtlas = (TextureAtlas) assets.assetManager.get("data/HD/menu.txt");
				mainAtlas = (TextureAtlas) assets.assetManager.get("data/HD/main.txt");
				break;
			case MD:
				menuAtlas = (TextureAtlas) assets.assetManager.get("data/MD/menu.txt");
				mainAtlas = (TextureAtlas) assets.assetManager.get("data/MD/main.txt");
				break;
			case SD:
				menuAtlas = (TextureAtlas) assets.assetManager.get("data/SD/menu.txt");
				mainAtlas = (TextureAtlas) assets.assetManager.get("data/SD/main.txt");
				break;
			default:
				// Reached only for a Resolution with no case here; show() throws on the same
				// values first.
				throw new IllegalStateException("Unsupported resolution " + assets.resolution);
			}
			// Wrapping the atlases in Skins lets later code fetch regions by name from uiAtlas and
			// gameAtlas.
			assets.uiAtlas = new Skin(menuAtlas);
			assets.gameAtlas = new Skin(mainAtlas);
			// Each cast must match the class the file was queued with in show(). A mismatch, such as
			// reading a sound as music, fails with ClassCastException.
			assets.mediumFont = (BitmapFont) assets.assetManager.get("data/font/fontmedium.fnt");
			// Linear filtering smooths each glyph texture when drawn at a reduced scale: small and
			// medium at 0.6, big numbers at 0.5, big letters at 0.7.
			assets.mediumFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			assets.mediumFont.getData().setScale(0.6f, 0.6f);
			assets.smallFont = (BitmapFont) assets.assetManager.get("data/font/small.fnt");
			assets.smallFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			assets.smallFont.getData().setScale(0.6f, 0.6f);
			// Turns on libGDX colour markup, such as [RED], for text drawn with the small font.
			assets.smallFont.getData().markupEnabled = true;
			assets.bigNumbersFont = (BitmapFont) assets.assetManager.get("data/font/bignumbers.fnt");
			assets.bigNumbersFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			assets.bigNumbersFont.getData().setScale(0.5f, 0.5f);
			assets.bigLettersFont = (BitmapFont) assets.assetManager.get("data/font/bigletters.fnt");
			assets.bigLettersFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			assets.bigLettersFont.getData().setScale(0.7f, 0.7f);
			// Short effects are read as Sound and music tracks as Music, matching the classes used
			// when queuing.
			assets.clickSound = (Sound) assets.assetManager.get("data/sounds/menuclick" + assets.soundExtension);
			assets.gameStartSound = (Sound) assets.assetManager.get("data/sounds/gamestart" + assets.soundExtension);
			assets.gameOverSound = (Sound) assets.assetManager.get("data/sounds/gameover" + assets.soundExtension);
			assets.levelUpSound = (Sound) assets.assetManager.get("data/sounds/levelup" + assets.soundExtension);
			assets.swooshSound = (Sound) assets.assetManager.get("data/sounds/swoosh" + assets.soundExtension);
			assets.accomplishedSound = (Sound) assets.assetManager.get("data/sounds/accomplished" + assets.soundExtension);
			assets.menuMusic = (Music) assets.assetManager.get("data/sounds/menu" + assets.soundExtension);
			assets.conclusionMusic = (Music) assets.assetManager.get("data/sounds/conclusion" + assets.soundExtension);
			assets.gloriousMorningMusic = (Music) assets.assetManager.get("data/sounds/gloriousmorning2" + assets.soundExtension);
			assets.falconArmadaMusic = (Music) assets.assetManager.get("data/sounds/thefalconarmada" + assets.soundExtension);
			assets.activeMusic = (Music) assets.assetManager.get("data/sounds/active2012" + assets.soundExtension);
			assets.poppingFlowersMusic = (Music) assets.assetManager.get("data/sounds/poppingflowers" + assets.soundExtension);
			assets.skyFortressMusic = (Music) assets.assetManager.get("data/sounds/skyfortress" + assets.soundExtension);
			assets.midnightSunMusic = (Music) assets.assetManager.get("data/sounds/midnightsun" + assets.soundExtension);
			assets.bitBurnerMusic = (Music) assets.assetManager.get("data/sounds/bitburner" + assets.soundExtension);
			// These effects were queued with the main atlas, except bigpuff, which uses the menu
			// atlas, per the parameters in show().
			assets.puffEffect = (ParticleEffect) assets.assetManager.get("data/particle/puff.p");
			assets.etherEffect = (ParticleEffect) assets.assetManager.get("data/particle/ether.p");
			assets.frictionEffect = (ParticleEffect) assets.assetManager.get("data/particle/friction.p");
			assets.bigPuffEffect = (ParticleEffect) assets.assetManager.get("data/particle/bigpuff.p");
			assets.lineBreakEffect = (ParticleEffect) assets.assetManager.get("data/particle/linebreak.p");
			AudioManager audio = game.audioManager;
			// Sets the intro track only when none is set yet, so an existing one is kept;
			// audio.assets.menuMusic is then set to 0.7 volume and looped.
			if (audio.introMusic == null) {
				Music music = audio.introMusic = audio.assets.menuMusic;
				music.setVolume(0.7f);
				music.setLooping(true);
			}
			ProgressStore store = game.progressStore;
			// Each of the eight WorldIds is paired with a new level object built from store.assets,
			// after all assets exist.
			store.settingsByWorld.put(WorldId.GLORIOUS_MORNING,
					new UpwardsVehicle(WorldId.GLORIOUS_MORNING, store.assets));
			store.settingsByWorld.put(WorldId.TRIGONOMETRY, new BounceWorld(WorldId.TRIGONOMETRY, store.assets));
			store.settingsByWorld.put(WorldId.MIDNIGHT_SUN, new WaveLevel(WorldId.MIDNIGHT_SUN, store.assets));
			store.settingsByWorld.put(WorldId.BROKEN_ARROW, new DownwardsVehicle(WorldId.BROKEN_ARROW, store.assets));
			store.settingsByWorld.put(WorldId.ACTIVE_WORLD_END,
					new GravitySwitchLevel(WorldId.ACTIVE_WORLD_END, store.assets));
			store.settingsByWorld.put(WorldId.POPPING_FLOWERS, new JumpyLevel(WorldId.POPPING_FLOWERS, store.assets));
			store.settingsByWorld.put(WorldId.SKY_FORTRESS, new SawWorld(WorldId.SKY_FORTRESS, store.assets));
			store.settingsByWorld.put(WorldId.BIT_BURNER, new TappyLevel(WorldId.BIT_BURNER, store.assets));
			// Counts one app session per completed load: it reads appSessions, writes the
			// incremented value to the "app.sessions" preference and to the field, then calls
			// save(). For appSessions 4, both become 5.
			RateItPrompt rateItPrompt = game.rateItPrompt;
			GameSettings settings = rateItPrompt.settings;
			int sessions = rateItPrompt.settings.appSessions + 1;
			settings.prefs.putInteger("app.sessions", sessions);
			settings.appSessions = sessions;
			rateItPrompt.settings.save();
			// Switching comes last, once every asset field and world level is in place.
			showScreen(ScreenId.WORLD_SELECTION_SCREEN);
		}
		// Runs every frame, the hand-off frame included. getProgress() gives the loaded share from
		// 0 to 1. Eased by pow5In, 0.5 becomes 0.03125 and the text reads 3%, while 0.9 becomes
		// about 0.59 and reads 59%.
		float loaded = this.assets.assetManager.getProgress();
		this.progress = this.interpolation.apply(loaded);
		this.progressText.setLength(0);
		this.progressText.append("Loading: ").append((int) (100.0f * this.progress)).append("%");
		ShimmerDrawable shimmerDrawable = this.progressFill;
		// The fill starts at 0, set in show(), and follows the eased value up to 1.
		shimmerDrawable.setShineScale(this.progress);
		// Clears to opaque black before the stage draws the background, bar and image.
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Advances actions with Gdx.graphics.getDeltaTime() rather than the delta argument.
		this.stage.act(Gdx.graphics.getDeltaTime());
		this.stage.draw();
	}

	/**
	 * Updates the viewport with camera centring, then fits the widgets to the new world height.
	 */
	@Override
	public final void resize(int width, int height) {
		// Resize can come before show() has built the widgets, hence the null checks.
		this.stage.getViewport().update(width, height, true);
		// Stretches the background to the full world height; show() set its width to the world
		// width.
		if (this.backgroundImage != null) {
			Image image = this.backgroundImage;
			float f = stage.getViewport().getWorldHeight();
			image.setHeight(f);
		}
		if (this.loadingImage != null) {
			Image loading = this.loadingImage;
			// Centres vertically: half the top edge minus half the element's getHeight(). A top edge of
			// 1280 and a getHeight() of 80 give 600.
			float topEdge = this.stage.getTopEdge() / 2.0f;
			float jog = this.loadingImage.getHeight() / 2.0f;
			loading.setY(topEdge - jog);
		}
		// Same vertical centring as the loading image: the bar's 80 height puts it 40 below half
		// the top edge, so the bar and image share one vertical centre.
		if (this.progressBar != null) {
			Table progress = this.progressBar;
			float topEdge = this.stage.getTopEdge() / 2.0f;
			float jog = this.progressBar.getHeight() / 2.0f;
			progress.setY(topEdge - jog);
		}
	}

	/**
	 * Builds the stage, loads this screen's own atlases with a blocking call, and queues every
	 * other asset for render() to load over later frames. render() and resize() both use the stage
	 * this creates.
	 */
	@Override
	public final void show() {
		Gdx.app.log("DtP!", "Show Loading Screen");
		// A new stage on each show; hide() disposes it.
		this.stage = new ViewportActorBounds(new AdaptiveViewport(), this.batch);
		GameAssets assets = this.assets;
		String loadingPath;
		String backgroundPath;
		switch (assets.resolution) {
		case HD:
			loadingPath = "data/HD/loading.txt";
			backgroundPath = "data/HD/background.txt";
			break;
		case MD:
			loadingPath = "data/MD/loading.txt";
			backgroundPath = "data/MD/background.txt";
			break;
		case SD:
			loadingPath = "data/SD/loading.txt";
			backgroundPath = "data/SD/background.txt";
			break;
		default:
			throw new IllegalStateException("Unsupported resolution " + assets.resolution);
		}
		// the loading screen's own art is loaded right away, the rest is queued
		assets.assetManager.load(loadingPath, TextureAtlas.class);
		assets.assetManager.load(backgroundPath, TextureAtlas.class);
		assets.assetManager.load("data/ninepatch.txt", TextureAtlas.class);
		// Blocks until everything queued so far is loaded, so the get calls below can read these
		// three atlases at once.
		assets.assetManager.finishLoading();
		TextureAtlas loadingAtlas = (TextureAtlas) assets.assetManager.get(loadingPath);
		TextureAtlas backgroundTextures;
		// Derives the same key as backgroundPath again from the resolution.
		switch (assets.resolution) {
		case HD:
			backgroundTextures = (TextureAtlas) assets.assetManager.get("data/HD/background.txt");
			break;
		case MD:
			backgroundTextures = (TextureAtlas) assets.assetManager.get("data/MD/background.txt");
			break;
		case SD:
			backgroundTextures = (TextureAtlas) assets.assetManager.get("data/SD/background.txt");
			break;
		default:
			throw new IllegalStateException("Unsupported resolution " + assets.resolution);
		}
		// The loading skin is stored in GameAssets so hide() can dispose it; the background and
		// ninepatch skins are not released there.
		assets.loadingAtlas = new Skin(loadingAtlas);
		TextureAtlas ninePatchAtlas = (TextureAtlas) assets.assetManager.get("data/ninepatch.txt");
		assets.backgroundAtlas = new Skin(backgroundTextures);
		assets.effectAtlas = new Skin(ninePatchAtlas);
		// Queued only: these and all the loads below finish over later frames through update() in
		// render(), and each counts toward getProgress().
		assets.assetManager.load("data/trails/bicolortrail.png", Texture.class);
		assets.assetManager.load("data/trails/blinkingtrail.png", Texture.class);
		assets.assetManager.load("data/trails/dualtrail.png", Texture.class);
		assets.assetManager.load("data/trails/tripletrail.png", Texture.class);
		// All four fonts share this parameter, so their glyph pages come from the fonts.txt atlas.
		BitmapFontLoader.BitmapFontParameter fontParams = new BitmapFontLoader.BitmapFontParameter();
		fontParams.atlasName = "data/font/fonts.txt";
		assets.assetManager.load("data/font/fontmedium.fnt", BitmapFont.class, fontParams);
		assets.assetManager.load("data/font/small.fnt", BitmapFont.class, fontParams);
		assets.assetManager.load("data/font/bignumbers.fnt", BitmapFont.class, fontParams);
		assets.assetManager.load("data/font/bigletters.fnt", BitmapFont.class, fontParams);
		String main;
		String menu;
		// These paths must match the keys read in render(float), or the hand-off lookup fails.
		switch (assets.resolution) {
		case HD:
			main = "data/HD/main.txt";
			menu = "data/HD/menu.txt";
			break;
		case MD:
			main = "data/MD/main.txt";
			menu = "data/MD/menu.txt";
			break;
		case SD:
			main = "data/SD/main.txt";
			menu = "data/SD/menu.txt";
			break;
		default:
			throw new IllegalStateException("Unsupported resolution " + assets.resolution);
		}
		assets.assetManager.load(main, TextureAtlas.class);
		assets.assetManager.load(menu, TextureAtlas.class);
		// soundExtension is appended to every sound and music path here and in render(), so both
		// must build the same string for a lookup to succeed.
		assets.assetManager.load("data/sounds/menuclick" + assets.soundExtension, Sound.class);
		assets.assetManager.load("data/sounds/gamestart" + assets.soundExtension, Sound.class);
		assets.assetManager.load("data/sounds/gameover" + assets.soundExtension, Sound.class);
		assets.assetManager.load("data/sounds/levelup" + assets.soundExtension, Sound.class);
		assets.assetManager.load("data/sounds/swoosh" + assets.soundExtension, Sound.class);
		assets.assetManager.load("data/sounds/accomplished" + assets.soundExtension, Sound.class);
		// From here the tracks are queued as Music rather than Sound; render() must read them with
		// the same class.
		assets.assetManager.load("data/sounds/menu" + assets.soundExtension, Music.class);
		assets.assetManager.load("data/sounds/gloriousmorning2" + assets.soundExtension, Music.class);
		assets.assetManager.load("data/sounds/thefalconarmada" + assets.soundExtension, Music.class);
		assets.assetManager.load("data/sounds/poppingflowers" + assets.soundExtension, Music.class);
		assets.assetManager.load("data/sounds/active2012" + assets.soundExtension, Music.class);
		assets.assetManager.load("data/sounds/conclusion" + assets.soundExtension, Music.class);
		assets.assetManager.load("data/sounds/skyfortress" + assets.soundExtension, Music.class);
		assets.assetManager.load("data/sounds/midnightsun" + assets.soundExtension, Music.class);
		assets.assetManager.load("data/sounds/bitburner" + assets.soundExtension, Music.class);
		// Particle images come from an atlas: main for most effects, menu for bigpuff. Pointing at
		// the main and menu paths queued above reuses those entries in the manager.
		ParticleEffectLoader.ParticleEffectParameter mainAtlasParams = new ParticleEffectLoader.ParticleEffectParameter();
		mainAtlasParams.atlasFile = main;
		ParticleEffectLoader.ParticleEffectParameter menuAtlasParams = new ParticleEffectLoader.ParticleEffectParameter();
		menuAtlasParams.atlasFile = menu;
		assets.assetManager.load("data/particle/puff.p", ParticleEffect.class, mainAtlasParams);
		assets.assetManager.load("data/particle/ether.p", ParticleEffect.class, mainAtlasParams);
		assets.assetManager.load("data/particle/friction.p", ParticleEffect.class, mainAtlasParams);
		assets.assetManager.load("data/particle/bigpuff.p", ParticleEffect.class, menuAtlasParams);
		assets.assetManager.load("data/particle/linebreak.p", ParticleEffect.class, mainAtlasParams);
		// Background tinted with Widgets.BLUE and widened to the world width; resize() sets its
		// height.
		this.backgroundImage = new Image(this.assets.getBackground());
		this.backgroundImage.setColor(Widgets.BLUE);
		this.backgroundImage.setWidth(this.stage.getViewport().getWorldWidth());
		this.loadingImage = new Image(this.assets.loadingAtlas.getDrawable("loading"));
		// Multiplies the region's natural size by the resolution's scale, so a scale of 0.5 halves
		// both sides.
		this.loadingImage.setSize(this.loadingImage.getWidth() * this.assets.resolution.scale,
				this.loadingImage.getHeight() * this.assets.resolution.scale);
		// Centred horizontally: half WORLD_WIDTH minus half the scaled getWidth().
		this.loadingImage.setX(AdaptiveViewport.WORLD_WIDTH / 2.0f - this.loadingImage.getWidth() / 2.0f);
		// Origin at the centre, so any scale or rotation applied to the image pivots on its
		// middle.
		this.loadingImage.setOrigin(this.loadingImage.getWidth() / 2f, this.loadingImage.getHeight() / 2f);
		// The bar is two nested tables. The outer one's 2-unit padding shows its white border, and
		// the inner one draws the SHADE_70 overlay and holds the fill, expanded to its whole area.
		this.progressBar = new Table();
		this.progressBar.pad(2);
		this.progressBar.setBackground(this.assets.getWhiteBorder(Color.WHITE));
		final Table widgetGroup = new Table();
		widgetGroup.setBackground(this.assets.getOverlay(Widgets.SHADE_70));
		this.progressFill = new ShimmerDrawable(this.assets.getOverlayRegion(),
				new Color(0.07f, 0.53f, 1.0f, 1.0f),
				new Color(0.19f, 0.59f, 1.0f, 1.0f));
		// Empty fill until render() feeds in progress.
		this.progressFill.setShineScale(0.0f);
		widgetGroup.add(this.progressFill).expand().fill();
		this.progressBar.add(widgetGroup).expand().fill();
		// The size must be set before the next line, which centres using the new getWidth(). For 600 the
		// x is WORLD_WIDTH / 2 - 300.
		this.progressBar.setSize(600.0f, 80.0f);
		this.progressBar.setX(AdaptiveViewport.WORLD_WIDTH / 2.0f - this.progressBar.getWidth() / 2.0f);
		// Add order sets draw order: background first, then the bar, with the loading image drawn
		// on top where the two overlap at their shared centre.
		this.stage.addActor(this.backgroundImage);
		this.stage.addActor(this.progressBar);
		this.stage.addActor(this.loadingImage);
		// Only logs the name of the AFTER_GAME trigger.
		final Trigger trigger = Trigger.AFTER_GAME;
		Gdx.app.log("DtP!", "Cache interstitial " + trigger.toString());
	}

	/**
	 * Disposal is posted to run later on the render thread. render() keeps acting and drawing the
	 * stage after showScreen returns, so if hide is reached from that call, disposing at once
	 * would leave the rest of that frame using a disposed stage.
	 */
	@Override
	public final void hide() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				LoadingScreen.this.stage.dispose();
				GameAssets assets = LoadingScreen.this.assets;
				// Releases only the current resolution's loading atlas, and only while the manager
				// still holds it, disposing the skin before unloading the atlas. The background,
				// ninepatch and queued assets stay loaded.
				if (assets.resolution == GameAssets.Resolution.HD
						&& assets.assetManager.isLoaded("data/HD/loading.txt")) {
					assets.loadingAtlas.dispose();
					assets.assetManager.unload("data/HD/loading.txt");
				} else if (assets.resolution == GameAssets.Resolution.MD
						&& assets.assetManager.isLoaded("data/MD/loading.txt")) {
					assets.loadingAtlas.dispose();
					assets.assetManager.unload("data/MD/loading.txt");
				} else if (assets.resolution == GameAssets.Resolution.SD
						&& assets.assetManager.isLoaded("data/SD/loading.txt")) {
					assets.loadingAtlas.dispose();
					assets.assetManager.unload("data/SD/loading.txt");
				}
			}

		});
	}

	/**
	 * Nothing to pause or resume; loading carries on through update() in render().
	 */
	@Override
	public final void pause() {
	}

	@Override
	public final void resume() {
	}

}

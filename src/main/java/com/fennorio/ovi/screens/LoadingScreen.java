package com.fennorio.ovi.screens;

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

/**
 * Loads the game's assets while showing a progress bar. It then fills the GameAssets fields,
 * registers the worlds and opens world selection.
 */
public final class LoadingScreen extends AbstractCreditsScreen {

	private final AdManager preferences;
	final GameAssets game2;
	private final com.badlogic.gdx.graphics.g2d.k batch;
	ViewportActorBounds stage;
	private com.badlogic.gdx.f.a.b.d loadingImage;
	private com.badlogic.gdx.f.a.b.d backgroundImage;
	private ShimmerDrawable progressFill;
	private com.badlogic.gdx.f.a.b.h progressBar;
	private float progress;
	private StringBuilder progressText;
	private final com.badlogic.gdx.math.e interpolation;

	public LoadingScreen(OviGame game) {
		super(game, ScreenId.LOADING_SCREEN);
		this.preferences = game.levelManager;
		this.game2 = game.assets;
		this.batch = game.spriteBatch;
		this.progress = 0.0f;
		this.progressText = new StringBuilder();
		this.interpolation = com.badlogic.gdx.math.e.v;
	}

	/**
	 * Called once per frame. Handles the hand-off once loading is done, then always updates and
	 * draws the progress display.
	 */
	@Override
	public final void a(float delta) {
		// everything is loaded: hand the assets over and move on
		if (this.game2.assetManager.a() && this.progress == 1.0f) {
			GameAssets assets = this.game2;
			com.badlogic.gdx.graphics.g2d.l menuAtlas;
			com.badlogic.gdx.graphics.g2d.l mainAtlas;
			// Keys must match the main and menu paths queued in a().
			switch (assets.resolution) {
			case HD:
				menuAtlas = (com.badlogic.gdx.graphics.g2d.l) assets.assetManager.a("data/HD/menu.txt");
				mainAtlas = (com.badlogic.gdx.graphics.g2d.l) assets.assetManager.a("data/HD/main.txt");
				break;
			case MD:
				menuAtlas = (com.badlogic.gdx.graphics.g2d.l) assets.assetManager.a("data/MD/menu.txt");
				mainAtlas = (com.badlogic.gdx.graphics.g2d.l) assets.assetManager.a("data/MD/main.txt");
				break;
			case SD:
				menuAtlas = (com.badlogic.gdx.graphics.g2d.l) assets.assetManager.a("data/SD/menu.txt");
				mainAtlas = (com.badlogic.gdx.graphics.g2d.l) assets.assetManager.a("data/SD/main.txt");
				break;
			default:
				throw new IllegalStateException("Unsupported resolution " + assets.resolution);
			}
			assets.uiAtlas = new com.badlogic.gdx.f.a.b.g(menuAtlas);
			assets.gameAtlas = new com.badlogic.gdx.f.a.b.g(mainAtlas);
			// Each cast must match the class the file was queued with in a(). A mismatch, such as
			// reading a sound as music, fails with ClassCastException.
			assets.normalTint = (com.badlogic.gdx.graphics.g2d.b) assets.assetManager.a("data/font/fontmedium.fnt");
			// Both filters are set to Linear on every font texture.
			assets.normalTint.a().w.b(com.badlogic.gdx.graphics.n.a.Linear, com.badlogic.gdx.graphics.n.a.Linear);
			assets.normalTint.a.a(0.6f, 0.6f);
			assets.whiteTint = (com.badlogic.gdx.graphics.g2d.b) assets.assetManager.a("data/font/small.fnt");
			assets.whiteTint.a().w.b(com.badlogic.gdx.graphics.n.a.Linear, com.badlogic.gdx.graphics.n.a.Linear);
			assets.whiteTint.a.a(0.6f, 0.6f);
			assets.whiteTint.a.p = true;
			assets.blackTint = (com.badlogic.gdx.graphics.g2d.b) assets.assetManager.a("data/font/bignumbers.fnt");
			assets.blackTint.a().w.b(com.badlogic.gdx.graphics.n.a.Linear, com.badlogic.gdx.graphics.n.a.Linear);
			assets.blackTint.a.a(0.5f, 0.5f);
			assets.darkTint = (com.badlogic.gdx.graphics.g2d.b) assets.assetManager.a("data/font/bigletters.fnt");
			assets.darkTint.a().w.b(com.badlogic.gdx.graphics.n.a.Linear, com.badlogic.gdx.graphics.n.a.Linear);
			assets.darkTint.a.a(0.7f, 0.7f);
			// Short effects are read as b.b and music tracks as b.a, matching the classes used
			// when queuing.
			assets.buttonSkinM = (com.badlogic.gdx.b.b) assets.assetManager.a("data/sounds/menuclick" + assets.soundExtension);
			assets.buttonSkinN = (com.badlogic.gdx.b.b) assets.assetManager.a("data/sounds/gamestart" + assets.soundExtension);
			assets.buttonSkinO = (com.badlogic.gdx.b.b) assets.assetManager.a("data/sounds/gameover" + assets.soundExtension);
			assets.buttonSkinP = (com.badlogic.gdx.b.b) assets.assetManager.a("data/sounds/levelup" + assets.soundExtension);
			assets.buttonSkinQ = (com.badlogic.gdx.b.b) assets.assetManager.a("data/sounds/swoosh" + assets.soundExtension);
			assets.buttonSkinR = (com.badlogic.gdx.b.b) assets.assetManager.a("data/sounds/accomplished" + assets.soundExtension);
			assets.fontS = (com.badlogic.gdx.b.a) assets.assetManager.a("data/sounds/menu" + assets.soundExtension);
			assets.fontT = (com.badlogic.gdx.b.a) assets.assetManager.a("data/sounds/conclusion" + assets.soundExtension);
			assets.fontU = (com.badlogic.gdx.b.a) assets.assetManager.a("data/sounds/gloriousmorning2" + assets.soundExtension);
			assets.fontV = (com.badlogic.gdx.b.a) assets.assetManager.a("data/sounds/thefalconarmada" + assets.soundExtension);
			assets.fontW = (com.badlogic.gdx.b.a) assets.assetManager.a("data/sounds/active2012" + assets.soundExtension);
			assets.fontX = (com.badlogic.gdx.b.a) assets.assetManager.a("data/sounds/poppingflowers" + assets.soundExtension);
			assets.fontY = (com.badlogic.gdx.b.a) assets.assetManager.a("data/sounds/skyfortress" + assets.soundExtension);
			assets.fontZ = (com.badlogic.gdx.b.a) assets.assetManager.a("data/sounds/midnightsun" + assets.soundExtension);
			assets.skin = (com.badlogic.gdx.b.a) assets.assetManager.a("data/sounds/bitburner" + assets.soundExtension);
			// These effects were queued with atlas parameters: bigpuff with the menu atlas, the
			// rest with the main atlas.
			assets.loadingSprite = (com.badlogic.gdx.graphics.g2d.f) assets.assetManager.a("data/particle/puff.p");
			assets.iconSprite = (com.badlogic.gdx.graphics.g2d.f) assets.assetManager.a("data/particle/ether.p");
			assets.arrowSprite = (com.badlogic.gdx.graphics.g2d.f) assets.assetManager.a("data/particle/friction.p");
			assets.logoSprite = (com.badlogic.gdx.graphics.g2d.f) assets.assetManager.a("data/particle/bigpuff.p");
			assets.titleSprite = (com.badlogic.gdx.graphics.g2d.f) assets.assetManager.a("data/particle/linebreak.p");
			AudioManager audio = game.progressManager;
			// Only the first time through; if intro music is already set, it is left as it is.
			if (audio.introMusic == null) {
				com.badlogic.gdx.b.a music = audio.introMusic = audio.host.fontS;
				music.a(0.7f);
				music.f();
			}
			ProgressStore store = game.soundManager;
			// Each of the eight WorldIds is paired with a new level object built from store.game,
			// after all assets exist.
			store.progressByKey.a(WorldId.GLORIOUS_MORNING,
					new UpwardsVehicle(WorldId.GLORIOUS_MORNING, store.game));
			store.progressByKey.a(WorldId.TRIGONOMETRY, new BounceWorld(WorldId.TRIGONOMETRY, store.game));
			store.progressByKey.a(WorldId.MIDNIGHT_SUN, new WaveLevel(WorldId.MIDNIGHT_SUN, store.game));
			store.progressByKey.a(WorldId.BROKEN_ARROW, new DownwardsVehicle(WorldId.BROKEN_ARROW, store.game));
			store.progressByKey.a(WorldId.ACTIVE_WORLD_END,
					new GravitySwitchLevel(WorldId.ACTIVE_WORLD_END, store.game));
			store.progressByKey.a(WorldId.POPPING_FLOWERS, new JumpyLevel(WorldId.POPPING_FLOWERS, store.game));
			store.progressByKey.a(WorldId.SKY_FORTRESS, new SawWorld(WorldId.SKY_FORTRESS, store.game));
			store.progressByKey.a(WorldId.BIT_BURNER, new TappyLevel(WorldId.BIT_BURNER, store.game));
			RateItPrompt rateItPrompt = game.viewportHolder;
			GameSettings settings = rateItPrompt.game;
			// Example: 4 stored sessions become 5. The value is written to prefs under
			// "app.sessions" and cached before save().
			int sessions = rateItPrompt.game.appSessions + 1;
			settings.prefs.a("app.sessions", sessions);
			settings.appSessions = sessions;
			rateItPrompt.game.save();
			// Done last, so the next screen sees every asset field and world already set.
			showScreen(ScreenId.WORLD_SELECTION_SCREEN);
		}
		float loaded = this.game2.assetManager.c();
		this.progress = this.interpolation.a(loaded);
		// The builder is reused and cleared each frame rather than allocated anew. The int cast
		// truncates, so 0.456 shows "Loading: 45%".
		this.progressText.setLength(0);
		this.progressText.append("Loading: ").append((int) (100.0f * this.progress)).append("%");
		ShimmerDrawable shimmerDrawable = this.progressFill;
		// The bar fill follows the same 0..1 progress as the text.
		shimmerDrawable.setShineScale(this.progress);
		// Opaque black is cleared each frame before the stage draws.
		com.badlogic.gdx.g.g.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		com.badlogic.gdx.g.g.glClear(16384);
		this.stage.a(com.badlogic.gdx.g.b.e());
		this.stage.a();
	}

	@Override
	public final void a(int width, int height) {
		// Resize can come before a() has built the widgets, hence the null checks.
		this.stage.b.a(width, height, true);
		if (this.backgroundImage != null) {
			com.badlogic.gdx.f.a.b.d image = this.backgroundImage;
			float f = stage.b.c;
			image.e(f);
		}
		if (this.loadingImage != null) {
			com.badlogic.gdx.f.a.b.d loading = this.loadingImage;
			// Centres vertically: half the top edge minus half the element's j_3. A top edge of
			// 1280 and a j_3 of 80 give 600.
			float topEdge = this.stage.getTopEdge() / 2.0f;
			float jog = this.loadingImage.j_3 / 2.0f;
			loading.c(topEdge - jog);
		}
		if (this.progressBar != null) {
			com.badlogic.gdx.f.a.b.h progress = this.progressBar;
			float topEdge = this.stage.getTopEdge() / 2.0f;
			float jog = this.progressBar.j_3 / 2.0f;
			progress.c(topEdge - jog);
		}
	}

	@Override
	public final void a() {
		com.badlogic.gdx.g.a.a("DtP!", "Show Loading Screen");
		this.stage = new ViewportActorBounds(new AdaptiveViewport(), this.batch);
		GameAssets assets = this.game2;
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
		assets.assetManager.b(loadingPath, com.badlogic.gdx.graphics.g2d.l.class);
		assets.assetManager.b(backgroundPath, com.badlogic.gdx.graphics.g2d.l.class);
		assets.assetManager.b("data/ninepatch.txt", com.badlogic.gdx.graphics.g2d.l.class);
		assets.assetManager.b();
		com.badlogic.gdx.graphics.g2d.l loadingAtlas = (com.badlogic.gdx.graphics.g2d.l) assets.assetManager.a(loadingPath);
		com.badlogic.gdx.graphics.g2d.l backgroundTextures;
		// Repeats the earlier resolution switch; both must name the same background path.
		switch (assets.resolution) {
		case HD:
			backgroundTextures = (com.badlogic.gdx.graphics.g2d.l) assets.assetManager.a("data/HD/background.txt");
			break;
		case MD:
			backgroundTextures = (com.badlogic.gdx.graphics.g2d.l) assets.assetManager.a("data/MD/background.txt");
			break;
		case SD:
			backgroundTextures = (com.badlogic.gdx.graphics.g2d.l) assets.assetManager.a("data/SD/background.txt");
			break;
		default:
			throw new IllegalStateException("Unsupported resolution " + assets.resolution);
		}
		// The atlases can be built here only because the queue was finished just above.
		assets.ballAtlasA = new com.badlogic.gdx.f.a.b.g(loadingAtlas);
		com.badlogic.gdx.graphics.g2d.l ninePatchAtlas = (com.badlogic.gdx.graphics.g2d.l) assets.assetManager.a("data/ninepatch.txt");
		assets.backgroundAtlas = new com.badlogic.gdx.f.a.b.g(backgroundTextures);
		assets.effectAtlas = new com.badlogic.gdx.f.a.b.g(ninePatchAtlas);
		assets.assetManager.b("data/trails/bicolortrail.png", com.badlogic.gdx.graphics.n.class);
		assets.assetManager.b("data/trails/blinkingtrail.png", com.badlogic.gdx.graphics.n.class);
		assets.assetManager.b("data/trails/dualtrail.png", com.badlogic.gdx.graphics.n.class);
		assets.assetManager.b("data/trails/tripletrail.png", com.badlogic.gdx.graphics.n.class);
		// All four fonts share this parameter object, which points at data/font/fonts.txt.
		com.badlogic.gdx.a.a.c.a fontParams = new com.badlogic.gdx.a.a.c.a();
		fontParams.g = "data/font/fonts.txt";
		assets.assetManager.a("data/font/fontmedium.fnt", com.badlogic.gdx.graphics.g2d.b.class, fontParams);
		assets.assetManager.a("data/font/small.fnt", com.badlogic.gdx.graphics.g2d.b.class, fontParams);
		assets.assetManager.a("data/font/bignumbers.fnt", com.badlogic.gdx.graphics.g2d.b.class, fontParams);
		assets.assetManager.a("data/font/bigletters.fnt", com.badlogic.gdx.graphics.g2d.b.class, fontParams);
		String main;
		String menu;
		// These paths must match the keys read in a(float), or the hand-off lookup fails.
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
		assets.assetManager.b(main, com.badlogic.gdx.graphics.g2d.l.class);
		assets.assetManager.b(menu, com.badlogic.gdx.graphics.g2d.l.class);
		assets.assetManager.b("data/sounds/menuclick" + assets.soundExtension, com.badlogic.gdx.b.b.class);
		assets.assetManager.b("data/sounds/gamestart" + assets.soundExtension, com.badlogic.gdx.b.b.class);
		assets.assetManager.b("data/sounds/gameover" + assets.soundExtension, com.badlogic.gdx.b.b.class);
		assets.assetManager.b("data/sounds/levelup" + assets.soundExtension, com.badlogic.gdx.b.b.class);
		assets.assetManager.b("data/sounds/swoosh" + assets.soundExtension, com.badlogic.gdx.b.b.class);
		assets.assetManager.b("data/sounds/accomplished" + assets.soundExtension, com.badlogic.gdx.b.b.class);
		assets.assetManager.b("data/sounds/menu" + assets.soundExtension, com.badlogic.gdx.b.a.class);
		assets.assetManager.b("data/sounds/gloriousmorning2" + assets.soundExtension, com.badlogic.gdx.b.a.class);
		assets.assetManager.b("data/sounds/thefalconarmada" + assets.soundExtension, com.badlogic.gdx.b.a.class);
		assets.assetManager.b("data/sounds/poppingflowers" + assets.soundExtension, com.badlogic.gdx.b.a.class);
		assets.assetManager.b("data/sounds/active2012" + assets.soundExtension, com.badlogic.gdx.b.a.class);
		assets.assetManager.b("data/sounds/conclusion" + assets.soundExtension, com.badlogic.gdx.b.a.class);
		assets.assetManager.b("data/sounds/skyfortress" + assets.soundExtension, com.badlogic.gdx.b.a.class);
		assets.assetManager.b("data/sounds/midnightsun" + assets.soundExtension, com.badlogic.gdx.b.a.class);
		assets.assetManager.b("data/sounds/bitburner" + assets.soundExtension, com.badlogic.gdx.b.a.class);
		// Particle parameters refer to atlas paths by name, so the main and menu atlases are
		// queued first.
		com.badlogic.gdx.a.a.i.a mainAtlasParams = new com.badlogic.gdx.a.a.i.a();
		mainAtlasParams.b = main;
		com.badlogic.gdx.a.a.i.a menuAtlasParams = new com.badlogic.gdx.a.a.i.a();
		menuAtlasParams.b = menu;
		assets.assetManager.a("data/particle/puff.p", com.badlogic.gdx.graphics.g2d.f.class, mainAtlasParams);
		assets.assetManager.a("data/particle/ether.p", com.badlogic.gdx.graphics.g2d.f.class, mainAtlasParams);
		assets.assetManager.a("data/particle/friction.p", com.badlogic.gdx.graphics.g2d.f.class, mainAtlasParams);
		assets.assetManager.a("data/particle/bigpuff.p", com.badlogic.gdx.graphics.g2d.f.class, menuAtlasParams);
		assets.assetManager.a("data/particle/linebreak.p", com.badlogic.gdx.graphics.g2d.f.class, mainAtlasParams);
		this.backgroundImage = new com.badlogic.gdx.f.a.b.d(this.game2.getBackground());
		this.backgroundImage.a(Widgets.BLUE);
		this.backgroundImage.d(this.stage.b.b);
		this.loadingImage = new com.badlogic.gdx.f.a.b.d(this.game2.ballAtlasA.c("loading"));
		// The size is scaled by the resolution's factor before centring, so centring uses the
		// scaled size.
		this.loadingImage.c(this.loadingImage.i_3 * this.game2.resolution.scale,
				this.loadingImage.j_3 * this.game2.resolution.scale);
		// Centred horizontally: half WORLD_WIDTH minus half the scaled i_3.
		this.loadingImage.b(AdaptiveViewport.WORLD_WIDTH / 2.0f - this.loadingImage.i_3 / 2.0f);
		this.loadingImage.d(this.loadingImage.i_3 / 2f, this.loadingImage.j_3 / 2f);
		this.progressBar = new com.badlogic.gdx.f.a.b.h();
		this.progressBar.g(2);
		this.progressBar.a(this.game2.getWhiteBorder(com.badlogic.gdx.graphics.b.c));
		final com.badlogic.gdx.f.a.b.h widgetGroup = new com.badlogic.gdx.f.a.b.h();
		widgetGroup.a(this.game2.getOverlay(Widgets.SHADE_70));
		this.progressFill = new ShimmerDrawable(this.game2.getOverlayRegion(),
				new com.badlogic.gdx.graphics.b(0.07f, 0.53f, 1.0f, 1.0f),
				new com.badlogic.gdx.graphics.b(0.19f, 0.59f, 1.0f, 1.0f));
		this.progressFill.setShineScale(0.0f);
		widgetGroup.d(this.progressFill).i().b();
		this.progressBar.d(widgetGroup).i().b();
		// The size must be set before the next line, which centres using the new i_3. For 600 the
		// x is WORLD_WIDTH / 2 - 300.
		this.progressBar.c(600.0f, 80.0f);
		this.progressBar.b(AdaptiveViewport.WORLD_WIDTH / 2.0f - this.progressBar.i_3 / 2.0f);
		// Added in the order background, bar, then loading image.
		this.stage.a(this.backgroundImage);
		this.stage.a(this.progressBar);
		this.stage.a(this.loadingImage);
		// The trigger is only logged here; nothing else uses it.
		final Trigger trigger = Trigger.AFTER_GAME;
		com.badlogic.gdx.g.a.a("DtP!", "Cache interstitial " + trigger.toString());
	}

	@Override
	public final void d() {
		com.badlogic.gdx.g.a.a(new Runnable() {
			@Override
			public void run() {
				LoadingScreen.this.stage.d();
				GameAssets assets = LoadingScreen.this.game2;
				if (assets.resolution == GameAssets.Resolution.HD
						&& assets.assetManager.c("data/HD/loading.txt")) {
					assets.ballAtlasA.d();
					assets.assetManager.b("data/HD/loading.txt");
				} else if (assets.resolution == GameAssets.Resolution.MD
						&& assets.assetManager.c("data/MD/loading.txt")) {
					assets.ballAtlasA.d();
					assets.assetManager.b("data/MD/loading.txt");
				} else if (assets.resolution == GameAssets.Resolution.SD
						&& assets.assetManager.c("data/SD/loading.txt")) {
					assets.ballAtlasA.d();
					assets.assetManager.b("data/SD/loading.txt");
				}
			}

		});
	}

	/**
	 * Intentionally empty.
	 */
	@Override
	public final void b() {
	}

	/**
	 * Intentionally empty.
	 */
	@Override
	public final void c() {
	}

}

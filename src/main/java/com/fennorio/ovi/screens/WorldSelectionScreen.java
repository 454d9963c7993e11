/*
 * Runs the world selection menu. The constructor creates the stage, routes input to it and handles
 * the back key. show then builds every actor: a backdrop, a carousel of premium, customize and
 * per-world entries, a header with score and buttons, and More and Options buttons that build
 * their menus anew on each press. The carousel's selection listener keeps textColor, the backdrop
 * tint and the buttons' pressed look in step with the selected entry, and menus built later take
 * that colour. dispose detaches the external callbacks and defers stage disposal.
 */
package com.fennorio.ovi.screens;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.Input;
import com.fennorio.ovi.AdManager;
import com.fennorio.ovi.AdaptiveViewport;
import com.fennorio.ovi.AudioManager;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.GameSettings;
import com.fennorio.ovi.LevelStats;
import com.fennorio.ovi.OviGame;
import com.fennorio.ovi.ProgressStore;
import com.fennorio.ovi.RateItPrompt;
import com.fennorio.ovi.SessionState;
import com.fennorio.ovi.SoundController;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;
import com.fennorio.ovi.achievement.AchievementId;
import com.fennorio.ovi.achievement.AchievementManager;
import com.fennorio.ovi.actors.FlashActor;
import com.fennorio.ovi.actors.PuffActor;
import com.fennorio.ovi.dialog.AvatarCarousel;
import com.fennorio.ovi.dialog.CustomizeAvatarDialog;
import com.fennorio.ovi.dialog.LevelSelectDialog;
import com.fennorio.ovi.dialog.PremiumDialog;
import com.fennorio.ovi.dialog.ProfileDialog;
import com.fennorio.ovi.dialog.UnlockDialog;
import com.fennorio.ovi.input.NullInputProcessor;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.level2.WorldSettings;
import com.fennorio.ovi.platform.ReviewListener;
import com.fennorio.ovi.platform.analytics.AnalyticsTracker;
import com.fennorio.ovi.platform.manager.ReviewManager;
import com.fennorio.ovi.util.FrameRate;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;

public final class WorldSelectionScreen extends AbstractCreditsScreen {

	/**
	 * Package-private fields are read directly by the helper listeners in this package, such as
	 * PlayLevelListener and SequelClickListener.
	 */
	final GameAssets assets;
	final ReviewManager premiumManager;
	final SessionState recordingController;
	final AnalyticsTracker gameServices;
	final ReviewListener socialHub;
	private final AdManager adManager;
	final AchievementManager achievements;
	private final ProgressStore worldMap;
	final LevelStats levelStats;
	final AudioManager audioManager;
	final SoundController soundController;
	final ViewportActorBounds stage;
	
	private final WorldId initialWorld;
	Image backdrop;
	private Table header;
	private AvatarCarousel worldMapActor;
	Button gameCenterButton;
	Button moreButton;
	Button optionsButton;
	Button sequelButton;
	ProfileDialog infoPanel;
	/**
	 * quitDialog and the panels after it stay null until a press or the back key creates them, and
	 * each new press replaces the previous instance.
	 */
	ConfirmDialog quitDialog;
	Panel2 loadingPanel;
	SocialMenu socialMenu;
	OptionsMenu optionsMenu;
	CreditsScreen creditsScreen;

	/**
	 * Colour of the selected carousel entry; menus, dialogs and text buttons created later take
	 * whatever value it holds at that moment.
	 */
	Color textColor = Color.WHITE;
	
	public WorldSelectionScreen(OviGame game, WorldId worldId) {
		super(game, ScreenId.WORLD_SELECTION_SCREEN);
		this.initialWorld = worldId;
		assets = game.assets;
		premiumManager = game.premiumManager;
		recordingController = game.sessionState;
		gameServices = game.gameServices;
		socialHub = game.reviewListener;
		adManager = game.adManager;
		achievements = game.achievementManager;
		worldMap = game.progressStore;
		levelStats = game.levelStats;
		audioManager = game.audioManager;
		soundController = game.soundController;
		stage = new ViewportActorBounds(new AdaptiveViewport(), game.spriteBatch);
		
		// A multiplexer consults processors in insertion order, so NullInputProcessor sees each
		// event before the stage.
		InputMultiplexer inputMux = new InputMultiplexer(new NullInputProcessor());
		inputMux.addProcessor(stage);

		// The screen takes over input as soon as it is constructed, before show runs.
		Gdx.input.setInputProcessor(inputMux);
		
		stage.addListener(new InputListener() {
			@Override
			public final boolean keyDown(InputEvent event, int keycode) {
				if (keycode == Input.Keys.BACK) {
					if (!(Panel2.isTransitioning(socialMenu) 
							&& Panel2.isTransitioning(optionsMenu)
							&& Panel2.isTransitioning(quitDialog))) {
						// Back closes the open panel by a fixed priority of options, then social,
						// then the quit prompt; with none open it opens a fresh quit prompt.
						if (Panel2.isShown(optionsMenu)) {
							optionsMenu.hide();
						} else if (Panel2.isShown(socialMenu)) {
							socialMenu.hide();
						} else if (Panel2.isShown(quitDialog)) {
							quitDialog.hide();
						} else {
							// A new dialog is built each time with the current textColor, and its
							// listener is set before show.
							quitDialog = new ConfirmDialog(assets, stage, "Are you sure you want to quit the game?",
									textColor);
							quitDialog.listener = new QuitDialogListener(WorldSelectionScreen.this);
							quitDialog.show();
						}
					}
				}
				// Every key is reported as handled, not only BACK.
				return true;
			}
		});
	}

	@Override
	public void render(float delta) {
		// Clearing to opaque black first means any area the backdrop does not cover draws black.
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera on the new world size; the lines below then read the
		// updated world height and top edge.
		stage.getViewport().update(width, height, true);
		// backdrop, header and worldMapActor are created in show, so resize relies on show having
		// run first.
		backdrop.setHeight(stage.getViewport().getWorldHeight());
		header.setY(stage.getTopEdge() - header.getHeight());
		// Half the top edge minus half of getHeight(). For example, a top edge of 900 and getHeight() of 800 give
		// 50.
		worldMapActor.setY(stage.getTopEdge() / 2 - worldMapActor.getHeight() / 2);
	}

	@Override
	public void show() {
		backdrop = new Image(assets.getBackground());
		
		// color of the first world in the map
		ArrayMap worlds = worldMap.settingsByWorld;
		// The first world's colour tints the backdrop until a selection changes it; an empty map
		// stops show here.
		if (worlds.size == 0) {
			throw new IllegalStateException("Map is empty.");
		}
		backdrop.setColor(((WorldSettings) worlds.values[0]).getWorldId().color);

		backdrop.setWidth(stage.getViewport().getWorldWidth());

		Actor flash = new FlashActor(assets.etherEffect, false);
		// Centred horizontally at a fixed height of 220: a world width of 720 gives x 360.
		flash.setPosition(stage.getViewport().getWorldWidth() / 2, 220);

		worldMapActor = new AvatarCarousel(assets, soundController);

		Array<AvatarCarousel.AvatarEntry> entries = new Array<AvatarCarousel.AvatarEntry>();
		// The premium entry is added only while ads are not removed, so the first world's entry
		// sits at index 2, or 1 without it.
		if (!adManager.settings.adsRemoved) {
			AvatarCarousel.AvatarEntry premiumEntry = new AvatarCarousel.AvatarEntry(new PremiumDialog(this.assets,
					this.soundController, Color.ORANGE, new PremiumDialog.Action() {

				@Override
				public void run() {
					premiumManager.dismiss();
				}
			}), Color.ORANGE, Widgets.SHADE_80);
			entries.add(premiumEntry);
		}
		AvatarCarousel.AvatarEntry customizeEntry = new AvatarCarousel.AvatarEntry(new CustomizeAvatarDialog(this.assets,
				this.soundController, Widgets.BLUE,
				new CustomizeAvatarDialog.Action() {

					@Override
					public void run() {
						WorldSelectionScreen.this.showScreen(ScreenId.CUSTOMIZE_AVATAR_SCREEN);
					}
				}), Widgets.BLUE, Widgets.SHADE_80);
		entries.add(customizeEntry);
		
		// reuse the map's cached values iterator
		ArrayMap worldsByKey = worldMap.settingsByWorld;
		ArrayMap.Values values = worldsByKey.values();
		// Worlds are added in map order, the same order that sets the initial backdrop colour and
		// the default scroll target.
		for (WorldSettings settings : (ArrayMap.Values<WorldSettings>) values) {
			Table actor;
			// Unlocked worlds open level selection. Locked ones show an unlock dialog whose
			// onUnlock keeps its LoadingPanel in loadingPanel.
			if (this.levelStats.isUnlocked(settings.getWorldId())) {
				actor = new LevelSelectDialog(assets, settings, this.levelStats,
						new PlayLevelListener(this), this.soundController);
			} else {
				actor = new UnlockDialog(settings.getWorldId(), assets,
						new UnlockDialog.UnlockListener() {
					
					@Override
					public void onUnlock() {
						loadingPanel = new LoadingPanel(stage, assets);
						loadingPanel.show();
					}
				});
			}
			
			AvatarCarousel.AvatarEntry entry = new AvatarCarousel.AvatarEntry(actor, settings.getWorldId().color,
					Widgets.SHADE_80);
			entries.add(entry);
		}
		
		// Sized to the full world width and the 16:9 height at the origin; resize later centres it
		// vertically.
		worldMapActor.setSize(AdaptiveViewport.WORLD_WIDTH, AdaptiveViewport.HEIGHT_16_9);
		worldMapActor.setPosition(0, 0);
		worldMapActor.setEntries(entries);
		// Set before the scrollTo call below, so a selection raised by that scrolling reaches this
		// listener.
		worldMapActor.listener = new AvatarCarousel.SelectionListener() {
			
			@Override
			public void onSelected(Color column) {
				textColor = column;
				
				// The backdrop tweens to the new colour over 0.12 s instead of switching at once.
				backdrop.addAction(Actions.color(column, 0.12f, null));
				
				// Six buttons get a white border in the selected colour as their pressed drawable,
				// matching the backdrop tint.
				gameCenterButton.getStyle().down = assets.getWhiteBorder(column);
				ProfileDialog panel = infoPanel;
				panel.rankingButton.getStyle().down = panel.assets.getWhiteBorder(column);
				panel.achievementsButton.getStyle().down = panel.assets.getWhiteBorder(column);
				sequelButton.getStyle().down = (assets.getWhiteBorder(column));
				optionsButton.getStyle().down = (assets.getWhiteBorder(column));
				moreButton.getStyle().down = (assets.getWhiteBorder(column));
			}
		};
		
		// With no initial world, the carousel starts on the first world in the map, not on the
		// premium or customize entries.
		if (initialWorld != null) {
			worldMapActor.scrollTo(initialWorld);
		} else {
			ArrayMap keys = worldMap.settingsByWorld;
			if (keys.size <= 0) {
				throw new IndexOutOfBoundsException("0");
			}
			worldMapActor.scrollTo((WorldId) keys.keys[0]);
		}
		
		// -- OVERALL SCORE

		header = new Table();
		header.setBackground(assets.getOverlay(Widgets.SHADE_70));
		// Full world width at a height of 100; resize puts it at the top, so a top edge of 900
		// gives y 800.
		header.setSize(stage.getViewport().getWorldWidth(), 100);
		header.setX(0);

		final PuffActor puff = new PuffActor(assets);
		// Centres the puff in the header: for example, getWidth() values of 720 and 80 give 320.
		float puffX = header.getWidth() / 2 - puff.getWidth() / 2;
		float puffY = 10;
		puff.setPosition(puffX, puffY);
		puff.addListener(new ClickListener() {

			@Override
			public final void clicked(InputEvent event, float x, float y) {
				// Each trigger marks the puff exploded and unlocks CURIOUS_FINGER, its popup 1 s later.
				puff.exploded = true;
				achievements.unlockAndShow(stage, AchievementId.CURIOUS_FINGER, 1);
			}
		});

		Label topLabel = new Label("Overall Score",
				assets.getSmallLabelStyle(Color.WHITE));
		levelStats.totalScore();
		Label bottomLabel = new Label(String.valueOf(levelStats.totalScore()),
				assets.getMediumLabelStyle(Color.WHITE));

		Table scoreLabelGroup = new Table();
		scoreLabelGroup.setSize(160, 100);
		// Both labels are right-aligned inside a 160 by 100 group.
		scoreLabelGroup.add(topLabel).right();
		scoreLabelGroup.row();
		scoreLabelGroup.add(bottomLabel).right();
		// Right-aligned: a viewport width of 720 and a getWidth() of 160 give 560.
		scoreLabelGroup.setX(stage.getViewport().getWorldWidth() - scoreLabelGroup.getWidth());

		// -- USER AND ACHIEVEMENTS

		infoPanel = new ProfileDialog(assets, gameServices, soundController);
		// 200 below the top of the world, so a world height of 800 gives y 600; only the game
		// center button adds it to the stage.
		infoPanel.setPosition(15, stage.getViewport().getWorldHeight() - 200);

		// -- BOTTOM ROW
		Table bottomRow = new Table();
		
		// Only the icon differs by platform; the listener below is the same for both.
		if (FrameRate.getAppType() == Application.ApplicationType.iOS) {
			gameCenterButton = createActorButton(assets.uiAtlas.getDrawable("gamecenter"));
		} else {
			gameCenterButton = createActorButton(assets.uiAtlas.getDrawable("controller"));
		}

		gameCenterButton.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				soundController.playClick();

				ProfileDialog panel = infoPanel;
				Stage stage = WorldSelectionScreen.this.stage;
				
				// shown mirrors whether the panel was last added or hidden by this button, so
				// clicks alternate.
				if (panel.shown) {
					panel.remove();
					panel.shown = false;
				} else {
					stage.addActor(panel);
					panel.shown = true;
				}
				
			}
		});

		Button sequel = Widgets.createIconButton(assets, assets.uiAtlas.getDrawable("dtp2"), 40);
		// Transform must be on for the scale actions below to enlarge the button when it is drawn.
		sequel.setTransform(true);

		RateItPrompt rateIt = this.game.rateItPrompt;

		sequel.addListener(new SequelClickListener(this, sequel));
		
		// The pulse is added only after the first app session and only until the sequel button has
		// been pressed, which SequelClickListener records.
		if (rateIt.settings.appSessions > 1 && !rateIt.settings.dtp2Clicked) {
			// Each cycle waits 1 s, grows by 0.12 over 0.2 s and shrinks back over 0.2 s, so the
			// scale goes 1, 1.12, 1 every 1.4 s.
			DelayAction delay = Actions.delay(1.0f);
			ScaleByAction grow = Actions.scaleBy(0.12f, 0.12f, 0.2f);
			ScaleByAction shrink = Actions.scaleBy(-0.12f, -0.12f, 0.2f);

			SequenceAction pulse = Actions.action(SequenceAction.class);
			pulse.addAction(delay);
			pulse.addAction(grow);
			pulse.addAction(shrink);

			sequel.addAction(Actions.forever(pulse));
		}

		this.sequelButton = sequel;

		// Game center button, a 15-unit gap, the sequel button, then an expanding empty cell that
		// pushes both to the left of the 170-wide row.
		bottomRow.add(gameCenterButton).size(60).padRight(15);
		bottomRow.add(sequelButton).size(60);
		bottomRow.add().expand();
		bottomRow.setSize(170, 60);
		// Centres the 60-high row in the header: a getHeight() of 100 gives 20.
		bottomRow.setPosition(10, (header.getHeight() - 60) / 2);

		// The puff, the scores and bottomRow are placed by absolute positions inside the header,
		// not in table cells.
		header.addActor(puff);
		header.addActor(scoreLabelGroup);
		header.addActor(bottomRow);

		moreButton = createTextButton("More");
		// More sits 10 from the bottom-left corner; Options mirrors it on the right.
		moreButton.setPosition(10, 10);

		moreButton.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				soundController.playClick();

				// Each press builds a new SocialMenu so that it takes the current textColor; the
				// previous instance is replaced.
				socialMenu = new SocialMenu(game, stage, textColor);
				socialMenu.listener = new SocialMenu.SocialListener() {

					@Override
					public void onTwitter() {
						Gdx.net.openURI("https://twitter.com/ExampleStudio");
					}

					@Override
					public void onRate() {
						socialHub.onRate();
						achievements.unlockAndShow(stage, AchievementId.SUPPORTER, 0);
					}

					@Override
					public void onMoreGames() {
						socialHub.onDismiss();
					}

					@Override
					public final void onFacebook() {
						Gdx.net.openURI("https://www.facebook.com/examplestudio");
						achievements.unlockAndShow(stage, AchievementId.SOCIALIZER, 1);
					}

					@Override
					public final void onCredits() {
						creditsScreen = new CreditsScreen(game, stage);
						creditsScreen.show();
					}
				};
				socialMenu.show();
			}
		});

		optionsButton = createTextButton("Options");
		// With a world width of 720 and the 100-wide text button, x is 720 - 100 - 10 = 610.
		optionsButton.setPosition(stage.getViewport().getWorldWidth() - optionsButton.getWidth() - 10, 10);
		optionsButton.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				soundController.playClick();

				// The menu is seeded with the current music, sound, recording and sign-in states
				// and then kept in step through its setters below.
				optionsMenu = new OptionsMenu(game, stage, textColor, audioManager.settings.musicOn,
						soundController.settings.soundOn, recordingController.canContinue(), gameServices.isSignedIn());
				optionsMenu.listener = new OptionsMenu.OptionsListener() {

					@Override
					public final void onMusicToggle() {
						// Music is stopped before it is disabled, and enabled before the intro
						// restarts; the menu's switch is updated in both branches.
						if (audioManager.settings.musicOn) {
							audioManager.stopIntro();
							audioManager.setMusicEnabled(false);
							optionsMenu.setMusicOn(false);
						} else {
							audioManager.setMusicEnabled(true);
							audioManager.playIntro();
							optionsMenu.setMusicOn(true);
						}
					}

					@Override
					public final void onSoundToggle() {
						if (soundController.settings.soundOn) {
							soundController.setSoundEnabled(false);
							optionsMenu.setSoundOn(false);
						} else {
							soundController.setSoundEnabled(true);
							optionsMenu.setSoundOn(true);
						}
					}

					@Override
					public final void onReplaysToggle() {
						// When paused and able to continue, recording is turned off in memory and
						// preferences and saved; when paused otherwise, a not-supported message
						// shows; when not paused, finished decides between the pending message and
						// calling markFinished with a wait message.
						if (recordingController.paused){
							if(recordingController.canContinue()){
								SessionState session = recordingController;
								GameSettings settings = session.settings;
								settings.recordingEnabled = false;
								settings.prefs.putBoolean("recording.enabled", false);
								session.settings.save();
								optionsMenu.setReplaysOn(false);
							} else {
								new MessagePanel(assets, stage, "Video recording (by Everyplay) is not supported on your device"
										, textColor).show();
							}
						} else {
							if(recordingController.finished){
								new MessagePanel(assets, stage,
										"Device not supported or pending compatibility check", textColor).show();
							} else {
								recordingController.markFinished();
								new MessagePanel(
										assets, 
										stage, 
										"Checking device compatibility. Please wait and try again...", 
										textColor
										).show();
							}
						}
					}

					@Override
					public final void onSignToggle() {
						// Signing out updates the menu at once; signing in only starts the
						// request, and the switch flips later through the sign-in listener set at
						// the end of show.
						if (gameServices.isSignedIn()) {
							gameServices.signOut();
							if (optionsMenu != null) {
								optionsMenu.setSignedIn(false);
							}
						} else {
							gameServices.signIn();
						}
					}

					@Override
					public final void onBack() {
						levelStats.settings.save();
					}
				};
				optionsMenu.show();
			}
		});

		// A full-screen white image fades to transparent over 0.4 s and then removes itself, so
		// the scene fades in from white.
		Image dimmer = new Image(assets.getOverlay(Color.WHITE));
		dimmer.setSize(stage.getViewport().getWorldWidth(), stage.getViewport().getWorldHeight());

		dimmer.addAction(Actions.sequence(Actions.color(new Color(1.0F, 1.0F, 1.0F,
				0.0F), 0.4F, null), Actions.removeActor(dimmer)));

		// -- ROOT
		
		stage.addActor(backdrop);
		stage.addActor(flash);

		stage.addActor(worldMapActor);
		stage.addActor(header);
		stage.addActor(moreButton);
		stage.addActor(optionsButton);
		stage.addActor(dimmer);
		
		audioManager.playIntro();

		// The listener touches optionsMenu only after one has been created.
		gameServices.setSignInListener(new AnalyticsTracker.AnalyticsListener() {

			@Override
			public void onSignedIn() {
				if (optionsMenu != null) {
					optionsMenu.setSignedIn(true);
				}
			}
		});

		// On completion the screen switches to a fresh world selection screen, which rebuilds
		// every entry from the current settings.
		premiumManager.addCallback(new ReviewManager.ManagerCallback() {

			@Override
			public void onComplete() {
				showScreen(ScreenId.WORLD_SELECTION_SCREEN);
			}
		});
	}

	private Button createActorButton(Drawable icon) {
		// Icon buttons made here pass 36 as the size argument, while the sequel button passes 40.
		return Widgets.createIconButton(assets, icon, 36);
	}

	private Button createTextButton(String text) {
		Button button = Widgets.createLabelButton(assets, text, textColor);
		// Every text button is 100 by 50, a width the Options button placement relies on.
		button.setSize(100, 50);
		return button;
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		// Cleared first so the callback and the gameServices listener stop pointing at this screen.
		premiumManager.addCallback(null);
		gameServices.setSignInListener(null);
		// Stage disposal is posted to run later through the application instead of inside this
		// call.
		Gdx.app.postRunnable(new DisposeRunnable(this));
	}
}

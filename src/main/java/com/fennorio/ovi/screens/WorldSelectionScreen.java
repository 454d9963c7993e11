package com.fennorio.ovi.screens;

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

/**
 * Lists the worlds in a carousel under a header with the overall score, puff, profile toggle and
 * sequel button, with More and Options at the bottom. show() fails if the world map is empty.
 */
public final class WorldSelectionScreen extends AbstractCreditsScreen {

	final GameAssets context;
	final ReviewManager adManager;
	final SessionState recordingController;
	final AnalyticsTracker analytics;
	final ReviewListener socialHub;
	private final AdManager saveState;
	final AchievementManager achievements;
	private final ProgressStore worldMap;
	final LevelStats exitHandler;
	final AudioManager optionsState;
	final SoundController profile;
	final ViewportActorBounds stage;
	
	private final WorldId initialWorld;
	com.badlogic.gdx.f.a.b.d backdrop;
	private com.badlogic.gdx.f.a.b.h header;
	private AvatarCarousel worldMapActor;
	com.badlogic.gdx.f.a.b.a gameCenterButton;
	com.badlogic.gdx.f.a.b.a moreButton;
	com.badlogic.gdx.f.a.b.a optionsButton;
	com.badlogic.gdx.f.a.b.a sequelButton;
	ProfileDialog infoPanel;
	ConfirmDialog quitDialog;
	Panel2 tutorialScreen;
	SocialMenu socialMenu;
	OptionsMenu optionsMenu;
	CreditsScreen creditsScreen;

	com.badlogic.gdx.graphics.b textColor = com.badlogic.gdx.graphics.b.c;
	
	public WorldSelectionScreen(OviGame game, WorldId worldId) {
		super(game, ScreenId.WORLD_SELECTION_SCREEN);
		this.initialWorld = worldId;
		context = game.assets;
		adManager = game.achievementListener;
		recordingController = game.avatarManager;
		analytics = game.platform;
		socialHub = game.reviewListener;
		saveState = game.levelManager;
		achievements = game.levelSelector;
		worldMap = game.soundManager;
		exitHandler = game.loader;
		optionsState = game.progressManager;
		profile = game.saveManager;
		stage = new ViewportActorBounds(new AdaptiveViewport(), game.spriteBatch);
		
		com.badlogic.gdx.k inputMux = new com.badlogic.gdx.k(new NullInputProcessor());
		inputMux.a(stage);

		// Every key event reaches the NullInputProcessor first and the stage second.
		com.badlogic.gdx.g.d.a(inputMux);
		
		stage.a(new com.badlogic.gdx.f.a.g() {
			@Override
			public final boolean d(int keycode) {
				// 4 is the back key
				if (keycode == 4) {
					// Back is ignored only when all three panels report transitioning at the same
					// moment; otherwise one of the steps below runs.
					if (!(Panel2.isTransitioning(socialMenu) 
							&& Panel2.isTransitioning(optionsMenu)
							&& Panel2.isTransitioning(quitDialog))) {
						// Closes the topmost known panel in a fixed order: options, then social,
						// then quit. Only when none is shown does back open a quit prompt.
						if (Panel2.isShown(optionsMenu)) {
							optionsMenu.hide();
						} else if (Panel2.isShown(socialMenu)) {
							socialMenu.hide();
						} else if (Panel2.isShown(quitDialog)) {
							quitDialog.hide();
						} else {
							// A new dialog is built on each prompt, so it takes the current
							// textColor, which follows the carousel selection.
							quitDialog = new ConfirmDialog(context, stage, "Are you sure you want to quit the game?",
									textColor);
							quitDialog.listener = new QuitDialogListener(WorldSelectionScreen.this);
							quitDialog.show();
						}
					}
				}
				// Returns true for every key, not only back.
				return true;
			}
		});
	}

	@Override
	public void render(float delta) {
		// Opaque black clear every frame, so nothing from the previous frame is left under the
		// stage.
		com.badlogic.gdx.g.g.glClearColor(0f, 0f, 0f, 1f);
		com.badlogic.gdx.g.g.glClear(16384);

		stage.a(delta);
		stage.a();
	}

	@Override
	public void resize(int width, int height) {
		// Needs show() to have run, because backdrop, header and worldMapActor are created there.
		stage.b.a(width, height, true);
		backdrop.e(stage.b.c);
		header.c(stage.getTopEdge() - header.j_3);
		// Half the top edge minus half of j_3. For example, a top edge of 900 and j_3 of 800 give
		// 50.
		worldMapActor.c(stage.getTopEdge() / 2 - worldMapActor.j_3 / 2);
	}

	@Override
	public void show() {
		backdrop = new com.badlogic.gdx.f.a.b.d(context.getBackground());
		
		// color of the first world in the map
		com.badlogic.gdx.utils.b_2 worlds = worldMap.progressByKey;
		// Index 0 is read just below, so an empty map is rejected here rather than failing on the
		// array.
		if (worlds.c == 0) {
			throw new IllegalStateException("Map is empty.");
		}
		// The backdrop starts in the first world's colour. onSelected later replaces it.
		backdrop.a(((WorldSettings) worlds.b[0]).getWorldId().color);

		backdrop.d(stage.b.b);

		com.badlogic.gdx.f.a.b_2 flash = new FlashActor(context.iconSprite, false);
		flash.a(stage.b.b / 2, 220);

		worldMapActor = new AvatarCarousel(context, profile);

		com.badlogic.gdx.utils.a_2<AvatarCarousel.AvatarEntry> entries = new com.badlogic.gdx.utils.a_2<AvatarCarousel.AvatarEntry>();
		// Entry order is the premium entry (only while ads are not removed), then customize, then
		// one entry per world in map order.
		if (!saveState.settings.adsRemoved) {
			AvatarCarousel.AvatarEntry premiumEntry = new AvatarCarousel.AvatarEntry(new PremiumDialog(this.context,
					this.profile, com.badlogic.gdx.graphics.b.v, new PremiumDialog.Action() {

				@Override
				public void run() {
					adManager.dismiss();
				}
			}), com.badlogic.gdx.graphics.b.v, Widgets.SHADE_80);
			entries.a(premiumEntry);
		}
		AvatarCarousel.AvatarEntry matchEntry = new AvatarCarousel.AvatarEntry(new CustomizeAvatarDialog(this.context,
				this.profile, Widgets.BLUE,
				new CustomizeAvatarDialog.Action() {

					@Override
					public void run() {
						WorldSelectionScreen.this.showScreen(ScreenId.CUSTOMIZE_AVATAR_SCREEN);
					}
				}), Widgets.BLUE, Widgets.SHADE_80);
		entries.a(matchEntry);
		
		// reuse the map's cached values iterator
		com.badlogic.gdx.utils.b_2 worldsByKey = worldMap.progressByKey;
		if (worldsByKey.e == null) {
			worldsByKey.e = new com.badlogic.gdx.utils.b_2.b<>(worldsByKey);
			worldsByKey.f = new com.badlogic.gdx.utils.b_2.b<>(worldsByKey);
		}
		com.badlogic.gdx.utils.b_2.b values;
		// Two iterators are handed out in turn. The one not marked is reset to 0 and marked, and
		// the other is unmarked.
		if (!worldsByKey.e.b) {
			worldsByKey.e.a = 0;
			worldsByKey.e.b = true;
			worldsByKey.f.b = false;
			values = worldsByKey.e;
		} else {
			worldsByKey.f.a = 0;
			worldsByKey.f.b = true;
			worldsByKey.e.b = false;
			values = worldsByKey.f;
		}
		for (WorldSettings settings : (com.badlogic.gdx.utils.b_2.b<WorldSettings>) values) {
			com.badlogic.gdx.f.a.b.h actor;
			// Unlocked worlds open level selection. Locked ones show an unlock dialog whose
			// onUnlock keeps its LoadingPanel in tutorialScreen.
			if (this.exitHandler.isUnlocked(settings.getWorldId())) {
				actor = new LevelSelectDialog(context, settings, this.exitHandler,
						new PlayLevelListener(this), this.profile);
			} else {
				actor = new UnlockDialog(settings.getWorldId(), context,
						new UnlockDialog.UnlockListener() {
					
					@Override
					public void onUnlock() {
						tutorialScreen = new LoadingPanel(stage, context);
						tutorialScreen.show();
					}
				});
			}
			
			AvatarCarousel.AvatarEntry entry = new AvatarCarousel.AvatarEntry(actor, settings.getWorldId().color,
					Widgets.SHADE_80);
			entries.a(entry);
		}
		
		worldMapActor.c(AdaptiveViewport.WORLD_WIDTH, AdaptiveViewport.HEIGHT_16_9);
		worldMapActor.a(0, 0);
		worldMapActor.setEntries(entries);
		worldMapActor.listener = new AvatarCarousel.SelectionListener() {
			
			@Override
			public void onSelected(com.badlogic.gdx.graphics.b column) {
				// Kept so that quit, social, options and message panels opened later use the
				// selected colour.
				textColor = column;
				
				backdrop.a(com.badlogic.gdx.f.a.a.a.a(column, 0.12f, null));
				
				// Every bordered button and infoPanel must already exist whenever a selection is
				// reported.
				gameCenterButton.s.b = context.getWhiteBorder(column);
				ProfileDialog panel = infoPanel;
				panel.rankingButton.s.b = panel.game.getWhiteBorder(column);
				panel.playButton.s.b = panel.game.getWhiteBorder(column);
				sequelButton.s.b = (context.getWhiteBorder(column));
				optionsButton.s.b = (context.getWhiteBorder(column));
				moreButton.s.b = (context.getWhiteBorder(column));
			}
		};
		
		// Without a requested world, the first key of the map is selected. The map was already
		// checked as non-empty above.
		if (initialWorld != null) {
			worldMapActor.scrollTo(initialWorld);
		} else {
			com.badlogic.gdx.utils.b_2 keys = worldMap.progressByKey;
			if (keys.c <= 0) {
				throw new IndexOutOfBoundsException("0");
			}
			worldMapActor.scrollTo((WorldId) keys.a[0]);
		}
		
		// -- OVERALL SCORE

		header = new com.badlogic.gdx.f.a.b.h();
		header.a(context.getOverlay(Widgets.SHADE_70));
		header.c(stage.b.b, 100);
		header.b(0);

		final PuffActor puff = new PuffActor(context);
		// Centres the puff in the header: for example, i_3 values of 720 and 80 give 320.
		float puffX = header.i_3 / 2 - puff.i_3 / 2;
		float puffY = 10;
		puff.a(puffX, puffY);
		puff.a(new com.badlogic.gdx.f.a.c.d() {

			@Override
			public final void c() {
				// Each trigger marks the puff exploded and unlocks CURIOUS_FINGER, its popup 1 s later.
				puff.exploded = true;
				achievements.unlockAndShow(stage, AchievementId.CURIOUS_FINGER, 1);
			}
		});

		com.badlogic.gdx.f.a.b.e topLabel = new com.badlogic.gdx.f.a.b.e("Overall Score",
				context.getWhiteTint(com.badlogic.gdx.graphics.b.c));
		// The score is read twice, and only the second result is shown.
		exitHandler.totalScore();
		com.badlogic.gdx.f.a.b.e bottomLabel = new com.badlogic.gdx.f.a.b.e(String.valueOf(exitHandler.totalScore()),
				context.getNormalTint(com.badlogic.gdx.graphics.b.c));

		com.badlogic.gdx.f.a.b.h scoreLabelGroup = new com.badlogic.gdx.f.a.b.h();
		scoreLabelGroup.c(160, 100);
		scoreLabelGroup.d(topLabel).h();
		scoreLabelGroup.q();
		scoreLabelGroup.d(bottomLabel).h();
		// Right-aligned: a viewport width of 720 and an i_3 of 160 give 560.
		scoreLabelGroup.b(stage.b.b - scoreLabelGroup.i_3);

		// -- USER AND ACHIEVEMENTS

		infoPanel = new ProfileDialog(context, analytics, profile);
		// Built here but not added to the stage. The gameCenterButton listener adds and removes
		// it.
		infoPanel.a(15, stage.b.c - 200);

		// -- BOTTOM ROW
		com.badlogic.gdx.f.a.b.h bottomRow = new com.badlogic.gdx.f.a.b.h();
		
		// One application type gets the "gamecenter" icon, and every other type gets "controller".
		if (FrameRate.getFps() == com.badlogic.gdx.a_2.a.f) {
			gameCenterButton = createActorButton(context.uiAtlas.c("gamecenter"));
		} else {
			gameCenterButton = createActorButton(context.uiAtlas.c("controller"));
		}

		gameCenterButton.a(new com.badlogic.gdx.f.a.c.c() {

			@Override
			public void a() {
				profile.refreshSound();

				ProfileDialog panel = infoPanel;
				com.badlogic.gdx.f.a.h stage = WorldSelectionScreen.this.stage;
				
				// pressed mirrors whether the panel was last added or hidden by this button, so
				// clicks alternate.
				if (panel.pressed) {
					panel.a();
					panel.pressed = false;
				} else {
					stage.a(panel);
					panel.pressed = true;
				}
				
			}
		});

		com.badlogic.gdx.f.a.b.a sequel = Widgets.createIconButton(context, context.uiAtlas.c("dtp2"), 40);
		sequel.r_3 = true;

		RateItPrompt rateIt = this.game.viewportHolder;

		sequel.a(new SequelClickListener(this, sequel));
		
		// The pulse is added only from the second launch on and until the sequel button is
		// clicked. SequelClickListener sets dtp2Clicked.
		if (rateIt.game.appSessions > 1 && !rateIt.game.dtp2Clicked) {
			com.badlogic.gdx.f.a.a.d visible = com.badlogic.gdx.f.a.a.a.a(1.0f);
			com.badlogic.gdx.f.a.a.l small1 = com.badlogic.gdx.f.a.a.a.a(0.12f, 0.12f, 0.2f);
			com.badlogic.gdx.f.a.a.l small2 = com.badlogic.gdx.f.a.a.a.a(-0.12f, -0.12f, 0.2f);

			com.badlogic.gdx.f.a.a.n pulse = com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.n.class);
			pulse.a(visible);
			pulse.a(small1);
			pulse.a(small2);

			sequel.a(com.badlogic.gdx.f.a.a.a.a(pulse));
		}

		this.sequelButton = sequel;

		bottomRow.d(gameCenterButton).a(60).i(15);
		bottomRow.d(sequelButton).a(60);
		bottomRow.o().i();
		bottomRow.c(170, 60);
		// Centres the 60-high row in the header: a j_3 of 100 gives 20.
		bottomRow.a(10, (header.j_3 - 60) / 2);

		header.b(puff);
		header.b(scoreLabelGroup);
		header.b(bottomRow);

		moreButton = createTextButton("More");
		moreButton.a(10, 10);

		moreButton.a(new com.badlogic.gdx.f.a.c.c() {

			@Override
			public void a() {
				profile.refreshSound();

				// Each press builds a new menu, so it picks up the current textColor and settings.
				socialMenu = new SocialMenu(game, stage, textColor);
				socialMenu.listener = new SocialMenu.SocialListener() {

					@Override
					public void onTwitter() {
						com.badlogic.gdx.g.f.a("https://twitter.com/ExampleStudio");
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
						com.badlogic.gdx.g.f.a("https://www.facebook.com/examplestudio");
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
		optionsButton.a(stage.b.b - optionsButton.i_3 - 10, 10);
		optionsButton.a(new com.badlogic.gdx.f.a.c.c() {

			@Override
			public void a() {
				profile.refreshSound();

				// The initial switch states are read from live settings at the moment the menu
				// opens.
				optionsMenu = new OptionsMenu(game, stage, textColor, optionsState.settings.musicOn,
						profile.settings.soundOn, recordingController.canContinue(), analytics.isSignedIn());
				optionsMenu.listener = new OptionsMenu.OptionsListener() {

					@Override
					public final void onMusicToggle() {
						// The intro is stopped while music is still enabled, and on the way back
						// it is enabled before playIntro.
						if (optionsState.settings.musicOn) {
							optionsState.stopIntro();
							optionsState.setMusicEnabled(false);
							optionsMenu.setMusicOn(false);
						} else {
							optionsState.setMusicEnabled(true);
							optionsState.playIntro();
							optionsMenu.setMusicOn(true);
						}
					}

					@Override
					public final void onSoundToggle() {
						if (profile.settings.soundOn) {
							profile.setSoundEnabled(false);
							optionsMenu.setSoundOn(false);
						} else {
							profile.setSoundEnabled(true);
							optionsMenu.setSoundOn(true);
						}
					}

					@Override
					public final void onReplaysToggle() {
						// Only the first branch changes recording state, and it only ever turns
						// recording off. The other paths show a message, and one also calls
						// markFinished, so a later press can reach a different branch.
						if (recordingController.paused){
							if(recordingController.canContinue()){
								SessionState session = recordingController;
								GameSettings settings = session.store;
								settings.recordingEnabled = false;
								// The in-memory flag and the stored preference are both set before
								// save, so they agree.
								settings.prefs.a("recording.enabled", false);
								session.store.save();
								optionsMenu.setReplaysOn(false);
							} else {
								new MessagePanel(context, stage, "Video recording (by Everyplay) is not supported on your device"
										, textColor).show();
							}
						} else {
							if(recordingController.finished){
								new MessagePanel(context, stage,
										"Device not supported or pending compatibility check", textColor).show();
							} else {
								recordingController.markFinished();
								new MessagePanel(
										context, 
										stage, 
										"Checking device compatibility. Please wait and try again...", 
										textColor
										).show();
							}
						}
					}

					@Override
					public final void onSignToggle() {
						// Enabling does not update the menu here. The onDismissed listener added
						// below does that, and only while optionsMenu is non-null.
						if (analytics.isSignedIn()) {
							analytics.signOut();
							if (optionsMenu != null) {
								optionsMenu.setSignedIn(false);
							}
						} else {
							analytics.signIn();
						}
					}

					@Override
					public final void onBack() {
						exitHandler.settings.save();
					}
				};
				optionsMenu.show();
			}
		});

		com.badlogic.gdx.f.a.b.d dimmer = new com.badlogic.gdx.f.a.b.d(context.getOverlay(com.badlogic.gdx.graphics.b.c));
		dimmer.c(stage.b.b, stage.b.c);

		// The target colour is white with alpha 0, and 0.4 is the timing argument. The follow-up
		// action is built from the dimmer itself.
		dimmer.a(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(new com.badlogic.gdx.graphics.b(1.0F, 1.0F, 1.0F,
				0.0F), 0.4F, null), com.badlogic.gdx.f.a.a.a.a(dimmer)));

		// -- ROOT
		
		stage.a(backdrop);
		stage.a(flash);

		stage.a(worldMapActor);
		stage.a(header);
		stage.a(moreButton);
		stage.a(optionsButton);
		// Added last, after every other actor of this screen.
		stage.a(dimmer);
		
		optionsState.playIntro();

		analytics.setDismissListener(new AnalyticsTracker.AnalyticsListener() {

			@Override
			public void onDismissed() {
				if (optionsMenu != null) {
					optionsMenu.setSignedIn(true);
				}
			}
		});

		// Completion reopens this same screen.
		adManager.addCallback(new ReviewManager.ManagerCallback() {

			@Override
			public void onComplete() {
				showScreen(ScreenId.WORLD_SELECTION_SCREEN);
			}
		});
	}

	private com.badlogic.gdx.f.a.b.a createActorButton(com.badlogic.gdx.f.a.c.f actor) {
		return Widgets.createIconButton(context, actor, 36);
	}

	private com.badlogic.gdx.f.a.b.a createTextButton(String text) {
		com.badlogic.gdx.f.a.b.a actor = Widgets.createLabelButton(context, text, textColor);
		actor.c(100, 50);
		return actor;
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		// Cleared first so the callback and the analytics listener stop pointing at this screen.
		adManager.addCallback(null);
		analytics.setDismissListener(null);
		// The stage is not disposed inline. DisposeRunnable does it when it is run.
		com.badlogic.gdx.g.a.a(new DisposeRunnable(this));
	}
}

package com.fennorio.ovi.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.f.a.b.a;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.c.c;
import com.badlogic.gdx.f.a.c.d;
import com.badlogic.gdx.f.a.c.f;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.u;
import com.fennorio.ovi.AdaptiveViewport;
import com.fennorio.ovi.AvatarStyleManager;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.GameSettings;
import com.fennorio.ovi.OviGame;
import com.fennorio.ovi.SoundController;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;
import com.fennorio.ovi.achievement.AchievementId;
import com.fennorio.ovi.achievement.AchievementManager;
import com.fennorio.ovi.achievement.AchievementsScreen;
import com.fennorio.ovi.achievement.UnlockableManager;
import com.fennorio.ovi.actors.GlowActor;
import com.fennorio.ovi.actors.GlowSelector;
import com.fennorio.ovi.actors.PuffGlowActor;
import com.fennorio.ovi.input.NullInputProcessor;
import com.fennorio.ovi.level.AvatarColor;
import com.fennorio.ovi.level.BallStyle;
import com.fennorio.ovi.level.GameBall;
import com.fennorio.ovi.level.MotionType;
import com.fennorio.ovi.level.Option;
import com.fennorio.ovi.level.Skin;
import com.fennorio.ovi.level.TrailType;
import com.fennorio.ovi.trail.TrailRenderer;
import com.fennorio.ovi.trail.TrailSimulation;

import java.util.Iterator;

/**
 * Screen for choosing avatar skin, colors, trail and ball, with a live preview ball. Unlocked
 * options change the style at once; locked ones only show how to unlock them.
 */
public final class CustomizeAvatarScreen extends AbstractCreditsScreen {

	private static final Color premiumTint = Color.s;
	private static final Color buttonColor = new Color(0.5f, 0.5f, 0.5f, 0.7f);
	private static final Color panelColor = new Color(0.1f, 0.1f, 0.1f, 0.7f);

	private final GameAssets assets;
	final SoundController sounds;
	final AvatarStyleManager avatarData;
	private final AchievementManager shopData;
	private final UnlockableManager unlocks;

	final ViewportActorBounds stage;

	private Panel2 avatarActions;
	private a backButton;
	private a achievementsButton;
	com.badlogic.gdx.f.a.b.d backdrop;
	private TrailRenderer trailActor;
	private GameBall previewPlayer;

	public CustomizeAvatarScreen(OviGame game) {
		super(game, ScreenId.CUSTOMIZE_AVATAR_SCREEN);

		assets = game.assets;
		sounds = game.saveManager;
		avatarData = game.screenFactory;
		shopData = game.levelSelector;
		unlocks = game.shopManager;

		stage = new ViewportActorBounds(new AdaptiveViewport(), game.spriteBatch);

		// The stage is added after the NullInputProcessor, so the multiplexer hands each event to
		// that processor first.
		InputMultiplexer inputProcessor = new InputMultiplexer(new NullInputProcessor());
		inputProcessor.a(stage);
		Gdx.d.a(inputProcessor);

		stage.a(new com.badlogic.gdx.f.a.g() {

			@Override
			public boolean d(int keycode) {
				// 4 is the Android back key
				if (keycode == 4) {
					// Settings are saved only when leaving the screen, here or through the back
					// button; the option handlers only set the preference values.
					avatarData.avatarData.save();
					showScreen(ScreenId.WORLD_SELECTION_SCREEN);
				}
				// Returns true for every key, not only the back key, so every key-down reported
				// here counts as handled.
				return true;
			}
		});

	}

	@Override
	public void render(float delta) {
		Gdx.g.glClearColor(0.4f, 0.4f, 0.4f, 1);
		Gdx.g.glClear(16384); // GL_COLOR_BUFFER_BIT

		// previewPlayer and the widgets used in resize are created in show(), so show must run
		// before render or resize.
		previewPlayer.update(delta);
		stage.a(delta);
		stage.a();
	}

	@Override
	public void resize(int width, int height) {
		stage.b.a(width, height, true);

		backdrop.e(stage.b.c);
		// Offset by the button's own j_3 plus a 10 margin, e.g. stage.b.c 480 and j_3 60 gives
		// 410.
		backButton.c(stage.b.c - backButton.j_3 - 10);
		achievementsButton.c(stage.b.c - achievementsButton.j_3 - 10);

		positionPreview();
	}

	private void positionPreview() {
		// Midway between 250 and stage.b.c, e.g. 480 gives 365.
		previewPlayer.position.y = (stage.b.c + 250f) / 2f;
	}

	@Override
	public void show() {
		backdrop = new com.badlogic.gdx.f.a.b.d(assets.getBackground());
		backdrop.a(Color.l);
		backdrop.d(stage.b.b);

		// Six 4-second tints make a 24 s pass. The last tint, Color.l, is the starting tint set
		// just above, so each pass ends where the next begins.
		backdrop.a(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(
			com.badlogic.gdx.f.a.a.a.a(Color.n, 4f, null),
			com.badlogic.gdx.f.a.a.a.a(Color.s, 4f, null),
			com.badlogic.gdx.f.a.a.a.a(Color.z, 4f, null),
			com.badlogic.gdx.f.a.a.a.a(Color.E, 4f, null),
			com.badlogic.gdx.f.a.a.a.a(Color.g, 4f, null),
			com.badlogic.gdx.f.a.a.a.a(Color.l, 4f, null))));

		/* UI */
		com.badlogic.gdx.f.a.b.d backArrowImage = new com.badlogic.gdx.f.a.b.d(assets.getBackArrow());
		a backButtonActor = Widgets.pulseButtonWithIcon(assets.getWhiteBorder(Color.c), assets.getWhiteBorder(Color.e),
			assets.getOverlay(Widgets.SHADE_70), backArrowImage, assets.resolution.scale);
		backButtonActor.b(10);
		backButtonActor.c(70, 60);

		backButtonActor.a(new c() {
			@Override
			public void a() {
				sounds.refreshSound();
				avatarData.avatarData.save();
				showScreen(ScreenId.WORLD_SELECTION_SCREEN);
			}
		});
		backButton = backButtonActor;

		f achievementIcon = assets.getAchievement();
		a achievementsButtonActor = new a(assets.getWhiteBorder(Color.c), assets.getWhiteBorder(Color.e));
		achievementsButtonActor.c(200, 60);
		// Offset by its own i_3 plus a 10 margin, e.g. stage.b.b 800 and i_3 200 gives 590.
		achievementsButtonActor.b(stage.b.b - achievementsButtonActor.i_3 - 10);

		h achievementsRow = new h();

		achievementsRow.A.g();
		achievementsRow.a(assets.getOverlay(Widgets.SHADE_70));

		com.badlogic.gdx.f.a.b.d achievementImage = new com.badlogic.gdx.f.a.b.d(achievementIcon);
		com.badlogic.gdx.f.a.b.e achievementsLabel = new com.badlogic.gdx.f.a.b.e("Achievements",
			assets.getWhiteTint(Color.c));

		achievementsRow.d(achievementImage).a(34, 34).i(10).g(10);
		achievementsRow.d(achievementsLabel).h(3).j();

		achievementsButtonActor.d(achievementsRow).i().b();
		achievementsButton = achievementsButtonActor;

		achievementsButton.a(new d() {
			@Override
			public void c() {
				sounds.refreshSound();
				avatarActions.show();
			}
		});
		// The achievements listener reads avatarActions only when clicked, so assigning it after
		// the listener is attached is fine.
		avatarActions = new AchievementsScreen(shopData, unlocks, assets, stage);

		previewPlayer = new GameBall(MotionType.UPWARDS_PROPULSION, 400, 0, Vector2.c, Vector2.c);
		// Must run before the trail seeding below, which reads the ball position.
		positionPreview();
		trailActor = new TrailRenderer(stage.b.a, previewPlayer.trail, avatarData, game.shapeRenderer);
		final PuffGlowActor puffGlow = new PuffGlowActor(previewPlayer, avatarData, assets, trailActor);
		previewPlayer.trail.active = true;

		// Seed the preview trail with points to the left of the ball
		a_2<Vector2> points = new a_2<>();
		// Fifteen points, 10 apart, at the ball's height: i = 0 sits 150 to the left, i = 14 sits
		// 10 to the left.
		for (int i = 0; i < 15; i++) {
			points.a(new Vector2(previewPlayer.position.x - (15 - i) * 10f, previewPlayer.position.y));
		}
		TrailSimulation simulation = previewPlayer.trail.simulation;
		for (Vector2 point : points) {
			simulation.forces.a(point);
		}
		// Runs once, after every seed point has been added to forces.
		simulation.simulate();

		/* := Sections := */
		h mainTable = new h();
		mainTable.c(stage.b.b, 250);
		mainTable.a(0, 0);
		final a avatarsTab = createSection("Avatars");
		final a colorsTab = createSection("Colors");
		final a trailsTab = createSection("Trails");
		final a ballsTab = createSection("Balls");

		final h avatarsPanel = new h();
		avatarsPanel.a(assets.getOverlay(panelColor));

		final h avatarsContent = new h();
		h avatarGrid = new h();
		final GlowSelector avatarSelector = new GlowSelector();

		int i = 0;
		Iterator<Option> skinsIt = unlocks.skinUnlocks.d();
		while (skinsIt.hasNext()) {
			Option option = skinsIt.next();
			// q() is called before items 0, 13, 26 and so on, grouping the skins thirteen at a
			// time.
			if (i % 13 == 0) {
				avatarGrid.q();
			}

			final Skin skin = option.skin;
			com.badlogic.gdx.f.a.b.d actor;

			// Locked options never change the style; they open a message panel instead. Locked
			// skins are not added to avatarSelector, so they are never shown as current.
			if (unlocks.isLocked(option)) {

				// A locked option with selected set is the premium case: it gets the premium tint,
				// and its message asks the player to buy Premium.
				if (option.selected) {
					actor = new GlowActor(assets.getAvatarFrame(skin), null, 0);
					((GlowActor) actor).setOverlay(assets.getLockedAvatar(), 25f);
					((GlowActor) actor).highlightColor = premiumTint;
				} else {
					f lockedIcon = assets.getLockedAvatar();
					actor = new com.badlogic.gdx.f.a.b.d(lockedIcon);
				}
				actor.a(createOptionListener(option));

			} else {
				f avatarIcon = avatarData.getStyleDrawable(option);
				final GlowActor glow = new GlowActor(avatarIcon, assets.getSelected(), 12);
				actor = glow;
				avatarSelector.add(glow);

				glow.a(new d() {
					@Override
					public void c() {
						sounds.refreshSound();
						GameSettings settings = avatarData.avatarData;
						String skinKey = skin.key;
						settings.prefs.a("avatar.skin", skinKey);
						settings.avatarSkin = skinKey;
						// The setting and the manager field both change here; the preference is
						// written now, but save() runs only on leaving the screen.
						avatarData.skinData = skin;
						// puffGlow keeps its own drawable, so it is reassigned here to make the
						// preview show the new skin at once.
						puffGlow.glowBack = avatarData.getSkinDrawable();
						avatarSelector.select(glow);
					}
				});

				if (avatarData.skinData == skin) {
					avatarSelector.select(glow);
				}
			}

			avatarGrid.d(actor).a(40, 40).e(10);
			i++;
		}
		avatarsContent.r().s().d(avatarGrid);

		final h colorsContent = new h();

		final GlowSelector mainColorSelector = new GlowSelector();
		final GlowSelector extraColorSelector = new GlowSelector();

		h mainColorRow = new h();
		h extraColorRow = new h();

		Iterator<Option> colorsIt = unlocks.colorUnlocks.d();
		while (colorsIt.hasNext()) {
			Option option = colorsIt.next();

			final AvatarColor color = option.color;

			final GlowActor mainGlow = new GlowActor(avatarData.getStyleDrawable(option), assets.getSelected(), 8);
			if (unlocks.isLocked(option))
				mainGlow.setOverlay(assets.getLock(), 30);

			final GlowActor extraGlow = new GlowActor(avatarData.getStyleDrawable(option), assets.getSelected(), 8);
			if (unlocks.isLocked(option))
				extraGlow.setOverlay(assets.getLock(), 30);

			mainColorSelector.add(mainGlow);
			extraColorSelector.add(extraGlow);
			mainColorRow.d(mainGlow).a(40, 40).e(5);
			extraColorRow.d(extraGlow).a(40, 40).e(5);

			if (unlocks.isLocked(option)) {
				if (option.selected) {
					mainGlow.highlightColor = premiumTint;
					extraGlow.highlightColor = premiumTint;
				}

				// Both glows of a locked color share one listener, since both show the same unlock
				// message.
				d selectListener = createOptionListener(option);
				mainGlow.a(selectListener);
				extraGlow.a(selectListener);

			} else {
				mainGlow.a(new d() {
					@Override
					public void c() {
						sounds.refreshSound();
						GameSettings settings = avatarData.avatarData;
						String colorKey = color.key;
						settings.prefs.a("avatar.color1", colorKey);
						settings.avatarColor1 = colorKey;
						avatarData.primaryColor = color;
						// Listeners always get the trail type and both tints, even when only one
						// color changed.
						for (AvatarStyleManager.Listener listener : avatarData.listeners) {
							listener.onColorsChanged(avatarData.trailType, avatarData.primaryColor.color,
								avatarData.secondaryColor.color);
						}
						mainColorSelector.select(mainGlow);
					}
				});

				extraGlow.a(new d() {
					@Override
					public void c() {
						sounds.refreshSound();
						GameSettings settings = avatarData.avatarData;
						String colorKey = color.key;
						settings.prefs.a("avatar.color2", colorKey);
						settings.avatarColor2 = colorKey;
						avatarData.secondaryColor = color;
						for (AvatarStyleManager.Listener listener : avatarData.listeners) {
							listener.onColorsChanged(avatarData.trailType, avatarData.primaryColor.color,
								avatarData.secondaryColor.color);
						}
						extraColorSelector.select(extraGlow);
					}
				});
			}

			// Checked separately for each row, so one color can be current as both main and extra.
			if (avatarData.primaryColor == color)
				mainColorSelector.select(mainGlow);
			if (avatarData.secondaryColor == color)
				extraColorSelector.select(extraGlow);
		}

		com.badlogic.gdx.f.a.b.e mainColorLabel = new com.badlogic.gdx.f.a.b.e("Main Color", assets.getWhiteTint(Color.c));
		com.badlogic.gdx.f.a.b.e extraColorLabel = new com.badlogic.gdx.f.a.b.e("Extra Color", assets.getWhiteTint(Color.c));
		colorsContent.r().s().g(5);
		colorsContent.A.g();

		colorsContent.d(mainColorLabel);
		colorsContent.q();
		colorsContent.d(mainColorRow);
		colorsContent.q();

		colorsContent.d(extraColorLabel);
		colorsContent.q();
		colorsContent.d(extraColorRow);

		colorsContent.b_();

		final h trailsContent = new h();
		h trailsRow = new h();
		final GlowSelector trailSelector = new GlowSelector();
		for (Iterator<Option> trailsIt = unlocks.trailUnlocks.d(); trailsIt.hasNext();) {
			Option option = trailsIt.next();
			final TrailType trailType = option.trail;
			final GlowActor trailGlow = new GlowActor(avatarData.getStyleDrawable(option), assets.getSelected(), 12);
			if (unlocks.isLocked(option))
				trailGlow.setOverlay(assets.getLockedAvatar(), 40);

			if (unlocks.isLocked(option)) {
				if (option.selected) {
					trailGlow.highlightColor = premiumTint;
				}
				trailGlow.a(createOptionListener(option));
			} else {
				trailGlow.a(new d() {
					@Override
					public void c() {
						sounds.refreshSound();
						GameSettings settings = avatarData.avatarData;
						String trailKey = trailType.key;
						settings.prefs.a("avatar.trail", trailKey);
						settings.avatarTrail = trailKey;
						avatarData.trailType = trailType;
						for (AvatarStyleManager.Listener listener : avatarData.listeners) {
							// A trail change sends only onTrailChanged, not onStyleChanged.
							listener.onTrailChanged(trailType);
						}
						trailSelector.select(trailGlow);
					}
				});
			}

			trailSelector.add(trailGlow);
			// Width is scaled by assets.resolution.scale, like the back button's icon.
			trailsRow.d(trailGlow).a(trailGlow.i_3 * assets.resolution.scale).i(30);

			if (avatarData.trailType == trailType) {
				trailSelector.select(trailGlow);
			}
		}
		trailsContent.d(trailsRow);

		final h ballsContent = new h();
		h ballsRow = new h();
		final GlowSelector ballSelector = new GlowSelector();
		for (Iterator<Option> ballIt = unlocks.ballUnlocks.d(); ballIt.hasNext();) {
			Option option = ballIt.next();
			final BallStyle ballStyle = option.ball;
			final GlowActor ballGlow = new GlowActor(avatarData.getStyleDrawable(option), assets.getSelected(), 12);
			if (unlocks.isLocked(option))
				ballGlow.setOverlay(assets.getLock(), 25);

			if (unlocks.isLocked(option)) {
				if (option.selected) {
					ballGlow.highlightColor = premiumTint;
				}
				ballGlow.a(createOptionListener(option));
			} else {
				ballGlow.a(new d() {
					@Override
					public void c() {
						sounds.refreshSound();
						GameSettings settings = avatarData.avatarData;
						String ballKey = ballStyle.key;
						settings.prefs.a("avatar.ball", ballKey);
						settings.avatarBall = ballKey;
						avatarData.ballStyle = ballStyle;
						// Ball changes replace the front drawable, while skin changes replace the
						// back one.
						puffGlow.glowFront = avatarData.getBallDrawable();
						ballSelector.select(ballGlow);
					}
				});
			}

			ballSelector.add(ballGlow);
			ballsRow.d(ballGlow).a(ballGlow.i_3 * assets.resolution.scale).i(30);

			if (avatarData.ballStyle == ballStyle) {
				ballSelector.select(ballGlow);
			}

		}
		ballsContent.d(ballsRow);

		avatarsTab.a(new d() {

			@Override
			public void c() {
				sounds.refreshSound();
				colorsTab.b(false);
				avatarsTab.b(true);
				trailsTab.b(false);
				ballsTab.b(false);
				// Every tab clears avatarsPanel and adds its content, which is built once in
				// show() and reused on each switch. Exactly one tab is checked at a time.
				avatarsPanel.c();
				avatarsPanel.d(avatarsContent).b().i();
			}
		});

		colorsTab.a(new d() {

			@Override
			public void c() {
				sounds.refreshSound();
				avatarsTab.b(false);
				colorsTab.b(true);
				trailsTab.b(false);
				ballsTab.b(false);
				avatarsPanel.c();
				avatarsPanel.d(colorsContent).b().i();
			}
		});

		trailsTab.a(new d() {

			@Override
			public void c() {
				sounds.refreshSound();
				avatarsTab.b(false);
				colorsTab.b(false);
				trailsTab.b(true);
				ballsTab.b(false);
				avatarsPanel.c();
				avatarsPanel.d(trailsContent).b().i();
			}
		});

		ballsTab.a(new d() {

			@Override
			public void c() {
				sounds.refreshSound();
				avatarsTab.b(false);
				colorsTab.b(false);
				trailsTab.b(false);
				ballsTab.b(true);
				avatarsPanel.c();
				avatarsPanel.d(ballsContent).b().i();
			}
		});

		// Same initial state as clicking the Avatars tab, without the sound.
		avatarsTab.b(true);
		avatarsPanel.d(avatarsContent).b().i();

		mainTable.d(avatarsTab).j().c();
		mainTable.d(colorsTab).j().c();
		mainTable.d(trailsTab).j().c();
		mainTable.d(ballsTab).j().c();
		mainTable.q();
		mainTable.d(avatarsPanel).a(4).i().b();

		/* Actor Graph */
		stage.a(backdrop);
		stage.a(backButton);
		stage.a(achievementsButton);
		stage.a(trailActor);
		stage.a(puffGlow);
		stage.a(mainTable);
	}

	private d createOptionListener(final Option option) {
		return new d() {

			@Override
			public void c() {
				sounds.refreshSound();

				String message = null;
				// Only non-premium locked options look up an achievement.
				if (!option.selected) {
					// Find the achievement that unlocks this option
					Iterator entries = shopData.unlockedItems.c();
					while (entries.hasNext()) {
						u.b entry = (u.b) entries.next();
						// Identity compare: the reward map must hold the same Option instances as
						// the unlock lists. If none matches, message stays null when the panel is
						// built.
						if (entry.b == option) {
							AchievementId achievement = (AchievementId) entry.a;
							message = shopData.achievementsById.a(achievement).getDescription();
							// Stops at the first matching reward.
							break;
						}
					}
				} else {
					message = "Buy [color.orange]Premium[] version";
				}
				MessagePanel panel = new MessagePanel(assets, stage, message, Color.e);
				panel.show();
			}
		};
	}

	private a createSection(String name) {
		com.badlogic.gdx.f.a.b.e label = new com.badlogic.gdx.f.a.b.e(name, assets.getNormalTint(Color.c));

		a button = new a(assets.getOverlay(buttonColor), assets.getOverlay(panelColor), assets.getOverlay(panelColor));
		button.d(label);
		return button;
	}

	@Override
	public void resume() {}

	@Override
	public void hide() {
		Gdx.a.a(new Runnable() {
			@Override
			public void run() {
				// backdrop is assigned only in show(), so it is still null if hide runs before
				// show.
				if (backdrop != null) {
					backdrop.b();
				}
				stage.d();
			}
		});
	}

	@Override
	public void pause() {}

}

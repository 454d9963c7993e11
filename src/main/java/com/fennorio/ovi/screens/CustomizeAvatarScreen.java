/*
 * Builds and runs the avatar customization screen, where the player picks a skin, a main and an
 * extra color, a trail type and a ball style while a live preview ball with its trail is drawn
 * above the choices. The constructor creates the stage and routes input to it, show() builds every
 * actor, render() advances the preview ball and then acts and draws the stage, and resize()
 * re-pins the top buttons and the preview. Clicking an unlocked option writes its key into the
 * preferences and the matching settings field, updates the shared style manager, and moves that
 * category's selection glow. Clicking a locked option opens a message panel instead. The back key
 * and the back button both call settings.save() before returning to world selection.
 */
package com.fennorio.ovi.screens;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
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
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class CustomizeAvatarScreen extends AbstractCreditsScreen {

	/**
	 * Highlight for locked options whose selected flag is set; clicking such an option shows the
	 * premium message from createOptionListener.
	 */
	private static final Color premiumTint = Color.YELLOW;
	/**
	 * Up background of the four section tabs made in createSection.
	 */
	private static final Color buttonColor = new Color(0.5f, 0.5f, 0.5f, 0.7f);
	/**
	 * Background of the option panel, and also the down and checked backgrounds of the tabs, so a
	 * checked tab blends into the panel below it.
	 */
	private static final Color panelColor = new Color(0.1f, 0.1f, 0.1f, 0.7f);

	private final GameAssets assets;
	final SoundController sounds;
	final AvatarStyleManager styleManager;
	private final AchievementManager achievements;
	private final UnlockableManager unlocks;

	/**
	 * Holds every actor on this screen and receives input; hide() disposes it.
	 */
	final ViewportActorBounds stage;

	private Panel2 achievementsPanel;
	private Button backButton;
	private Button achievementsButton;
	Image backdrop;
	private TrailRenderer trailActor;
	private GameBall previewPlayer;

	/**
	 * Only wires shared services, the stage and input; the actors are built later in show().
	 */
	public CustomizeAvatarScreen(OviGame game) {
		super(game, ScreenId.CUSTOMIZE_AVATAR_SCREEN);

		assets = game.assets;
		sounds = game.soundController;
		styleManager = game.styleManager;
		achievements = game.achievementManager;
		unlocks = game.shopManager;

		stage = new ViewportActorBounds(new AdaptiveViewport(), game.spriteBatch);

		// The NullInputProcessor is added before the stage, so it sees each event first and the
		// stage gets only what it passes on.
		InputMultiplexer inputProcessor = new InputMultiplexer(new NullInputProcessor());
		inputProcessor.addProcessor(stage);
		Gdx.input.setInputProcessor(inputProcessor);

		// Returns true for every key, so the stage consumes all key-down events; only BACK acts,
		// saving settings before it switches screens.
		stage.addListener(new InputListener() {

			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (keycode == Input.Keys.BACK) {
					styleManager.settings.save();
					showScreen(ScreenId.WORLD_SELECTION_SCREEN);
				}
				return true;
			}
		});

	}

	/**
	 * previewPlayer is created in show(), so show() must run before the first render. The ball is
	 * updated before act and draw, so each frame draws the ball's state for that frame.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.4f, 0.4f, 0.4f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		previewPlayer.update(delta);
		stage.act(delta);
		stage.draw();
	}

	/**
	 * Reads backdrop, the buttons and the preview ball, all built in show(), so show() must run
	 * first.
	 */
	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);

		// Only the height follows the viewport here; the width is set once in show().
		backdrop.setHeight(stage.getViewport().getWorldHeight());
		// Offset by the button's own getHeight() plus a 10 margin, e.g. stage.getViewport().getWorldHeight() 480 and getHeight() 60 gives
		// 410.
		backButton.setY(stage.getViewport().getWorldHeight() - backButton.getHeight() - 10);
		// Same top anchoring as the back button, with a 10 margin.
		achievementsButton.setY(stage.getViewport().getWorldHeight() - achievementsButton.getHeight() - 10);

		positionPreview();
	}

	/**
	 * mainTable fills the bottom 250 units, so this centers the ball vertically in the space above
	 * it.
	 */
	private void positionPreview() {
		// Midway between 250 and stage.getViewport().getWorldHeight(), e.g. 480 gives 365.
		previewPlayer.position.y = (stage.getViewport().getWorldHeight() + 250f) / 2f;
	}

	@Override
	public void show() {
		// The width comes from the viewport at show time; resize() later sets the height.
		backdrop = new Image(assets.getBackground());
		backdrop.setColor(Color.CYAN);
		backdrop.setWidth(stage.getViewport().getWorldWidth());

		// Six 4-second tints make a 24 s pass. The last tint, Color.CYAN, is the starting tint set
		// just above, so each pass ends where the next begins.
		backdrop.addAction(Actions.forever(Actions.sequence(
			Actions.color(Color.GREEN, 4f, null),
			Actions.color(Color.YELLOW, 4f, null),
			Actions.color(Color.RED, 4f, null),
			Actions.color(Color.MAGENTA, 4f, null),
			Actions.color(Color.BLUE, 4f, null),
			Actions.color(Color.CYAN, 4f, null))));

		/* UI */
		Image backArrowImage = new Image(assets.getBackArrow());
		// The back button gets a white border when up and a gray one when down. Its x and size are
		// set here, and its y is set in resize().
		Button backButtonActor = Widgets.pulseButtonWithIcon(assets.getWhiteBorder(Color.WHITE), assets.getWhiteBorder(Color.GRAY),
			assets.getOverlay(Widgets.SHADE_70), backArrowImage, assets.resolution.scale);
		backButtonActor.setX(10);
		backButtonActor.setSize(70, 60);

		// ChangeListener fires when the button's state changes on a click: it plays the click
		// sound, saves the settings and then switches screens.
		backButtonActor.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				sounds.playClick();
				styleManager.settings.save();
				showScreen(ScreenId.WORLD_SELECTION_SCREEN);
			}
		});
		backButton = backButtonActor;

		Drawable achievementIcon = assets.getAchievement();
		// A plain Button that keeps the same white and gray borders, with its label row added as a
		// child.
		Button achievementsButtonActor = new Button(assets.getWhiteBorder(Color.WHITE), assets.getWhiteBorder(Color.GRAY));
		achievementsButtonActor.setSize(200, 60);
		// Offset by its own getWidth() plus a 10 margin, e.g. stage.getViewport().getWorldWidth() 800 and getWidth() 200 gives 590.
		achievementsButtonActor.setX(stage.getViewport().getWorldWidth() - achievementsButtonActor.getWidth() - 10);

		Table achievementsRow = new Table();

		// Children align left, and the label's expandX below takes the space that remains, so the
		// icon and text stay on the left edge.
		achievementsRow.defaults().left();
		achievementsRow.setBackground(assets.getOverlay(Widgets.SHADE_70));

		Image achievementImage = new Image(achievementIcon);
		Label achievementsLabel = new Label("Achievements",
			assets.getSmallLabelStyle(Color.WHITE));

		achievementsRow.add(achievementImage).size(34, 34).padRight(10).padLeft(10);
		achievementsRow.add(achievementsLabel).padBottom(3).expandX();

		achievementsButtonActor.add(achievementsRow).expand().fill();
		achievementsButton = achievementsButtonActor;

		// Plays the click sound and shows the achievements panel built just below.
		achievementsButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				sounds.playClick();
				achievementsPanel.show();
			}
		});
		// The achievements listener reads achievementsPanel only when clicked, so assigning it after
		// the listener is attached is fine.
		achievementsPanel = new AchievementsScreen(achievements, unlocks, assets, stage);

		// Only the vertical position is set afterwards, through positionPreview().
		previewPlayer = new GameBall(MotionType.UPWARDS_PROPULSION, 400, 0, Vector2.Zero, Vector2.Zero);
		positionPreview();
		// Draws the preview ball's trail with the stage camera, so the trail shares the stage's
		// coordinates.
		trailActor = new TrailRenderer(stage.getViewport().getCamera(), previewPlayer.trail, styleManager, game.shapeRenderer);
		final PuffGlowActor puffGlow = new PuffGlowActor(previewPlayer, styleManager, assets, trailActor);
		// The trail is switched on before it is seeded, so the preview shows a trail right away.
		previewPlayer.trail.active = true;

		// Seed the preview trail with points to the left of the ball
		Array<Vector2> points = new Array<>();
		// Point i sits (15 - i) * 10 units left of the ball at the ball's height, so i = 0 is 150
		// units left and i = 14 is 10 units left, farthest first.
		for (int i = 0; i < 15; i++) {
			points.add(new Vector2(previewPlayer.position.x - (15 - i) * 10f, previewPlayer.position.y));
		}
		TrailSimulation simulation = previewPlayer.trail.simulation;
		for (Vector2 point : points) {
			simulation.headHistory.add(point);
		}
		// Runs once, after every seed point has been added to headHistory.
		simulation.simulate();

		/* := Sections := */
		Table mainTable = new Table();
		// Full width and 250 high at the origin; positionPreview depends on this 250.
		mainTable.setSize(stage.getViewport().getWorldWidth(), 250);
		mainTable.setPosition(0, 0);
		// Each tab is a checkable Button from createSection; the click listeners below keep
		// exactly one of them checked.
		final Button avatarsTab = createSection("Avatars");
		final Button colorsTab = createSection("Colors");
		final Button trailsTab = createSection("Trails");
		final Button ballsTab = createSection("Balls");

		final Table avatarsPanel = new Table();
		avatarsPanel.setBackground(assets.getOverlay(panelColor));

		final Table avatarsContent = new Table();
		Table avatarGrid = new Table();
		final GlowSelector avatarSelector = new GlowSelector();

		// Counts every skin, locked or not, and is used only for the row breaks.
		int i = 0;
		Iterator<Option> skinsIt = unlocks.skinUnlocks.values();
		while (skinsIt.hasNext()) {
			Option option = skinsIt.next();
			// row() is called before items 0, 13, 26 and so on, grouping the skins thirteen at a
			// time.
			if (i % 13 == 0) {
				avatarGrid.row();
			}

			final Skin skin = option.skin;
			Image actor;

			// Locked skins never join avatarSelector, so the selection glow can never land on
			// them. Premium ones show the skin frame under a lock overlay with the premium
			// highlight, and other locked skins show only the lock image.
			if (unlocks.isLocked(option)) {

				if (option.selected) {
					actor = new GlowActor(assets.getAvatarFrame(skin), null, 0);
					((GlowActor) actor).setOverlay(assets.getLockedAvatar(), 25f);
					((GlowActor) actor).highlightColor = premiumTint;
				} else {
					Drawable lockedIcon = assets.getLockedAvatar();
					actor = new Image(lockedIcon);
				}
				actor.addListener(createOptionListener(option));

			} else {
				// Unlocked skins get a glow that joins avatarSelector. A click stores the skin key
				// in prefs and settings, sets it on the style manager, refreshes the preview's
				// skin drawable and moves the glow.
				Drawable avatarIcon = styleManager.getStyleDrawable(option);
				final GlowActor glow = new GlowActor(avatarIcon, assets.getSelected(), 12);
				actor = glow;
				avatarSelector.add(glow);

				glow.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						sounds.playClick();
						GameSettings settings = styleManager.settings;
						String skinKey = skin.key;
						settings.prefs.putString("avatar.skin", skinKey);
						settings.avatarSkin = skinKey;
						styleManager.skinData = skin;
						puffGlow.skinDrawable = styleManager.getSkinDrawable();
						avatarSelector.select(glow);
					}
				});

				// The starting glow is found by comparing references with the style manager's
				// current skin.
				if (styleManager.skinData == skin) {
					avatarSelector.select(glow);
				}
			}

			avatarGrid.add(actor).size(40, 40).pad(10);
			i++;
		}
		avatarsContent.top().left().add(avatarGrid);

		final Table colorsContent = new Table();

		final GlowSelector mainColorSelector = new GlowSelector();
		final GlowSelector extraColorSelector = new GlowSelector();

		Table mainColorRow = new Table();
		Table extraColorRow = new Table();

		Iterator<Option> colorsIt = unlocks.colorUnlocks.values();
		while (colorsIt.hasNext()) {
			Option option = colorsIt.next();

			final AvatarColor color = option.color;

			// Each color gets two actors, one in the main row and one in the extra row, each in
			// its own selector, so the two choices are independent. Unlike skins, locked colors
			// also join the selectors.
			final GlowActor mainGlow = new GlowActor(styleManager.getStyleDrawable(option), assets.getSelected(), 8);
			if (unlocks.isLocked(option))
				mainGlow.setOverlay(assets.getLock(), 30);

			final GlowActor extraGlow = new GlowActor(styleManager.getStyleDrawable(option), assets.getSelected(), 8);
			if (unlocks.isLocked(option))
				extraGlow.setOverlay(assets.getLock(), 30);

			mainColorSelector.add(mainGlow);
			extraColorSelector.add(extraGlow);
			mainColorRow.add(mainGlow).size(40, 40).pad(5);
			extraColorRow.add(extraGlow).size(40, 40).pad(5);

			if (unlocks.isLocked(option)) {
				if (option.selected) {
					mainGlow.highlightColor = premiumTint;
					extraGlow.highlightColor = premiumTint;
				}

				// One listener instance is attached to both the main and extra actor of a locked
				// color.
				ClickListener selectListener = createOptionListener(option);
				mainGlow.addListener(selectListener);
				extraGlow.addListener(selectListener);

			} else {
				// A click stores color1, sets primaryColor and then notifies every style listener
				// with the current trail type and both colors. It passes both colors even though
				// only one changed.
				mainGlow.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						sounds.playClick();
						GameSettings settings = styleManager.settings;
						String colorKey = color.key;
						settings.prefs.putString("avatar.color1", colorKey);
						settings.avatarColor1 = colorKey;
						styleManager.primaryColor = color;
						for (AvatarStyleManager.Listener listener : styleManager.listeners) {
							listener.onColorsChanged(styleManager.trailType, styleManager.primaryColor.color,
								styleManager.secondaryColor.color);
						}
						mainColorSelector.select(mainGlow);
					}
				});

				// Mirrors the main-color listener but writes color2 and secondaryColor.
				extraGlow.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						sounds.playClick();
						GameSettings settings = styleManager.settings;
						String colorKey = color.key;
						settings.prefs.putString("avatar.color2", colorKey);
						settings.avatarColor2 = colorKey;
						styleManager.secondaryColor = color;
						for (AvatarStyleManager.Listener listener : styleManager.listeners) {
							listener.onColorsChanged(styleManager.trailType, styleManager.primaryColor.color,
								styleManager.secondaryColor.color);
						}
						extraColorSelector.select(extraGlow);
					}
				});
			}

			// Starting selections for the two rows are found by comparing references with the
			// manager's current colors.
			if (styleManager.primaryColor == color)
				mainColorSelector.select(mainGlow);
			if (styleManager.secondaryColor == color)
				extraColorSelector.select(extraGlow);
		}

		Label mainColorLabel = new Label("Main Color", assets.getSmallLabelStyle(Color.WHITE));
		Label extraColorLabel = new Label("Extra Color", assets.getSmallLabelStyle(Color.WHITE));
		colorsContent.top().left().pad(5);
		colorsContent.defaults().left();

		colorsContent.add(mainColorLabel);
		colorsContent.row();
		colorsContent.add(mainColorRow);
		colorsContent.row();

		colorsContent.add(extraColorLabel);
		colorsContent.row();
		colorsContent.add(extraColorRow);

		// Lays the table out now, before it is first shown when its tab is clicked.
		colorsContent.layout();

		final Table trailsContent = new Table();
		Table trailsRow = new Table();
		final GlowSelector trailSelector = new GlowSelector();
		for (Iterator<Option> trailsIt = unlocks.trailUnlocks.values(); trailsIt.hasNext();) {
			Option option = trailsIt.next();
			final TrailType trailType = option.trail;
			// Trail icons use a 12 glow padding and a 40 lock overlay.
			final GlowActor trailGlow = new GlowActor(styleManager.getStyleDrawable(option), assets.getSelected(), 12);
			if (unlocks.isLocked(option))
				trailGlow.setOverlay(assets.getLockedAvatar(), 40);

			if (unlocks.isLocked(option)) {
				if (option.selected) {
					trailGlow.highlightColor = premiumTint;
				}
				trailGlow.addListener(createOptionListener(option));
			} else {
				trailGlow.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						sounds.playClick();
						GameSettings settings = styleManager.settings;
						String trailKey = trailType.key;
						settings.prefs.putString("avatar.trail", trailKey);
						settings.avatarTrail = trailKey;
						styleManager.trailType = trailType;
						// Only onTrailChanged is sent; the colors are left unchanged.
						for (AvatarStyleManager.Listener listener : styleManager.listeners) {
							listener.onTrailChanged(trailType);
						}
						trailSelector.select(trailGlow);
					}
				});
			}

			// Locked trails also join the selector, so the starting glow can mark a locked trail
			// that is still current.
			trailSelector.add(trailGlow);
			// Width is scaled by assets.resolution.scale, like the back button's icon.
			trailsRow.add(trailGlow).size(trailGlow.getWidth() * assets.resolution.scale).padRight(30);

			if (styleManager.trailType == trailType) {
				trailSelector.select(trailGlow);
			}
		}
		trailsContent.add(trailsRow);

		final Table ballsContent = new Table();
		Table ballsRow = new Table();
		final GlowSelector ballSelector = new GlowSelector();
		for (Iterator<Option> ballIt = unlocks.ballUnlocks.values(); ballIt.hasNext();) {
			Option option = ballIt.next();
			final BallStyle ballStyle = option.ball;
			// Built like the trail row, but with the lock image at 25 and a ball-style listener.
			final GlowActor ballGlow = new GlowActor(styleManager.getStyleDrawable(option), assets.getSelected(), 12);
			if (unlocks.isLocked(option))
				ballGlow.setOverlay(assets.getLock(), 25);

			if (unlocks.isLocked(option)) {
				if (option.selected) {
					ballGlow.highlightColor = premiumTint;
				}
				ballGlow.addListener(createOptionListener(option));
			} else {
				ballGlow.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						sounds.playClick();
						GameSettings settings = styleManager.settings;
						String ballKey = ballStyle.key;
						settings.prefs.putString("avatar.ball", ballKey);
						settings.avatarBall = ballKey;
						styleManager.ballStyle = ballStyle;
						// The preview ball's drawable is refreshed at once; no style listeners are
						// notified.
						puffGlow.ballDrawable = styleManager.getBallDrawable();
						ballSelector.select(ballGlow);
					}
				});
			}

			ballSelector.add(ballGlow);
			// size() with one value gives a square cell whose side is the icon width times the
			// resolution scale.
			ballsRow.add(ballGlow).size(ballGlow.getWidth() * assets.resolution.scale).padRight(30);

			if (styleManager.ballStyle == ballStyle) {
				ballSelector.select(ballGlow);
			}

		}
		ballsContent.add(ballsRow);

		// Clicking a tab checks it, unchecks the other three and swaps avatarsPanel's only child.
		// Setting all four states each time keeps one tab checked even after the button's own
		// toggle on click.
		avatarsTab.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				sounds.playClick();
				colorsTab.setChecked(false);
				avatarsTab.setChecked(true);
				trailsTab.setChecked(false);
				ballsTab.setChecked(false);
				// The content tables are built once and reused, so swapping tabs keeps each
				// selector's state.
				avatarsPanel.clearChildren();
				avatarsPanel.add(avatarsContent).fill().expand();
			}
		});

		colorsTab.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				sounds.playClick();
				avatarsTab.setChecked(false);
				colorsTab.setChecked(true);
				trailsTab.setChecked(false);
				ballsTab.setChecked(false);
				avatarsPanel.clearChildren();
				avatarsPanel.add(colorsContent).fill().expand();
			}
		});

		trailsTab.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				sounds.playClick();
				avatarsTab.setChecked(false);
				colorsTab.setChecked(false);
				trailsTab.setChecked(true);
				ballsTab.setChecked(false);
				avatarsPanel.clearChildren();
				avatarsPanel.add(trailsContent).fill().expand();
			}
		});

		ballsTab.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				sounds.playClick();
				avatarsTab.setChecked(false);
				colorsTab.setChecked(false);
				trailsTab.setChecked(false);
				ballsTab.setChecked(true);
				avatarsPanel.clearChildren();
				avatarsPanel.add(ballsContent).fill().expand();
			}
		});

		// The Avatars tab starts checked with its content showing, matching what its click
		// listener would set.
		avatarsTab.setChecked(true);
		avatarsPanel.add(avatarsContent).fill().expand();

		// The four tabs share the first row equally, and the panel below spans all four columns.
		mainTable.add(avatarsTab).expandX().fillX();
		mainTable.add(colorsTab).expandX().fillX();
		mainTable.add(trailsTab).expandX().fillX();
		mainTable.add(ballsTab).expandX().fillX();
		mainTable.row();
		mainTable.add(avatarsPanel).colspan(4).expand().fill();

		/* Actor Graph */
		stage.addActor(backdrop);
		stage.addActor(backButton);
		stage.addActor(achievementsButton);
		stage.addActor(trailActor);
		stage.addActor(puffGlow);
		stage.addActor(mainTable);
	}

	/**
	 * Used for every locked option. It explains how to unlock the option or points to the premium
	 * version, and always shows the result in a gray MessagePanel on the stage.
	 */
	private ClickListener createOptionListener(final Option option) {
		return new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				sounds.playClick();

				String message = null;
				// For an option that is not premium, it scans the achievement rewards for the
				// entry whose value is this exact option and uses that achievement's description.
				// If no entry matches, message stays null when it is passed to the panel.
				if (!option.selected) {
					// Find the achievement that unlocks this option
					Iterator entries = achievements.rewardItems.iterator();
					while (entries.hasNext()) {
						ObjectMap.Entry entry = (ObjectMap.Entry) entries.next();
						if (entry.value == option) {
							AchievementId achievement = (AchievementId) entry.key;
							message = achievements.achievementsById.get(achievement).getDescription();
							break;
						}
					}
				} else {
					// The brackets are libGDX color markup around the word Premium.
					message = "Buy [color.orange]Premium[] version";
				}
				MessagePanel panel = new MessagePanel(assets, stage, message, Color.GRAY);
				panel.show();
			}
		};
	}

	/**
	 * The label uses the medium style; up uses buttonColor, and down and checked use panelColor.
	 */
	private Button createSection(String name) {
		Label label = new Label(name, assets.getMediumLabelStyle(Color.WHITE));

		Button button = new Button(assets.getOverlay(buttonColor), assets.getOverlay(panelColor), assets.getOverlay(panelColor));
		button.add(label);
		return button;
	}

	@Override
	public void resume() {}

	/**
	 * Work is posted to the render thread so that it runs after the current frame, not in the
	 * middle of it. The backdrop's endless tint loop is stopped before the stage is disposed, and
	 * the null check covers a hide() that comes before show().
	 */
	@Override
	public void hide() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (backdrop != null) {
					backdrop.clearActions();
				}
				stage.dispose();
			}
		});
	}

	@Override
	public void pause() {}

}

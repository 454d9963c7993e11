/*
 * Runs one play session of a level: it draws the game world under a scene2d stage HUD, routes
 * touch and key input by game state, and handles game over. Game over covers the results panel,
 * achievements, saved play stats, leaderboard scores, the rating dialog and ads. The state field
 * drives all of this. show builds the HUD, results panel, world, pause menu and READY hint, and
 * sets GAME_INIT. The first tap moves to GAME_RUNNING, the world's listener moves to GAME_DYING
 * and then GAME_OVER, and pauseGame and the resume paths switch GAME_PAUSED on and off. render and
 * resize use objects created in show, so show must run first.
 */
package com.fennorio.ovi.screens;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.fennorio.ovi.AdManager;
import com.fennorio.ovi.AdaptiveViewport;
import com.fennorio.ovi.AudioManager;
import com.fennorio.ovi.GameSettings;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.GameScreen;
import com.fennorio.ovi.LevelStats;
import com.fennorio.ovi.OviGame;
import com.fennorio.ovi.RateItPrompt;
import com.fennorio.ovi.ScalingViewport;
import com.fennorio.ovi.SessionState;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.achievement.Achievement;
import com.fennorio.ovi.achievement.AchievementId;
import com.fennorio.ovi.achievement.AchievementManager;
import com.fennorio.ovi.achievement.DieAtPercentageAchievement;
import com.fennorio.ovi.achievement.ExactScoreAchievement;
import com.fennorio.ovi.achievement.LeaderboardSync;
import com.fennorio.ovi.achievement.OverallScoreAchievement;
import com.fennorio.ovi.achievement.PlayCountAchievement;
import com.fennorio.ovi.achievement.ReachLevelAchievement;
import com.fennorio.ovi.achievement.ReachLevelOnManyWorldsAchievement;
import com.fennorio.ovi.achievement.ReachLevelOnWorldAchievement;
import com.fennorio.ovi.input.NullInputProcessor;
import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.level.MotionType;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.platform.analytics.AnalyticsTracker;
import com.fennorio.ovi.platform.position.PositionListener;
import com.fennorio.ovi.platform.review.ReviewPrompt;
import com.fennorio.ovi.platform.trigger.Trigger;
import com.fennorio.ovi.util.NumberText;

import java.util.Iterator;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Gameplay screen for a single world and level; a retry opens a fresh instance of this screen
 * instead of resetting this one.
 */
public final class GameplayScreen extends AbstractCreditsScreen {

    /**
     * Only pauseGame enters GAME_PAUSED, and only from GAME_RUNNING; the world's listener sets
     * GAME_DYING and GAME_OVER; the first tap on the READY hint turns GAME_INIT into GAME_RUNNING.
     */
    public enum GameState {
        GAME_PAUSED, GAME_INIT, GAME_RUNNING, GAME_DYING, GAME_OVER
    }

    // models & view
    final WorldId worldId;
    /**
     * Level to play; its label is shown in the READY hint and it is handed to the GameScreen built
     * in show.
     */
    private final Avatar.Level levelData;
    GameScreen world;
    /**
     * Read by every input listener to choose a reaction, and passed to world.update on each frame.
     */
    GameState state;

    // resources
    NumberText numberFormatter;
    final GameAssets assets;
    final LevelStats levelStats;
    final AchievementManager achievements;
    final RateItPrompt rateItPrompt;
    final AdManager adManager;
    final AudioManager audioManager;
    /**
     * Its canContinue, paused and finished flags choose which message onWatchReplay shows.
     */
    final SessionState deviceChecker;

    // callbacks
    final AnalyticsTracker gameServices;
    final PositionListener positionListener;
    final ReviewPrompt analytics;

    // our stages + HUD stuff
    final ViewportActorBounds stage;
    ResultsPanel gameOverPanel;
    RateDialog rateItDialog;
    PauseMenu pauseOverlay;

    Label scoreLabel;
    private Group hudTable;
    private Image pauseButton;
    /**
     * Held in a field so the listener can find itself and remove itself from the stage root after
     * the first tap.
     */
    ClickListener tutorialListener;

    /**
     * Copies the shared services from game and builds the stage and input chain; the world, HUD
     * and panels are created later in show.
     */
    public GameplayScreen(OviGame game, WorldId worldId, Avatar.Level levelNumber) {
        super(game, ScreenId.GAMEPLAY_SCREEN);
        // init resources
        this.assets = game.assets;
        this.levelStats = game.levelStats;
        this.achievements = game.achievementManager;
        this.rateItPrompt = game.rateItPrompt;
        this.adManager = game.adManager;
        this.audioManager = game.audioManager;
        this.gameServices = game.gameServices;
        this.positionListener = game.positionListener;
        this.analytics = game.analytics;
        this.deviceChecker = game.sessionState;
        // init models
        this.worldId = worldId;
        this.levelData = levelNumber;
        // init stage
        this.numberFormatter = new NumberText();
        this.stage = new ViewportActorBounds(new ScalingViewport(), game.spriteBatch);
        // init input
        final InputMultiplexer multiplexer = new InputMultiplexer(new NullInputProcessor());
        multiplexer.addProcessor(this.stage);
        Gdx.input.setInputProcessor(multiplexer);
    }

    @Override
    public void render(float delta) {
        // At 10 fps, for example, a delta of 0.1 is cut to about 0.033, so after a stall the
        // world, stage and audio move on by at most one 1/30 s step instead of jumping.
        float deltaTime = Math.min(delta, 1/30f);   // cap at 1/30 s
        world.update(deltaTime, state);
        stage.act(deltaTime);
        audioManager.act(deltaTime);

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The world is drawn before the stage, so the HUD, panels and dialogs appear on top of it.
        world.render();
        stage.draw();
    }

    /**
     * Hands the current worldId to the world selection screen under WORLDSETTINGS.
     */
    private void goToWorldSelection() {
        final ObjectMap<ParamKey, Object> params = new ObjectMap<>();
        params.put(ParamKey.WORLDSETTINGS, worldId);
        showScreenWith(ScreenId.WORLD_SELECTION_SCREEN, params);
    }

    @Override
    public void resize(int width, int height) {
        // The true argument centres the camera on the new world size.
        stage.getViewport().update(width, height, true);
        // Both HUD items are placed from viewport.getWorldHeight(), so they must be set after the viewport update
        // above.
        scoreLabel.setY(stage.getViewport().getWorldHeight() - 60);
        // Lets the pause overlay lay itself out again for the new world size.
        pauseOverlay.handleResize();

        // Keeps the pause button in the top left corner: x is fixed at 0 in show, and y is the
        // world height minus the button height.
        pauseButton.setY(stage.getViewport().getWorldHeight() - pauseButton.getHeight());
    }

    @Override
    public void show() {
        // Back key: leave while starting, pause while running, close the rate dialog or leave after game over
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                // Only BACK is handled here, and every path returns false, so the key event is
                // never marked handled.
                if (keycode == Input.Keys.BACK) {
                    switch (state) {
                        case GAME_INIT:
                            goToWorldSelection();
                            break;
                        case GAME_RUNNING:
                            pauseGame();
                            break;
                        case GAME_OVER:
                            if (Panel2.isTransitioning(gameOverPanel) && Panel2.isTransitioning(rateItDialog)) return false;
                            if (Panel2.isShown(rateItDialog)) {
                                rateItDialog.hide();
                            } else {
                                goToWorldSelection();
                            }
                            break;
                        case GAME_DYING:
                        case GAME_PAUSED:
                            break;
                        // Every state has a case, so this throws only for a state added to the
                        // enum without one.
                        default: throw new IllegalArgumentException("Unhandled state:" + state);
                    }
                }
                return false;
            }
        });
        // Root listener for the hold-and-release control; returning true from touchDown is what
        // makes the release arrive.
        stage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returns true so the stage keeps sending this pointer's release to touchUp. Holding a
                // touch calls world.pause and releasing calls world.resume, but only while running
                // or before the first tap.
                if ((state == GameState.GAME_RUNNING || state == GameState.GAME_INIT)) {
                    world.pause();
                }
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if ((state == GameState.GAME_RUNNING || state == GameState.GAME_INIT)) {
                    world.resume();
                }
            }
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (state == GameState.GAME_RUNNING || state == GameState.GAME_INIT) {
                    // The d-pad's up and down keys mirror the touch hold and release.
                    if (keycode == Input.Keys.DPAD_UP) {
                        world.pause();
                    }
                    if (keycode == Input.Keys.DPAD_DOWN) {
                        world.resume();
                    }
                }
                return false;
            }
        });

        // hud
        hudTable = new Group();
        // Starts at a formatted 0; onScore replaces the text as the world reports points.
        scoreLabel = new Label(numberFormatter.formatDigits(0), assets.getMediumLabelStyle(Color.WHITE));
        // x is fixed from the world width and y is set in resize, so the score sits near the top
        // right; disabling touch keeps the label from becoming a touch target.
        scoreLabel.setX(AdaptiveViewport.WORLD_WIDTH - 72);
        scoreLabel.setTouchable(Touchable.disabled);
        hudTable.addActor(scoreLabel);

        GameAssets gameAssets = assets;
        final Drawable region = gameAssets.gameAtlas.getDrawable("pause");
        final Image image = new Image(region);
        // The atlas drawable is sized by the resolution scale so the button matches the other
        // scaled art.
        image.setSize(image.getWidth() * gameAssets.resolution.scale, image.getHeight() * gameAssets.resolution.scale);
        image.setX(0);
        image.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (state == GameState.GAME_RUNNING) {
                    pauseGame();
                } else if (state == GameState.GAME_PAUSED) {
                    // Resuming from the button starts the music loop again before leaving the
                    // paused state.
                    audioManager.playLoop();
                    // This is the same resume step as PauseListener.onPlayPause. The overlay root is
                    // acted on only when actually leaving GAME_PAUSED.
                    if (state == GameState.GAME_PAUSED) {
                        state = GameState.GAME_RUNNING;
                        pauseOverlay.root.remove();
                    }
                }
                return false;
            }
        });
        pauseButton = image;
        hudTable.addActor(pauseButton);
        stage.addActor(hudTable);

        Color tint = worldId.color;
        // Built up front but only shown by onGameOver; the last argument captures canContinue when
        // the panel is built, not when the run ends.
        gameOverPanel = new ResultsPanel(game, tint, stage, new ResultsPanel.ResultsListener() {
            @Override
            public void onHome() {
                goToWorldSelection();
            }

            @Override
            public void onRankings() {
                gameServices.showLeaderboard(worldId);
            }

            @Override
            public void onShare(int currentBestScore) {
                // Ads are turned off only for the duration of the share call, then back on, before
                // SHOWOFF is unlocked.
                adManager.setEnabled(false);
                positionListener.shareScore(currentBestScore, worldId);
                adManager.setEnabled(true);
                achievements.unlockAndShow(stage, AchievementId.SHOWOFF, 0f);
            }

            @Override
            public void onRetry(Avatar.Level levelNumber) {
                // A retry opens a new gameplay screen with the same world and the level that the
                // panel passes back.
                final ObjectMap<ParamKey, Object> parameters = new ObjectMap<>();
                parameters.put(ParamKey.WORLDSETTINGS, worldId);
                parameters.put(ParamKey.LEVELNUMBER, levelNumber);
                showScreenWith(ScreenId.GAMEPLAY_SCREEN, parameters);
            }

            @Override
            public void onWatchReplay() {
                final Color color = world.getStyle().primary;
                // Does nothing when canContinue is true. Otherwise paused gives the unsupported
                // message and finished gives the pending message. Any other case calls
                // markFinished, so a second tap that still fails canContinue shows the pending
                // message.
                if (!deviceChecker.canContinue()) {
                    if (deviceChecker.paused) {
                        new MessagePanel(assets, stage, "Video recording (by Everyplay) is not supported on your device", color).show();
                    } else if (deviceChecker.finished) {
                        new MessagePanel(assets, stage, "Device not supported or pending compatibility check", color).show();
                    } else {
                        deviceChecker.markFinished();
                        new MessagePanel(assets, stage, "Checking device compatibility. Please wait and try again...", color).show();
                    }
                }
            }
        }, deviceChecker.canContinue());

        // The listener callbacks move state forward; onGameOver does most of the end-of-run work.
        world = new GameScreen(levelData, new GameScreen.GameListener() {
            @Override
            public void onDying() {
                state = GameState.GAME_DYING;
            }

            @Override
            public void onScore(int score) {
                scoreLabel.setText(numberFormatter.formatDigits(score));
            }

            @Override
            public void onGameOver(Avatar bird, Array<Avatar.Level> deathStats, boolean isNewScore, int newScore, int oldScore, float percentage) {
                String title = worldId.title;
                // Set first, so the BACK handler treats the game as over while the panels are
                // being built.
                state = GameState.GAME_OVER;

                Color tint = world.getStyle().primary;
                // The panel is built with worldId.color, but the results take the current world
                // style colour at game over.
                gameOverPanel.tint = tint;
                // The score text is formatted with digits, while the old best score is passed as
                // plain String.valueOf text.
                gameOverPanel.setResults(bird, newScore, numberFormatter.formatDigits(newScore).toString(), String.valueOf(oldScore), percentage);
                // The results slide in over 0.4 s with an exp10Out ease.
                gameOverPanel.startShow(new Panel2.Transition(Panel2.Transition.TransitionType.SLIDE, 0.4f, Interpolation.exp10Out));

                AchievementManager manager = achievements;
                ViewportActorBounds stage1 = stage;
                WorldId world = worldId;
                Avatar.Level stars = bird.level;
                // Ratings across worlds come from the manager's profile, while the total score
                // comes from the screen's levelStats.
                LevelStats score = manager.profile;
                int totalScore = GameplayScreen.this.levelStats.totalScore();
                // Read before gamesPlayed is raised further down, so this run is not counted: with
                // 99 games saved, a 100-play achievement waits until the next game over.
                int retriesTotal = rateItPrompt.settings.gamesPlayed;

                // Ids are gathered first and then unlocked in one unlockAllAndShow call; already
                // unlocked achievements fail their !unlocked test and are skipped.
                Array<AchievementId> unlocked = new Array<>();
                Iterator<Achievement> it = manager.achievementsById.values();
                while (it.hasNext()) {
                    Achievement candidate = it.next();
                    boolean doit;
                    switch (candidate.getCondition()) {
                        case LEVEL_REACHED_ON_WORLD:
                            ReachLevelOnWorldAchievement onWorld = (ReachLevelOnWorldAchievement) candidate;
                            // Here world is a local holding worldId (a WorldId) that shadows the
                            // GameScreen field, so onWorld.world is compared with the chosen
                            // world. The same applies to world at 367 and 370.
                            doit = !onWorld.unlocked && world == onWorld.world && stars.number >= onWorld.level.number;
                            if (doit) unlocked.add(candidate.getId());
                            break;
                        case LEVEL_REACHED_X_TIMES:
                            ReachLevelOnManyWorldsAchievement onManyWorlds = (ReachLevelOnManyWorldsAchievement) candidate;
                            // Counts the worlds whose saved rating meets the required level; for
                            // example, a worldCount of 3 with two qualifying worlds does not
                            // unlock.
                            int total = 0;
                            doit = !onManyWorlds.unlocked;
                            if (doit) {
                                for (WorldId some : WorldId.values()) {
                                    if (score.meetsRating(some, onManyWorlds.level)) total++;
                                }
                                doit = total >= onManyWorlds.worldCount;
                            }
                            if (doit) unlocked.add(candidate.getId());
                            break;
                        case LEVEL_REACHED:
                            ReachLevelAchievement reached = ((ReachLevelAchievement) candidate);
                            // Matches only the exact level the bird reached, by reference, while
                            // the per-world case accepts any level number at or above the target.
                            doit = !reached.unlocked && stars == reached.level;
                            if (doit) unlocked.add(candidate.getId());
                            break;
                        case OVERALL_SCORE:
                            OverallScoreAchievement overall = (OverallScoreAchievement) candidate;
                            // Uses the total across all worlds, not this run's score.
                            doit = !overall.unlocked && totalScore >= overall.score;
                            if (doit) unlocked.add(candidate.getId());
                            break;
                        case EXACT_SCORE:
                            ExactScoreAchievement exact = (ExactScoreAchievement) candidate;
                            // Needs the run's score to equal the target exactly; a higher score
                            // does not count.
                            doit = !exact.unlocked && newScore == exact.score;
                            if (doit) unlocked.add(candidate.getId());
                            break;
                        case RETRIES_NUMBER:
                            PlayCountAchievement playCount = (PlayCountAchievement) candidate;
                            doit = !playCount.unlocked && retriesTotal >= playCount.count;
                            if (doit) unlocked.add(candidate.getId());
                            break;
                        case ACTION_ACHIEVEMENT:
                            // These achievements are never unlocked on this path.
                            break;
                        case LEVEL_PERCENTAGE_COMPLETE:
                            DieAtPercentageAchievement atPercentage = (DieAtPercentageAchievement) candidate;
                            // A fraction is turned into a whole percent by truncation: 0.987 gives
                            // 98 and can unlock, while a completed level gives 100, which the
                            // upper bound excludes.
                            int progress = (int)(percentage * 100);
                            doit = !atPercentage.unlocked && progress >= atPercentage.percentage && progress < 100;
                            if (doit) unlocked.add(candidate.getId());
                            break;
                        default:
                            throw new IllegalStateException("Unhandled AchievementType " + candidate.getCondition());
                    }
                }
                // Called even when the list is empty.
                manager.unlockAllAndShow(stage1, unlocked);
                final RateItPrompt statsRef = rateItPrompt;
                final GameSettings game_ = statsRef.settings;
                // sessionGames and sessionPlayTime are in-memory counters for this session only;
                // timePlayed and gamesPlayed go to prefs and are saved.
                statsRef.sessionGames++;
                final long now = System.currentTimeMillis();
                // diff is the length of this run in ms, because runStartTime is set when the
                // READY hint is tapped (510). For example, a start at 1,000,000 and game over at
                // 1,045,000 gives 45,000 added to timePlayed and sessionPlayTime.
                final long diff = now - statsRef.runStartTime;
                statsRef.sessionPlayTime += diff;
                // Each stat is written to prefs and to its in-memory field, and then one save call
                // persists both keys.
                game_.prefs.putLong("time.played", game_.timePlayed + diff);
                game_.timePlayed += diff;
                final int gamesPlayed = game_.gamesPlayed;
                game_.prefs.putInteger("games.played", gamesPlayed +1);
                game_.gamesPlayed = gamesPlayed +1;
                game_.save();
                // Leaderboards are updated only when the run sets a new score.
                if (isNewScore) {
                    int newTotal = GameplayScreen.this.levelStats.totalScore();
                    LeaderboardSync notifier = manager.notifier;
                    // When gameServices is not ready, both scores are queued in the outbox under
                    // their leaderboard keys and flushed.
                    if (notifier.gameServices.isSignedIn()) {
                        notifier.gameServices.submitScore(world, oldScore);
                        notifier.gameServices.submitOverallScore(newTotal);
                    } else {
                        // Each value is encoded and stored under its own leaderboard key, so each
                        // board has one pending entry.
                        notifier.outbox.putString(LeaderboardSync.leaderboardKey(world), LeaderboardSync.encodeScore(oldScore));
                        notifier.outbox.putString(LeaderboardSync.overallLeaderboardKey(), LeaderboardSync.encodeScore(newTotal));
                        notifier.outbox.flush();
                    }
                }
                // The first display needs at least 2 app sessions and over 600,000 ms of play.
                // After that, play time must pass the last display by 480,000 ms: a last display
                // at 1,200,000 allows the next only after 1,680,000. A value of 0 means it was
                // never shown.
                if (isNewScore && game_.showRateIt) {
                    boolean doit = false;
                    if (game_.lastRateItDisplay == 0) {
                        final int MIN_GAMES = 2;
                        final long AFTER_TIMEPLAYED = 10 * 60000;    // 10 mins in ms
                        if (game_.appSessions >= MIN_GAMES && game_.timePlayed > AFTER_TIMEPLAYED) doit = true;
                    } else {
                        final long FREQUENCY = 8 * 60000;   // in ms
                        if (game_.timePlayed > game_.lastRateItDisplay + FREQUENCY) doit = true;
                    }
                    if (doit) {
                        RateItPrompt statsRef1 = statsRef;
                        final long totalTimeInMillis = statsRef1.settings.timePlayed;
                        final GameSettings gameRef = statsRef1.settings;
                        // Stores total play time rather than a clock time, so the next gap is
                        // measured in time actually played.
                        gameRef.prefs.putLong("last.rateit.display", totalTimeInMillis);
                        gameRef.lastRateItDisplay = totalTimeInMillis;
                        gameRef.save();
                        RateDialog.RateListener listener = new RateDialog.RateListener() {
                            @Override
                            public void onRate() {
                                analytics.handleChoice(ReviewPrompt.Choice.RATE);
                                game.reviewListener.onRate();
                                rateItPrompt.dismiss();
                                achievements.unlockAndShow(stage, AchievementId.SUPPORTER, 0f);
                            }

                            @Override
                            public void onNoThanks() {
                                analytics.handleChoice(ReviewPrompt.Choice.NOTAGAIN);
                                rateItPrompt.dismiss();
                            }

                            @Override
                            public void onRemindLater() {
                                analytics.handleChoice(ReviewPrompt.Choice.DISMISS);
                            }
                        };
                        // Created only when the prompt is due, so rateItDialog stays null in runs
                        // that never show it.
                        rateItDialog = new RateDialog(listener, assets, stage, tint);
                        rateItDialog.show();
                    }
                }
                // The run ends with the music fading out and ads turned back on, then the
                // after-game ad trigger fires.
                audioManager.fadeOut();
                adManager.setEnabled(true);
                adManager.triggerAd(Trigger.AFTER_GAME);
                // send it
                analytics.showAt(newScore, worldId);
                analytics.showAll(deathStats, worldId);
            }
        }, assets, game.levelStats, game.progressStore.getWorldSettings(worldId),
                game.styleManager,
                game.audioManager,
                game.spriteBatch, game.shapeRenderer);

        final PauseMenu.PauseListener listener = new PauseMenu.PauseListener() {
            @Override
            public void onPlayPause() {
                // playLoop runs even when not paused; the state change and overlay removal happen
                // only when leaving GAME_PAUSED.
                audioManager.playLoop();
                if (state == GameState.GAME_PAUSED) {
                    state = GameState.GAME_RUNNING;
                    pauseOverlay.root.remove();
                }
            }

            @Override
            public void onMenu() {
                final String title = worldId.title;
                goToWorldSelection();
            }

        };
        // The pause menu gets the world and the stage and attaches its overlay to that stage when
        // handleShow is called.
        this.pauseOverlay = new PauseMenu(game, world, stage, listener);

        // state stays GAME_INIT until the first tap, while the world receives a single
        // zero-length update with GAME_RUNNING.
        state = GameState.GAME_INIT;
        world.update(0, GameState.GAME_RUNNING);
        // READY hint: the level label, READY! and a tutorial picture for the level's control
        // scheme, stacked in rows.
        final Table container = new Table();
        final Label info = new Label(levelData.label, assets.getMediumLabelStyle(Color.WHITE));
        final Label ready = new Label("READY!", assets.getBigLettersLabelStyle(Color.WHITE));

        final MotionType control = world.gameModel.getMotionType();
        final Drawable tutorialRegion;
        final Image tutorialImage;

        // Each MotionType maps to its own tutorial drawable; a type with no case throws, so a new
        // control scheme needs an entry here.
        switch (control) {
            case JUMPY:
                tutorialRegion = assets.uiAtlas.getDrawable("tutojump");
                break;
            case UPWARDS_PROPULSION:
                tutorialRegion = assets.uiAtlas.getDrawable("tutoupwards");
                break;
            case DOWNWARDS_PROPULSION:
                tutorialRegion = assets.uiAtlas.getDrawable("tutodownwards");
                break;
            case GRAVITY_SWITCH:
                tutorialRegion = assets.uiAtlas.getDrawable("tutogravity");
                break;
            case TAPPY:
                tutorialRegion = assets.uiAtlas.getDrawable("tutotappy");
                break;
            case WAVE:
                tutorialRegion = assets.uiAtlas.getDrawable("tutowave");
                break;
            case BOUNCE:
                tutorialRegion = assets.uiAtlas.getDrawable("tutobounce");
                break;
            case SAW:
                tutorialRegion = assets.uiAtlas.getDrawable("tutosaw");
                break;
            default:
                throw new IllegalArgumentException("Control scheme not handled " + control);
        }
        tutorialImage = new Image(tutorialRegion);
        container.setSize(360, 360);
        final float x = stage.getViewport().getWorldWidth() /2 - container.getWidth() /2;
        // In a 480 by 800 world, for example, x = 240 - 180 = 60 and y = 400 + 80 - 180 = 300,
        // which centres the box horizontally and raises it 80 units above the middle.
        final float y = stage.getViewport().getWorldHeight() /2 + 80 - container.getHeight() /2;
        container.setPosition(x, y);
        container.add(info);
        container.row();
        container.add(ready);
        container.row();
        // The tutorial picture is scaled by the resolution factor, like the pause button, and
        // padded 20 units below the READY label.
        container.add(tutorialImage).size(tutorialImage.getWidth() * assets.resolution.scale, tutorialImage.getHeight() * assets.resolution.scale).padTop(20);
        stage.addActor(container);
        // Root listener, so the first touch anywhere starts the run, hides the hint, starts the
        // clock read at game over, starts the music and then removes itself.
        tutorialListener = new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Gdx.app.log("DtP!", "Hide Ready/Tutorial hint");
                state = GameState.GAME_RUNNING;
                container.remove();

                // remove this listener from the stage root
                final ClickListener toRemove = tutorialListener;
                if (toRemove == null) {
                    throw new IllegalArgumentException("listener cannot be null.");
                }
                // removeValue with identity true removes this exact listener instance and leaves
                // the other root listeners in place.
                stage.getRoot().getListeners().removeValue(toRemove, true);

                rateItPrompt.runStartTime = System.currentTimeMillis();
                audioManager.playLoop();
                return false;
            }

        };
        stage.addListener(tutorialListener);

        final Drawable fade = assets.getOverlay(Color.WHITE);
        final Image fadeOverlay = new Image(fade);
        fadeOverlay.setSize(stage.getViewport().getWorldWidth(), stage.getViewport().getWorldHeight());
        fadeOverlay.addAction(Actions.sequence(Actions.color(new Color(1, 1, 1, 0), 0.4f, null), Actions.removeActor(fadeOverlay)));
        // fade the whole stage in
        stage.getRoot().getColor().a = 0;
        Group root = stage.getRoot();
        AlphaAction action = Actions.action(AlphaAction.class);
        action.setAlpha(1);
        action.setDuration(0.4f);
        action.setInterpolation(null);
        root.addAction(action);

        // Ads are switched off for the whole run until game over turns them back on.
        adManager.flags.enabled = false;
        adManager.refresh();

        // Only chooses the track; playLoop on the first tap starts it.
        audioManager.setLoopMusic(world.gameModel.getMusic());
    }

    @Override
    public void dispose() {
        // Turns off ads, stops the music and frees the world now, while the stage is freed later.
        adManager.setEnabled(false);
        audioManager.stopLoop();
        world.dispose();
        // dispose the stage on the next frame
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                stage.dispose();
            }
        });
    }

    @Override
    public void pause() {
        // Resume has no matching step, so a game paused by the app stays paused until the player
        // resumes it.
        if (state == GameState.GAME_RUNNING) pauseGame();
    }

    @Override
    public void resume() {
        // nothing to do
    }

    /**
     * The music pauses on every call, but the state change and overlay happen only from
     * GAME_RUNNING, so a second call leaves the state as it is.
     */
    final void pauseGame() {
        audioManager.pauseLoop();
        if (state == GameState.GAME_RUNNING) {
            state = GameState.GAME_PAUSED;
            pauseOverlay.handleShow();
        }
    }

}

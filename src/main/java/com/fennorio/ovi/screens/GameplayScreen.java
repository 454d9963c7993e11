package com.fennorio.ovi.screens;

import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.u;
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

public final class GameplayScreen extends AbstractCreditsScreen {

    /**
     * GAME_PAUSED is entered only from GAME_RUNNING, and GAME_OVER only through onGameOver.
     */
    public enum GameState {
        GAME_PAUSED, GAME_INIT, GAME_RUNNING, GAME_DYING, GAME_OVER
    }

    // models & view
    final WorldId level;
    private final Avatar.Level levelData;
    GameScreen world;
    GameState state2;

    // resources
    NumberText numberFormatter;
    final GameAssets assets;
    final LevelStats score;
    final AchievementManager achievements;
    final RateItPrompt stats;
    final AdManager adManager;
    final AudioManager lifeController;
    final SessionState deviceChecker;

    // callbacks
    final AnalyticsTracker replayHandler;
    final PositionListener levelCompleteHandler;
    final ReviewPrompt analytics;

    // our stages + HUD stuff
    final ViewportActorBounds stage;
    ResultsPanel gameOverPanel;
    RateDialog rateItDialog;
    PauseMenu pauseOverlay;

    com.badlogic.gdx.f.a.b.e scoreLabel;
    private com.badlogic.gdx.f.a.e hudTable;
    private com.badlogic.gdx.f.a.b.d pauseButton;
    com.badlogic.gdx.f.a.c.d tutorialListener;

    public GameplayScreen(OviGame game, WorldId level, Avatar.Level levelNumber) {
        super(game, ScreenId.GAMEPLAY_SCREEN);
        // init resources
        this.assets = game.assets;
        this.score = game.loader;
        this.achievements = game.levelSelector;
        this.stats = game.viewportHolder;
        this.adManager = game.levelManager;
        this.lifeController = game.progressManager;
        this.replayHandler = game.platform;
        this.levelCompleteHandler = game.positionListener;
        this.analytics = game.everyplayTracker;
        this.deviceChecker = game.avatarManager;
        // init models
        this.level = level;
        this.levelData = levelNumber;
        // init stage
        this.numberFormatter = new NumberText();
        this.stage = new ViewportActorBounds(new ScalingViewport(), game.spriteBatch);
        // init input
        final com.badlogic.gdx.k multiplexer = new com.badlogic.gdx.k(new NullInputProcessor());
        multiplexer.a(this.stage);
        com.badlogic.gdx.g.d.a(multiplexer);
    }

    @Override
    public void render(float delta) {
        // One long frame never advances the game by more than 1/30 s. For example, a 0.1 s hitch
        // is played as 0.0333 s.
        float deltaTime = Math.min(delta, 1/30f);   // cap at 1/30 s
        world.update(deltaTime, state2);
        stage.a(deltaTime);
        lifeController.act(deltaTime);

        com.badlogic.gdx.g.g.glClearColor(0, 0, 0, 1);
        com.badlogic.gdx.g.g.glClear(16384);   // GL_COLOR_BUFFER_BIT
        world.render();
        stage.a();
    }

    private void goToWorldSelection() {
        final u<ParamKey, Object> params = new u<>();
        params.a(ParamKey.WORLDSETTINGS, level);
        showScreenWith(ScreenId.WORLD_SELECTION_SCREEN, params);
    }

    @Override
    public void resize(int width, int height) {
        stage.b.a(width, height, true);
        // Both HUD items are placed from viewport.c, so they must be set after the viewport update
        // above.
        scoreLabel.c(stage.b.c - 60);
        pauseOverlay.handleResize();

        pauseButton.c(stage.b.c - pauseButton.j_3);
    }

    @Override
    public void show() {
        // Back key: leave while starting, pause while running, close the rate dialog or leave after game over
        stage.a(new com.badlogic.gdx.f.a.g() {
            @Override
            public boolean d(int keycode) {
                // The back key leaves before the first tap, pauses a running game and does nothing
                // while dying or paused.
                if (keycode == 4) {    // back key
                    switch (state2) {
                        case GAME_INIT:
                            goToWorldSelection();
                            break;
                        case GAME_RUNNING:
                            pauseGame();
                            break;
                        case GAME_OVER:
                            // While both the results panel and the rate dialog are mid-transition,
                            // the back key is ignored so neither is hidden or replaced halfway
                            // through.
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
                        // Any new GameState must be handled here, or the back key throws.
                        default: throw new IllegalArgumentException("Unhandled state:" + state2);
                    }
                }
                return false;
            }
        });
        stage.a(new com.badlogic.gdx.f.a.g() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                // Returns true so the stage keeps sending this pointer's release to b. Holding a
                // touch calls world.pause and releasing calls world.resume, but only while running
                // or before the first tap.
                if ((state2 == GameState.GAME_RUNNING || state2 == GameState.GAME_INIT)) {
                    world.pause();
                }
                return true;
            }
            @Override
            public void b(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                if ((state2 == GameState.GAME_RUNNING || state2 == GameState.GAME_INIT)) {
                    world.resume();
                }
            }
            @Override
            public boolean d(int keycode) {
                if (state2 == GameState.GAME_RUNNING || state2 == GameState.GAME_INIT) {
                    // Keys 19 and 20 mirror the touch hold and release for d-pad input.
                    if (keycode == 19) {    // d-pad up
                        world.pause();
                    }
                    if (keycode == 20) {    // d-pad down
                        world.resume();
                    }
                }
                return false;
            }
        });

        // hud
        hudTable = new com.badlogic.gdx.f.a.e();
        scoreLabel = new com.badlogic.gdx.f.a.b.e(numberFormatter.formatDigits(0), assets.getNormalTint(com.badlogic.gdx.graphics.b.c));
        scoreLabel.b(AdaptiveViewport.WORLD_WIDTH - 72);
        scoreLabel.d = com.badlogic.gdx.f.a.i.b;
        hudTable.b(scoreLabel);

        GameAssets gameAssets = assets;
        final com.badlogic.gdx.f.a.c.f region = gameAssets.gameAtlas.c("pause");
        final com.badlogic.gdx.f.a.b.d image = new com.badlogic.gdx.f.a.b.d(region);
        image.c(image.i_3 * gameAssets.resolution.scale, image.j_3 * gameAssets.resolution.scale);
        image.b(0);
        image.a(new com.badlogic.gdx.f.a.c.d() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                if (state2 == GameState.GAME_RUNNING) {
                    pauseGame();
                } else if (state2 == GameState.GAME_PAUSED) {
                    lifeController.playLoop();
                    // This is the same resume step as PauseListener.onPlayPause. The overlay root is
                    // acted on only when actually leaving GAME_PAUSED.
                    if (state2 == GameState.GAME_PAUSED) {
                        state2 = GameState.GAME_RUNNING;
                        pauseOverlay.root.a();
                    }
                }
                return false;
            }
        });
        pauseButton = image;
        hudTable.b(pauseButton);
        stage.a(hudTable);

        com.badlogic.gdx.graphics.b tint = level.color;
        gameOverPanel = new ResultsPanel(game, tint, stage, new ResultsPanel.ResultsListener() {
            @Override
            public void onHome() {
                goToWorldSelection();
            }

            @Override
            public void onRankings() {
                replayHandler.showLeaderboard(level);
            }

            @Override
            public void onPlayLevel(int currentBestScore) {
                // Ads are off only for the duration of the share handler and are re-enabled right
                // after it.
                adManager.setEnabled(false);
                levelCompleteHandler.onPosition(currentBestScore, level);
                adManager.setEnabled(true);
                achievements.unlockAndShow(stage, AchievementId.SHOWOFF, 0f);
            }

            @Override
            public void onOptionSelected(Avatar.Level levelNumber) {
                final u<ParamKey, Object> parameters = new u<>();
                parameters.a(ParamKey.WORLDSETTINGS, level);
                parameters.a(ParamKey.LEVELNUMBER, levelNumber);
                showScreenWith(ScreenId.GAMEPLAY_SCREEN, parameters);
            }

            @Override
            public void onWatchReplay() {
                final com.badlogic.gdx.graphics.b color = world.getStyle().primary;
                // Messages appear only when recording cannot continue. The first such tap calls
                // markFinished and asks the player to retry.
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

        world = new GameScreen(levelData, new GameScreen.GameListener() {
            @Override
            public void onDying() {
                state2 = GameState.GAME_DYING;
            }

            @Override
            public void onScore(int score) {
                scoreLabel.a(numberFormatter.formatDigits(score));
            }

            @Override
            public void onGameOver(Avatar bird, a_2<Avatar.Level> deathStats, boolean isNewScore, int newScore, int oldScore, float percentage) {
                String title = level.title;
                state2 = GameState.GAME_OVER;

                com.badlogic.gdx.graphics.b tint = world.getStyle().primary;
                // The panel is built with level.color, but the results take the current world
                // style colour at game over.
                gameOverPanel.tint = tint;
                gameOverPanel.setResults(bird, newScore, numberFormatter.formatDigits(newScore).toString(), String.valueOf(oldScore), percentage);
                gameOverPanel.startShow(new Panel2.Transition(Panel2.Transition.TransitionType.SLIDE, 0.4f, com.badlogic.gdx.math.e.C));

                AchievementManager manager = achievements;
                ViewportActorBounds stage1 = stage;
                WorldId world = level;
                Avatar.Level stars = bird.level;
                LevelStats score = manager.profile;
                // Both totals are read before gamesPlayed is incremented at 361, so RETRIES_NUMBER
                // compares the count of earlier games and excludes the one just ended.
                int totalScore = GameplayScreen.this.score.totalScore();
                int retriesTotal = stats.game.gamesPlayed;

                a_2<AchievementId> unlocked = new a_2<>();
                // Already-unlocked achievements are skipped. Matches are collected first and
                // unlocked together at 350.
                Iterator<Achievement> it = manager.achievementsById.d();
                while (it.hasNext()) {
                    Achievement candidate = it.next();
                    boolean doit;
                    switch (candidate.getCondition()) {
                        case LEVEL_REACHED_ON_WORLD:
                            ReachLevelOnWorldAchievement onWorld = (ReachLevelOnWorldAchievement) candidate;
                            // Here world is a local holding level (a WorldId) that shadows the
                            // GameScreen field, so onWorld.world is compared with the chosen
                            // world. The same applies to world at 367 and 370.
                            doit = !onWorld.unlocked && world == onWorld.world && stars.number >= onWorld.level.number;
                            if (doit) unlocked.a(candidate.getId());
                            break;
                        case LEVEL_REACHED_X_TIMES:
                            ReachLevelOnManyWorldsAchievement onManyWorlds = (ReachLevelOnManyWorldsAchievement) candidate;
                            int total = 0;
                            doit = !onManyWorlds.unlocked;
                            if (doit) {
                                for (WorldId some : WorldId.values()) {
                                    if (score.meetsRating(some, onManyWorlds.level)) total++;
                                }
                                doit = total >= onManyWorlds.worldCount;
                            }
                            if (doit) unlocked.a(candidate.getId());
                            break;
                        case LEVEL_REACHED:
                            ReachLevelAchievement reached = ((ReachLevelAchievement) candidate);
                            // LEVEL_REACHED needs the reached level to be exactly the
                            // achievement's level, unlike the >= comparison used per world at 303.
                            doit = !reached.unlocked && stars == reached.level;
                            if (doit) unlocked.a(candidate.getId());
                            break;
                        case OVERALL_SCORE:
                            OverallScoreAchievement overall = (OverallScoreAchievement) candidate;
                            doit = !overall.unlocked && totalScore >= overall.score;
                            if (doit) unlocked.a(candidate.getId());
                            break;
                        case EXACT_SCORE:
                            ExactScoreAchievement exact = (ExactScoreAchievement) candidate;
                            doit = !exact.unlocked && newScore == exact.score;
                            if (doit) unlocked.a(candidate.getId());
                            break;
                        case RETRIES_NUMBER:
                            PlayCountAchievement playCount = (PlayCountAchievement) candidate;
                            doit = !playCount.unlocked && retriesTotal >= playCount.count;
                            if (doit) unlocked.a(candidate.getId());
                            break;
                        case ACTION_ACHIEVEMENT:
                            // Action achievements are never unlocked by this scan.
                            break;
                        case LEVEL_PERCENTAGE_COMPLETE:
                            DieAtPercentageAchievement atPercentage = (DieAtPercentageAchievement) candidate;
                            // percentage is a fraction, so 0.874 gives 87. The progress < 100 test
                            // keeps a fully completed run from counting as dying at a percentage.
                            int progress = (int)(percentage * 100);
                            doit = !atPercentage.unlocked && progress >= atPercentage.percentage && progress < 100;
                            if (doit) unlocked.a(candidate.getId());
                            break;
                        default:
                            // Every new condition type needs a case here, or every game over
                            // throws.
                            throw new IllegalStateException("Unhandled AchievementType " + candidate.getCondition());
                    }
                }
                manager.unlockAllAndShow(stage1, unlocked);
                final RateItPrompt statsRef = stats;
                final GameSettings game_ = statsRef.game;
                statsRef.launchCount++;
                final long now = System.currentTimeMillis();
                // diff is the length of this run in ms, because firstLaunchTime is set when the
                // READY hint is tapped (510). For example, a start at 1,000,000 and game over at
                // 1,045,000 gives 45,000 added to timePlayed and lastPromptTime.
                final long diff = now - statsRef.firstLaunchTime;
                statsRef.lastPromptTime += diff;
                // Each counter is written to prefs before its in-memory field is updated, then
                // persisted by save().
                game_.prefs.a("time.played", game_.timePlayed + diff);
                game_.timePlayed += diff;
                final int gamesPlayed = game_.gamesPlayed;
                game_.prefs.a("games.played", gamesPlayed +1);
                game_.gamesPlayed = gamesPlayed +1;
                game_.save();
                if (isNewScore) {
                    int newTotal = GameplayScreen.this.score.totalScore();
                    LeaderboardSync notifier = manager.notifier;
                    // When the store is not ready, both scores are queued in the outbox under
                    // their leaderboard keys and flushed.
                    if (notifier.store.isSignedIn()) {
                        notifier.store.submitScore(world, oldScore);
                        notifier.store.submitOverallScore(newTotal);
                    } else {
                        notifier.outbox.a(LeaderboardSync.leaderboardKey(world), LeaderboardSync.encodeScore(oldScore));
                        notifier.outbox.a(LeaderboardSync.overallLeaderboardKey(), LeaderboardSync.encodeScore(newTotal));
                        notifier.outbox.b();
                    }
                }
                // The rate dialog is considered only after a new score.
                if (isNewScore && game_.showRateIt) {
                    boolean doit = false;
                    // A zero lastRateItDisplay means the dialog was never shown. The first showing
                    // needs at least 2 app sessions and more than 600,000 ms of total play.
                    if (game_.lastRateItDisplay == 0) {
                        final int MIN_GAMES = 2;
                        final long AFTER_TIMEPLAYED = 10 * 60000;    // 10 mins in ms
                        if (game_.appSessions >= MIN_GAMES && game_.timePlayed > AFTER_TIMEPLAYED) doit = true;
                    } else {
                        final long FREQUENCY = 8 * 60000;   // in ms
                        // After that the dialog shows again only after 8 more minutes of play. For
                        // example, a last display at 1,200,000 ms needs timePlayed above
                        // 1,680,000.
                        if (game_.timePlayed > game_.lastRateItDisplay + FREQUENCY) doit = true;
                    }
                    if (doit) {
                        RateItPrompt statsRef1 = statsRef;
                        final long totalTimeInMillis = statsRef1.game.timePlayed;
                        final GameSettings gameRef = statsRef1.game;
                        // The stored mark is accumulated play time, not wall-clock time, so it
                        // stays comparable with timePlayed at 383.
                        gameRef.prefs.a("last.rateit.display", totalTimeInMillis);
                        gameRef.lastRateItDisplay = totalTimeInMillis;
                        gameRef.save();
                        RateDialog.RateListener listener = new RateDialog.RateListener() {
                            @Override
                            public void onRate() {
                                analytics.handleChoice(ReviewPrompt.Choice.RATE);
                                game.reviewListener.onRate();
                                stats.dismiss();
                                achievements.unlockAndShow(stage, AchievementId.SUPPORTER, 0f);
                            }

                            @Override
                            public void onNoThanks() {
                                analytics.handleChoice(ReviewPrompt.Choice.NOTAGAIN);
                                stats.dismiss();
                            }

                            @Override
                            public void onRemindLater() {
                                analytics.handleChoice(ReviewPrompt.Choice.DISMISS);
                            }
                        };
                        rateItDialog = new RateDialog(listener, assets, stage, tint);
                        rateItDialog.show();
                    }
                }
                // Ads are turned off at 531 for the whole run and enabled again only once the game
                // is over.
                lifeController.fadeOut();
                adManager.setEnabled(true);
                adManager.triggerAd(Trigger.AFTER_GAME);
                // send it
                analytics.showAt(newScore, level);
                analytics.showAll(deathStats, level);
            }
        }, assets, game.loader, game.soundManager.getProgress(level),
                game.screenFactory,
                game.progressManager,
                game.spriteBatch, game.shapeRenderer);

        final PauseMenu.PauseListener listener = new PauseMenu.PauseListener() {
            @Override
            public void onPlayPause() {
                lifeController.playLoop();
                if (state2 == GameState.GAME_PAUSED) {
                    state2 = GameState.GAME_RUNNING;
                    pauseOverlay.root.a();
                }
            }

            @Override
            public void onMenu() {
                final String title = level.title;
                goToWorldSelection();
            }

        };
        this.pauseOverlay = new PauseMenu(game, world, stage, listener);

        // state2 stays GAME_INIT until the first tap, while the world receives a single
        // zero-length update with GAME_RUNNING.
        state2 = GameState.GAME_INIT;
        world.update(0, GameState.GAME_RUNNING);
        final com.badlogic.gdx.f.a.b.h container = new com.badlogic.gdx.f.a.b.h();
        final com.badlogic.gdx.f.a.b.e info = new com.badlogic.gdx.f.a.b.e(levelData.label, assets.getNormalTint(com.badlogic.gdx.graphics.b.c));
        final com.badlogic.gdx.f.a.b.e ready = new com.badlogic.gdx.f.a.b.e("READY!", assets.getDarkTint(com.badlogic.gdx.graphics.b.c));

        final MotionType control = world.gameModel.getHazardType();
        final com.badlogic.gdx.f.a.c.f tutorialRegion;
        final com.badlogic.gdx.f.a.b.d tutorialImage;

        // Every MotionType needs a tutorial image here, or show() throws.
        switch (control) {
            case JUMPY:
                tutorialRegion = assets.uiAtlas.c("tutojump");
                break;
            case UPWARDS_PROPULSION:
                tutorialRegion = assets.uiAtlas.c("tutoupwards");
                break;
            case DOWNWARDS_PROPULSION:
                tutorialRegion = assets.uiAtlas.c("tutodownwards");
                break;
            case GRAVITY_SWITCH:
                tutorialRegion = assets.uiAtlas.c("tutogravity");
                break;
            case TAPPY:
                tutorialRegion = assets.uiAtlas.c("tutotappy");
                break;
            case WAVE:
                tutorialRegion = assets.uiAtlas.c("tutowave");
                break;
            case BOUNCE:
                tutorialRegion = assets.uiAtlas.c("tutobounce");
                break;
            case SAW:
                tutorialRegion = assets.uiAtlas.c("tutosaw");
                break;
            default:
                throw new IllegalArgumentException("Control scheme not handled " + control);
        }
        tutorialImage = new com.badlogic.gdx.f.a.b.d(tutorialRegion);
        container.c(360, 360);
        final float x = stage.b.b /2 - container.i_3 /2;
        // The 360x360 box is centred horizontally and placed 80 units above the vertical centre of
        // the viewport.
        final float y = stage.b.c /2 + 80 - container.j_3 /2;
        container.a(x, y);
        container.d(info);
        container.q();
        container.d(ready);
        container.q();
        container.d(tutorialImage).a(tutorialImage.i_3 * assets.resolution.scale, tutorialImage.j_3 * assets.resolution.scale).f(20);
        stage.a(container);
        // The first tap anywhere hides the READY/tutorial box, starts the run, starts the run
        // timer read at 355 and starts the music loop.
        tutorialListener = new com.badlogic.gdx.f.a.c.d() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                com.badlogic.gdx.g.a.a("DtP!", "Hide Ready/Tutorial hint");
                state2 = GameState.GAME_RUNNING;
                container.a();

                // remove this listener from the stage root
                final com.badlogic.gdx.f.a.c.d toRemove = tutorialListener;
                if (toRemove == null) {
                    throw new IllegalArgumentException("listener cannot be null.");
                }
                // The listener removes itself from the root, so it fires only once per screen.
                stage.d.c_3.b(toRemove, true);

                stats.firstLaunchTime = System.currentTimeMillis();
                lifeController.playLoop();
                return false;
            }

        };
        stage.a(tutorialListener);

        final com.badlogic.gdx.f.a.c.f fade = assets.getOverlay(com.badlogic.gdx.graphics.b.c);
        final com.badlogic.gdx.f.a.b.d image1 = new com.badlogic.gdx.f.a.b.d(fade);
        image1.c(stage.b.b, stage.b.c);
        image1.a(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(new com.badlogic.gdx.graphics.b(1, 1, 1, 0), 0.4f, null), com.badlogic.gdx.f.a.a.a.a(image1)));
        // fade the whole stage in
        stage.d.p.L = 0;
        com.badlogic.gdx.f.a.e root = stage.d;
        com.badlogic.gdx.f.a.a.b action = com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.b.class);
        action.d = 1;
        action.f = 0.4f;
        action.g = null;
        root.a(action);

        adManager.flags.enabled = false;
        adManager.refresh();

        lifeController.playMusic(world.gameModel.getBackground());
    }

    @Override
    public void dispose() {
        // Ads and audio are stopped before the world is disposed. The stage itself is released
        // later, through the posted runnable.
        adManager.setEnabled(false);
        lifeController.stopLoop();
        world.d();
        // dispose the stage on the next frame
        com.badlogic.gdx.g.a.a(new Runnable() {
            @Override
            public void run() {
                stage.d();
            }
        });
    }

    @Override
    public void pause() {
        // Lifecycle pauses affect only a running game. Init, dying and game-over states are left
        // as they are.
        if (state2 == GameState.GAME_RUNNING) pauseGame();
    }

    @Override
    public void resume() {
        // nothing to do
    }

    /**
     * pauseLoop always runs, but the overlay is shown only on the GAME_RUNNING to GAME_PAUSED
     * change, so repeated calls never show it twice.
     */
    final void pauseGame() {
        lifeController.pauseLoop();
        if (state2 == GameState.GAME_RUNNING) {
            state2 = GameState.GAME_PAUSED;
            pauseOverlay.handleShow();
        }
    }

}

/*
 * Builds one play session on two scene2d stages and advances it frame by frame. The constructor
 * wires up the world model, the score Countdown, the two scrolling trail bands, the ball, the
 * track with its guide cursor, and the marker lines, then adds them all to the stages. Model
 * callbacks queue spawned obstacles in pendingObstacles, and update later moves each one into
 * obstacles once its spawn position passes the track checks. On a hit, update saves the high score
 * and the unlocked level to settings, calls onDying and creates a Bouncer. In GAME_DYING that
 * Bouncer counts down its delay until GameOverCallback reports the result.
 */
package com.fennorio.ovi;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.utils.Disposable;
import com.fennorio.ovi.actors.BaseTrailActor;
import com.fennorio.ovi.actors.FlashActor;
import com.fennorio.ovi.actors.HighScoreLine;
import com.fennorio.ovi.actors.PuffGlowActor;
import com.fennorio.ovi.actors.TrailActor;
import com.fennorio.ovi.track.Track;
import com.fennorio.ovi.track.TrackCursor;
import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.level.ColorSet;
import com.fennorio.ovi.level.DefaultOption;
import com.fennorio.ovi.level.Frame;
import com.fennorio.ovi.level.GameBall;
import com.fennorio.ovi.level.NoneOption;
import com.fennorio.ovi.level2.VehiclePlayer;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.level2.WorldRuntime;
import com.fennorio.ovi.level2.WorldSettings;
import com.fennorio.ovi.obstacle.Obstacle;
import com.fennorio.ovi.trail.TrailRenderer;
import com.fennorio.ovi.screens.GameplayScreen;
import com.fennorio.ovi.util.Bouncer;

import java.util.Iterator;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

public final class GameScreen implements Disposable, Styled {
    /**
     * The top trail band fills the space from the 156 ground line up to this height.
     */
    public static final float sceneHeight = AdaptiveViewport.HEIGHT_4_3;

    /**
     * onScore receives each new score from the Countdown tick. onDying fires at the moment of the
     * collision. onGameOver arrives later through GameOverCallback, once the Bouncer delay runs
     * out.
     */
    public interface GameListener {
        void onGameOver(Avatar currentAvatar, Array<Avatar.Level> unlockedLevels, boolean newHighScore, int roundReached, int maxRound, float levelCompletion);

        void onScore(int round);

        void onDying();
    }

    /**
     * The background stage scrolls with the model speed and is the only stage added to the input
     * multiplexer. The foreground stage scrolls at a fixed 80 units per second and is drawn on
     * top.
     */
    public final ViewportActorBounds backgroundStage;
    public final ViewportActorBounds foregroundStage;

    /**
     * obstacles holds only obstacles that already have a pooled actor, are stepped each frame and
     * are tested against the ball.
     */
    private final Array<Obstacle<?>> obstacles = new Array<Obstacle<?>>();
    /**
     * Filled by onSpawn and emptied in GAME_RUNNING once a spawn position counts as clear; an
     * entry can stay here across frames.
     */
    private final Array<Obstacle<?>> pendingObstacles = new Array<Obstacle<?>>();
    /**
     * Package-private so that GameOverCallback can read it, along with scoring.
     */
    final GameListener listener;

    public final WorldRuntime gameModel;
    /**
     * Pools are keyed by obstacle type. An actor is taken from its pool when an obstacle goes live
     * and returned when that obstacle leaves the bounds.
     */
    private final ObstaclePoolManager obstaclePools;

    final Countdown scoring;
    /**
     * Shared with the Track. It holds elapsedTime, which grows in every state, and runTime, which
     * grows only while running and selects the track sample.
     */
    private final Offset offset;
    private final ColoredTrailEffect topTrail;
    private final ColoredTrailEffect bottomTrail;
    private final GameBall ball;

    private final TrailRenderer trailRenderer;
    private final TrackCursor trackCursor;
    private final AudioManager audioManager;

    private final Track track;

    /**
     * The four groups are added to the background stage in this order: cursor dots, obstacles,
     * score markers, then the player trail. Each later group draws over the earlier ones.
     */
    private final Group backgroundGroup;
    private final Group groundGroup;
    private final Group scoreGroup;
    private final Group playerGroup;

    private final WorldId worldId;

    /**
     * Only the DEFAULT background and DEFAULT ground styles are built; any other style throws
     * IllegalArgumentException. Gdx.input's processor must already be an InputMultiplexer.
     */
    public GameScreen(final Avatar.Level startLevel, final GameListener gameListener, GameAssets assets, LevelStats levelStats, WorldSettings config, AvatarStyleManager styleManager, final AudioManager audioManager, SpriteBatch batch, ImmediateModeRenderer shapeRenderer) {
        this.worldId = config.getWorldId();
        this.listener = gameListener;
        this.audioManager = audioManager;

        // Both stages draw through the same batch.
        backgroundStage = new ViewportActorBounds(new ScalingViewport(), batch);
        foregroundStage = new ViewportActorBounds(new ScalingViewport(), batch);

        backgroundGroup = new Group();
        // With transform off, a group draws its children without applying its own transform, so
        // these groups must stay unrotated and unscaled.
        backgroundGroup.setTransform(false);
        groundGroup = new Group();
        groundGroup.setTransform(false);
        scoreGroup = new Group();
        scoreGroup.setTransform(false);
        playerGroup = new Group();
        playerGroup.setTransform(false);

        // The listener reads track, topTrail, bottomTrail and trackCursor, which are assigned
        // further down, so onFrameChange needs those fields set before it runs.
        gameModel = new VehiclePlayer(startLevel, new WorldRuntime.Listener() {
            @Override
            public void onFrameChange(final Frame event) {
                Gdx.app.log("DtP!", "New Phase");
                final Track track = GameScreen.this.track;
                final float width = event.trackWidth;
                final float height = event.trackHeight;
                // resize the track bounds around their current center
                Rectangle bounds = track.bounds;
                Vector2 center = track.vec;
                // The center is stored in track.vec before setSize, because setSize keeps x and y
                // and would otherwise grow the rectangle from its corner.
                center.x = bounds.x + bounds.width / 2.0F;
                final float bottom = bounds.y;
                center.y = bounds.height / 2.0F + bottom;
                track.bounds.setSize(width, height);
                bounds = track.bounds;
                center = track.vec;
                // For example, bounds at (0, 100) sized 200 by 50 have center (100, 125); resizing
                // to 300 by 80 moves the corner to (-50, 85).
                bounds.setPosition(center.x - bounds.width / 2.0F, center.y - bounds.height / 2.0F);
                // The faded colors are read from the model's color set as it stands after the
                // phase change.
                topTrail.setFadedColor(getStyle().tertiary);
                bottomTrail.setFadedColor(getStyle().primary);
                // Every phase change resets the cursor's guide time to 4, whatever the
                // starting value was.
                trackCursor.setGuideTime(4f);
            }

            @Override
            public void onSpawn(final Obstacle<?> event) {
                // Only queued here; update attaches the obstacle to an actor once a spawn position
                // is accepted.
                pendingObstacles.add(event);
            }

            @Override
            public void onLevelChange() {
                if (audioManager.settings.soundOn) {
                    audioManager.assets.levelUpSound.play();
                }
            }
        }, config);

        // Every type later passed to pools.get must be one of the obstacle types the model
        // reported here.
        obstaclePools = new ObstaclePoolManager(gameModel.getObstacleTypes(), assets);

        // The tick listener forwards every score increase to the game listener's onScore.
        scoring = new Countdown(gameModel.getPlayerSlot(), config, levelStats, worldId, new Countdown.Listener() {
            @Override
            public void onTick(final int newValue) {
                gameListener.onScore(newValue);
            }
        });

        offset = new Offset();

        NoneOption anchor = gameModel.getBackgroundStyle();
        switch (anchor) {
            case DEFAULT:
                Drawable backgroundRegion = assets.getBackground();
                // Sizes are the drawable's minimum size multiplied by the resolution scale.
                float width = backgroundRegion.getMinWidth() * assets.resolution.scale;
                float height = backgroundRegion.getMinHeight() * assets.resolution.scale;
                //TODO fix magic numbers
                topTrail = new ColoredTrailEffect(backgroundRegion, 156, width, height, AdaptiveViewport.WORLD_WIDTH, sceneHeight - 156, 80);
                // The top band starts at the 156 ground line and gets the fixed 80, where the
                // bottom band gets the model speed.
                topTrail.setSegmentHeight(backgroundRegion.getMinHeight() * assets.resolution.scale);
                topTrail.setColor(getStyle().tertiary);

                FlashActor flash = new FlashActor(assets.etherEffect, true);


                final DefaultOption shape = gameModel.getGroundStyle();

                switch (shape) {
                    case DEFAULT:
                        final Drawable backgroundGround = assets.backgroundAtlas.getDrawable("groundgrey");
                        width = backgroundGround.getMinWidth() * assets.resolution.scale;
                        height = backgroundGround.getMinHeight() * assets.resolution.scale;
                        // The bottom band covers 0 to the 156 ground line.
                        bottomTrail = new ColoredTrailEffect(backgroundGround, 0, width, height, AdaptiveViewport.WORLD_WIDTH, 156, gameModel.getSpeed());
                        bottomTrail.setSegmentHeight(backgroundGround.getMinHeight() * assets.resolution.scale);
                        bottomTrail.setColor(getStyle().primary);

                        // The groups go to different stages: the top band to the foreground stage
                        // and the bottom band to the background stage.
                        final Group topGroup = topTrail.buildGroup();
                        final Group bottomGroup = bottomTrail.buildGroup();

                        // The ball starts at (250, 400) with horizontal velocity equal to the
                        // model speed and vertical acceleration equal to the motion type's
                        // gravity.
                        ball = new GameBall(gameModel.getMotionType(), 250.0F, 400.0F,
                                new Vector2(gameModel.getSpeed(), 0), new Vector2(0, gameModel.getMotionType().force));

                        final TrailActor shadow = new TrailActor(assets.gameAtlas.getDrawable("shadow"), ball);

                        final Group shadowGroup = new Group();
                        shadowGroup.addActor(shadow);

                        // Draws the ball trail using the background camera. The puff actor below
                        // receives the same renderer.
                        trailRenderer = new TrailRenderer(backgroundStage.getViewport().getCamera(), ball.trail, styleManager, shapeRenderer);
                        playerGroup.addActor(trailRenderer);


                        final PuffGlowActor puff = new PuffGlowActor(ball, styleManager, assets, trailRenderer);

                        // The track starts at the ball's x position and shares offset, so its
                        // sample index follows runTime.
                        track = new Track(offset, gameModel, ball.position.x);

                        trackCursor = new TrackCursor(track, backgroundGroup, assets);
                        // LEVEL1 gets a guide time of 11 instead of 4. The next onFrameChange sets
                        // it back to 4.
                        if (gameModel.getCurrentAvatar().level == Avatar.Level.LEVEL1) {
                            trackCursor.setGuideTime(11);
                        } else {
                            trackCursor.setGuideTime(4);
                        }

                        // The best-score marker appears only when there is earlier progress. Its
                        // offset is MathUtils.floorPositive(ownScore * 0.5) minus scoring.startSlot, scaled by the unit
                        // width.
                        int ownScore = scoring.getHighScore();
                        if (ownScore > 0) {
                            final float unitWidth = scoring.config.getScrollSpeed();
                            // For example, ownScore 41 gives floorPositive(20.5) = 20. With
                            // startSlot 5 and a unit width of 30, the offset is (20 - 5) * 30 =
                            // 450.
                            final HighScoreLine line = createHighScoreLine(assets, ball, (MathUtils.floorPositive(ownScore * 0.5f) - scoring.startSlot) * unitWidth, true);
                            // The line and its label cycle through the same two colors in opposite
                            // order, 0.2 s per step, so one shows BLACK while the other shows WHITE.
                            line.addAction(Actions.forever(Actions.sequence(
                                    Actions.color(Color.WHITE, 0.2f, null),
                                    Actions.color(Color.BLACK, 0.2f, null))));
                            final Label label = new Label("Best", assets.getMediumLabelStyle(Color.WHITE));
                            label.addAction(Actions.forever(Actions.sequence(
                                    Actions.color(Color.BLACK, 0.2f, null),
                                    Actions.color(Color.WHITE, 0.2f, null))));
                            // The best-score label is attached at 390, while level labels use 200.
                            line.attach(label, 390.0f);
                            // Plays the accomplished sound when the line reports it has finished,
                            // if sound is on.
                            line.callback = new HighScoreLine.Callback() {
                                @Override
                                public void onFinished() {
                                    if (audioManager.settings.soundOn) {
                                        audioManager.assets.accomplishedSound.play();
                                    }
                                }
                            };
                            scoreGroup.addActor(line);
                        }

                        // One marker is added for each level after the current one, placed at that
                        // level's pattern position minus scoring.startSlot.
                        for (final Avatar.Level level : config.getAvatarLibrary().levelsFrom(startLevel)) {
                            final float levelOffset = scoring.config.getAvatarLibrary().slotsBefore(level) - scoring.startSlot;
                            final HighScoreLine line = createHighScoreLine(assets, ball, scoring.config.getScrollSpeed() * levelOffset, false);
                            line.addAction(Actions.forever(Actions.sequence(
                                    Actions.color(Color.WHITE, 0.2f, null),
                                    Actions.color(Color.BLACK, 0.2f, null))));

                            final Label lineLabel = new Label(level.label, assets.getBigLettersLabelStyle(Color.WHITE));
                            lineLabel.addAction(Actions.forever(Actions.sequence(
                                    Actions.color(Color.BLACK, 0.2f, null),
                                    Actions.color(Color.WHITE, 0.2f, null))));

                            line.attach(lineLabel, 200);
                            scoreGroup.addActor(line);
                        }

                        // Actors drawn later cover earlier ones. render draws the foreground stage
                        // last, so the top band lies over everything on the background stage.
                        foregroundStage.addActor(topGroup);
                        backgroundStage.addActor(bottomGroup);
                        backgroundStage.addActor(flash);
                        backgroundStage.addActor(shadowGroup);
                        backgroundStage.addActor(backgroundGroup);
                        backgroundStage.addActor(groundGroup);
                        backgroundStage.addActor(scoreGroup);
                        backgroundStage.addActor(playerGroup);
                        backgroundStage.addActor(puff);

                        ((InputMultiplexer) Gdx.input.getInputProcessor()).addProcessor(backgroundStage);

                        break;
                    default:
                        throw new IllegalArgumentException("Unhandled ground " + shape);

                }

                break;
            default:
                throw new IllegalArgumentException("Unhandled background " + anchor);
        }
    }

    /**
     * x is measured from the ball's start plus its current position.radius. y is always the 156 ground
     * line.
     */
    private static HighScoreLine createHighScoreLine(final GameAssets assets, final GameBall ball, final float relativePosition, final boolean best) {
        final HighScoreLine line = new HighScoreLine(assets, ball, best);
        // For example, startX 250, a relative position of 450 and a radius of 20 give x = 720.
        line.setPosition(ball.startX + relativePosition + ball.position.radius, 156);
        return line;
    }

    /**
     * elapsedTime grows in every state, including paused. runTime, the track, the score and collisions
     * advance only while running.
     */
    public void update(final float deltaTime, final GameplayScreen.GameState state) {
        offset.elapsedTime += deltaTime;
        switch (state) {
            case GAME_INIT:
            case GAME_PAUSED:
                break;

            // Requires bouncer, which is assigned only at a collision in GAME_RUNNING. Once delay
            // drops below zero, onComplete runs on every GAME_DYING frame until the caller changes
            // state.
            case GAME_DYING:
                advanceObstacles(deltaTime);
                final Bouncer dying = bouncer;
                dying.delay -= deltaTime;
                if (dying.delay < 0.0F) {
                    dying.listener.onComplete();
                }
                break;

            // In GAME_OVER obstacles keep moving, but nothing else advances and no collisions are
            // tested.
            case GAME_OVER:
                advanceObstacles(deltaTime);
                break;

            case GAME_RUNNING:
                offset.runTime += deltaTime;

                topTrail.update(deltaTime);
                bottomTrail.update(deltaTime);

                // sample a new track value every 0.04 s and follow it
                track.elapsed += deltaTime;
                if (track.elapsed > 0.04F) {
                    track.elapsed -= 0.04F;
                    // The next value is derived from the previous sample. At most one sample is
                    // pushed per frame, and any surplus time stays in elapsed for later frames.
                    final float previous = track.samples.get(track.sampleIndex - 1);
                    track.samples.push(track.pattern.next(previous));
                    track.sampleIndex++;
                }
                // The index counts 0.04 s steps; a runTime of 1.0 gives index 25. The buffer
                // holds only 200 samples (8 s), so the index must stay inside that window or get()
                // throws.
                final int sampleIndex = Math.round(track.offset.runTime / 0.04F);
                // Centers the track vertically on the sample for the current runTime.
                track.bounds.y = track.samples.get(sampleIndex) - track.bounds.height / 2.0F;
                final float trackX = track.bounds.x;
                // The track moves right by speed times deltaTime.
                track.bounds.x = track.speed * deltaTime + trackX;

                final TrackCursor cursor = trackCursor;
                cursor.elapsed += deltaTime;
                // One dot slot passes per interval. For example, an interval of 0.1 and an elapsed
                // of 0.25 place one dot and carry 0.15. Dots are placed lookahead ahead of
                // trackTime and only while guide time remains.
                if (cursor.elapsed > cursor.dotInterval) {
                    cursor.elapsed -= cursor.dotInterval;
                    cursor.trackTime += cursor.dotInterval;
                    if (cursor.guideTimeLeft > 0.0F) {
                        final float position = cursor.trackTime + cursor.lookahead;
                        final float dotX = cursor.track.toScreen(position, false);
                        final float dotY = cursor.track.sampleAt(position, false);
                        final Image dot = cursor.dotPool.obtain();
                        dot.setPosition(dotX - dot.getWidth() / 2.0F, dotY - dot.getHeight() / 2.0F);
                        cursor.dotGroup.addActor(dot);
                    }
                }
                if (cursor.guideTimeLeft > 0.0F) {
                    cursor.guideTimeLeft -= deltaTime;
                }
                if (cursor.dotGroup.getChildren().size > 0) {
                    for (final Actor dot : cursor.dotGroup.getChildren()) {
                        // A dot is freed once its right edge is past the stage's left edge. The
                        // cast assumes dotGroup sits on a ViewportActorBounds stage.
                        if (dot.getX() < ((ViewportActorBounds) cursor.dotGroup.getStage()).getLeft() - dot.getWidth()) {
                            cursor.dotPool.free((Image) dot);
                            dot.remove();
                        }
                    }
                }

                final Countdown counter = scoring;
                // Counting stops at 999. Every 0.5 s one tick raises score: each third tick
                // raises scoreThirds and the others raise scoreRest, so scoreThirds + scoreRest always
                // equals score. After 6 ticks that is 2 and 4.
                if (counter.score < 999) {
                    counter.elapsed += deltaTime;
                    if (counter.elapsed >= 0.5F) {
                        counter.score++;
                        if (counter.score % 3 == 0) {
                            counter.scoreThirds++;
                        } else {
                            counter.scoreRest++;
                        }
                        // Subtracting keeps the remainder, so a 0.6 s frame gives one tick and
                        // carries 0.1. At most one tick happens per frame.
                        counter.elapsed -= 0.5F;
                        counter.listener.onTick(counter.score);
                    }
                }

                // The ball and the obstacles move before the off-screen pass and the hit test, so
                // both see this frame's positions.
                ball.update(deltaTime);

                advanceObstacles(deltaTime);

                for (final Iterator<Obstacle<?>> iterator = obstacles.iterator(); iterator.hasNext(); ) {
                    final Obstacle<?> current = iterator.next();
                    final float offset = 50.f;
                    final float outScreenOffset = 2f * backgroundStage.getViewport().getWorldWidth();
                    // For example, a stage left edge of 0 and a half width of 20 put the left
                    // bound at -70. The right bound is two world widths past the right edge.
                    final float leftBound = backgroundStage.getLeft() - current.getHalfWidth() - offset;
                    final float rightBound = backgroundStage.getRight() + outScreenOffset;

                    if (current.getX() < leftBound || current.getX() > rightBound) {
                        final BaseTrailActor remove = current.getActor();
                        remove.clearActions();
                        remove.remove();
                        // The actor goes back to the pool of its target's type, and the obstacle
                        // is reset and dropped from obstacles.
                        obstaclePools.pools.get(remove.getTarget().getType()).free(remove);

                        current.reset();
                        iterator.remove();
                    }
                }

                {
                    //Clean Score Overlay
                    final Group actor = scoreGroup;
                    if (actor.getChildren().size > 0) {
                        for (final Actor marker : actor.getChildren()) {
                            // A score marker is removed once its whole width has passed the left
                            // edge, so markers ahead of the ball stay.
                            if (marker.getX() < backgroundStage.getLeft() - marker.getWidth()) {
                                marker.clearActions();
                                marker.remove();
                            }
                        }
                    }
                }

                // Add pending obstacles; the retry budget is shared by all of them in this frame
                int attempts = 0;
                for (final Iterator<Obstacle<?>> pendingIterator = pendingObstacles.iterator(); pendingIterator.hasNext(); ) {
                    final Obstacle<?> pendingAdd = pendingIterator.next();
                    boolean clear;

                    // Each attempt runs spawnAt with the stage's right edge. A blocking
                    // obstacle must fit the first track crossing. The second crossing is checked
                    // only when both its start and end are nonzero.
                    while (true) {
                        pendingAdd.spawnAt(backgroundStage.getRight());
                        if (pendingAdd.isMoving()) {
                            final float left = pendingAdd.getX() - pendingAdd.getHalfWidth();
                            final float trackRight = track.bounds.x + track.bounds.width;
                            final float right = pendingAdd.getX() + pendingAdd.getHalfWidth();
                            final float trackLeft = track.bounds.x;
                            final float low = pendingAdd.getSpeed();
                            final float high = pendingAdd.getAccelerationX();
                            final Track.Range entry = track.solveRange(left, low, high, trackRight);
                            // The entry and exit solutions are split by slot: the primaries form
                            // pair.first as one start-to-end span, and the secondaries form
                            // pair.second as another.
                            track.pair.first.primary = entry.primary;
                            track.pair.second.primary = entry.secondary;
                            track.pair.first.secondary = 0.0F;
                            track.pair.second.secondary = 0.0F;
                            final Track.Range exit = track.solveRange(right, low, high, trackLeft);
                            track.pair.first.secondary = exit.primary;
                            track.pair.second.secondary = exit.secondary;
                            if (!track.isClear(pendingAdd, track.pair.first.primary, track.pair.first.secondary)) {
                                clear = false;
                            } else {
                                final float start = track.pair.second.primary;
                                final float end = track.pair.second.secondary;
                                clear = start == 0.0F || end == 0.0F || track.isClear(pendingAdd, start, end);
                            }
                        } else {
                            // An obstacle that is not moving counts as clear after a single
                            // spawnAt.
                            clear = true;
                        }
                        // Once 30 attempts are used, every later pending obstacle in this frame
                        // gets a single spawnAt and stays queued, even if it came out clear.
                        if (clear || attempts >= 30) {
                            break;
                        }
                        attempts++;
                    }

                    if (attempts < 30) {
                        // Each accepted obstacle gets a pooled actor tinted from the current
                        // style, joins obstacles and the ground group, and leaves the queue.
                        final BaseTrailActor trailActor = obstaclePools.pools.get(pendingAdd.getType()).obtain();
                        trailActor.tint = getStyle().quaternary;
                        trailActor.setColor(getStyle().secondary);
                        pendingAdd.setActor(trailActor);
                        obstacles.add(pendingAdd);
                        groundGroup.addActor(trailActor);
                        pendingIterator.remove();
                    } else {
                        Gdx.app.error("DtP!", "WARNING - Number os Randomization tries Exceeded! Trying on next frame.");
                    }
                }

                // Only the first obstacle that intersects the ball is handled, because the loop
                // breaks after it.
                for (final Obstacle<?> current : obstacles) {
                    if (current.intersects(ball.position)) {
                        Gdx.app.log("DtP!", "Obstacle hit, proceeding to execute game over tasks");

                        // The ball is marked DEAD, its trail renderer is removed, and the puff
                        // effect moves to the ball. Its emitters switch to non-continuous mode
                        // with their timers reset, so the effect plays once.
                        ball.state = GameBall.PlayerState.DEAD;
                        ball.trail.renderer.clearActions();
                        ball.trail.renderer.remove();
                        ball.renderer.puffEffect.setPosition(ball.position.x, ball.position.y);
                        final ParticleEffect explosion = ball.renderer.puffEffect;
                        final int emitterCount = explosion.getEmitters().size;
                        for (int i = 0; i < emitterCount; i++) {
                            final ParticleEmitter emitter = explosion.getEmitters().get(i);
                            emitter.setContinuous(false);
                            emitter.duration = 2000.0F;
                            emitter.durationTimer = 0.0F;
                        }

                        if (audioManager.settings.soundOn) {
                            audioManager.assets.gameOverSound.play();
                        }

                        final boolean newHighScore;
                        // The score must be strictly higher than the stored one. For example, 42
                        // over a stored 40 writes 42 to prefs and to highScores, while an equal 40
                        // changes nothing.
                        if (scoring.score > scoring.profile.getHighScore(scoring.key)) {
                            final GameSettings settings = scoring.profile.settings;
                            final int score = scoring.score;
                            settings.prefs.putInteger(GameSettings.highScoreKey(scoring.key), score);
                            settings.highScores.put(scoring.key, Integer.valueOf(score));
                            scoring.changed = true;
                            newHighScore = true;
                        } else {
                            newHighScore = false;
                        }

                        final Avatar.Level currentLevel = scoring.playerSlot.sequence.level;
                        final Array<Avatar.Level> unlocked = new Array<Avatar.Level>();
                        final Avatar.Level reachedLevel = scoring.profile.getRating(scoring.key);
                        // Levels are unlocked only when the stored rating is below the current
                        // level. The list keeps those levels from levelsFrom(reachedLevel) whose
                        // number does not exceed the current one, and the current level's key is
                        // what gets stored.
                        if (reachedLevel.number < currentLevel.number) {
                            for (final Avatar.Level level : scoring.config.getAvatarLibrary().levelsFrom(reachedLevel)) {
                                if (level.number <= currentLevel.number) {
                                    unlocked.add(level);
                                }
                            }
                        }
                        if (unlocked.size > 0) {
                            scoring.changed = true;
                            final GameSettings settings = scoring.profile.settings;
                            final String levelId = currentLevel.key;
                            settings.prefs.putString(GameSettings.unlockedKey(scoring.key), levelId);
                            settings.bestRatings.put(scoring.key, levelId);
                        }

                        // onDying is called before the Bouncer exists; GAME_DYING then uses that
                        // Bouncer to delay onGameOver.
                        listener.onDying();
                        bouncer = new Bouncer(new GameOverCallback(this, unlocked, newHighScore));
                        break;
                    }
                }

                // The model still updates in a frame where the ball has just died.
                gameModel.update(deltaTime);
                final float speed = gameModel.getSpeed();

                final float backgroundParallax = 10.0f * 8.0f;
                final float foregroundParallax = speed * deltaTime;

                // The foreground camera moves at a fixed 80 units per second. The background
                // camera moves by speed times deltaTime, so a speed of 200 in a 0.016 s frame
                // moves it 3.2.
                foregroundStage.getViewport().getCamera().position.x += backgroundParallax * deltaTime;
                backgroundStage.getViewport().getCamera().position.x += foregroundParallax;

                break;
            default:
                throw new IllegalArgumentException("Unhandled state:" + state);
        }

        // Only update Stages if not Paused
        if (state != GameplayScreen.GameState.GAME_PAUSED) {
            // The foreground stage uses the no-argument act(), so it is not given deltaTime.
            foregroundStage.act();
            backgroundStage.act(deltaTime);
        }
    }

    /**
     * Only live obstacles are stepped; pending obstacles do not move until they are accepted.
     */
    private void advanceObstacles(final float deltaTime) {
        for (final Obstacle<?> current : obstacles) {
            current.step(deltaTime);
        }
    }

    @Override
    public ColorSet getStyle() {
        // The color set is read from the model on every call, so colors follow phase changes.
        return gameModel.getColorSet();
    }

    @Override
    public void dispose() {
        // Removes all actors from both stages.
        backgroundStage.clear();
        foregroundStage.clear();
    }

    /**
     * Draws the background stage, then the foreground stage over it.
     */
    public void render() {
        backgroundStage.draw();
        foregroundStage.draw();
    }

    public void pause() {
        // pause and resume set the ball's pressed flag to true and false respectively.
        ball.setPressed(true);
    }

    public void resume() {
        ball.setPressed(false);
    }

    /**
     * Null until a collision assigns it.
     */
    private Bouncer bouncer;

}

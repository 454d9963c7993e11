/*
 * Drives whole runs of the game through TestGame: play() opens a GameplayScreen for a world and
 * level, TestGame.world gives the GameScreen behind it, and frames(), touch() and click() feed
 * frames and input as the app loop would. Some tests instead step GameScreen.update directly
 * through run(), which advances the world's clock without the screen's state changes. State is
 * read from the background stage's child groups by index (4 for obstacles, 5 for score lines) and
 * from private fields fetched with TestGame.field. Each test gets a fresh game over its own
 * temporary folder, and settings is that game's saved settings.
 */
package com.fennorio.ovi;

import com.badlogic.gdx.backends.android.AndroidSound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.fennorio.ovi.achievement.LeaderboardSync;
import com.fennorio.ovi.actors.BaseTrailActor;
import com.fennorio.ovi.actors.HighScoreLine;
import com.fennorio.ovi.angle.FixedAngle;
import com.fennorio.ovi.level.ColorSet;
import com.fennorio.ovi.level.GameBall;
import com.fennorio.ovi.level.Avatar.Level;
import com.fennorio.ovi.level2.VehiclePlayer;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.level2.WorldRuntime;
import com.fennorio.ovi.obstacle.CircleRingObstacle;
import com.fennorio.ovi.obstacle.Obstacle;
import com.fennorio.ovi.screens.GameplayScreen;
import com.fennorio.ovi.screens.GameplayScreen.GameState;
import com.fennorio.ovi.screens.TestGame;
import com.fennorio.ovi.util.HslUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

/** Runs in every world through the game as the launcher builds it: OviGame, LoadingScreen, GameplayScreen. */
public class WorldRunTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    private TestGame test;
    private GameSettings settings;

    @Before
    public void launch() throws Exception {
        // A new game over a new temporary folder for each test, so saved best scores and unlocks
        // never carry over between tests.
        test = new TestGame(home.getRoot());
        settings = test.game.levelStats.settings;
    }

    /** The run's world as GameplayScreen builds it for that world and level. */
    private GameScreen play(WorldId id, Level level) throws Exception {
        // Seeding the shared random source just before the screen is built makes the run's random
        // choices repeat from one test run to the next.
        MathUtils.random.setSeed(7);
        return TestGame.world(test.play(id, level));
    }

    private static float left(GameScreen run) {
        return run.backgroundStage.getLeft();
    }

    /** Runs the world's own clock, past hits, as a running game would. */
    static void run(GameScreen run, float seconds) {
        // Fixed 1/30 s steps with a rounded count, so one second is 30 updates; passing
        // GAME_RUNNING every time keeps the world moving even after a hit.
        for (int i = 0; i < Math.round(seconds * 30); i++) run.update(1 / 30f, GameState.GAME_RUNNING);
    }

    /**
     * Indexed by the obstacle type's ordinal, so the order of these classes must follow the order
     * of that type's constants.
     */
    private static final Class<?>[] ACTOR_OF_TYPE = {com.fennorio.ovi.actors.RingActor.class, com.fennorio.ovi.actors.RectActor.class,
            com.fennorio.ovi.actors.PolyRectActor.class, com.fennorio.ovi.actors.PentarectActor.class, com.fennorio.ovi.actors.SingleItemActor.class,
            com.fennorio.ovi.actors.ItemsActor.class, com.fennorio.ovi.actors.SidePairActor.class, com.fennorio.ovi.actors.DotsActor.class};

    @Test
    public void everyWorldRunsFromTheFirstTapToItsResults() throws Exception {
        for (WorldId id : WorldId.values()) {
            GameplayScreen play = test.play(id, Level.LEVEL1);
            GameScreen run = TestGame.world(play);
            float start = left(run);
            test.frames(30);
            assertEquals(id + ": nothing moves before the first tap", start, left(run), 0);
            assertEquals(0, run.scoring.score);

            // A press and a release make the first tap; 15 frames at 30 a second is 0.5 s, one
            // score tick, and the stage moves speed times 0.5, for example 200 units at 400 a
            // second.
            TestGame.touch(true);
            TestGame.touch(false);
            test.frames(15);
            assertEquals(id + " scores every 0.5 s", 1, run.scoring.score);
            assertEquals(id + " scrolls at its speed", start + run.gameModel.getSpeed() * 0.5f, left(run), 1);

            // After the app-level pause, 60 frames move neither score nor scroll; clicking the
            // overlay's play button returns the screen to GAME_RUNNING.
            test.game.pause();
            float pausedAt = left(run);
            test.frames(60);
            assertEquals(id + ": the app's pause stops the clock", 1, run.scoring.score);
            assertEquals(pausedAt, left(run), 0);
            TestGame.click((Actor) TestGame.field(TestGame.field(play, "pauseOverlay"), "playPauseButton"));
            assertEquals(GameState.GAME_RUNNING, TestGame.state(play));

            // hold 0.2 s, let go 0.5 s, until a hit
            for (int frame = 0; frame < 1800 && TestGame.state(play) == GameState.GAME_RUNNING; frame++) {
                // A 21-frame cycle: pressed at frame 0, released at frame 6 (0.2 s held), then 15
                // frames (0.5 s) free; 1800 frames, 60 s, bound the loop.
                if (frame % 21 == 0) TestGame.touch(true);
                if (frame % 21 == 6) TestGame.touch(false);
                test.frames(1);
            }
            // Releases in case the hit came while pressed, so no held touch leaks into the next
            // world's run.
            TestGame.touch(false);
            assertEquals(id + " ends on a hit", GameState.GAME_DYING, TestGame.state(play));
            int score = run.scoring.score;
            assertTrue(id + " " + score, score >= 2);
            // Child 4 of the background root holds the obstacle actors; each must be its own
            // obstacle's actor and of the class listed for that obstacle's type.
            Group ground = (Group) run.backgroundStage.getRoot().getChildren().get(4);
            assertTrue(id + " draws its obstacles", ground.getChildren().size > 0);
            for (Actor actor : ground.getChildren()) {
                BaseTrailActor<?> obstacleActor = (BaseTrailActor<?>) actor;
                assertSame(obstacleActor, obstacleActor.getTarget().getActor());
                assertSame(ACTOR_OF_TYPE[obstacleActor.getTarget().getType().ordinal()], actor.getClass());
            }
            // Dying lasts between 30 and 45 frames (1 to 1.5 s); at GAME_OVER the review prompt
            // must have been called with the final score and world.
            test.frames(30);
            assertEquals(id + " waits before the results", GameState.GAME_DYING, TestGame.state(play));
            test.frames(15);
            assertEquals(GameState.GAME_OVER, TestGame.state(play));
            assertTrue(id + " reports its score", test.calls.contains("ReviewPrompt.showAt[" + score + ", " + id + "]"));
        }
    }

    @Test
    public void levelLinesAndTheBestLineStandAheadAtTheirScores() throws Exception {
        WorldId id = WorldId.GLORIOUS_MORNING;
        // A stored best of 40 adds a best-score line next to the level lines: 40 ticks of 0.5 s is
        // 20 s, 8000 units at 400 a second, plus 270 gives 8270.
        settings.highScores.put(id, 40);
        // 12 slots a frame, 5 frames a level, 400 units a second; lines start at the ball's edge (270)
        assertEquals(Arrays.asList(8270f, 24270f, 48270f, 72270f), lines(play(id, Level.LEVEL1)));
        // Level 2 starts its count at 120, so a line for score s stands at (s − 120) × 0.5 × 400 +
        // 270: 240 gives 24270 and 360 gives 48270, and the best of 40 would fall behind the
        // start.
        GameScreen second = play(id, Level.LEVEL2);
        assertEquals("the count starts at the level", 120, second.scoring.score);
        assertEquals("the best line behind the start is dropped", Arrays.asList(24270f, 48270f), lines(second));
    }

    @Test
    public void worldsLightenOrDarkenTheirColoursAsTheirPresetsSay() throws Exception {
        // Trigonometry's third colour is LIGHTEN_SMALL of the first, Popping Flowers' DARKEN_LARGE.
        ColorSet lighter = play(WorldId.TRIGONOMETRY, Level.LEVEL1).gameModel.getColorSet();
        // Lightness is the third HSL value, and the shifted colour is clamped to 0..1, hence the
        // min and max around the expected values.
        assertEquals(Math.min(1, luminance(lighter.primary) + 0.1f), luminance(lighter.tertiary), 0.01f);
        ColorSet darker = play(WorldId.POPPING_FLOWERS, Level.LEVEL1).gameModel.getColorSet();
        assertEquals(Math.max(0, luminance(darker.primary) - 0.4f), luminance(darker.tertiary), 0.01f);
    }

    private static float luminance(Color colour) {
        return HslUtils.toHsl(colour, null)[2];
    }

    private static List<Float> lines(GameScreen run) {
        List<Float> xs = new ArrayList<>();
        // Child 5 of the background root holds the HighScoreLine actors, read in child order.
        for (Actor line : ((Group) run.backgroundStage.getRoot().getChildren().get(5)).getChildren()) xs.add(((HighScoreLine) line).getX());
        return xs;
    }

    @Test
    public void theCountTicksEveryHalfSecondUpTo999() throws Exception {
        GameScreen run = play(WorldId.GLORIOUS_MORNING, Level.LEVEL2);
        // Level 2 starts at 120 and one second is two half-second ticks, giving 122.
        run(run, 1);
        assertEquals(122, run.scoring.score);
        // From 998, two more ticks would reach 1000, so 999 shows the count stops at its cap.
        run.scoring.score = 998;
        run(run, 1);
        assertEquals(999, run.scoring.score);
    }

    @Test
    public void twoHitsInOneFrameEndTheRunOnceWithItsNewBestAndLevel() throws Exception {
        WorldId id = WorldId.SKY_FORTRESS;
        GameplayScreen play = test.play(id, Level.LEVEL2);
        GameScreen run = TestGame.world(play);
        TestGame.touch(true);
        TestGame.touch(false);
        test.frames(3);
        Circle ball = ((GameBall) TestGame.field(run, "ball")).position;
        @SuppressWarnings("unchecked")
        Array<Obstacle<?>> obstacles = (Array<Obstacle<?>>) TestGame.field(run, "obstacles");
        // Two identical ring obstacles go straight into the world's private list, spawned 60 units
        // behind the ball's x with a fixed angle at its y, so both are hit in the same next frame.
        for (int i = 0; i < 2; i++) {
            CircleRingObstacle hit = new CircleRingObstacle(new CircleRingObstacle.Builder(1, 60, new FixedAngle(ball.y)));
            hit.spawnAt(ball.x - 60);
            obstacles.add(hit);
        }
        test.frames(1);
        // The checks after GAME_OVER show the two hits were handled as one end: one stored best,
        // level 2 unlocked, one showAll call and one game-over sound.
        assertEquals(GameState.GAME_DYING, TestGame.state(play));
        int score = run.scoring.score;
        test.frames(45);
        assertEquals(GameState.GAME_OVER, TestGame.state(play));
        assertEquals(score, settings.prefs.getInteger(GameSettings.highScoreKey(id), 0));
        assertEquals("2", settings.prefs.getString(GameSettings.unlockedKey(id), ""));
        assertTrue(test.calls.contains("ReviewPrompt.showAll[[LEVEL2], SKY_FORTRESS]"));
        // signed out, the new best waits for game services
        assertEquals(LeaderboardSync.encodeScore(score), test.game.achievementManager.notifier.outbox.getString(LeaderboardSync.leaderboardKey(id), ""));
        // AndroidSound counts its plays, so a second hit in the frame must not play the sound
        // again.
        assertEquals(1, ((AndroidSound) test.game.assets.gameOverSound).plays);

        // A new level 1 run of the same world with one tap and no more input; the empty showAll
        // list and the unchanged stored best show that its lower score neither unlocks nor
        // replaces the best.
        play(id, Level.LEVEL1);
        test.calls.clear();
        TestGame.touch(true);
        TestGame.touch(false);
        // Steps one frame at a time, at most 3000, until a showAll call has been recorded.
        for (int i = 0; i < 3000 && !test.calls.toString().contains("showAll"); i++) test.frames(1);
        assertTrue("a lower score unlocks nothing", test.calls.contains("ReviewPrompt.showAll[[], SKY_FORTRESS]"));
        assertEquals(score, settings.prefs.getInteger(GameSettings.highScoreKey(id), 0));
    }

    @Test
    public void framesSetTheSpawnTimersAndLeadIntoTheNextLevel() {
        // One-element arrays so the anonymous listener can count into them.
        final int[] spawns = {0}, levelStarts = {0};
        // The player is stepped alone, without a screen, in 0.05 s updates.
        VehiclePlayer player = new VehiclePlayer(Level.LEVEL1, new WorldRuntime.Listener() {
            @Override public void onLevelChange() { levelStarts[0]++; }
            @Override public void onFrameChange(com.fennorio.ovi.level.Frame frame) { }
            @Override public void onSpawn(com.fennorio.ovi.obstacle.Obstacle<?> obstacle) { spawns[0]++; }
        }, test.game.progressStore.getWorldSettings(WorldId.GLORIOUS_MORNING));
        float[] at = {1f, 10.2f, 11.8f, 12.2f, 60.2f};
        int[] expected = {3, 26, 26, 27};     // key 2 every 0.4 s, none in the last 1.6 s, then key 3 at once
        float time = 0;
        for (int i = 0; i < at.length; i++) {
            // Time advances in 0.05 s steps until it passes each checkpoint; the last one, 60.2 s,
            // has no spawn count and only runs the player past its level change.
            for (; time < at[i]; time += 0.05f) player.update(0.05f);
            if (i < expected.length) assertEquals("spawns by " + at[i], expected[i], spawns[0]);
        }
        // By 60.2 s the first level is over: the avatar is at LEVEL2 and onLevelChange fired
        // exactly once.
        assertEquals(Level.LEVEL2, player.getCurrentAvatar().level);
        assertEquals(1, levelStarts[0]);

        // with no listener the frames and timers run all the same
        VehiclePlayer unheard = new VehiclePlayer(Level.LEVEL1, null, test.game.progressStore.getWorldSettings(WorldId.GLORIOUS_MORNING));
        // A null listener must not stop the timers: at the same 12.2 s that brought the third key
        // above, this player is on frame index 2.
        for (time = 0; time < 12.2f; time += 0.05f) unheard.update(0.05f);
        assertEquals(2, unheard.getCurrentFrame().index);
    }
}

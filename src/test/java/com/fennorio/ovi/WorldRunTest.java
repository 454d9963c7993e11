package com.fennorio.ovi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.a_2;
import com.badlogic.gdx.e_2;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.MathUtils;
import com.fennorio.ovi.actors.BaseTrailActor;
import com.fennorio.ovi.actors.HighScoreLine;
import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.level.Avatar.Level;
import com.fennorio.ovi.level2.*;
import com.fennorio.ovi.obstacle.ShapeType;
import com.fennorio.ovi.screens.GameplayScreen.GameState;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

/** Runs in every world, through GameScreen built as GameplayScreen builds it. */
public class WorldRunTest {
    static GameAssets assets;
    static GameSettings settings;

    /** The Gdx services and the assets a run reads, loaded the way LoadingScreen loads them. */
    @BeforeClass
    public static void loadAssets() throws Exception {
        g.a = new a_2(a_2.a.a, Files.createTempDirectory("prefs").toFile());
        g.b = new Graphics(800, 600);
        g.d = new Input();
        g.d.a(new com.badlogic.gdx.k());
        g.e = new e_2(new File("src/main/assets"));
        assets = new GameAssets();
        com.badlogic.gdx.a.e m = assets.assetManager;
        for (String atlas : new String[] {"SD/background", "SD/main", "SD/menu", "ninepatch"}) m.b("data/" + atlas + ".txt", l.class);
        for (String trail : new String[] {"bicolor", "blinking", "dual", "triple"}) m.b("data/trails/" + trail + "trail.png", com.badlogic.gdx.graphics.n.class);
        com.badlogic.gdx.a.a.c.a fonts = new com.badlogic.gdx.a.a.c.a();
        fonts.g = "data/font/fonts.txt";
        for (String font : new String[] {"fontmedium", "bigletters"}) m.a("data/font/" + font + ".fnt", com.badlogic.gdx.graphics.g2d.b.class, fonts);
        for (String sound : new String[] {"gamestart", "gameover", "levelup", "accomplished"}) m.b("data/sounds/" + sound + ".ogg", com.badlogic.gdx.b.b.class);
        com.badlogic.gdx.a.a.i.a particles = new com.badlogic.gdx.a.a.i.a();
        particles.b = "data/SD/main.txt";
        for (String effect : new String[] {"puff", "ether", "friction", "linebreak"}) m.a("data/particle/" + effect + ".p", com.badlogic.gdx.graphics.g2d.f.class, particles);
        m.b();
        assets.backgroundAtlas = new com.badlogic.gdx.f.a.b.g(m.a("data/SD/background.txt"));
        assets.gameAtlas = new com.badlogic.gdx.f.a.b.g(m.a("data/SD/main.txt"));
        assets.uiAtlas = new com.badlogic.gdx.f.a.b.g(m.a("data/SD/menu.txt"));
        assets.effectAtlas = new com.badlogic.gdx.f.a.b.g(m.a("data/ninepatch.txt"));
        assets.normalTint = m.a("data/font/fontmedium.fnt");
        assets.darkTint = m.a("data/font/bigletters.fnt");
        assets.buttonSkinN = m.a("data/sounds/gamestart.ogg");
        assets.buttonSkinO = m.a("data/sounds/gameover.ogg");
        assets.buttonSkinP = m.a("data/sounds/levelup.ogg");
        assets.buttonSkinR = m.a("data/sounds/accomplished.ogg");
        assets.loadingSprite = m.a("data/particle/puff.p");
        assets.iconSprite = m.a("data/particle/ether.p");
        assets.arrowSprite = m.a("data/particle/friction.p");
        assets.titleSprite = m.a("data/particle/linebreak.p");
        settings = new GameSettings();
    }

    /** The world settings LoadingScreen registers for each id. */
    static WorldSettings world(WorldId id) {
        switch (id) {
            case GLORIOUS_MORNING: return new UpwardsVehicle(id, assets);
            case TRIGONOMETRY: return new BounceWorld(id, assets);
            case MIDNIGHT_SUN: return new WaveLevel(id, assets);
            case BROKEN_ARROW: return new DownwardsVehicle(id, assets);
            case ACTIVE_WORLD_END: return new GravitySwitchLevel(id, assets);
            case POPPING_FLOWERS: return new JumpyLevel(id, assets);
            case SKY_FORTRESS: return new SawWorld(id, assets);
            default: return new TappyLevel(id, assets);
        }
    }

    /** Plays GameplayScreen's part: builds the GameScreen, keeps the state, hears the callbacks. */
    static final class Run implements GameScreen.GameListener {
        GameState state = GameState.GAME_INIT;
        int score = -1, finalScore = -1, best;
        boolean newBest;
        List<Level> unlocked;
        final GameScreen screen;

        Run(WorldId id, Level level) {
            MathUtils.random.setSeed(7);
            screen = new GameScreen(level, this, assets, new LevelStats(settings), world(id),
                    new AvatarStyleManager(assets, settings), new AudioManager(assets, settings),
                    new com.badlogic.gdx.graphics.g2d.k(), new com.badlogic.gdx.graphics.glutils.i());
            screen.update(0, GameState.GAME_RUNNING);
        }

        void play(float seconds) {
            for (int i = 0; i < Math.round(seconds * 30); i++) screen.update(1 / 30f, state);
        }

        /** Holds 0.2 s and lets go for 0.5 s, until the run ends or the time is up. */
        void tapUntilOver(float seconds) {
            for (int frame = 0; frame < seconds * 30 && state == GameState.GAME_RUNNING; frame++) {
                if (frame % 21 == 0) screen.pause();
                if (frame % 21 == 6) screen.resume();
                screen.update(1 / 30f, state);
            }
        }

        float left() {
            return screen.backgroundStage.getLeft();
        }

        @Override public void onScore(int round) { score = round; }
        @Override public void onDying() { state = GameState.GAME_DYING; }
        @Override public void onGameOver(Avatar avatar, com.badlogic.gdx.utils.a_2<Level> levels, boolean isNew, int round, int max, float completion) {
            state = GameState.GAME_OVER;
            finalScore = round;
            best = max;
            newBest = isNew;
            unlocked = new ArrayList<>();
            for (Level level : levels) unlocked.add(level);
        }
    }

    private static final Class<?>[] ACTOR_OF_TYPE = {com.fennorio.ovi.actors.RingActor.class, com.fennorio.ovi.actors.RectActor.class,
            com.fennorio.ovi.actors.PolyRectActor.class, com.fennorio.ovi.actors.PentarectActor.class, com.fennorio.ovi.actors.SingleItemActor.class,
            com.fennorio.ovi.actors.ItemsActor.class, com.fennorio.ovi.actors.SidePairActor.class, com.fennorio.ovi.actors.DotsActor.class};

    @Test
    public void everyWorldRunsFromTheFirstTapToTheGameOverCallback() {
        for (WorldId id : WorldId.values()) {
            Run run = new Run(id, Level.LEVEL1);
            assertEquals(id + " starts at 0", 0, run.score);
            float start = run.left();
            run.play(1);
            assertEquals(id + ": nothing moves before the first tap", start, run.left(), 0);
            assertEquals(0, run.score);

            run.state = GameState.GAME_RUNNING;
            run.play(0.5f);
            assertEquals(id + " scores every 0.5 s", 1, run.score);
            assertEquals(id + " scrolls at its speed", start + run.screen.gameModel.getSpeed() * 0.5f, run.left(), 1);

            run.state = GameState.GAME_PAUSED;
            float pausedAt = run.left();
            run.play(2);
            assertEquals(id + ": pausing stops the clock", 1, run.score);
            assertEquals(pausedAt, run.left(), 0);
            run.state = GameState.GAME_RUNNING;

            run.tapUntilOver(60);
            assertEquals(id + " ends on a hit", GameState.GAME_DYING, run.state);
            int score = run.score;
            assertTrue(id + " " + score, score >= 2 && score == run.screen.scoring.duration);
            com.badlogic.gdx.f.a.e ground = (com.badlogic.gdx.f.a.e) run.screen.backgroundStage.d.q_3.get(4);
            assertTrue(id + " draws its obstacles", ground.q_3.size > 0);
            for (b_2 actor : ground.q_3) {
                BaseTrailActor<?> obstacleActor = (BaseTrailActor<?>) actor;
                assertSame(obstacleActor, obstacleActor.getTarget().getObservers());
                assertSame(ACTOR_OF_TYPE[obstacleActor.getTarget().getType().ordinal()], actor.getClass());
            }
            run.play(1);
            assertEquals(id + " waits before the results", -1, run.finalScore);
            run.play(0.5f);
            assertEquals(GameState.GAME_OVER, run.state);
            assertEquals(id + " reports its score", score, run.finalScore);
            assertEquals(score, run.score);
        }
    }

    @Test
    public void levelLinesAndTheBestLineStandAheadAtTheirScores() {
        WorldId id = WorldId.GLORIOUS_MORNING;
        settings.highScores.a(id, 40);
        // 12 slots a frame, 5 frames a level, 400 units a second; lines start at the ball's edge (270)
        assertEquals(Arrays.asList(8270f, 24270f, 48270f, 72270f), lines(new Run(id, Level.LEVEL1)));
        Run second = new Run(id, Level.LEVEL2);
        assertEquals("the count starts at the level", 120, second.score);
        assertEquals("the best line behind the start is dropped", Arrays.asList(24270f, 48270f), lines(second));
    }

    private static List<Float> lines(Run run) {
        List<Float> xs = new ArrayList<>();
        for (b_2 line : ((com.badlogic.gdx.f.a.e) run.screen.backgroundStage.d.q_3.get(5)).q_3) xs.add(((HighScoreLine) line).g_3);
        return xs;
    }

    @Test
    public void theCountTicksEveryHalfSecondUpTo999() {
        Run run = new Run(WorldId.GLORIOUS_MORNING, Level.LEVEL2);
        assertEquals(120, run.score);
        run.state = GameState.GAME_RUNNING;
        run.play(1);
        assertEquals(122, run.score);
        run.screen.scoring.duration = 998;
        run.play(1);
        assertEquals(999, run.score);
        assertEquals(GameState.GAME_RUNNING, run.state);
    }

    @Test
    public void gameOverStoresTheBestScoreAndTheLevelsReached() {
        WorldId id = WorldId.SKY_FORTRESS;
        settings.highScores.a(id, 0);
        settings.bestRatings.a(id, Level.LEVEL1.key);
        Run run = over(new Run(id, Level.LEVEL3));
        assertTrue(run.newBest);
        assertEquals(Arrays.asList(Level.LEVEL2, Level.LEVEL3), run.unlocked);
        assertEquals(run.finalScore, settings.prefs.getInteger(GameSettings.highScoreKey(id), 0));
        assertEquals("3", settings.prefs.getString(GameSettings.unlockedKey(id), ""));
        assertEquals(Level.LEVEL3, new LevelStats(settings).getRating(id));

        Run again = over(new Run(id, Level.LEVEL1));
        assertFalse(again.newBest);
        assertEquals(run.finalScore, again.best);
        assertTrue(again.unlocked.isEmpty());
    }

    private static Run over(Run run) {
        run.state = GameState.GAME_RUNNING;
        run.tapUntilOver(60);
        run.play(1.5f);
        assertEquals(GameState.GAME_OVER, run.state);
        return run;
    }

    @Test
    public void framesSetTheSpawnTimersAndLeadIntoTheNextLevel() {
        final int[] spawns = {0}, levelStarts = {0};
        VehiclePlayer player = new VehiclePlayer(Level.LEVEL1, new WorldRuntime.Listener() {
            @Override public void onStart() { levelStarts[0]++; }
            @Override public void onEvent(com.fennorio.ovi.level.Frame frame) { }
            @Override public void onSpawn(com.fennorio.ovi.obstacle.Obstacle<?> obstacle) { spawns[0]++; }
        }, world(WorldId.GLORIOUS_MORNING));
        float[] at = {1f, 10.2f, 11.8f, 12.2f, 60.2f};
        int[] expected = {3, 26, 26, 27};     // key 2 every 0.4 s, none in the last 1.6 s, then key 3 at once
        float time = 0;
        for (int i = 0; i < at.length; i++) {
            for (; time < at[i]; time += 0.05f) player.update(0.05f);
            if (i < expected.length) assertEquals("spawns by " + at[i], expected[i], spawns[0]);
        }
        assertEquals(Level.LEVEL2, player.getPath().level);
        assertEquals(1, levelStarts[0]);
    }
}

/*
 * Tests achievement unlocking end to end on a real OviGame, under an AndroidServices backend at
 * 800 by 480 with preferences in a temporary folder. The Services hook records every score and
 * unlock that reaches it, so the tests check what was sent and in what order. One test calls
 * gameOver directly with prepared settings to check thresholds on both sides. The other plays a
 * run while signed out, restarts on the same preferences, and checks that sign-in sends the outbox
 * exactly once.
 */
package com.fennorio.ovi;

import com.badlogic.gdx.backends.android.AndroidServices;
import static com.fennorio.ovi.achievement.AchievementId.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.fennorio.ovi.achievement.AchievementId;
import com.fennorio.ovi.android.standin.NoAdResponder;
import com.fennorio.ovi.android.standin.NoAdTrigger;
import com.fennorio.ovi.android.standin.UnpaidPremium;
import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.level.AvatarColor;
import com.fennorio.ovi.level.Skin;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.platform.ReviewListener;
import com.fennorio.ovi.platform.analytics.DismissibleTrigger;
import com.fennorio.ovi.platform.marker.ReviewMarker;
import com.fennorio.ovi.platform.review.ReviewPrompt;
import com.fennorio.ovi.screens.GameplayScreen;
import com.fennorio.ovi.screens.ParamKey;
import com.fennorio.ovi.screens.ScreenId;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Achievements at game over as OviGame registers them: thresholds, levels and reward items, game services. */
public class AchievementUnlockTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The game-services hook: records what reaches it; signing in tells its dismiss handler. */
    static final class Services extends DismissibleTrigger {
        /**
         * Tests set this directly to be signed in without the dismiss-handler call that signIn
         * makes.
         */
        boolean signedIn;
        /**
         * Entries are "WORLD score", "overall score" or a bare achievement name, in call order.
         */
        final List<String> sent = new ArrayList<>();

        public void signIn() {
            signedIn = true;
            // dismissHandler comes from DismissibleTrigger. Calling onSignedIn is what makes the
            // game send its outbox, which the second test relies on.
            dismissHandler.onSignedIn();
        }

        public void signOut() {
            signedIn = false;
        }

        public void setup() {
        }

        public boolean isSignedIn() {
            return signedIn;
        }

        public void showAchievements() {
        }

        public void showLeaderboards() {
        }

        public void showLeaderboard(WorldId world) {
        }

        public void submitScore(WorldId world, int score) {
            sent.add(world + " " + score);
        }

        public void submitOverallScore(int score) {
            sent.add("overall " + score);
        }

        public void unlockAchievement(AchievementId id) {
            sent.add(id.name());
        }
    }

    /**
     * Shared across launches, so sent keeps everything that was sent before and after a restart.
     */
    private final Services services = new Services();
    private File prefs;
    private OviGame game;

    @Before
    public void startGame() throws Exception {
        // Each test gets a fresh prefs folder; launch reuses it, so a later launch reads what the
        // earlier game stored.
        prefs = tmp.newFolder("prefs");
        game = launch();
        // The loading screen fills the assets the gameplay screen draws with.
        for (int i = 0; i < 20000 && game.progressStore.settingsByWorld.get(WorldId.GLORIOUS_MORNING) == null; i++) {
            // Renders until settings exist for GLORIOUS_MORNING, bounded at 20000 frames so the
            // setup cannot loop forever.
            game.render();
        }
    }

    /** A start of the app on the preferences kept so far. */
    private OviGame launch() {
        // Each launch installs the backend again on the same prefs folder, so a restart reads the
        // preferences the earlier game wrote.
        new AndroidServices(Application.ApplicationType.Android, new File("src/main/assets"), prefs, null).install(800, 480);
        ReviewPrompt analytics = new ReviewPrompt() {
            public void showAt(int index, WorldId world) {
            }

            public void showAll(Array<Avatar.Level> incomplete, WorldId world) {
            }

            public void handleChoice(Choice choice) {
            }
        };
        ReviewListener store = new ReviewListener() {
            public void onRate() {
            }

            public void onDismiss() {
            }

            public void onSequel() {
            }
        };
        OviGame started = new OviGame(services, new UnpaidPremium(), analytics, new NoAdTrigger(), new NoAdResponder(),
                () -> "1.0", store, new ReviewMarker() { }, (score, world) -> { });
        started.create();
        return started;
    }

    /** GameScreen hands the results of a run in world from level to the gameplay screen. */
    private void gameOver(WorldId world, Avatar.Level level, int score, float completion) throws Exception {
        GameplayScreen screen = new GameplayScreen(game, world, level);
        screen.show();
        // The GameScreen that show built is read by reflection from the screen's private world
        // field.
        Field field = GameplayScreen.class.getDeclaredField("world");
        field.setAccessible(true);
        GameScreen run = (GameScreen) field.get(screen);
        // Calls the game-over listener directly without playing a run, passing score in both score
        // positions and completion as given.
        run.listener.onGameOver(run.gameModel.getCurrentAvatar(), new com.badlogic.gdx.utils.Array<>(), false, score, score, completion);
    }

    private void assertUnlocked(boolean unlocked, AchievementId... ids) {
        for (AchievementId id : ids) {
            // The id name is the failure message, so the failing achievement is named.
            assertEquals(id.name(), unlocked, game.achievementManager.achievementsById.get(id).isUnlocked());
        }
    }

    @Test
    public void eachKindUnlocksAtItsThresholdAndNotOneBelow() throws Exception {
        // Signed in from the start, so unlocks go straight into services.sent instead of the
        // outbox.
        services.signedIn = true;
        GameSettings settings = game.levelStats.settings;
        settings.gamesPlayed = 19;
        for (WorldId world : WorldId.values()) {
            settings.bestRatings.put(world, Avatar.Level.LEVEL2.key);
        }
        settings.highScores.put(WorldId.BIT_BURNER, 299);
        // Every world is rated LEVEL2 except BIT_BURNER, which is kept just below with score 299
        // and LEVEL1.
        settings.bestRatings.put(WorldId.BIT_BURNER, Avatar.Level.LEVEL1.key);

        // A completion of 0.94 here and 0.95 below sit on either side of the 95 percent used by
        // DieAtPercentageAchievement.
        gameOver(WorldId.GLORIOUS_MORNING, Avatar.Level.LEVEL2, 1, 0.94f);
        assertUnlocked(false, GLORIOUS_DAY, SKILLED, ALL_YOUR_BASE, THREEHUNDRED, PUFF_HARD, OUCH, WAIT_WHAAAT);
        // The only entry is the GLORIOUS_MORNING achievement, in the bare-name form that
        // unlockAchievement records.
        assertEquals(List.of("GLORIOUS_MORNING"), services.sent);

        // Now 20 games before the next, a total of 300 and LEVEL2 on every world.
        settings.highScores.put(WorldId.BIT_BURNER, 300);
        settings.bestRatings.put(WorldId.BIT_BURNER, Avatar.Level.LEVEL2.key);
        // Starting at LEVEL3 with score 2 and 0.95 completion crosses every threshold the first
        // run stayed under.
        gameOver(WorldId.GLORIOUS_MORNING, Avatar.Level.LEVEL3, 2, 0.95f);
        assertUnlocked(true, GLORIOUS_DAY, SKILLED, ALL_YOUR_BASE, THREEHUNDRED, PUFF_HARD, OUCH, WAIT_WHAAAT);
        // These ids of the next tier stay locked, so the run opens only the tier it reached.
        assertUnlocked(false, FLOW_MASTER, ENDLESS_RUNNER, ARE_BELONG_TO_US, VERSATILE, PUFF_HARDER);
    }

    @Test
    public void aRunSignedOutOpensItsLevelAndRewardKeptAcrossRestartsAndSyncsAfterSignIn() throws Exception {
        ObjectMap<ParamKey, Object> params = new ObjectMap<>();
        params.put(ParamKey.WORLDSETTINGS, WorldId.TRIGONOMETRY);
        params.put(ParamKey.LEVELNUMBER, Avatar.Level.LEVEL2);
        game.showScreen(ScreenId.GAMEPLAY_SCREEN, params);
        ((AndroidServices.ScreenGraphics) Gdx.graphics).deltaTime = 1 / 60f;
        game.render();
        // One tap at the centre of the 800 by 480 screen; no further input follows.
        Gdx.input.getInputProcessor().touchDown(400, 240, 0, 0);
        Gdx.input.getInputProcessor().touchUp(400, 240, 0, 0);
        // No more input: the ball crashes and the run ends.
        for (int i = 0; i < 20000 && game.levelStats.settings.gamesPlayed == 0; i++) {
            game.render();
        }
        // Signed out, so nothing reaches services during the run; everything is held back.
        assertEquals(List.of(), services.sent);

        // Restarts on the same preferences, so the level, the achievement and the colour unlock
        // checked next must have been persisted.
        game = launch();
        assertEquals(Avatar.Level.LEVEL2, game.levelStats.getRating(WorldId.TRIGONOMETRY));
        assertUnlocked(true, TRIGONOMETRY);
        assertUnlocked(false, PYTHAGORAS);
        // RED is expected open after the run, while GRUMPY stays locked.
        assertFalse(game.shopManager.isLocked(game.shopManager.colorUnlocks.get(AvatarColor.RED)));
        assertTrue(game.shopManager.isLocked(game.shopManager.skinUnlocks.get(Skin.GRUMPY)));

        // Read after the restart, so the expected strings match whatever score the crash gave.
        int best = game.levelStats.getHighScore(WorldId.TRIGONOMETRY);
        services.signIn();
        // The order follows submitOutbox: the world score, then the overall score, then the
        // achievement. The overall score equals best because TRIGONOMETRY is the only world played
        // on these preferences.
        assertEquals(List.of("TRIGONOMETRY " + best, "overall " + best, "TRIGONOMETRY"), services.sent);
        // Sent once: the outbox is empty after.
        services.signIn();
        // The second sign-in adds nothing, because submitOutbox cleared every entry it sent.
        assertEquals(3, services.sent.size());
    }
}

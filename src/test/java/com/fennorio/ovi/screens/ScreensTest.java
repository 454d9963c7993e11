/*
 * End-to-end tests that run OviGame through TestGame: screen changes, level choice, a full run to
 * results, menus, the back key, audio options, the rate prompt and ads while premium. Each test
 * launches a new TestGame over a temporary home, then drives the game with the back key, clicks on
 * actors found by their label text, and runs frames. Results are checked on screen fields, some
 * read by reflection, and in the list of calls TestGame records. Stored values are read back from
 * the preferences file "puff" under that home.
 */
package com.fennorio.ovi.screens;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.android.AndroidServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import com.fennorio.ovi.GameScreen;
import com.fennorio.ovi.GameSettings;
import com.fennorio.ovi.OviGame;
import com.fennorio.ovi.dialog.LevelSelectDialog;
import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.level2.WorldId;
import java.io.File;
import java.util.List;
import java.util.function.Predicate;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

/** The screens and panels as OviGame shows them on the backend stand-in, driven by key and touch input. */
public class ScreensTest {

    /**
     * TestGame launches the game over this folder, and stored() reads the game's preferences file
     * from it.
     */
    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    private TestGame test;
    private List<String> calls;
    private OviGame game;

    @Before
    public void launch() throws Exception {
        test = new TestGame(home.getRoot());
        // Entries such as "ReviewListener.onRate" that the tests look for with contains.
        calls = test.calls;
        game = test.game;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theLevelArrowSkipsALockedLevelAndGoStartsTheLevelChosen() throws Exception {
        ((ObjectMap<WorldId, String>) field(game.levelStats.settings, "bestRatings")).put(WorldId.GLORIOUS_MORNING, Avatar.Level.LEVEL2.key);
        // With LEVEL2 written in as the best rating for this world, the level dialog opens on
        // "Level 2/3".
        game.showScreen(ScreenId.WORLD_SELECTION_SCREEN);
        // Fifteen frames, the count these tests run after opening a screen or panel and before
        // touching it.
        frames(15);
        Actor dialog = find(((WorldSelectionScreen) screen()).stage.getRoot(), a -> a instanceof LevelSelectDialog);
        // The level label's parent holds the arrows; the child at index 2 is clicked to move
        // forward.
        Group arrows = label(dialog, "Level 2/3").getParent();
        click(arrows.getChildren().get(2));
        assertNotNull("level 3 is locked", label(dialog, "Level 1/3"));
        // Level 3 is locked, so the first click wraps from level 2 to level 1, and this second
        // click returns to level 2, which Go then starts.
        click(arrows.getChildren().get(2));
        click(button(dialog, "Go!"));
        frames(1);
        // levelData is read from the new screen by reflection.
        assertEquals(Avatar.Level.LEVEL2, field(screen(), "levelData"));
    }

    @Test
    public void aRunEndsInResultsWhoseRetryStartsItAgain() throws Exception {
        GameplayScreen play = play();
        // A touch starts the run, and with it the loop music.
        TestGame.touch(true);
        assertTrue(game.audioManager.loopMusic.isPlaying());
        // At most 3000 frames, so a run that never ends fails at the assert below instead of
        // hanging the test.
        for (int i = 0; i < 3000 && play.state != GameplayScreen.GameState.GAME_OVER; i++) frames(1);
        // Forty more frames for the results panel to appear.
        frames(40);
        assertTrue(Panel2.isShown(play.gameOverPanel));
        assertFalse(game.audioManager.loopMusic.isPlaying());
        click(button(play.gameOverPanel, "Retry"));
        frames(1);
        // Retry makes a new GameplayScreen for the same world, not the old one again.
        assertTrue(screen() instanceof GameplayScreen && screen() != play);
        assertEquals(WorldId.GLORIOUS_MORNING, ((GameplayScreen) screen()).worldId);
    }

    @Test
    public void moreOpensTheSocialMenuAndCreditsWithTheVersion() throws Exception {
        WorldSelectionScreen menu = (WorldSelectionScreen) screen();
        click(menu.moreButton);
        frames(15);
        click(button(menu.socialMenu, "Rate"));
        click(button(menu.socialMenu, "More Games"));
        // Both clicks leave both calls in the record.
        assertTrue(calls.contains("ReviewListener.onRate"));
        assertTrue(calls.contains("ReviewListener.onDismiss"));
        click(button(menu.socialMenu, "Credits"));
        frames(15);
        assertTrue(Panel2.isShown(menu.creditsScreen));
        assertNotNull(label(menu.creditsScreen, "1.0"));
        // One back from the credits also closes the social menu behind it.
        back();
        frames(15);
        assertFalse(Panel2.isShown(menu.socialMenu));
    }

    @Test
    public void backDoesWhatEachScreenSays() throws Exception {
        WorldSelectionScreen menu = (WorldSelectionScreen) screen();
        back();
        assertTrue(Panel2.isShown(menu.quitDialog));
        click(button(menu.stage.getRoot(), "No"));
        assertFalse(Panel2.isShown(menu.quitDialog));
        back();
        click(button(menu.stage.getRoot(), "Yes"));
        // Yes on the quit dialog sets exitRequested on the installed AndroidServices.
        assertTrue(((AndroidServices) Gdx.app).exitRequested);

        game.showScreen(ScreenId.CUSTOMIZE_AVATAR_SCREEN);
        back();
        assertTrue(screen() instanceof WorldSelectionScreen);

        GameplayScreen play = play();
        // Before the first touch, back leaves the run for the menu; once the run is going, back
        // pauses it, and a second back keeps it paused.
        back();
        assertTrue(screen() instanceof WorldSelectionScreen);

        play = play();
        TestGame.touch(true);
        assertEquals(GameplayScreen.GameState.GAME_RUNNING, play.state);
        back();
        assertEquals(GameplayScreen.GameState.GAME_PAUSED, play.state);
        back();
        assertEquals(GameplayScreen.GameState.GAME_PAUSED, play.state);
    }

    @Test
    public void optionsTogglesChangeAndStoreMusicAndSound() throws Exception {
        WorldSelectionScreen menu = (WorldSelectionScreen) screen();
        GameSettings settings = game.audioManager.settings;
        assertTrue(game.audioManager.introMusic.isPlaying());
        click(menu.optionsButton);
        frames(15);
        // The button texts keep their color markup and are matched exactly, so the Music and Sound
        // texts differ in their closing tag.
        click(button(menu.stage.getRoot(), "Music [color.orange]ON[]"));
        click(button(menu.stage.getRoot(), "Sound [color.orange]ON"));
        assertFalse(settings.musicOn);
        assertFalse(settings.soundOn);
        assertFalse(game.audioManager.introMusic.isPlaying());
        back();
        frames(15);
        assertFalse(Panel2.isShown(menu.optionsMenu));
        // Read after back has closed the menu; each default is the opposite of the expected value,
        // so a missing key fails the assert.
        assertFalse(stored().getBoolean("music", true));
        assertFalse(stored().getBoolean("sound", true));

        click(menu.optionsButton);
        frames(15);
        click(button(menu.stage.getRoot(), "Music [color.orange]OFF"));
        assertTrue(settings.musicOn);
        assertTrue(game.audioManager.introMusic.isPlaying());
        click(button(menu.stage.getRoot(), "Sound [color.orange]OFF"));
        assertTrue(settings.soundOn);
        back();
        frames(15);
        assertTrue(stored().getBoolean("music", false));
        assertTrue(stored().getBoolean("sound", false));
    }

    @Test
    public void rateItPromptFollowsItsRuleAndStoresEachChoice() throws Exception {
        GameSettings settings = game.rateItPrompt.settings;
        // Eleven minutes of play.
        settings.timePlayed = 11 * 60000;
        // The first launch is one session: not yet.
        assertNull(gameOver(true));
        // A second session, so the session rule no longer holds the prompt back.
        settings.appSessions = 2;
        // Only after a new best.
        assertNull(gameOver(false));
        RateDialog dialog = gameOver(true);
        assertNotNull(dialog);
        // The play time at which the dialog was shown is stored.
        assertEquals(settings.timePlayed, stored().getLong("last.rateit.display"));
        // Within eight more minutes of play: not again.
        settings.timePlayed += 7 * 60000;
        assertNull(gameOver(true));

        settings.timePlayed += 2 * 60000;
        dialog = gameOver(true);
        click(button(dialog, "Remind me Later"));
        frames(15);
        assertFalse(Panel2.isShown(dialog));
        assertTrue(calls.contains("ReviewPrompt.handleChoice[DISMISS]"));
        // Remind me Later leaves the prompt switched on.
        assertTrue(stored().getBoolean("show.rateit", true));

        settings.timePlayed += 9 * 60000;
        dialog = gameOver(true);
        click(button(dialog, "No, thanks"));
        assertTrue(calls.contains("ReviewPrompt.handleChoice[NOTAGAIN]"));
        assertFalse(stored().getBoolean("show.rateit", true));
        settings.timePlayed += 9 * 60000;
        // After No, thanks, even 9 more minutes bring no dialog.
        assertNull(gameOver(true));

        // As on a device where the prompt was never declined.
        settings.showRateIt = true;
        dialog = gameOver(true);
        click(button(dialog, "Rate It!"));
        assertTrue(calls.contains("ReviewPrompt.handleChoice[RATE]"));
        assertTrue(calls.contains("ReviewListener.onRate"));
        assertFalse(stored().getBoolean("show.rateit", true));
    }

    @Test
    public void noAdIsAskedForWhilePremium() throws Exception {
        gameOver(false);
        assertTrue(calls.contains("ActivatableTrigger.setActive[true]"));
        assertTrue(calls.contains("TriggerResponder.notifyTrigger[AFTER_GAME]"));

        game.showScreen(ScreenId.WORLD_SELECTION_SCREEN);
        // Switched to the menu first, then made premium, which stores ads.removed.
        test.premium.setPaidForTest();
        assertTrue(stored().getBoolean("ads.removed", false));
        // Cleared so that only the calls made by the second run are checked.
        calls.clear();
        gameOver(false);
        assertFalse(calls.contains("ActivatableTrigger.setActive[true]"));
        assertFalse(calls.contains("TriggerResponder.notifyTrigger[AFTER_GAME]"));
        assertTrue(calls.contains("ActivatableTrigger.dismiss"));
    }

    private Preferences stored() {
        // A new HeadlessPreferences on each call reads the file "puff" again, so it sees what the
        // game has written.
        return new HeadlessPreferences(new FileHandle(new File(home.getRoot(), "puff")));
    }

    private GameplayScreen play() throws Exception {
        return test.play(WorldId.GLORIOUS_MORNING, Avatar.Level.LEVEL1);
    }

    /** A run that ends at once with a score of 10 against a best of 5; the rate dialog it opens, if any. */
    private RateDialog gameOver(boolean newBest) throws Exception {
        GameplayScreen play = play();
        game.rateItPrompt.runStartTime = System.currentTimeMillis();
        // The world's private listener, read by reflection and called directly, ends the run at
        // once with a score of 10 against a best of 5.
        GameScreen.GameListener listener = (GameScreen.GameListener) field(play.world, "listener");
        listener.onGameOver(play.world.gameModel.getCurrentAvatar(), new Array<>(), newBest, 10, 5, 0.5f);
        frames(15);
        // Null when the run did not open the rate dialog.
        return play.rateItDialog;
    }

    private AbstractCreditsScreen screen() throws Exception {
        return test.screen();
    }

    private void frames(int count) {
        test.frames(count);
    }

    private void back() {
        // Keycode 4 is Android's BACK key, sent straight to the current input processor.
        Gdx.input.getInputProcessor().keyDown(4);
    }

    private void click(Actor actor) {
        // One frame runs before every click.
        frames(1);
        TestGame.click(actor);
    }

    /** The first actor under root (a panel's table included) that passes the test. */
    private static Actor find(Object root, Predicate<Actor> test) throws Exception {
        // A Panel2 is searched through its "table" field; the search goes depth first and returns
        // the first match in child order.
        Actor actor = (Actor) (root instanceof Panel2 ? field(root, "table") : root);
        if (test.test(actor)) return actor;
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = find(child, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Actor label(Object root, String text) throws Exception {
        return find(root, a -> {
            try {
                // contentEquals compares the label's text character by character, color markup
                // included.
                return a instanceof Label && text.contentEquals(((Label) a).getText());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The button holding the label with that text. */
    private static Actor button(Object root, String text) throws Exception {
        Actor a = label(root, text);
        while (!(a instanceof Button)) a = a.getParent();
        return a;
    }

    private static Object field(Object owner, String name) throws Exception {
        return TestGame.field(owner, name);
    }
}

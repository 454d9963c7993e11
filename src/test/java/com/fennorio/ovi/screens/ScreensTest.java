package com.fennorio.ovi.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.a_2;
import com.badlogic.gdx.e_2;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.u;
import com.fennorio.ovi.GameScreen;
import com.fennorio.ovi.GameSettings;
import com.fennorio.ovi.OviGame;
import com.fennorio.ovi.android.standin.UnpaidPremium;
import com.fennorio.ovi.dialog.LevelSelectDialog;
import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.platform.Labeled;
import com.fennorio.ovi.platform.ReviewListener;
import com.fennorio.ovi.platform.analytics.AnalyticsTracker;
import com.fennorio.ovi.platform.marker.ReviewMarker;
import com.fennorio.ovi.platform.position.PositionListener;
import com.fennorio.ovi.platform.review.ReviewPrompt;
import com.fennorio.ovi.platform.trigger.ActivatableTrigger;
import com.fennorio.ovi.platform.trigger.TriggerResponder;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The screens and panels as OviGame shows them on the stand-in, driven by key and touch input. */
public class ScreensTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    private final List<String> calls = new ArrayList<>();
    private final UnpaidPremium premium = new UnpaidPremium();
    private OviGame game;

    @Before
    public void launch() throws Exception {
        g.a = new a_2(a_2.a.a, home.getRoot());
        g.b = new Graphics(800, 480);
        g.b.deltaTime = 1 / 30f;
        g.d = new Input();
        g.e = new e_2(new File("src/main/assets"));
        g.g = new GL20();
        game = new OviGame(hook(AnalyticsTracker.class), premium, hook(ReviewPrompt.class),
                hook(ActivatableTrigger.class), hook(TriggerResponder.class), hook(Labeled.class),
                hook(ReviewListener.class), hook(ReviewMarker.class), hook(PositionListener.class));
        game.a();
        for (int i = 0; i < 200 && !(screen() instanceof WorldSelectionScreen); i++) frames(1);
        // the dimmer over world selection fades out and is removed
        frames(15);
    }

    @Test
    public void goOnTheSelectedWorldStartsItsLevel() throws Exception {
        assertTrue(game.assets.buttonSkinQ.plays > 0);
        WorldSelectionScreen menu = (WorldSelectionScreen) screen();
        b_2 world = find(menu.stage.d, a -> a instanceof LevelSelectDialog);
        assertEquals(WorldId.GLORIOUS_MORNING, ((LevelSelectDialog) world).getLevel());
        click(button(world, "Go!"));
        frames(1);
        GameplayScreen play = (GameplayScreen) screen();
        assertEquals(WorldId.GLORIOUS_MORNING, play.level);
        assertEquals(Avatar.Level.LEVEL1, field(play, "levelData"));
        assertEquals(1, game.assets.buttonSkinN.plays);
        assertFalse(game.progressManager.introMusic.e());
    }

    @Test
    public void aRunEndsInResultsWhoseRetryStartsItAgain() throws Exception {
        GameplayScreen play = play();
        g.d.f().a(400, 240, 0, 0);
        assertTrue(game.progressManager.loopMusic.e());
        for (int i = 0; i < 3000 && play.state2 != GameplayScreen.GameState.GAME_OVER; i++) frames(1);
        frames(40);
        assertTrue(Panel2.isShown(play.gameOverPanel));
        assertFalse(game.progressManager.loopMusic.e());
        click(button(play.gameOverPanel, "Retry"));
        frames(1);
        assertTrue(screen() instanceof GameplayScreen && screen() != play);
        assertEquals(WorldId.GLORIOUS_MORNING, ((GameplayScreen) screen()).level);
    }

    @Test
    public void moreOpensTheSocialMenuAndCreditsWithTheVersion() throws Exception {
        WorldSelectionScreen menu = (WorldSelectionScreen) screen();
        click(menu.moreButton);
        frames(15);
        click(button(menu.socialMenu, "Rate"));
        click(button(menu.socialMenu, "More Games"));
        assertTrue(calls.contains("ReviewListener.onRate"));
        assertTrue(calls.contains("ReviewListener.onDismiss"));
        click(button(menu.socialMenu, "Credits"));
        frames(15);
        assertTrue(Panel2.isShown(menu.creditsScreen));
        assertNotNull(label(menu.creditsScreen, "1.0"));
        back();
        frames(15);
        assertFalse(Panel2.isShown(menu.socialMenu));
    }

    @Test
    public void backDoesWhatEachScreenSays() throws Exception {
        WorldSelectionScreen menu = (WorldSelectionScreen) screen();
        back();
        assertTrue(Panel2.isShown(menu.quitDialog));
        click(button(menu.stage.d, "No"));
        assertFalse(Panel2.isShown(menu.quitDialog));
        back();
        click(button(menu.stage.d, "Yes"));
        assertTrue(g.a.exitRequested);

        game.showScreen(ScreenId.CUSTOMIZE_AVATAR_SCREEN);
        back();
        assertTrue(screen() instanceof WorldSelectionScreen);

        GameplayScreen play = play();
        back();
        assertTrue(screen() instanceof WorldSelectionScreen);

        play = play();
        g.d.f().a(400, 240, 0, 0);
        assertEquals(GameplayScreen.GameState.GAME_RUNNING, play.state2);
        back();
        assertEquals(GameplayScreen.GameState.GAME_PAUSED, play.state2);
        assertSame(play.stage, play.pauseOverlay.root.a_4);
        back();
        assertEquals(GameplayScreen.GameState.GAME_PAUSED, play.state2);
        click(play.pauseOverlay.playPauseButton);
        assertEquals(GameplayScreen.GameState.GAME_RUNNING, play.state2);
        assertNull(play.pauseOverlay.root.a_4);
        back();
        click(play.pauseOverlay.menuButton);
        assertTrue(screen() instanceof WorldSelectionScreen);
    }

    @Test
    public void optionsTogglesChangeAndStoreMusicAndSound() throws Exception {
        WorldSelectionScreen menu = (WorldSelectionScreen) screen();
        GameSettings settings = game.progressManager.settings;
        assertTrue(game.progressManager.introMusic.e());
        click(menu.optionsButton);
        frames(15);
        click(button(menu.stage.d, "Music [color.orange]ON[]"));
        click(button(menu.stage.d, "Sound [color.orange]ON"));
        assertFalse(settings.musicOn);
        assertFalse(settings.soundOn);
        assertFalse(game.progressManager.introMusic.e());
        back();
        frames(15);
        assertFalse(Panel2.isShown(menu.optionsMenu));
        assertFalse(stored().b("music", true));
        assertFalse(stored().b("sound", true));

        click(menu.optionsButton);
        frames(15);
        click(button(menu.stage.d, "Music [color.orange]OFF"));
        assertTrue(settings.musicOn);
        assertTrue(game.progressManager.introMusic.e());
        click(button(menu.stage.d, "Sound [color.orange]OFF"));
        assertTrue(settings.soundOn);
        back();
        frames(15);
        assertTrue(stored().b("music", false));
        assertTrue(stored().b("sound", false));
    }

    @Test
    public void rateItPromptFollowsItsRuleAndStoresEachChoice() throws Exception {
        GameSettings settings = game.viewportHolder.game;
        settings.timePlayed = 11 * 60000;
        // The first launch is one session: not yet.
        assertNull(gameOver(true));
        settings.appSessions = 2;
        // Only after a new best.
        assertNull(gameOver(false));
        RateDialog dialog = gameOver(true);
        assertNotNull(dialog);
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
        assertTrue(stored().b("show.rateit", true));

        settings.timePlayed += 9 * 60000;
        dialog = gameOver(true);
        click(button(dialog, "No, thanks"));
        assertTrue(calls.contains("ReviewPrompt.handleChoice[NOTAGAIN]"));
        assertFalse(stored().b("show.rateit", true));
        settings.timePlayed += 9 * 60000;
        assertNull(gameOver(true));

        // As on a device where the prompt was never declined.
        settings.showRateIt = true;
        dialog = gameOver(true);
        click(button(dialog, "Rate It!"));
        assertTrue(calls.contains("ReviewPrompt.handleChoice[RATE]"));
        assertTrue(calls.contains("ReviewListener.onRate"));
        assertFalse(stored().b("show.rateit", true));
    }

    @Test
    public void noAdIsAskedForWhilePremium() throws Exception {
        gameOver(false);
        assertTrue(calls.contains("ActivatableTrigger.setActive[true]"));
        assertTrue(calls.contains("TriggerResponder.notifyTrigger[AFTER_GAME]"));

        game.showScreen(ScreenId.WORLD_SELECTION_SCREEN);
        premium.setPaidForTest();
        assertTrue(stored().b("ads.removed", false));
        calls.clear();
        gameOver(false);
        assertFalse(calls.contains("ActivatableTrigger.setActive[true]"));
        assertFalse(calls.contains("TriggerResponder.notifyTrigger[AFTER_GAME]"));
        assertTrue(calls.contains("ActivatableTrigger.dismiss"));
    }

    /** A hook that records each call as "Type.method[args]". */
    @SuppressWarnings("unchecked")
    private <T> T hook(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? proxy == args[0]
                        : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            calls.add(type.getSimpleName() + "." + m.getName() + (args == null ? "" : Arrays.toString(args)));
            return m.getReturnType() == boolean.class ? false : m.getReturnType() == String.class ? "1.0" : null;
        });
    }

    private Preferences stored() {
        return new Preferences(new File(home.getRoot(), "puff"));
    }

    private GameplayScreen play() throws Exception {
        u<ParamKey, Object> params = new u<>();
        params.a(ParamKey.WORLDSETTINGS, WorldId.GLORIOUS_MORNING);
        params.a(ParamKey.LEVELNUMBER, Avatar.Level.LEVEL1);
        game.showScreen(ScreenId.GAMEPLAY_SCREEN, params);
        frames(1);
        return (GameplayScreen) screen();
    }

    /** A run that ends at once with a score of 10 against a best of 5; the rate dialog it opens, if any. */
    private RateDialog gameOver(boolean newBest) throws Exception {
        GameplayScreen play = play();
        game.viewportHolder.firstLaunchTime = System.currentTimeMillis();
        GameScreen.GameListener listener = (GameScreen.GameListener) field(play.world, "listener");
        listener.onGameOver(play.world.gameModel.getPath(), new com.badlogic.gdx.utils.a_2<>(), newBest, 10, 5, 0.5f);
        frames(15);
        return play.rateItDialog;
    }

    private AbstractCreditsScreen screen() throws Exception {
        return (AbstractCreditsScreen) field(game, "currentScreen");
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            g.a.runPosted();
            game.b();
        }
    }

    private void back() {
        g.d.f().a(4);
    }

    /** A tap at the middle of the actor, through the screen's input as the device gives it. */
    private void click(b_2 actor) {
        frames(1);
        float x = actor.i_3 / 2, y = actor.j_3 / 2;
        for (b_2 a = actor; a != null; a = a.b_3) {
            x = (x - a.k) * a.m_3 + a.k + a.g_3;
            y = (y - a.l) * a.n + a.l + a.h_3;
        }
        Vector3 o = actor.a_4.b.unproject(new Vector3(0, 0, 0));
        Vector3 u = actor.a_4.b.unproject(new Vector3(1, 1, 0));
        int sx = Math.round((x - o.a) / (u.a - o.a));
        int sy = Math.round((y - o.b) / (u.b - o.b));
        g.d.f().a(sx, sy, 0, 0);
        g.d.f().b(sx, sy, 0, 0);
    }

    /** The first actor under root (a panel's table included) that passes the test. */
    private static b_2 find(Object root, Predicate<b_2> test) throws Exception {
        b_2 actor = (b_2) (root instanceof Panel2 ? field(root, "table") : root);
        if (test.test(actor)) return actor;
        if (actor instanceof com.badlogic.gdx.f.a.e) {
            for (b_2 child : ((com.badlogic.gdx.f.a.e) actor).q_3) {
                b_2 found = find(child, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static b_2 label(Object root, String text) throws Exception {
        return find(root, a -> {
            try {
                return a instanceof com.badlogic.gdx.f.a.b.e && text.equals(field(a, "text"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The button holding the label with that text. */
    private static b_2 button(Object root, String text) throws Exception {
        b_2 a = label(root, text);
        while (!(a instanceof com.badlogic.gdx.f.a.b.a)) a = a.b_3;
        return a;
    }

    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}

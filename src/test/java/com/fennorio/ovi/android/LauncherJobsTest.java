/*
 * Plays the launched app as a user would through Device, which starts the launcher activity, takes
 * text commands (wait, tap, down, up, key, restart) and prints the screen as lines naming each
 * actor with its bounds. tap() finds an actor on that printout through a chain of regular
 * expressions and taps its centre, so tests address widgets by what they show rather than by fixed
 * coordinates. Results are checked on the printout, on the preferences file the game writes, on
 * started intents and on the running game's fields. A restart replaces device.activity, so
 * stored() and game() read it on each call.
 */
package com.fennorio.ovi.android;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.Preferences;
import com.fennorio.ovi.OviGame;
import com.fennorio.ovi.device.Device;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.badlogic.gdx.audio.Music;

/** The jobs as a player does them: AndroidLauncher as the device starts it, tapped where the screen shows things. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h600dp-land-mdpi", instrumentedPackages = "com.fennorio.ovi")
public class LauncherJobsTest {
    /**
     * Matches a LevelSelectDialog line that ends right after its bracketed numbers.
     */
    private static final String CENTRED_WORLD = "LevelSelectDialog \\[[-\\d ]*\\]$";
    /**
     * Bounds as printed are x, y (either may be negative), width and height; tap() aims at x +
     * width/2, y + height/2, so [100 200 80 40] is tapped at 140 220.
     */
    private static final Pattern BOUNDS = Pattern.compile("\\[(-?\\d+) (-?\\d+) (\\d+) (\\d+)\\]");
    private final Device device = new Device();

    @Before
    public void start() {
        // Every test starts the launcher and waits 3 s for loading before its first command.
        device.start();
        device.command("wait 3");
    }

    @Test
    public void startLoadsToWorldSelectionAndStopAndStartReachTheHooks() {
        assertTrue(device.screen().startsWith("device: screen WorldSelectionScreen"));
        assertEquals(1, stored().getInteger("app.sessions", 0));
        AndroidLauncher first = device.activity;
        int sessions = FlurryAgent.getSessionsStarted();
        assertTrue(FlurryAgent.isSessionActive() && first.gameServices.isSignedIn());
        // A restart makes a new activity: the old one's game services sign out, the new one's sign
        // in, one more analytics session starts and the stored session count goes from 1 to 2.
        device.command("restart");
        device.command("wait 3");
        assertFalse(first.gameServices.isSignedIn());
        assertTrue(device.activity.gameServices.isSignedIn());
        assertEquals(sessions + 1, FlurryAgent.getSessionsStarted());
        assertEquals(2, stored().getInteger("app.sessions", 0));
    }

    @Test
    public void eachWorldChosenPlaysItsOwnTrackFromTheFirstTap() {
        // Track names in the order the worlds are stepped through; after the first, each step taps
        // a LevelSelectDialog whose first bound is between 500 and 999.
        String[] tracks = {"gloriousmorning2", "conclusion", "midnightsun", "thefalconarmada", "active2012",
            "poppingflowers", "skyfortress", "bitburner"};
        for (String track : tracks) {
            if (!track.equals(tracks[0])) {
                tap("LevelSelectDialog \\[[5-9]\\d\\d ");
                device.command("wait 2");
            }
            tap(CENTRED_WORLD, "Go!");
            device.command("wait 2");
            // The centre of the 800 by 600 screen; this first tap starts the run and its track.
            device.command("tap 400 300");
            Music music = game().assets.assetManager.get("data/sounds/" + track + ".ogg");
            assertTrue(track, music.isPlaying());
            // Back during play, then the pause menu's menu button, returns to world selection for
            // the next world.
            device.command("key back");
            tap("] menupause");
            device.command("wait 2");
        }
    }

    @Test
    public void thePauseMenuShowsItsButtonsResumesAndQuits() {
        tap(CENTRED_WORLD, "Go!");
        device.command("wait 2");
        device.command("tap 400 300");
        // Patterns starting with "] " match the name printed right after the bounds, so "] pause"
        // matches neither "] playpause" nor "] menupause".
        tap("] pause");
        String paused = device.screen();
        assertTrue(paused, paused.contains("] music") && paused.contains("] menupause"));
        tap("] playpause");
        assertFalse(device.screen().contains("] menupause"));
        tap("] pause");
        tap("] menupause");
        device.command("wait 2");
        assertTrue(device.screen().startsWith("device: screen WorldSelectionScreen"));
    }

    @Test
    public void theTitlePuffAndTheSequelButtonUnlockTheirAchievements() {
        tap("PuffActor");
        device.command("wait 3");
        // The quoted achievement name appears on screen once the puff is tapped; tapping dtp2 then
        // starts a market intent for another app's store page.
        assertTrue(device.screen().contains("\"Curious Finger\""));
        tap("] dtp2");
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.fennorio.ovi2.android", store.getDataString());
        device.command("wait 3");
        assertTrue(stored().getBoolean("achievement.curious.finger", false));
        assertTrue(stored().getBoolean("achievement.my.sequel", false));
        assertTrue(game().rateItPrompt.settings.dtp2Clicked);
    }

    @Test
    public void theAchievementsListShowsASecretsDescriptionOnceItIsUnlocked() {
        // Before the title puff is tapped the secret's text never shows within 12 drags; back then
        // leaves the dialog so the puff can be tapped.
        assertEquals(-1, scrolledTo("Puff the Game title"));
        device.command("key back");
        device.command("wait 2");
        tap("PuffActor");
        device.command("wait 3");
        assertTrue(scrolledTo("Puff the Game title") >= 0);
    }

    @Test
    public void anAvatarChoiceIsSavedOnLeavingAndKeptAfterARestart() {
        customize();
        // Two GlowActor patterns tap the second GlowActor line, and line("GlowActor", 2) then
        // reads that same line's state.
        tap("GlowActor", "GlowActor");
        assertTrue(line("GlowActor", 2).endsWith(" selected"));
        // Leaving with back saves the choice; after the restart it is read back both on screen and
        // from the preferences file.
        device.command("key back");
        device.command("restart");
        device.command("wait 3");
        customize();
        assertTrue(line("GlowActor", 2).endsWith(" selected"));
        assertFalse(stored().getString("avatar.skin", "").isEmpty());
    }

    @Test
    public void buyNowIsAnsweredUnpaidSoThePremiumEntryAndAdsStay() {
        tap("CustomizeAvatarDialog");
        device.command("wait 2");
        tap("PremiumDialog");
        device.command("wait 2");
        tap("Buy now");
        device.command("wait 1");
        // The Buy now button is still shown after the answer, and the settings keep ads on.
        assertTrue(device.screen().contains("\"Buy now\""));
        assertFalse(game().adManager.settings.adsRemoved);
    }

    @Test
    public void theProfileButtonsOpenTheGameServicesScreens() {
        tap("] controller");
        // The chains tap the first and then the second Button after the ProfileDialog line; each
        // must start a game services intent for a result.
        tap("ProfileDialog", "Button");
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS",
                shadowOf(device.activity).getNextStartedActivityForResult().intent.getAction());
        tap("ProfileDialog", "Button", "Button");
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS",
                shadowOf(device.activity).getNextStartedActivityForResult().intent.getAction());
    }

    /** Opens the achievements list and drags it up until the text shows; the number of drags, or -1 if it never does. */
    private int scrolledTo(String text) {
        customize();
        tap("\"Achievements\"");
        device.command("wait 2");
        for (int drags = 0; drags < 12; drags++) {
            if (device.screen().contains("\"" + text + "\"")) {
                return drags;
            }
            // Each drag presses at y 500, moves through 450 to 170, releases there and waits 1 s,
            // moving the list 330 units up.
            for (String command : new String[] {"down 400 500", "down 400 450", "down 400 170", "up 400 170", "wait 1"}) {
                device.command(command);
            }
        }
        return -1;
    }

    private void customize() {
        tap("CustomizeAvatarDialog");
        device.command("wait 2");
        tap("CustomizeAvatarDialog", "Go!");
        device.command("wait 2");
    }

    /** Taps the middle of the actor on the first screen line matching the last pattern after lines matching the others. */
    private void tap(String... texts) {
        // The short wait lets the last command's frame render, so the printout is current.
        device.command("wait 0.05");
        String[] lines = device.screen().split("\n");
        int found = 0;
        for (String line : lines) {
            Matcher bounds = BOUNDS.matcher(line);
            // found advances by one each time a line matches the current pattern, so the patterns
            // must appear in order; the tap happens on the line matching the last one, and with a
            // single pattern that is its first matching line.
            if (Pattern.compile(texts[found]).matcher(line).find() && ++found == texts.length && bounds.find()) {
                device.command("tap " + (Integer.parseInt(bounds.group(1)) + Integer.parseInt(bounds.group(3)) / 2)
                        + " " + (Integer.parseInt(bounds.group(2)) + Integer.parseInt(bounds.group(4)) / 2));
                return;
            }
        }
        // Fails with the whole printout, so the message shows what was on screen instead.
        fail(String.join(" / ", texts) + " not on screen:\n" + String.join("\n", lines));
    }

    /** The nth screen line showing the text. */
    private String line(String text, int nth) {
        for (String line : device.screen().split("\n")) {
            // nth counts down on each line containing the text; the line that brings it to zero is
            // returned, or an empty string when fewer lines match.
            if (line.contains(text) && --nth == 0) {
                return line;
            }
        }
        return "";
    }

    private Preferences stored() {
        // Reads the preferences file under the current activity's files folder directly, so only
        // values the game has written to disk are seen.
        return new HeadlessPreferences(new FileHandle(new File(device.activity.getFilesDir(), "prefs/puff")));
    }

    private OviGame game() {
        // The activity's application listener is the running OviGame, which gives access to its
        // assets and settings.
        return (OviGame) device.activity.getApplicationListener();
    }
}

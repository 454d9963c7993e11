/*
 * Robolectric tests that check how DefaultAndroidGamePlayService signs in, signs out and opens a
 * leaderboard. setUp starts an activity, installs the engine services at 800 x 480, sets up the
 * service and counts each sign-in through a listener. Each step posts its work to the main looper,
 * so the tests call idle() before asserting, and tearDown clears the static Gdx.app after each
 * test.
 */
package com.fennorio.ovi.android.gameservices;

import java.io.File;
import com.badlogic.gdx.backends.android.AndroidServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Application;
import com.fennorio.ovi.level2.WorldId;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GamePlayServiceTest {
    private Activity activity;
    private DefaultAndroidGamePlayService service;
    /**
     * Counts the listener's calls; JUnit builds a new instance for each test, so every test starts
     * at zero.
     */
    private int signIns;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // sign-in success submits queued scores from the engine's preferences
        new AndroidServices(Application.ApplicationType.Android, new File("src/main/assets"), activity.getFilesDir(),
                activity).install(800, 480);
        service = new DefaultAndroidGamePlayService(activity);
        service.setup();
        service.setSignInListener(() -> signIns++);
    }

    @After
    public void tearDown() {
        // Gdx.app is static and outlives the test, so it is cleared to keep one test's engine out
        // of the next.
        Gdx.app = null;
    }

    private void idle() {
        // The main looper runs paused; this moves its clock on one second and runs every task due
        // by then, which delivers the sign-in results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void signInConnectsAndSignOutDisconnectsForGood() {
        service.signIn();
        idle();
        assertTrue(service.isSignedIn());
        assertEquals(1, signIns);

        service.signOut();
        idle();
        assertFalse(service.isSignedIn());
        // signed out by the player: the next start does not reconnect
        service.onStop();
        service.onStart(activity);
        idle();
        assertFalse(service.isSignedIn());
        // Still one, so the listener did not fire on the restart.
        assertEquals(1, signIns);
    }

    @Test
    public void leaderboardWhileSignedOutAsksToSignInFirst() {
        service.showLeaderboard(WorldId.GLORIOUS_MORNING);
        idle();
        // Nothing is started for a result while signed out; a dialog is shown instead.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // The positive button of that dialog starts the sign-in, and idle() lets it finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(service.isSignedIn());

        service.showLeaderboard(WorldId.GLORIOUS_MORNING);
        // Once signed in, the same call starts an activity at once, with no idle needed.
        IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5003, shown.requestCode);
    }
}

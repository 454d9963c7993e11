/*
 * Runs under Robolectric against a real Activity and checks the Android hooks the game calls: the
 * analytics events sent for review prompt calls, and sharing a score screenshot through a
 * FileProvider or showing a toast when the file cannot be written. Each test gets a fresh
 * activity, and the Gdx statics an install sets are cleared after each one.
 */
package com.fennorio.ovi.android;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.backends.android.AndroidServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.fennorio.ovi.android.analytics.FlurryAnalytics;
import com.fennorio.ovi.android.share.ScreenshotSharer;
import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.platform.review.ReviewPrompt;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgent.Event;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AndroidHooksTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Installing an application sets these Gdx statics globally; clearing them keeps one
        // test's install from being seen by the next.
        Gdx.files = null;
        Gdx.graphics = null;
        Gdx.gl = null;
    }

    @Test
    public void analyticsEventsCarryScoreBucketLevelKeysAndRateChoice() {
        FlurryAnalytics analytics = new FlurryAnalytics(activity);
        // Counts the events already recorded, so only the ones from these calls are compared.
        int before = FlurryAgent.getEvents().size();
        analytics.showAt(47, WorldId.SKY_FORTRESS);
        Array<Avatar.Level> unlocked = new Array<>();
        unlocked.add(Avatar.Level.LEVEL2);
        unlocked.add(Avatar.Level.ENDLESS);
        analytics.showAll(unlocked, WorldId.SKY_FORTRESS);
        analytics.handleChoice(ReviewPrompt.Choice.NOTAGAIN);
        List<Event> events = FlurryAgent.getEvents();
        // As the events show, SKY_FORTRESS is reported as world 6, a score of 47 as the bucket
        // "40+", LEVEL2 as "2", ENDLESS as "end", and NOTAGAIN as "NotAgain".
        assertEquals(List.of(
                new Event("World_6_End", Map.of("Score", "40+")),
                new Event("World_6_Level_Unlock", Map.of("Level", "2")),
                new Event("World_6_Level_Unlock", Map.of("Level", "end")),
                new Event("Rate_Dialog_Opend", Map.of("Action", "NotAgain"))),
                events.subList(before, events.size()));
    }

    @Test
    public void sharingWritesThePngAndStartsTheShareSheetOrToastsWhenWritingFails() throws Exception {
        // one test: the support library's FileProvider keeps its first app data folder
        new AndroidServices(Application.ApplicationType.Android, activity.getFilesDir(), activity.getFilesDir(), activity)
                .install(4, 3);
        ScreenshotSharer sharer = new ScreenshotSharer(activity);
        sharer.shareScore(42, WorldId.BIT_BURNER);

        File png = new File(activity.getFilesDir(), "screenshots/screenshot.png");
        // Bytes 1 to 3 of a PNG file's signature spell PNG, so this checks that an image was
        // written, not only a file.
        assertEquals("PNG", new String(Files.readAllBytes(png.toPath()), 1, 3, "US-ASCII"));
        // The started activity wraps the send intent as its EXTRA_INTENT, which carries the text
        // and the stream.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Just scored 42 in Bit Burner"));
        // The stream is a content URI under the app's file provider authority, mapped to the
        // screenshots folder, rather than a file path.
        assertEquals(Uri.parse("content://com.fennorio.ovi.android.fileprovider/screenshots/screenshot.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        assertNull(ShadowToast.getTextOfLatestToast());

        // a plain file where the screenshots folder should be
        assertTrue(png.delete() && png.getParentFile().delete() && png.getParentFile().createNewFile());
        sharer.shareScore(42, WorldId.BIT_BURNER);
        assertEquals("Unable to take screenshot at this time.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

package com.fennorio.ovi.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.support.v4.content.FileProvider;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetupProbeTest {
    @Test
    public void probe() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("com.fennorio.ovi.android", a.getPackageName());
        assertEquals("leaderboard_overall_score", a.getString(R.string.leaderboard_overall_score));
        PackageInfo pi = a.getPackageManager().getPackageInfo(a.getPackageName(), 0);
        assertEquals("1.0", pi.versionName);
        System.out.println("URI " + FileProvider.getUriForFile(a, "com.fennorio.ovi.android.fileprovider",
                new File(new File(a.getFilesDir(), "screenshots"), "screenshot.png")));
        System.out.println("SDK " + android.os.Build.VERSION.SDK_INT);
    }
}

/*
 * Finds the launcher activity through the package manager rather than by class, so the manifest
 * entry is tested along with the code, then follows its intent into Grading.
 */
package com.jalvinor.concentrationtraininggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensGradingWithGameTypeOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one activity may answer the launcher intent.
        assertEquals(1, launchers.size());

        Activity launcher = Robolectric.buildActivity(
                Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Grading.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("game_type"));
        assertTrue(launcher.isFinishing());

        // The intent the launcher started is passed to Grading, so Grading sees the same game_type
        // extra it would get on a device.
        Grading grading = Robolectric.buildActivity(Grading.class, started).setup().get();
        assertEquals("Schulte grid", ((TextView) grading.findViewById(R.id.textView)).getText().toString());
    }
}

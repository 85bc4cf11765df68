/*
 * Checks the launch path under Robolectric. The package's launcher intent must name the splash
 * activity. The splash must then start the main activity and finish itself. The main layout must
 * bind, with its start button shown and given a click listener.
 */
package valtavan.bvb.familylocatorgpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_MainActivity;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_SplashActivity;
import valtavan.bvb.familylocatorgpstracker.databinding.ValtavanActivityMainBinding;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherEndsOnTheMainScreenWithItsViewsBound() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent is resolved from the installed manifest, so this asserts which
        // activity the manifest marks as the entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(VALTAVAN_SplashActivity.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(VALTAVAN_SplashActivity.class, launch).setup().get();
        Intent[] next = new Intent[1];
        // The splash may hand on only after a delay, so the test polls for the next started intent
        // until one appears; the one-slot array lets the lambda keep what it found.
        TestSupport.waitFor(() -> (next[0] = TestSupport.next(splash)) != null);
        assertNotNull("the splash moves on", next[0]);
        assertEquals(VALTAVAN_MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity main = Robolectric.buildActivity(VALTAVAN_MainActivity.class, next[0]).setup().get();
        // The view-binding class binds to the first child of the content frame, which is the root
        // the activity set as its content.
        ValtavanActivityMainBinding binding = ValtavanActivityMainBinding.bind(
                ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(binding.btnstart.isShown());
        assertTrue(shadowOf(binding.btnstart).getOnClickListener() != null);
    }
}

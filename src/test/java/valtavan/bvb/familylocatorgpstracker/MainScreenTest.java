/*
 * Drives the main screen's buttons and checks which activity each one starts. The start button
 * opens a chooser offering three screens, share wraps a SEND intent in a chooser, and the rate and
 * policy buttons open their own screens. Back on the main screen starts the exit screen rather
 * than just closing. A second test checks that the policy page loads the privacy-link string into
 * its WebView.
 */
package valtavan.bvb.familylocatorgpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import valtavan.bvb.familylocatorgpstracker.ActivityMain.NumberToolsActivity;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.Rate_activity;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.ToolsActivity;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_Exit;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_MainActivity;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_Policy;
import valtavan.bvb.familylocatorgpstracker.MainModule.Activity.VALTAVAN_MainPage;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void mainScreenOpensTheChooserShareRatePolicyAndExit() {
        VALTAVAN_MainActivity main = TestSupport.start(VALTAVAN_MainActivity.class);
        String[] labels = {"Family Locator", "Number Tools", "Tools"};
        Class<?>[] screens = {VALTAVAN_MainPage.class, NumberToolsActivity.class, ToolsActivity.class};
        // Each pass clicks the start button again, because picking an item dismisses the chooser;
        // item i must carry labels[i] and must start screens[i].
        for (int i = 0; i < screens.length; i++) {
            main.findViewById(R.id.btnstart).performClick();
            AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(labels[i], shadowOf(chooser).getItems()[i].toString());
            shadowOf(chooser).clickOnItem(i);
            assertEquals(screens[i].getName(), TestSupport.nextClass(main));
        }

        main.findViewById(R.id.btnshare).performClick();
        Intent chooser = TestSupport.next(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The SEND intent is nested inside the chooser as its EXTRA_INTENT. Its text only has to
        // end with the store page for main's own package name, so any wording before the link
        // passes.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=" + main.getPackageName()));

        main.findViewById(R.id.btnrate).performClick();
        assertEquals(Rate_activity.class.getName(), TestSupport.nextClass(main));
        main.findViewById(R.id.btnpp).performClick();
        assertEquals(VALTAVAN_Policy.class.getName(), TestSupport.nextClass(main));
        // Back here does not just finish the screen; it has to start the exit activity.
        main.onBackPressed();
        assertEquals(VALTAVAN_Exit.class.getName(), TestSupport.nextClass(main));
    }

    @Test
    public void policyPageLoadsThePrivacyLink() {
        VALTAVAN_Policy policy = TestSupport.start(VALTAVAN_Policy.class);
        WebView web = policy.findViewById(R.id.web);
        // The URL is compared with the string resource itself, so changing the link in resources
        // keeps this test passing.
        assertEquals(policy.getString(R.string.privacy_link), shadowOf(web).getLastLoadedUrl());
    }
}

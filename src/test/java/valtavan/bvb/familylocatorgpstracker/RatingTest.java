/*
 * Drives the rating screen and the exit screen with taps on their star and submit views, and
 * checks where each submit leads. A submit with no star picked shows a toast and starts nothing. A
 * low pick starts an email chooser and a high pick starts a store link. The later and ok buttons
 * finish the screen. The helpers share the screens' started-intent queue: each assertEmail or
 * assertStore call takes exactly one started intent off it, so every submit must be checked before
 * the next one.
 */
package valtavan.bvb.familylocatorgpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import valtavan.bvb.familylocatorgpstracker.ActivityMain.Rate_activity;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_Exit;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    /**
     * The exact toast text that a submit without a fresh star pick must show.
     */
    private static final String NO_STAR = "Please Select at least one Star";

    /**
     * Clicks the views in the order given, so a sequence such as s2 then s1 acts as a changed
     * pick.
     */
    private static void tap(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private static void assertEmail(Activity activity) {
        // next removes the intent it returns, so a later call sees the following started screen.
        Intent chooser = TestSupport.next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real mail intent as its EXTRA_INTENT extra.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // For a mailto URI the scheme-specific part is the address, compared here with the app's
        // email string.
        assertEquals(activity.getString(R.string.email), mail.getData().getSchemeSpecificPart());
    }

    private static void assertStore(Activity activity) {
        Intent store = TestSupport.next(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                store.getDataString());
    }

    @Test
    public void rateSendsLowRatingsToEmailHighToTheStoreAndAsksForAStar() {
        Rate_activity rate = TestSupport.start(Rate_activity.class);
        tap(rate, R.id.ivSubmit);
        assertEquals(NO_STAR, ShadowToast.getTextOfLatestToast());
        // A null here shows that the empty submit started no screen.
        assertNull(TestSupport.next(rate));

        tap(rate, R.id.s2, R.id.s1);
        // After s2 then s1, star two is drawn unpressed, so the second pick replaces the first and
        // the rating drops to one.
        assertEquals(R.drawable.star_unpressed, ParentFeaturesTest.drawn(rate.findViewById(R.id.s2)));
        tap(rate, R.id.ivSubmit);
        assertEmail(rate);
        tap(rate, R.id.s5, R.id.ivSubmit);
        assertStore(rate);
        tap(rate, R.id.ivLater);
        assertTrue(rate.isFinishing());
    }

    @Test
    public void rateSplitsAtThreeStarsAndEachSubmitNeedsAFreshPick() {
        Rate_activity rate = TestSupport.start(Rate_activity.class);
        // Three stars still goes to email while four goes to the store, so the split falls between
        // three and four.
        tap(rate, R.id.s3, R.id.ivSubmit);
        assertEmail(rate);
        tap(rate, R.id.ivSubmit);
        // The count is 1 because this test showed no toast before, so the submit right after a
        // send needs a new pick.
        assertEquals(1, ShadowToast.shownToastCount());

        tap(rate, R.id.s4, R.id.ivSubmit);
        assertStore(rate);
        tap(rate, R.id.ivSubmit);
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(TestSupport.next(rate));
    }

    @Test
    public void exitOkLeavesTheAppAndItsStarsRateAsOnTheRatingScreen() {
        VALTAVAN_Exit exit = TestSupport.start(VALTAVAN_Exit.class);
        tap(exit, R.id.ivSubmit);
        assertEquals(NO_STAR, ShadowToast.getTextOfLatestToast());
        tap(exit, R.id.s2, R.id.s1);
        assertEquals(R.drawable.star_unpressed, ParentFeaturesTest.drawn(exit.findViewById(R.id.s2)));
        tap(exit, R.id.ivSubmit);
        assertEmail(exit);
        tap(exit, R.id.s5, R.id.ivSubmit);
        assertStore(exit);
        tap(exit, R.id.ivok);
        assertTrue(exit.isFinishing());

        // A fresh instance, because the first exit screen is already finishing after ok.
        VALTAVAN_Exit later = TestSupport.start(VALTAVAN_Exit.class);
        tap(later, R.id.ivLater);
        assertTrue(later.isFinishing());
    }
}

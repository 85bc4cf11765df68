/*
 * Checks the splash screen's start paths and the app-open ad rule on other screens. Before each
 * test, every public static field of the splash activity is saved, and after the test those values
 * are written back. The bdcPref preferences and needToShow are cleared too, so each test starts
 * from the same state. One test ends on the app-open path and one on the interstitial path, and
 * the last test covers the app-open request from an ordinary screen.
 */
package valtavan.bvb.familylocatorgpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_MainActivity;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_Policy;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Map<Field, Object> statics = new HashMap<>();
    private MyApplication app;

    @Before
    public void keepStatics() throws Exception {
        for (Field f : VALTAVAN_SplashActivity.class.getDeclaredFields()) {
            // Only public statics are kept, and f.get(null) reads them without an instance.
            if (Modifier.isStatic(f.getModifiers()) && Modifier.isPublic(f.getModifiers())) {
                statics.put(f, f.get(null));
            }
        }
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreStatics() throws Exception {
        for (Map.Entry<Field, Object> e : statics.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
        // commit writes at once, so the next test finds empty preferences.
        app.getSharedPreferences("bdcPref", Context.MODE_PRIVATE).edit().clear().commit();
        MyApplication.needToShow = false;
    }

    @Test
    public void savedConfigIsInForceAndTheAppOpenPathMovesOnWhenItsLoadFails() throws Exception {
        // With isShowInterestialSplash saved as 0, this run ends on the app-open path, where a
        // failed load is recorded.
        app.getSharedPreferences("bdcPref", Context.MODE_PRIVATE).edit()
                .putString("fullscreen_tools", "saved-tools-unit")
                .putString("isShowInterestialSplash", "0").commit();
        MyApplication.AppOpenAdManager ads = app.appOpenAdManager;

        Activity splash = Robolectric.buildActivity(VALTAVAN_SplashActivity.class).setup().get();
        // The remote config fails off the main thread; the splash then goes on to the app-open load.
        TestSupport.waitFor(ads::isFaildLoadingAd);
        assertTrue("the app-open load was tried and failed", ads.isFaildLoadingAd());
        assertEquals("saved-tools-unit", VALTAVAN_SplashActivity.fullscreen_tools);
        // fullscreen_main was never saved, and the splash falls back to "11" for it.
        assertEquals("a key never saved reads 11", "11", VALTAVAN_SplashActivity.fullscreen_main);
        assertNull("no consent form outside the EEA", ShadowDialog.getLatestDialog());
        assertNull("the splash waits for its timer", TestSupport.next(splash));

        // Moves the clock past the splash timer, after which the main activity is started.
        TestSupport.idleFor(2100);
        assertEquals(VALTAVAN_MainActivity.class.getName(), TestSupport.nextClass(splash));
        assertTrue(splash.isFinishing());
        assertFalse("the failure flag is cleared on leaving", ads.isFaildLoadingAd());
    }

    @Test
    public void offlineLaunchSkipsTheFetchAndTheSplashAdPathMovesOnWithoutTheTimer() {
        // A null active network makes the splash treat the device as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity splash = TestSupport.start(VALTAVAN_SplashActivity.class);
        assertEquals(VALTAVAN_MainActivity.class.getName(), TestSupport.nextClass(splash));
        assertTrue(splash.isFinishing());
        assertFalse("no app-open load on the interstitial path", app.appOpenAdManager.isFaildLoadingAd());
        TestSupport.idleFor(4000);
        Handler handler = ReflectionHelpers.getField(splash, "handler");
        // After 4000 ms no message 0 is still queued, so the progress handler has stopped posting
        // itself.
        assertFalse("the progress bar stops at its end", handler.hasMessages(0));
    }

    @Test
    public void otherScreensAskForTheAppOpenAdUnlessAFullScreenAdIsUp() {
        // With needToShow set, opening a screen must not try the app-open load, so the failure
        // flag stays false.
        MyApplication.needToShow = true;
        TestSupport.start(VALTAVAN_Policy.class);
        assertFalse(app.appOpenAdManager.isFaildLoadingAd());

        MyApplication.needToShow = false;
        TestSupport.start(VALTAVAN_Policy.class);
        // No ad is held, so the listener runs at once and loads the next one, which fails.
        assertTrue(app.appOpenAdManager.isFaildLoadingAd());
        boolean[] done = {false};
        // With no ad held, the callback runs before showAdIfAvailable returns, even with a null
        // activity.
        app.showAdIfAvailable(null, () -> done[0] = true);
        assertTrue(done[0]);
    }
}

package valtavan.bvb.familylocatorgpstracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;

/** Shared steps of the Robolectric tests: start screens, run the main looper, follow started screens. */
public final class TestSupport {
    private TestSupport() {
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs what is posted on the main looper now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock move on, running what falls due. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits (up to 20 s) for work on other threads, e.g. a failed network call, to reach the main looper. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** The next screen the activity started, or null. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String nextClass(Activity activity) {
        Intent intent = next(activity);
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Saves this device's group key as the app does after creating or joining a group. */
    public static void saveKey(String key, boolean mainapp) {
        VALTAVAN_MyUtils.editor.putString("key", key).putBoolean("mainapp", mainapp).commit();
    }
}

/*
 * Runs the pairing screens under Robolectric against the Firestore keys document and the shared
 * preferences. Both sides of a pairing are played by one app, so parent and child share one
 * preferences file, and the join test reads each side's values at the moment that side closes.
 * seed replaces the keys document before a test. keys reads it back for the checks, and follow
 * chains one screen's launch intent into the next started activity. The click guard's singleton is
 * cleared around each test, so each test starts with no click recorded.
 */
package valtavan.bvb.familylocatorgpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

import valtavan.bvb.familylocatorgpstracker.ActivityMain.ToolsActivity;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_ChatPage;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_MainActivity;
import valtavan.bvb.familylocatorgpstracker.MainModule.Activity.VALTAVAN_AppUsage;
import valtavan.bvb.familylocatorgpstracker.MainModule.Activity.VALTAVAN_DetailsPage;
import valtavan.bvb.familylocatorgpstracker.MainModule.Activity.VALTAVAN_GeoFencePage;
import valtavan.bvb.familylocatorgpstracker.MainModule.Activity.VALTAVAN_KeyPage;
import valtavan.bvb.familylocatorgpstracker.MainModule.Activity.VALTAVAN_MainPage;
import valtavan.bvb.familylocatorgpstracker.MainModule.Activity.VALTAVAN_RecordList;
import valtavan.bvb.familylocatorgpstracker.MainModule.Activity.VALTAVAN_SelectMode;
import valtavan.bvb.familylocatorgpstracker.MainModule.Activity.VALTAVAN_SignalPageM;
import valtavan.bvb.familylocatorgpstracker.ModelFol.VALTAVAN_ModelKey;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyConstants;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.SubModule.VALTAVAN_KeyPageS;

@RunWith(RobolectricTestRunner.class)
public class FamilyGroupTest {

    /** The click guard is static but the test clock restarts near 0 for each test: start it afresh. */
    @Before
    @After
    public void resetClickGuard() throws Exception {
        // Setting the static instance to null makes the next getInstance build a fresh guard with
        // lastClickTime 0. A time left over from an earlier test could otherwise reject this
        // test's first tap.
        Field instance = VALTAVAN_MyConstants.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void hubSendsFeaturesToSelectModeUntilAKeyIsSaved() {
        Activity main = TestSupport.start(VALTAVAN_MainActivity.class);
        main.findViewById(R.id.btnstart).performClick();
        // Picks the first item of the dialog the start button shows, which leads to the hub
        // screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Activity hub = follow(main, VALTAVAN_MainPage.class);

        int[] buttons = {R.id.btnappusage, R.id.btnchat, R.id.btndetails, R.id.btnlocation, R.id.btnrecord,
                R.id.btnsignal};
        Class<?>[] screens = {VALTAVAN_AppUsage.class, VALTAVAN_ChatPage.class, VALTAVAN_DetailsPage.class,
                VALTAVAN_GeoFencePage.class, VALTAVAN_RecordList.class, VALTAVAN_SignalPageM.class};
        // With no saved key, each of the six feature buttons must lead to the mode choice instead
        // of its feature screen.
        VALTAVAN_MyUtils.editor.remove("key").commit();
        for (int id : buttons) {
            hub.findViewById(id).performClick();
            assertEquals(VALTAVAN_SelectMode.class.getName(), TestSupport.nextClass(hub));
        }
        // Once a key is saved, the same six buttons, in the same order, open their own screens,
        // matched by index in screens.
        TestSupport.saveKey(VALTAVAN_MyConstants.getRandomString(4), true);
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), TestSupport.nextClass(hub));
        }
        hub.findViewById(R.id.ivTools).performClick();
        assertEquals(ToolsActivity.class.getName(), TestSupport.nextClass(hub));
    }

    @Test
    public void createRegistersANewKeyShowsCopiesAndSharesIt() {
        String used = VALTAVAN_MyConstants.getRandomString(4);
        seed(Map.of(used, true));
        VALTAVAN_KeyPage page = follow(choose(R.id.btncreate), VALTAVAN_KeyPage.class);

        String key = ((TextView) page.findViewById(R.id.setkeycode)).getText().toString();
        // A new key must be four characters from A-Z and 0-9, and must not reuse the key already
        // marked used.
        assertTrue(key, key.matches("[A-Z0-9]{4}") && !key.equals(used));
        Map<String, Boolean> expected = new TreeMap<>();
        expected.put(used, true);
        expected.put(key, false);
        // The used key is still true next to the new key's false, so the page merged its entry in
        // rather than replacing the map.
        assertEquals("merged, the used key stays", expected, new TreeMap<>(keys()));
        assertEquals(key, VALTAVAN_MyUtils.pref.getString("key", ""));
        assertEquals("User Registered", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.btncopy).performClick();
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(key, clip.getPrimaryClip().getItemAt(0).getText().toString());

        page.findViewById(R.id.btnshare).performClick();
        Intent chooser = TestSupport.next(page);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must include the child app link string and end with the key, and the
        // page must stay open after sharing.
        assertTrue(text, text.contains(page.getString(R.string.childapplink)) && text.endsWith(key));
        assertFalse(page.isFinishing());
    }

    @Test
    public void joinMarksTheKeyUsedAndTheParentPageCloses() {
        String other = VALTAVAN_MyConstants.getRandomString(4);
        seed(Map.of(other, true));
        VALTAVAN_KeyPage parent = TestSupport.start(VALTAVAN_KeyPage.class);
        String key = ((TextView) parent.findViewById(R.id.setkeycode)).getText().toString();

        VALTAVAN_KeyPageS child = follow(choose(R.id.btnjoin), VALTAVAN_KeyPageS.class);
        ((EditText) child.findViewById(R.id.edtkeycode)).setText(" " + key + " ");
        child.findViewById(R.id.btnok).performClick();
        // One app plays both devices: catch what each side saved at the moment it closed.
        Boolean parentMain = null;
        Boolean childMain = null;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 50 && (parentMain == null || childMain == null); i++) {
            looper.runOneTask();
            if (parentMain == null && parent.isFinishing()) {
                // The default here is false and the expected value is TRUE, so a missing write
                // fails the test. The child's read below uses the opposite default for the same
                // reason.
                parentMain = VALTAVAN_MyUtils.pref.getBoolean("mainapp", false);
            }
            if (childMain == null && child.isFinishing()) {
                childMain = VALTAVAN_MyUtils.pref.getBoolean("mainapp", true);
                assertEquals(key, VALTAVAN_MyUtils.pref.getString("key", ""));
            }
        }
        assertEquals(Boolean.TRUE, parentMain);
        assertEquals(Boolean.FALSE, childMain);
        assertEquals(Boolean.TRUE, keys().get(key));
        assertEquals("merge keeps the other keys", Boolean.TRUE, keys().get(other));
        assertEquals(2, keys().size());
    }

    @Test
    public void keyPageReusesAnUnusedKeyWithoutWriting() {
        String used = VALTAVAN_MyConstants.getRandomString(4);
        String free = VALTAVAN_MyConstants.getRandomString(4);
        // With a false entry already present, the page shows and saves that key. The document
        // stays exactly as seeded and no toast appears.
        seed(Map.of(used, true, free, false));
        VALTAVAN_KeyPage page = TestSupport.start(VALTAVAN_KeyPage.class);

        assertEquals(free, ((TextView) page.findViewById(R.id.setkeycode)).getText().toString());
        assertEquals(free, VALTAVAN_MyUtils.pref.getString("key", ""));
        assertEquals(Map.of(used, true, free, false), Map.copyOf(keys()));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinRefusesEmptyUnknownAndUsedKeys() {
        String used = VALTAVAN_MyConstants.getRandomString(4);
        seed(Map.of(used, true));
        VALTAVAN_MyUtils.editor.remove("key").commit();
        VALTAVAN_KeyPageS child = TestSupport.start(VALTAVAN_KeyPageS.class);
        EditText field = child.findViewById(R.id.edtkeycode);
        // Each case pairs input with the expected toast. Blank input trims to empty, the used key
        // plus "X" is absent from the map, and the used key itself is true.
        String[][] cases = {{"  ", "Enter Key"}, {used + "X", "Invalid Key"}, {used, "Key already used"}};
        for (String[] c : cases) {
            field.setText(c[0]);
            child.findViewById(R.id.btnok).performClick();
            TestSupport.idle();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, child.findViewById(R.id.layprogress).getVisibility());
            assertFalse(child.isFinishing());
        }
        assertEquals(Map.of(used, true), Map.copyOf(keys()));
        assertFalse(VALTAVAN_MyUtils.pref.contains("key"));
    }

    @Test
    public void aSecondTapWithinASecondIsIgnored() {
        VALTAVAN_SelectMode mode = TestSupport.start(VALTAVAN_SelectMode.class);
        // Moves the clock past 1000 ms so the first accepted tap records a nonzero time. A tap
        // recorded at 0 would read as no click yet.
        TestSupport.idleFor(1100);
        mode.findViewById(R.id.btncreate).performClick();
        assertEquals(VALTAVAN_KeyPage.class.getName(), TestSupport.nextClass(mode));
        // 999 ms after the accepted tap, 999 < 1000, so the guard refuses the tap and nothing
        // starts.
        TestSupport.idleFor(999);
        mode.findViewById(R.id.btnjoin).performClick();
        assertNull(TestSupport.next(mode));
        // At exactly 1000 ms the check 1000 < 1000 fails, so the tap is accepted.
        TestSupport.idleFor(1);
        mode.findViewById(R.id.btnjoin).performClick();
        assertEquals(VALTAVAN_KeyPageS.class.getName(), TestSupport.nextClass(mode));
    }

    /** Opens VALTAVAN_SelectMode and taps one of its two buttons; the screen closes behind it. */
    private static Activity choose(int button) {
        VALTAVAN_SelectMode mode = TestSupport.start(VALTAVAN_SelectMode.class);
        // As in the tap-timing test, the clock moves past 1 s before the tap so the guard does not
        // block it.
        TestSupport.idleFor(1100);
        mode.findViewById(button).performClick();
        assertTrue(mode.isFinishing());
        return mode;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Asserts the screen that was launched, then starts it with that same intent, extras
        // included.
        Intent intent = TestSupport.next(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return TestSupport.start(cls, intent);
    }

    private static DocumentReference keysDoc() {
        return FirebaseFirestore.getInstance().collection(VALTAVAN_MyConstants.collectionName)
                .document(VALTAVAN_MyConstants.documentname);
    }

    /** Replaces the shared keys document. */
    private static void seed(Map<String, Boolean> allkey) {
        // A plain set without merge, so the document holds exactly this map. The idle lets the
        // write finish before the test goes on.
        keysDoc().set(new VALTAVAN_ModelKey(allkey));
        TestSupport.idle();
    }

    private static Map<String, Boolean> keys() {
        // getResult is read straight away, so this relies on the read having finished by then.
        return keysDoc().get().getResult().toObject(VALTAVAN_ModelKey.class).getAllkey();
    }
}

/*
 * Covers the parent's pages reached from the family hub: details, geofence, chat and app usage.
 * Each page reads a Firestore document in a collection named by this test's group key. Before each
 * test a random four-character key is saved, and the chat page's running flag is cleared. Tests
 * write documents directly, open a page through its hub button, then idle the looper so snapshot
 * listeners have refilled the page's RecyclerView. Helpers lay a list out large enough to give
 * every row a view holder, and read row text and drawable resource ids. Writes from chat and
 * geofence are followed by a push whose error path shows a Request error toast.
 */
package valtavan.bvb.familylocatorgpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_ChatPage;
import valtavan.bvb.familylocatorgpstracker.MainModule.Activity.VALTAVAN_AppUsage;
import valtavan.bvb.familylocatorgpstracker.MainModule.Activity.VALTAVAN_DetailsPage;
import valtavan.bvb.familylocatorgpstracker.MainModule.Activity.VALTAVAN_GeoFencePage;
import valtavan.bvb.familylocatorgpstracker.MainModule.Activity.VALTAVAN_MainPage;
import valtavan.bvb.familylocatorgpstracker.ModelFol.VALTAVAN_ModelAllChat;
import valtavan.bvb.familylocatorgpstracker.ModelFol.VALTAVAN_ModelAllCircle;
import valtavan.bvb.familylocatorgpstracker.ModelFol.VALTAVAN_ModelChat;
import valtavan.bvb.familylocatorgpstracker.ModelFol.VALTAVAN_ModelCircle;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyConstants;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_SeekbarVC;

/** The parent's screens over the Firestore stand-in, opened from the family hub. */
@RunWith(RobolectricTestRunner.class)
public class ParentFeaturesTest {
    /**
     * Names the Firestore collection that the pages and the doc helper use; a new one is drawn
     * before each test.
     */
    private String key;

    @Before
    public void saveGroupKey() {
        key = VALTAVAN_MyConstants.getRandomString(4);
        // Passing true saves the key for the parent's side; the child chat test saves it again
        // with false.
        TestSupport.saveKey(key, true);
        // The static flag is cleared before as well as after each test, so no earlier run can
        // leave it set.
        resetStatics();
    }

    @After
    public void resetStatics() {
        VALTAVAN_ChatPage.isrunning = false;
    }

    @Test
    public void detailsShowNewestFirstWithTogglesAndFollowTheDocument() {
        // The times are t, t + 3000 and t + 1000 ms, so newest-first order must be Wifi on,
        // Battery 80%, Location off.
        long t = 1_700_000_000_000L;
        doc(VALTAVAN_MyConstants.details).set(Map.of("alldetails", List.of(
                Map.of("detail", "Location off", "time", t),
                Map.of("detail", "Wifi on", "time", t + 3000),
                Map.of("detail", "Battery 80%", "time", t + 1000))));
        Activity page = open(R.id.btndetails, VALTAVAN_DetailsPage.class);

        RecyclerView list = rows(page);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Wifi on", text(row(list, 0), R.id.setdetail));
        // Wifi on gets the on-toggle drawable and Battery 80%, with neither word, hides the
        // toggle. The expected time text goes through the app's own gettimestring, so the pattern
        // and time zone match.
        assertEquals(R.drawable.on_toggle4, drawn(row(list, 0).findViewById(R.id.toggle)));
        assertEquals(VALTAVAN_MyUtils.gettimestring(t + 3000, "hh:mm:ss aa"), text(row(list, 0), R.id.settime));
        assertEquals("Battery 80%", text(row(list, 1), R.id.setdetail));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.toggle).getVisibility());
        // "Location" holds "on": the off test comes first.
        assertEquals("Location off", text(row(list, 2), R.id.setdetail));
        assertEquals(R.drawable.off_toggle4, drawn(row(list, 2).findViewById(R.id.toggle)));

        // Overwriting the document while the page is open must replace the whole list: two rows,
        // with GPS on first as the newest.
        doc(VALTAVAN_MyConstants.details).set(Map.of("alldetails", List.of(
                Map.of("detail", "Location off", "time", t),
                Map.of("detail", "GPS on", "time", t + 9000))));
        TestSupport.idle();
        // The list is laid out again so view holders exist for the new rows.
        list = rows(page);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("GPS on", text(row(list, 0), R.id.setdetail));
    }

    @Test
    public void geofenceAddsAtTheCurrentPlaceAndUpdatesTheSelectedCircle() {
        // The page starts at the last known fix 12.97, 77.59 at zoom 16, with a circle of radius
        // 75.
        Activity page = openGeoFence();
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((AppCompatActivity) page).getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> map[0] = m);
        TestSupport.idle();
        assertEquals(12.97, map[0].getCameraPosition().target.latitude, 1e-9);
        assertEquals(16f, map[0].getCameraPosition().zoom, 0f);
        // circle is a private field of the page, read by reflection so the drawn radius can be
        // checked.
        Circle circle = ReflectionHelpers.getField(page, "circle");
        assertEquals(75, circle.getRadius(), 0);

        VALTAVAN_SeekbarVC seek = page.findViewById(R.id.seekbar);
        seek.setProgress(120);
        assertEquals(120, circle.getRadius(), 0);
        // An empty name keeps the dialog open and writes no circle document.
        addCircle(page, "");
        assertTrue("an empty name keeps the dialog", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(doc(VALTAVAN_MyConstants.circle).get().getResult().exists());
        // Home is saved with radius 120. School is added after the bar moves to 60, so it gets 60.
        // Both sit at the fix position and both start off.
        addCircle(page, "Home");
        seek.setProgress(60);
        addCircle(page, "School");
        TestSupport.idle();
        List<VALTAVAN_ModelCircle> saved = circles();
        assertEquals(2, saved.size());
        assertEquals("Home", saved.get(0).getName());
        assertEquals(120, saved.get(0).getRadius());
        assertEquals(12.97, saved.get(0).getLat(), 1e-9);
        assertEquals(77.59, saved.get(0).getLng(), 1e-9);
        assertFalse(saved.get(0).getIson());
        assertEquals(60, saved.get(1).getRadius());

        // Tapping a saved row selects it for editing: the add button shows the update drawable and
        // the title shows the circle's name. The next click changes only that circle's radius, to
        // 150, and finishes the page.
        rows(page).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.laymain).performClick();
        assertEquals(R.drawable.a_update_button, drawn(page.findViewById(R.id.btnadd)));
        assertEquals("Home", ((TextView) page.findViewById(R.id.settitle)).getText().toString());
        seek.setProgress(150);
        page.findViewById(R.id.btnadd).performClick();
        TestSupport.idle();
        saved = circles();
        assertEquals(150, saved.get(0).getRadius());
        assertEquals(60, saved.get(1).getRadius());
        assertTrue(page.isFinishing());
    }

    @Test
    public void geofencePageIsRecreatedWithItsRadius() {
        Intent intent = openGeoFence().getIntent();
        // recreate restarts the activity as after a configuration change; the bar must come back
        // showing the radius 75.
        Activity page = Robolectric.buildActivity(VALTAVAN_GeoFencePage.class, intent).setup().recreate().get();
        TestSupport.idle();
        // 75 on a bar that starts at 50.
        assertEquals(25, ((VALTAVAN_SeekbarVC) page.findViewById(R.id.seekbar)).getProgress());
    }

    @Test
    public void geofenceGoesBackWithoutAFixAndTakesTheRadiusBeforeTheMapIsReady() {
        // Only the permission is granted, with no last known fix, so the page has no starting
        // place and back must finish it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity page = open(R.id.btnlocation, VALTAVAN_GeoFencePage.class);
        page.onBackPressed();
        assertTrue("no last known fix", page.isFinishing());

        Intent intent = openGeoFence().getIntent();
        // Created but not yet shown, so the map is not ready.
        page = Robolectric.buildActivity(VALTAVAN_GeoFencePage.class, intent).create().get();
        ((VALTAVAN_SeekbarVC) page.findViewById(R.id.seekbar)).setProgress(120);
        // After idling, the circle must carry the radius 120 chosen before the map was ready, so
        // that choice is kept until the map arrives.
        TestSupport.idle();
        assertEquals(120, ((Circle) ReflectionHelpers.getField(page, "circle")).getRadius(), 0);
    }

    @Test
    public void closedPagesStopFollowingTheirDocuments() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Buttons and page classes are paired by index. Each page is opened, allowed to load and
        // then destroyed before any document is written.
        int[] buttons = {R.id.btnchat, R.id.btndetails, R.id.btnlocation, R.id.btnappusage};
        List<Class<? extends Activity>> pages = List.of(VALTAVAN_ChatPage.class, VALTAVAN_DetailsPage.class,
                VALTAVAN_GeoFencePage.class, VALTAVAN_AppUsage.class);
        Activity hub = TestSupport.start(VALTAVAN_MainPage.class);
        List<Activity> closed = new ArrayList<>();
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(pages.get(i), TestSupport.next(hub)).setup();
            TestSupport.idle();
            closed.add(c.pause().stop().destroy().get());
        }
        // All four documents are written only after every page is destroyed; a page still
        // listening would fill its list.
        doc(VALTAVAN_MyConstants.chat).set(Map.of("modelChat", List.of(Map.of("issender", false, "msg", "Hi", "time", 1L))));
        doc(VALTAVAN_MyConstants.details).set(Map.of("alldetails", List.of(Map.of("detail", "Wifi on", "time", 1L))));
        doc(VALTAVAN_MyConstants.circle).set(Map.of("modelCircle", List.of(circle("A", false))));
        doc(VALTAVAN_MyConstants.appusage).set(Map.of("allapp", List.of(Map.of("label", "Maps", "usageTime", 1000L))));
        TestSupport.idle();
        for (Activity page : closed) {
            // The page's local class name is the failure message, so a failure names the page that
            // kept listening.
            assertEquals(page.getLocalClassName(), 0,
                    ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        }
    }

    @Test
    public void geofenceKeepsOneCircleOnFollowsTheDocumentAndDeletes() throws Exception {
        // Three circles, with only B turned on.
        doc(VALTAVAN_MyConstants.circle).set(Map.of("modelCircle", List.of(
                circle("A", false), circle("B", true), circle("C", false))));
        Activity page = openGeoFence();
        RecyclerView list = rows(page);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(row(list, 1).findViewById(R.id.btnon).isSelected());

        // Turning A on must also turn B off in the document, leaving only A on; the redrawn list
        // then shows A selected and B not.
        row(list, 0).findViewById(R.id.btnon).performClick();
        TestSupport.idle();
        List<VALTAVAN_ModelCircle> saved = circles();
        assertTrue(saved.get(0).getIson());
        assertFalse(saved.get(1).getIson());
        assertFalse(saved.get(2).getIson());
        list = rows(page);
        assertTrue(row(list, 0).findViewById(R.id.btnon).isSelected());
        assertFalse(row(list, 1).findViewById(R.id.btnon).isSelected());
        // The test waits for the Request error toast so the push that follows the write has
        // finished before the next step.
        TestSupport.waitFor(() -> "Request error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the geofence push ends in the error path", "Request error", ShadowToast.getTextOfLatestToast());

        // A write from outside the page replaces the list with B and D.
        doc(VALTAVAN_MyConstants.circle).set(Map.of("modelCircle", List.of(circle("B", false), circle("D", false))));
        TestSupport.idle();
        list = rows(page);
        assertEquals("D", text(row(list, 1), R.id.setname));

        // The count is taken first because the delete's toast has the same text as the earlier
        // one; only a higher count shows a new toast.
        int toasts = ShadowToast.shownToastCount();
        // Deleting row 0, B, leaves only D in the document, pushes the change and finishes the
        // page.
        row(list, 0).findViewById(R.id.btndelete).performClick();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("the delete is pushed too", "Request error", ShadowToast.getTextOfLatestToast());
        saved = circles();
        assertEquals(1, saved.size());
        assertEquals("D", saved.get(0).getName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void chatSendsOwnMessagesAndShowsTheOtherSideLive() throws Exception {
        Activity page = open(R.id.btnchat, VALTAVAN_ChatPage.class);
        EditText edit = page.findViewById(R.id.edttext);
        // An empty send shows Type Message and writes no chat document.
        page.findViewById(R.id.btnsend).performClick();
        assertEquals("Type Message", ShadowToast.getTextOfLatestToast());
        assertFalse(doc(VALTAVAN_MyConstants.chat).get().getResult().exists());

        edit.setText("Where are you?");
        page.findViewById(R.id.btnsend).performClick();
        TestSupport.idle();
        // A send clears the field and stores one message flagged as sender, because the key was
        // saved for the parent.
        assertEquals("", edit.getText().toString());
        List<VALTAVAN_ModelChat> saved = chat();
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).getIssender());
        assertEquals("Where are you?", saved.get(0).getMsg());
        TestSupport.waitFor(() -> "Request error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the chat push ends in the error path", "Request error", ShadowToast.getTextOfLatestToast());

        // The reply is one second after the parent's message. Own messages sit on the right with
        // the icon hidden; the other side's sit on the left with the icon shown.
        List<Object> both = new ArrayList<>();
        both.add(Map.of("issender", true, "msg", "Where are you?", "time", saved.get(0).getTime()));
        both.add(Map.of("issender", false, "msg", "At school", "time", saved.get(0).getTime() + 1000));
        doc(VALTAVAN_MyConstants.chat).set(Map.of("modelChat", both));
        TestSupport.idle();
        RecyclerView list = rows(page);
        assertEquals(2, list.getAdapter().getItemCount());
        assertSide(row(list, 0), "Where are you?", Gravity.RIGHT, View.GONE);
        assertSide(row(list, 1), "At school", Gravity.LEFT, View.VISIBLE);
    }

    @Test
    public void chatExtraIsSentAtOnceAndTheChildSeesItsOwnSide() throws Exception {
        // Saving the same key with false runs this page as the child.
        TestSupport.saveKey(key, false);
        // A chat extra is sent as soon as the page opens. It is stored with issender false for the
        // child, yet drawn on the right as the child's own message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VALTAVAN_ChatPage.class).putExtra("chat", "Help me");
        Activity page = TestSupport.start(VALTAVAN_ChatPage.class, intent);
        List<VALTAVAN_ModelChat> saved = chat();
        assertEquals("Help me", saved.get(0).getMsg());
        assertFalse(saved.get(0).getIssender());
        assertSide(row(rows(page), 0), "Help me", Gravity.RIGHT, View.GONE);
        TestSupport.waitFor(() -> "Request error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Request error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appUsageRowsShowLabelAndTimer() {
        // 3,723,000 ms is 1 h 2 min 3 s, shown as 1:02:03. 125,000 ms is 2 min 5 s, shown as 2:05
        // with no hour part.
        doc(VALTAVAN_MyConstants.appusage).set(Map.of("allapp", List.of(
                Map.of("label", "Maps", "usageTime", 3_723_000L), Map.of("label", "Mail", "usageTime", 125_000L))));
        Activity page = open(R.id.btnappusage, VALTAVAN_AppUsage.class);
        RecyclerView list = rows(page);
        assertEquals("Maps", text(row(list, 0), R.id.setlabel));
        assertEquals("1:02:03", text(row(list, 0), R.id.settime));
        assertEquals("Mail", text(row(list, 1), R.id.setlabel));
        assertEquals("2:05", text(row(list, 1), R.id.settime));
    }

    /**
     * Starts the hub and clicks the given button. It checks that the started intent targets the
     * expected page, then starts that page with the same intent so any extras added by the hub
     * reach it.
     */
    private Activity open(int button, Class<? extends Activity> expected) {
        Activity hub = TestSupport.start(VALTAVAN_MainPage.class);
        hub.findViewById(button).performClick();
        Intent intent = TestSupport.next(hub);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return TestSupport.start(expected, intent);
    }

    /**
     * Grants fine location and sets a GPS last known fix at 12.97, 77.59 before opening the
     * geofence page. The page starts there and places new circles there.
     */
    private Activity openGeoFence() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.97);
        fix.setLongitude(77.59);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        return open(R.id.btnlocation, VALTAVAN_GeoFencePage.class);
    }

    /**
     * Clicks add, types the name into the latest dialog, which is the one just opened, and presses
     * OK.
     */
    private static void addCircle(Activity page, String name) {
        page.findViewById(R.id.btnadd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edttext)).setText(name);
        dialog.findViewById(R.id.btnok).performClick();
    }

    /**
     * Builds one circle entry with the fields the circle model reads; id and name are both set to
     * the given name.
     */
    private static Map<String, Object> circle(String name, boolean on) {
        return Map.of("id", name, "name", name, "lat", 1.0, "lng", 2.0, "radius", 100, "ison", on);
    }

    private DocumentReference doc(String name) {
        return FirebaseFirestore.getInstance().collection(key).document(name);
    }

    /**
     * getResult is called on the task at once, so this relies on get completing synchronously in
     * the test environment.
     */
    private List<VALTAVAN_ModelCircle> circles() {
        return doc(VALTAVAN_MyConstants.circle).get().getResult().toObject(VALTAVAN_ModelAllCircle.class).getModelCircle();
    }

    private List<VALTAVAN_ModelChat> chat() {
        return doc(VALTAVAN_MyConstants.chat).get().getResult().toObject(VALTAVAN_ModelAllChat.class).getModelChat();
    }

    private static void assertSide(View row, String msg, int gravity, int icon) {
        assertEquals(msg, text(row, R.id.setmsg));
        assertEquals(gravity, ((LinearLayout.LayoutParams) row.findViewById(R.id.laymsg).getLayoutParams()).gravity);
        assertEquals(icon, row.findViewById(R.id.icon).getVisibility());
    }

    /** The page's list, laid out at once at a size that shows every row. */
    static RecyclerView rows(Activity page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The list is measured at exactly 1080 by 4000 pixels and laid out; without this,
        // findViewHolderForAdapterPosition finds no holders for the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        // Only positions that rows has laid out have a holder here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int drawn(View image) {
        // The shadow records the drawable resource the image was created from, so tests compare
        // resource ids instead of pixels.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }
}

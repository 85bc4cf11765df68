/*
 * Exercises the number tools: the hub reached through the main chooser, the number form and its
 * result screen, the STD and ISD code lookups, and the own-location screen. A Robolectric shadow
 * replaces Geocoder so lookups by name and by point return fixed addresses. A before-hook grants
 * both location permissions. GPS fixes are pushed through the shadow LocationManager, and the main
 * looper is idled after each one so the screens' listeners have run before anything is asserted.
 * The findNumber helper starts the result screen with a number and a country, then feeds it a fix.
 */
package valtavan.bvb.familylocatorgpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import valtavan.bvb.familylocatorgpstracker.ActivityMain.FindMyLocation;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.FindNumberActivity;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.ISDCode;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.NumberLocationActivity;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.NumberToolsActivity;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.STDCode;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_MainActivity;
import valtavan.bvb.familylocatorgpstracker.databinding.FindMyLocationBinding;
import valtavan.bvb.familylocatorgpstracker.databinding.StdCodeBinding;
import valtavan.bvb.familylocatorgpstracker.databinding.ValtavanFindNumberActivityBinding;
import valtavan.bvb.familylocatorgpstracker.databinding.ValtavanNumberLocationActivityBinding;
import valtavan.bvb.familylocatorgpstracker.databinding.ValtavanNumberToolsActivityBinding;

/**
 * Registering the shadow at class level swaps it in for every Geocoder that the screens create in
 * these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NumberToolsTest.ShadowPlaces.class)
public class NumberToolsTest {

    /** A geocoding service for the tests (none runs here): Mumbai by name; any point is in Pune. */
    @Implements(Geocoder.class)
    public static class ShadowPlaces {
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            List<Address> list = new ArrayList<>();
            if (name.equals("Mumbai")) list.add(address(19.076, 72.8777));
            return list;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = address(lat, lng);
            a.setLocality("Pune");
            a.setAdminArea("Maharashtra");
            a.setCountryName("India");
            a.setAddressLine(0, "FC Road, Pune");
            List<Address> list = new ArrayList<>();
            list.add(a);
            return list;
        }

        private static Address address(double lat, double lng) {
            Address a = new Address(Locale.getDefault());
            a.setLatitude(lat);
            a.setLongitude(lng);
            return a;
        }
    }

    /**
     * JUnit builds a new test instance for each test method, so these fields take the application
     * and location service of that test's Robolectric environment.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    @Before
    public void grantLocation() {
        // Both permissions are granted before each test so the screens' location requests are
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static View root(Activity a) {
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Delivers one GPS fix to the listeners registered with the shadow LocationManager. It then
     * idles the main looper so their callbacks and any posted view updates have run when it
     * returns.
     */
    private void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        shadowOf(lm).simulateLocation(l);
        TestSupport.idle();
    }

    private FindNumberActivity findNumber(String number) {
        // The result screen reads the number and country from these two extras. It fills its
        // fields only after a fix arrives, which is why the helper sends one at 28.61, 77.20 right
        // after starting it.
        Intent i = new Intent(app, FindNumberActivity.class).putExtra("mobile_number", number).putExtra("country", "India");
        FindNumberActivity a = TestSupport.start(FindNumberActivity.class, i);
        fix(28.61, 77.20);
        return a;
    }

    @Test
    public void chooserOpensNumberToolsAndEachButtonItsScreen() {
        Activity main = TestSupport.start(VALTAVAN_MainActivity.class);
        main.findViewById(R.id.btnstart).performClick();
        // Item 1 of the chooser is Number Tools, the label the main screen test checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent hub = TestSupport.next(main);
        assertEquals(NumberToolsActivity.class.getName(), hub.getComponent().getClassName());

        NumberToolsActivity tools = TestSupport.start(NumberToolsActivity.class, hub);
        ValtavanNumberToolsActivityBinding b = ValtavanNumberToolsActivityBinding.bind(root(tools));
        b.btnfindnumber.performClick();
        assertEquals(NumberLocationActivity.class.getName(), TestSupport.nextClass(tools));
        b.btnstd.performClick();
        assertEquals(STDCode.class.getName(), TestSupport.nextClass(tools));
        b.btnisd.performClick();
        assertEquals(ISDCode.class.getName(), TestSupport.nextClass(tools));
        b.btnfindmylocation.performClick();
        assertEquals(FindMyLocation.class.getName(), TestSupport.nextClass(tools));
    }

    @Test
    public void numberAndCountryShowTheStateAndMoveTheMapToThePlace() throws Exception {
        NumberLocationActivity form = TestSupport.start(NumberLocationActivity.class);
        ValtavanNumberLocationActivityBinding b = ValtavanNumberLocationActivityBinding.bind(root(form));
        // With the number field empty, find must show a toast and start nothing.
        b.ivFind.performClick();
        assertEquals("Field cannot be empty", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.next(form));

        b.etNumber.setText("9820123456");
        // The country picker is set by its ISO name code IN before find is pressed.
        b.countryCode.setCountryForNameCode("IN");
        b.ivFind.performClick();
        Intent intent = TestSupport.next(form);
        assertEquals(FindNumberActivity.class.getName(), intent.getComponent().getClassName());

        FindNumberActivity found = TestSupport.start(FindNumberActivity.class, intent);
        ValtavanFindNumberActivityBinding f = ValtavanFindNumberActivityBinding.bind(root(found));
        // Before any fix the state reads Unknown. After the fix it reads Maharashtra - Mumbai,
        // which comes from the number's first four characters 9820, not from the Pune reverse
        // geocode.
        assertEquals("Unknown", f.tvState.getText().toString());
        fix(28.61, 77.20);
        assertEquals("India", f.tvCountry.getText().toString());
        assertEquals("Maharashtra - Mumbai.", f.tvState.getText().toString());

        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) found.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // The map arrives through a later callback, so the test polls until the map exists and its
        // camera has reached 19.076, the value the Geocoder shadow gives for Mumbai; zoom 6 is the
        // level the screen uses.
        TestSupport.waitFor(() -> map[0] != null && map[0].getCameraPosition().target.latitude == 19.076);
        assertEquals(19.076, map[0].getCameraPosition().target.latitude, 0);
        assertEquals(72.8777, map[0].getCameraPosition().target.longitude, 0);
        assertEquals(6f, map[0].getCameraPosition().zoom, 0);
    }

    @Test
    public void numberLookupNeedsTenCharactersAndFallsBackToTheSecondFile() {
        // Nine characters fall short of the ten needed, so the screen shows a toast and the state
        // stays Unknown.
        FindNumberActivity a = findNumber("982012345");
        assertEquals("Enter valid mobile number", ShadowToast.getTextOfLatestToast());
        assertEquals("Unknown", ValtavanFindNumberActivityBinding.bind(root(a)).tvState.getText().toString());

        // 9433 is only in contacts_provider2.txt.
        a = findNumber("9433123456");
        assertEquals("West Bengal - Kolkata.", ValtavanFindNumberActivityBinding.bind(root(a)).tvState.getText().toString());

        // Only the first four characters count: with the country code in front nothing matches.
        a = findNumber("+919820123456");
        ValtavanFindNumberActivityBinding f = ValtavanFindNumberActivityBinding.bind(root(a));
        // With no prefix match the state becomes a dash, while the country still shows India.
        assertEquals("-", f.tvState.getText().toString());
        assertEquals("India", f.tvCountry.getText().toString());
    }

    @Test
    public void aClosedNumberScreenStopsListeningForFixes() {
        // Five digits are too short, so a fix reaching this screen would show the too-short toast;
        // a toast count of zero later proves no fix got through.
        Intent i = new Intent(app, FindNumberActivity.class).putExtra("mobile_number", "98201").putExtra("country", "India");
        ActivityController<FindNumberActivity> screen = Robolectric.buildActivity(FindNumberActivity.class, i).setup();
        // After setup the screen is registered for location updates; after destroy the shadow must
        // hold no listener at all.
        assertFalse(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        screen.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        fix(28.61, 77.20);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void stdCodeFindsCodeByCityAndCityByCode() {
        StdCodeBinding b = StdCodeBinding.bind(root(TestSupport.start(STDCode.class)));
        b.tvFindCity.performClick();
        assertEquals("Field cannot be empty", ShadowToast.getTextOfLatestToast());
        // Padded, lower-case input must still find 022, so city names are compared trimmed and
        // without regard to case.
        b.etCity.setText(" mumbai ");
        b.tvFindCity.performClick();
        assertEquals("022", b.tvCity.getText().toString());
        b.etCode.setText("0141");
        b.tvFindCode.performClick();
        assertEquals("Jaipur", b.tvCode.getText().toString());

        // Codes are matched whole: a code without its leading 0 is no record.
        b.etCode.setText("22");
        b.tvFindCode.performClick();
        assertEquals("No record found", ShadowToast.getTextOfLatestToast());
        assertEquals("Jaipur", b.tvCode.getText().toString());
    }

    @Test
    public void isdCodeFindsCodeByCountryAndCountryByCode() {
        StdCodeBinding b = StdCodeBinding.bind(root(TestSupport.start(ISDCode.class)));
        // The ISD screen uses the same layout and binding as STD; only the title text differs.
        assertEquals("ISD Code", b.topPanel.settitle.getText().toString());
        b.etCity.setText("Japan");
        b.tvFindCity.performClick();
        assertEquals("+81", b.tvCity.getText().toString());
        b.etCode.setText("+880");
        b.tvFindCode.performClick();
        assertEquals("Bangladesh", b.tvCode.getText().toString());
        // An unknown country shows a toast and keeps +81 from the earlier lookup.
        b.etCity.setText("Atlantis");
        b.tvFindCity.performClick();
        assertEquals("No record found", ShadowToast.getTextOfLatestToast());
        assertEquals("+81", b.tvCity.getText().toString());
    }

    @Test
    public void findMyLocationShowsTheFixAndItsPlace() {
        // Without the isLiveLocation extra the screen fills latitude, longitude, city, state and
        // country and keeps the address line hidden.
        FindMyLocation a = TestSupport.start(FindMyLocation.class, new Intent(app, FindMyLocation.class));
        FindMyLocationBinding b = FindMyLocationBinding.bind(root(a));
        fix(18.52, 73.85);
        // The fix 18.52, 73.85 is shown as given, while the Geocoder shadow supplies Pune,
        // Maharashtra and India.
        assertEquals("18.52", b.tvLatitude.getText().toString());
        assertEquals("73.85", b.tvLongitude.getText().toString());
        assertEquals("Pune", b.tvCity.getText().toString());
        assertEquals("Maharashtra", b.tvState.getText().toString());
        assertEquals("India", b.tvCountry.getText().toString());
        assertFalse(b.tvAddress.isShown());

        // With isLiveLocation set to true, the same fix shows the address line prefixed with
        // Address: and hides the city.
        a = TestSupport.start(FindMyLocation.class, new Intent(app, FindMyLocation.class).putExtra("isLiveLocation", true));
        b = FindMyLocationBinding.bind(root(a));
        fix(18.52, 73.85);
        assertTrue(b.tvAddress.isShown());
        assertFalse(b.tvCity.isShown());
        assertEquals("Address: FC Road, Pune", b.tvAddress.getText().toString());
    }

    @Test
    public void locationOffShowsTheGpsAlert() {
        // Both providers are disabled, so the screen shows an alert as it starts; the alert's
        // positive button must open the system location settings.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        FindMyLocation a = TestSupport.start(FindMyLocation.class);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertTrue(alert.isShowing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's effect may be posted to the looper, so it is drained before the started
        // intent is read.
        TestSupport.idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, TestSupport.next(a).getAction());
    }
}

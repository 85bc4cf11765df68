/*
 * Robolectric tests of the tools screens: they follow the main screen's chooser into the tools hub
 * and tap its buttons, feed fake sensor events to the compass, and give the route finder a
 * simulated fix and typed places. Each test starts its activity through TestSupport or an
 * ActivityController. It then reads the outcome from the next started intent, the latest dialog or
 * toast, view text or the map camera. Sensors are registered on the shadow SensorManager before
 * the activity starts, because the compass chooses its sensors during startup.
 */
package valtavan.bvb.familylocatorgpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import valtavan.bvb.familylocatorgpstracker.ActivityMain.Compass;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.RouteFinder;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.ToolsActivity;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_MainActivity;
import valtavan.bvb.familylocatorgpstracker.compass.views.CompassCompoundView;
import valtavan.bvb.familylocatorgpstracker.databinding.CompassBinding;
import valtavan.bvb.familylocatorgpstracker.databinding.ToolsActivityBinding;
import valtavan.bvb.familylocatorgpstracker.databinding.ValtavanRouteFinderBinding;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * Application context shared by the tests for string lookups and system services.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same SensorManager the activities get, so sensors added and events sent through its
     * shadow reach them.
     */
    private final SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);

    /**
     * Returns the first child of the content frame, which is the layout the activity set, so a
     * view binding class can bind to it.
     */
    private static View root(Activity a) {
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Registers a fake sensor of the given type; it must run before the activity starts for the
     * activity's sensor lookup to find it.
     */
    private Sensor addSensor(int type) {
        Sensor s = ShadowSensor.newInstance(type);
        shadowOf(sm).addSensor(s);
        return s;
    }

    @Test
    public void chooserOpensToolsAndItsButtonsTheirScreens() {
        Activity main = TestSupport.start(VALTAVAN_MainActivity.class);
        main.findViewById(R.id.btnstart).performClick();
        // Item index 2 of the chooser that the start button opens leads to the tools hub.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent hub = TestSupport.next(main);
        assertEquals(ToolsActivity.class.getName(), hub.getComponent().getClassName());

        ToolsActivity tools = TestSupport.start(ToolsActivity.class, hub);
        ToolsActivityBinding b = ToolsActivityBinding.bind(root(tools));
        // The clock is moved past 3 s before the first tap as well, so the tap guard does not
        // swallow it.
        TestSupport.idleFor(3100);
        b.btncompass.performClick();
        assertEquals(Compass.class.getName(), TestSupport.nextClass(tools));
        // A second tap within 3 s, on either button, is ignored.
        b.btnroutefinder.performClick();
        assertNull(TestSupport.next(tools));
        // After another 3.1 s the guard has lapsed and the route finder tap goes through.
        TestSupport.idleFor(3100);
        b.btnroutefinder.performClick();
        assertEquals(RouteFinder.class.getName(), TestSupport.nextClass(tools));
    }

    @Test
    public void compassTurnsWithTheRotationSensorAndStopsOnPause() {
        Sensor rotation = addSensor(Sensor.TYPE_ROTATION_VECTOR);
        ActivityController<Compass> c = Robolectric.buildActivity(Compass.class).setup();
        CompassBinding b = CompassBinding.bind(root(c.get()));
        TextView direction = b.compassViewCompound.findViewById(R.id.txt_direction);
        // A turn of -90 degrees about the vertical axis faces the device east.
        float s = (float) Math.sin(Math.toRadians(-45));
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(rotation).setValues(new float[]{0, 0, s}).build());
        assertEquals("E 90°", direction.getText().toString());
        // The dial turns by minus the shown heading, -90 for east, so its north mark keeps
        // pointing north.
        assertEquals(-90f, b.compassViewCompound.findViewById(R.id.compass_clockface_view).getRotation(), 0.01f);
        // A heading of -135 from the sensor is 225.
        s = (float) Math.sin(Math.toRadians(67.5));
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(rotation).setValues(new float[]{0, 0, s}).build());
        assertEquals("SW 225°", direction.getText().toString());

        // Pausing must unregister every sensor listener, and resuming must register them again, as
        // the last event shows.
        c.pause();
        assertTrue(shadowOf(sm).getListeners().isEmpty());
        c.resume();
        s = (float) Math.sin(Math.toRadians(-45));
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(rotation).setValues(new float[]{0, 0, s}).build());
        assertEquals("the compass turns again on return", "E 90°", direction.getText().toString());
    }

    @Test
    public void compassWithoutMagneticSensorShowsTheErrorAndOkCloses() {
        // Only an accelerometer exists, so the compass has neither a rotation vector sensor nor a
        // magnetic sensor to use.
        addSensor(Sensor.TYPE_ACCELEROMETER);
        Compass compass = TestSupport.start(Compass.class);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.error), shadowOf(alert).getTitle().toString());
        assertEquals(app.getString(R.string.unable_to_init_sensor), shadowOf(alert).getMessage().toString());
        // The activity stays open until the dialog is answered.
        assertFalse(compass.isFinishing());
        // The OK action sits in the negative button slot; the click plus a looper run finishes the
        // activity.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertTrue(compass.isFinishing());
    }

    @Test
    public void compassUsesAccelerometerAndMagneticFieldWithoutRotationSensor() {
        // No rotation vector sensor is added, so the compass falls back to the accelerometer and
        // magnetometer pair.
        Sensor acc = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor mag = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        Compass compass = TestSupport.start(Compass.class);
        TextView direction = compass.findViewById(R.id.txt_direction);
        // Lying flat with magnetic north to the device's left, it faces east.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(mag).setValues(new float[]{-20, 0, -40}).build());
        // The heading is checked only after both readings, since it is derived from gravity and
        // the magnetic field together.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(acc).setValues(new float[]{0, 0, 9.81f}).build());
        assertEquals("E 90°", direction.getText().toString());
    }

    @Test
    public void directionTextAtTheSectorBoundaries() {
        CompassCompoundView view = TestSupport.start(Compass.class).findViewById(R.id.compass_view_compound);
        TextView direction = view.findViewById(R.id.txt_direction);
        // Sectors are 45° wide and centred on the eight points, so 22.5 starts NE and 337.5 starts
        // N; the degree text is rounded, so 22.5 shows 23, 67.5 shows 68 and 359.6 rounds to 360,
        // shown as 0.
        float[] degrees = {0f, 22.4f, 22.5f, 67.5f, 180f, 337.4f, 337.5f, 359.6f};
        String[] texts = {"N 0°", "N 22°", "NE 23°", "E 68°", "S 180°", "NW 337°", "N 338°", "N 0°"};
        for (int i = 0; i < degrees.length; i++) {
            view.updateRotation(degrees[i]);
            assertEquals(texts[i], direction.getText().toString());
        }
    }

    @Test
    public void routeFinderShowsThePlaceAndHandsTheRouteToAMapsApp() {
        // Location permissions are granted before start so the screen can ask for the current fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        RouteFinder route = TestSupport.start(RouteFinder.class);
        ValtavanRouteFinderBinding b = ValtavanRouteFinderBinding.bind(root(route));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.97);
        here.setLongitude(77.59);
        // A GPS fix at 12.97, 77.59 is simulated; the screen is expected to centre the map there
        // at zoom 15.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Runs the posted work so the fix is delivered and the camera moved.
        TestSupport.idle();
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) route.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        TestSupport.idle();
        assertEquals(12.97, map[0].getCameraPosition().target.latitude, 0);
        assertEquals(77.59, map[0].getCameraPosition().target.longitude, 0);
        assertEquals(15f, map[0].getCameraPosition().zoom, 0);

        // With only the origin filled in, the route tap shows a toast and starts nothing.
        b.etFrom.setText("Connaught Place, Delhi");
        b.tvFindRoute.performClick();
        assertEquals("Please enter both locations", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.next(route));

        b.etDestination.setText("India Gate");
        b.tvFindRoute.performClick();
        // With both places set, the tap hands the route to a maps app through a view intent built
        // from the typed text unchanged.
        Intent maps = TestSupport.next(route);
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        Uri uri = maps.getData();
        assertEquals("/maps/dir/", uri.getPath());
        assertEquals("Connaught Place, Delhi", uri.getQueryParameter("origin"));
        assertEquals("India Gate", uri.getQueryParameter("destination"));
    }
}

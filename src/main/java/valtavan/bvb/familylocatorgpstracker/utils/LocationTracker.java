/*
 * start checks the permission, registers a listener on each enabled provider, and delivers the
 * last known fix at once. The listener forwards every fix to the observer and, when a map fragment
 * is set, pans the camera there. A lifecycle observer removes the updates on pause and removes
 * itself, so each resume needs a fresh start call. listener() must be called before start, because
 * fixes go straight to the observer.
 */
package valtavan.bvb.familylocatorgpstracker.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Location updates from the GPS and network providers, handed to one observer. With a map
 * fragment set, each fix also moves the map's camera there. The updates stop when the screen
 * pauses; the screens start the tracker again in onResume.
 */
public class LocationTracker {

    private final Activity activity;
    private final LocationManager locationManager;
    private LocationTrackerObserver observer;
    private SupportMapFragment mapFragment;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The LatLng is built once so the async map callback can capture it as a final value.
            final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (mapFragment != null) {
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    }
                });
            }
            // The observer is told even with no map set. The camera move happens later, when the
            // map is ready.
            observer.onLocationChanged(location.getLatitude(), location.getLongitude());
        }
    };

    private final LifecycleEventObserver stopOnPause = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // Removing itself on pause means the next start adds it again cleanly. Updates never
            // continue while the screen is paused.
            if (event == Lifecycle.Event.ON_PAUSE) {
                locationManager.removeUpdates(locationListener);
                source.getLifecycle().removeObserver(this);
            }
        }
    };

    public LocationTracker(Activity activity) {
        this.activity = activity;
        locationManager = (LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE);
    }

    public LocationTracker listener(LocationTrackerObserver observer) {
        this.observer = observer;
        return this;
    }

    public boolean isGPSEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public void start() {
        // Only the fine location permission is checked. The request asks for fine and coarse
        // together, with request code 1.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The screen's next onResume, after the permission answer, starts the tracker again.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }
        ((LifecycleOwner) activity).getLifecycle().addObserver(stopOnPause);
        Location lastLocation = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                // Updates come at most once per 1000 ms, with no minimum distance. They are
                // delivered on the main looper, so the listener can touch views.
                locationManager.requestLocationUpdates(provider, 1000, 0, locationListener, Looper.getMainLooper());
                if (lastLocation == null) {
                    // The first enabled provider with a stored fix wins, and GPS is checked before
                    // network.
                    lastLocation = locationManager.getLastKnownLocation(provider);
                }
            }
        }
        if (lastLocation != null) {
            // Sending the stored fix through the same listener gives the observer and map a
            // position before the first live update arrives.
            locationListener.onLocationChanged(lastLocation);
        }
    }

    public void showGPSAlertDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("Location is off")
                .setMessage("Turn on location in Settings to find where you are.")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void setSupportMapFragment(SupportMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    // getMapAsync hands over the map once it is ready, so a call made before that still applies.
    public void moveCameraToPosition(final String title, double lat, double lng, final float zoom) {
        final LatLng latLng = new LatLng(lat, lng);
        // mapFragment must already be set, or this call fails.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Each call adds another marker. Nothing here removes earlier ones.
                googleMap.addMarker(new MarkerOptions().position(latLng).title(title));
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
            }
        });
    }

    public interface LocationTrackerObserver {
        void onLocationChanged(double latitude, double longitude);
    }
}

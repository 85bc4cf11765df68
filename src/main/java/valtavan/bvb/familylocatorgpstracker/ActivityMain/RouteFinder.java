package valtavan.bvb.familylocatorgpstracker.ActivityMain;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.SupportMapFragment;

import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.databinding.ValtavanRouteFinderBinding;
import valtavan.bvb.familylocatorgpstracker.utils.LocationTracker;

/**
 * Shows the current place on the map and hands a from/destination pair to a maps app for
 * directions.
 */
public class RouteFinder extends AppCompatActivity {

    private ValtavanRouteFinderBinding binding;
    private LocationTracker tracker;

    private final LocationTracker.LocationTrackerObserver observer = new LocationTracker.LocationTrackerObserver() {
        @Override
        public void onLocationChanged(double latitude, double longitude) {
            if (tracker != null) {
                tracker.moveCameraToPosition("You are here", latitude, longitude, 15f);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ValtavanRouteFinderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        VALTAVAN_MyUtils.setback(this);
        initUI();
    }

    private void initUI() {
        binding.topPanel.settitle.setText("Route Finder");
        binding.tvFindRoute.setOnClickListener(view -> findRoute());
    }

    /**
     * Runs on every onResume, as in FindNumberActivity: a new tracker bound to the map fragment.
     */
    private void setupMap() {
        tracker = new LocationTracker(this);
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(binding.map.getId());
        tracker.setSupportMapFragment(fragment);
        tracker.listener(observer);
        if (tracker.isGPSEnabled()) tracker.start();
        else {
            tracker.showGPSAlertDialog();
        }
    }

    private void findRoute() {
        String from = binding.etFrom.getText().toString().trim();
        String to = binding.etDestination.getText().toString().trim();
        if (from.isEmpty() || to.isEmpty()) {
            Toast.makeText(this, "Please enter both locations", Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&origin="
                    + Uri.encode(from) + "&destination=" + Uri.encode(to))));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupMap();
    }
}

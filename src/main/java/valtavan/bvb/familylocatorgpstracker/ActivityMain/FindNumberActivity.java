/*
 * Shows a map and, for the phone number passed in the intent, finds a region in bundled asset
 * files and moves the map camera there. Each onResume creates a new LocationTracker, attaches it
 * to the map fragment, and starts it or shows its GPS alert. Every location update only triggers
 * search(), which reads the country and mobile_number extras and scans two asset files by the
 * number's four-character prefix. It then writes the region text and geocodes the matched place on
 * a background thread before moving the camera. On back press, it uses the shared HelperResizer
 * interstitial the same way as the location screen.
 */
package valtavan.bvb.familylocatorgpstracker.ActivityMain;

import android.app.ProgressDialog;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.maps.SupportMapFragment;

import valtavan.bvb.familylocatorgpstracker.MyApplication;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.databinding.ValtavanFindNumberActivityBinding;
import valtavan.bvb.familylocatorgpstracker.utils.LocationTracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FindNumberActivity extends AppCompatActivity {

    private ValtavanFindNumberActivityBinding binding;
    /**
     * This field is replaced on every resume and is null before the first one, which is why the
     * camera callback checks it.
     */
    private LocationTracker tracker;
    private long mLastClickTime = 0;

    /**
     * The observer ignores the coordinates it receives. Each fix just reruns search with the same
     * intent extras, so it yields the same result each time.
     */
    private final LocationTracker.LocationTrackerObserver observer = new LocationTracker.LocationTrackerObserver() {
        @Override
        public void onLocationChanged(double latitude, double longitude) {
            search();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ValtavanFindNumberActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        resize();
        initUI();
    }

    private void resize() {
        VALTAVAN_MyUtils.setback(this);
    }

    private void initUI() {
        // These placeholders stay until the first location fix runs search.
        binding.tvCountry.setText("Unknown");
        binding.tvState.setText("Unknown");
    }

    private void setupMap() {
        // A new tracker is built on every call, and the old reference is dropped.
        tracker = new LocationTracker(this);
        // The map fragment is looked up by the id of the binding's map view.
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(binding.map.getId());
        tracker.setSupportMapFragment(fragment);
        tracker.listener(observer);
        if (tracker.isGPSEnabled()) tracker.start();
        else {
            tracker.showGPSAlertDialog();
        }
    }

    private void search() {
        String country = getIntent().getStringExtra("country");
        String mobile_number = getIntent().getStringExtra("mobile_number");
        // Any number shorter than 10 characters, for example "98765" with 5, shows the toast and
        // changes nothing else.
        if (mobile_number.length() == 0 | mobile_number.length() < 10) {
            Toast.makeText(this, "Enter valid mobile number", Toast.LENGTH_SHORT).show();
        } else {
            // The second file is read only when the first has no matching line.
            String line = searchNumber("contacts_provider1.txt", mobile_number);
            if (line.isEmpty()) {
                line = searchNumber("contacts_provider2.txt", mobile_number);
            }
            // A matched line is split on commas, and fields 1 and 2 are read, so it needs at least
            // three fields. For example, "a,B,C" gives the state text "B - C.".
            String[] lineArr = (!line.isEmpty()) ? line.split(",") : null;
            String state = lineArr != null ? lineArr[1] + " - " + lineArr[2] + "." : "-";

            binding.tvCountry.setText(country);
            binding.tvState.setText(state);
            if (lineArr != null) {
                // The geocode and camera move are skipped when field 2 is empty.
                if (!lineArr[2].isEmpty()) {
                    // Geocoder's name lookup is synchronous, so it runs on a single-thread
                    // executor instead of the UI thread.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                                List<Address> addresses = geocoder.getFromLocationName(lineArr[2], 5);
                                // With no match, the camera stays where the tracker left it.
                                if (addresses == null || addresses.isEmpty()) {
                                    return;
                                }
                                // Moving the map camera must happen on the UI thread, so the first
                                // match's coordinates are posted back there.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        double latitude = addresses.get(0).getLatitude();
                                        double longitude = addresses.get(0).getLongitude();
                                        if (tracker != null) {
                                            // The place name from field 2 is passed along with the
                                            // first match's coordinates.
                                            tracker.moveCameraToPosition(lineArr[2], latitude, longitude, 6f);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The thread ends once the lookup is done.
                    executor.shutdown();
                }
            }
        }
    }

    // Returns the first asset line containing the number's first four digits, or "" if none.
    private String searchNumber(String file, String number) {
        // The caller passes only numbers of 10 or more characters, so the four-character prefix
        // always exists. For example, "9876543210" matches the first line containing "9876". A
        // file that cannot be opened or read yields "".
        try (BufferedReader br = new BufferedReader(new InputStreamReader(getAssets().open(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = br.readLine()) != null) {
                if (!line.contains(number.substring(0, 4))) {
                    continue;
                } else {
                    return line;
                }
            }
        } catch (IOException e) {
        }
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map and tracker are set up again on every resume, including after returning from the
        // GPS prompt.
        setupMap();
    }


    @Override
    public void onBackPressed() {
        try {
            // This is gated like the location screen, but on fullscreen_findNumb: a preloaded
            // shared ad is used unless that id equals "11".
            if (HelperResizer.interstitialAd != null && !VALTAVAN_SplashActivity.fullscreen_findNumb.equalsIgnoreCase("11")) {
                MyApplication.needToShow = true;
                HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.needToShow = false;
                        HelperResizer.loadInterstitial(getApplicationContext());
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        MyApplication.needToShow = false;
                        HelperResizer.loadInterstitial(getApplicationContext());
                        finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the shared slot lets the preload after dismissal fetch a new
                        // ad.
                        HelperResizer.interstitialAd = null;
                    }
                });
                HelperResizer.interstitialAd.show(FindNumberActivity.this);
            } else if (!VALTAVAN_SplashActivity.fullscreen_findNumb.equalsIgnoreCase("11") && VALTAVAN_SplashActivity.ads_loading_flg_activity.equalsIgnoreCase("1")) {
                ProgressDialog mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setCancelable(false);
                mProgressDialog.setMessage("Showing Ads...");
                mProgressDialog.show();
                InterstitialAd.load(this, VALTAVAN_SplashActivity.fullscreen_findNumb, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow = false;
                                HelperResizer.loadInterstitial(getApplicationContext());
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow = false;
                                HelperResizer.loadInterstitial(getApplicationContext());
                                finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                        MyApplication.needToShow = true;
                        interstitialAd.show(FindNumberActivity.this);
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // Even after a failed load, a preload is requested before the screen
                        // closes.
                        HelperResizer.loadInterstitial(getApplicationContext());
                        finish();
                    }
                });
            } else {
                HelperResizer.loadInterstitial(getApplicationContext());
                finish();
            }
        } catch (Exception e) {
            HelperResizer.loadInterstitial(getApplicationContext());
            finish();
        }
    }
}

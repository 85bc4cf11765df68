/*
 * Shows the device's current coordinates with reverse-geocoded place names, a native ad, and an
 * interstitial when the user goes back. onCreate builds the view, starts the native ad load, and
 * registers the activity with a LocationTracker. Each onResume starts that tracker, or shows its
 * GPS alert if GPS is off. Every location update goes through onLocationChanged into setLocation,
 * which fills the text views. The intent extra isLiveLocation chooses between a single address
 * line and separate city, state and country fields. On back press, the screen uses the static
 * HelperResizer.interstitialAd and MyApplication.needToShow together with other screens, and it
 * finishes only after an ad is dismissed, fails, or is skipped.
 */
package valtavan.bvb.familylocatorgpstracker.ActivityMain;

import android.app.ProgressDialog;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import valtavan.bvb.familylocatorgpstracker.MyApplication;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.R;
import valtavan.bvb.familylocatorgpstracker.databinding.FindMyLocationBinding;
import valtavan.bvb.familylocatorgpstracker.utils.LocationTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implementing the observer lets the tracker call onLocationChanged on this activity directly,
 * which forwards each fix to setLocation.
 */
public class FindMyLocation extends AppCompatActivity implements LocationTracker.LocationTrackerObserver {

    private FindMyLocationBinding binding;
    /**
     * The tracker is created once in onCreate, but it is started on every resume.
     */
    private LocationTracker tracker;
    /**
     * The loader is kept in a field so the load callback can ask it whether a request is still
     * running.
     */
    private AdLoader adLoader;
    /**
     * The layout's asset views are registered on this view in initNativeAdvanceAds, and
     * populateNativeAdView later reads them back through its getters.
     */
    public NativeAdView nativeAdView;
    private FrameLayout flNativeAds;
    private long mLastClickTime = 0;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set on the window before the content view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = FindMyLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The ad frame starts hidden and is made visible only in the load callback, so a failed or
        // missing ad leaves no empty space on screen.
        flNativeAds = findViewById(R.id.flNativeAds);
        flNativeAds.setVisibility(View.GONE);
        // This must come after setContentView, because it looks up ad_view and its children by id.
        initNativeAdvanceAds();
        // listener(this) registers this activity as the observer, and its return value is what
        // gets kept as the tracker.
        tracker = new LocationTracker(this).listener(this);
        resize();
        initUI();
    }

    private void resize() {
        VALTAVAN_MyUtils.setback(this);
    }

    private void initUI() {
        binding.topPanel.settitle.setText("Find My Location");
        // The extra defaults to false when it is absent. With true, only tvAddress shows, for
        // example "Address: <line>". With false, tvCity, tvState and tvCountry show instead.
        boolean isLiveLocation = getIntent().getBooleanExtra("isLiveLocation", false);
        binding.tvAddress.setVisibility(isLiveLocation ? View.VISIBLE : View.GONE);
        binding.tvCity.setVisibility(isLiveLocation ? View.GONE : View.VISIBLE);
        binding.tvState.setVisibility(isLiveLocation ? View.GONE : View.VISIBLE);
        binding.tvCountry.setVisibility(isLiveLocation ? View.GONE : View.VISIBLE);
    }

    private void startTracker() {
        // When GPS is off, only the alert is shown and the tracker is not started in this call.
        // The next onResume checks again.
        if (tracker.isGPSEnabled()) tracker.start();
        else tracker.showGPSAlertDialog();
    }

    @Override
    public void onLocationChanged(double latitude, double longitude) {
        setLocation(latitude, longitude);
    }

    private void setLocation(double latitude, double longitude) {
        try {
            Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
            // Up to 5 matches are requested but only the first is shown. A failing lookup throws
            // into the catch below, which shows the coordinates; the place fields keep their
            // previous text.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 5);
            // Appending to "" turns each double into its decimal text, so 12.5 becomes "12.5".
            String propLatitude = latitude + "";
            String propLongitude = longitude + "";
            Log.d("TAG", "setLocation: " + addresses);
            // With an empty result list, each field falls back to "-". For example, tvAddress
            // becomes "Address: -" and tvCity becomes "-".
            String propAddress = "Address: " + (addresses.size() > 0 ? addresses.get(0).getAddressLine(0) : "-");
            String propCity = addresses.size() > 0 ? addresses.get(0).getLocality() : "-";
            String propState = addresses.size() > 0 ? addresses.get(0).getAdminArea() : "-";
            String propCountry = addresses.size() > 0 ? addresses.get(0).getCountryName() : "-";
            // All six views are written on every fix, even though initUI hides some of them, so
            // switching modes would need no extra writes.
            binding.tvLatitude.setText(propLatitude);
            binding.tvLongitude.setText(propLongitude);
            binding.tvCity.setText(propCity);
            binding.tvState.setText(propState);
            binding.tvCountry.setText(propCountry);
            binding.tvAddress.setText(propAddress);
        } catch (Exception e) {
            // Only the two coordinate views are refreshed on failure.
            e.printStackTrace();
            binding.tvLatitude.setText(latitude + "");
            binding.tvLongitude.setText(longitude + "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the start runs on every resume, returning from the GPS settings prompt retries
        // the tracker.
        startTracker();
    }

    private void initNativeAdvanceAds() {
        // The SDK learns which child shows which asset from these registrations.
        // populateNativeAdView casts them to TextView, Button, ImageView and RatingBar, so the
        // layout views must be of those types.
        nativeAdView = findViewById(R.id.ad_view);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        loadNativeAds();
    }

    private void loadNativeAds() {
        // Video ads begin with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        // The ad unit id comes from a static field on VALTAVAN_SplashActivity.
        adLoader = new AdLoader.Builder(this, VALTAVAN_SplashActivity.nativeid_findMyLoc).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // On failure the frame stays GONE, so the screen shows no ad area.
                Log.i("TAG", "onAdFailedToLoad: ");
            }
        }).withNativeAdOptions(adOptions).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd ad) {
                // The ad is displayed only once the loader reports no request in flight. Until
                // then the frame stays hidden.
                if (!adLoader.isLoading()) {
                    flNativeAds.setVisibility(View.VISIBLE);
                    populateNativeAdView(ad, nativeAdView);
                }
            }
        }).build();
        // ConsentSDK builds the request for this context.
        adLoader.loadAd(ConsentSDK.getAdRequest(this));
    }

    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // The video controller comes from the ad's media content, and a lifecycle callback is
        // attached to it.
        VideoController vc = nativeAd.getMediaContent().getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        // Missing optional assets are set to INVISIBLE rather than GONE, so they keep their space
        // and the layout does not shift between ads.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // The ad is attached only after every asset view is filled, which binds the populated view
        // to this ad.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onBackPressed() {
        try {
            // The first branch uses the interstitial already preloaded in HelperResizer, but it is
            // skipped when fullscreen_findmylocation equals "11", ignoring case.
            if (HelperResizer.interstitialAd != null && !VALTAVAN_SplashActivity.fullscreen_findmylocation.equalsIgnoreCase("11")) {
                // needToShow stays true while the interstitial is up, and each dismiss or failure
                // callback sets it back to false.
                MyApplication.needToShow = true;
                HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.needToShow = false;
                        // Dismissal triggers a new preload before finishing. loadInterstitial only
                        // fetches when the shared slot is null, which onAdShowedFullScreenContent
                        // arranges.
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
                        // Clearing the shared slot once the ad appears stops the same ad from
                        // being shown again, and lets the next loadInterstitial fetch a fresh one.
                        HelperResizer.interstitialAd = null;
                    }
                });
                HelperResizer.interstitialAd.show(FindMyLocation.this);
            } else if (!VALTAVAN_SplashActivity.fullscreen_findmylocation.equalsIgnoreCase("11") && VALTAVAN_SplashActivity.ads_loading_flg_activity.equalsIgnoreCase("1")) {
                // The progress dialog cannot be cancelled, so back presses are blocked while the
                // on-demand ad loads.
                ProgressDialog mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setCancelable(false);
                mProgressDialog.setMessage("Showing Ads...");
                mProgressDialog.show();
                InterstitialAd.load(this, VALTAVAN_SplashActivity.fullscreen_findmylocation, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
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
                        // needToShow is raised only once an ad has loaded, right before it is
                        // shown.
                        MyApplication.needToShow = true;
                        interstitialAd.show(FindMyLocation.this);
                        // The dialog is closed after show is requested, and only if it is still
                        // showing.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // A failed on-demand load still triggers a preload, so the next back press
                        // can use the shared ad.
                        HelperResizer.loadInterstitial(getApplicationContext());
                        finish();
                    }
                });
            } else {
                // When neither branch applies, the screen closes at once after requesting a
                // preload.
                HelperResizer.loadInterstitial(getApplicationContext());
                finish();
            }
        } catch (Exception e) {
            // Any exception while setting up the ad ends the same way, with a preload and then
            // finish.
            HelperResizer.loadInterstitial(getApplicationContext());
            finish();
        }
    }

}

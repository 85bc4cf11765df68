package valtavan.bvb.familylocatorgpstracker.ActivityMain;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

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
import valtavan.bvb.familylocatorgpstracker.compass.interfaces.SensorsContract;
import valtavan.bvb.familylocatorgpstracker.compass.sensor.SensorsImpl;
import valtavan.bvb.familylocatorgpstracker.databinding.CompassBinding;

import java.util.ArrayList;
import java.util.List;

public class Compass extends AppCompatActivity {
    private CompassBinding binding;

    private SensorsContract.Sensors sensors;
    private final SensorsContract.SensorsCallback sensorsCallback = new SensorsContract.SensorsCallback() {
        @Override
        public void onAccuracyChanged(int accuracy) {

        }

        @Override
        public void onLinearAccelerationChange(float x, float y, float z) {

        }

        @Override
        public void onMagneticFieldChange(float magField) {

        }

        @Override
        public void onRotationChange(float x, float y, float z) {
            // Java's % keeps the dividend's sign, so only x above -360 lands in [0, 360). For
            // example, -30 gives 330 and 370 gives 10.
            binding.compassViewCompound.updateRotation((x + 360) % 360);
        }

        @Override
        public void onSensorsNotFound() {
            // Without sensors the screen has nothing to show, so closing the dialog ends the
            // activity.
            new AlertDialog.Builder(Compass.this)
                    .setTitle(R.string.error)
                    .setMessage(R.string.unable_to_init_sensor)
                    .setNegativeButton(R.string.btn_ok, (dialog, which) -> finish())
                    .create().show();
        }
    };
    private AdLoader adLoader;
    private FrameLayout flNativeAds;
    public NativeAdView nativeAdView;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = CompassBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        flNativeAds = findViewById(R.id.flNativeAds);
        // Hidden until an ad arrives, so no empty ad frame shows; onNativeAdLoaded makes it
        // visible.
        flNativeAds.setVisibility(View.GONE);
        // The asset views must be registered before loading, because populateNativeAdView reads
        // them back through the getters and casts them.
        initNativeAdvanceAds();
        resize();
        initSensor();
        binding.topPanel.settitle.setText("Compass");
    }

    private void resize() {
        VALTAVAN_MyUtils.setback(this);
    }

    private void initSensor() {
        sensors = new SensorsImpl(this);
        sensors.setSensorsCallback(sensorsCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensors.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops sensor callbacks while the screen is not in front; onResume starts them again.
        if (sensors != null) {
            sensors.stop();
        }
    }

    private void initNativeAdvanceAds() {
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
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        // adLoader is assigned before loadAd runs, so the load listener can safely read it.
        adLoader = new AdLoader.Builder(this, VALTAVAN_SplashActivity.nativeid_compass)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        Log.i("TAG", "onAdFailedToLoad: ");
                    }
                })
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        // Fills the view only once the loader has finished, so a single ad is
                        // bound per load.
                        if (!adLoader.isLoading()) {
                            flNativeAds.setVisibility(View.VISIBLE);
                            populateNativeAdView(ad, nativeAdView);
                        }
                    }
                }).build();
        adLoader.loadAd(ConsentSDK.getAdRequest(this));

    }

    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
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
        // Icon, rating and advertiser are optional assets. INVISIBLE keeps their space, so the
        // layout does not shift between ads.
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
        // Call this after every asset is set, so the view is registered with the ad that fills it.
        adView.setNativeAd(nativeAd);

    }

    @Override
    public void onBackPressed() {
        try {
            // Three paths follow: show the preloaded ad, load one now while blocking input, or
            // just leave. Every path ends in finish() and queues the next interstitial.
            if (HelperResizer.interstitialAd != null && !VALTAVAN_SplashActivity.fullscreen_compass.equalsIgnoreCase("11")) {
                // needToShow stays true while an interstitial is up; each close or failure
                // callback sets it back to false.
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
                        // Clears the shared reference once shown, so the same ad is never shown
                        // twice; the dismiss callback loads a replacement.
                        HelperResizer.interstitialAd = null;
                    }
                });
                HelperResizer.interstitialAd.show(this);

            } else if (!VALTAVAN_SplashActivity.fullscreen_compass.equalsIgnoreCase("11") && VALTAVAN_SplashActivity.ads_loading_flg_activity.equalsIgnoreCase("1")) {
                // Not cancelable, so the user cannot act again until the load succeeds or fails;
                // both outcomes dismiss it.
                ProgressDialog pd = new ProgressDialog(this);
                pd.setCancelable(false);
                pd.setMessage("Showing Ads...");
                pd.show();
                InterstitialAd.load(this, VALTAVAN_SplashActivity.fullscreen_compass, ConsentSDK.getAdRequest(this),
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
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
                                // Set just before show, matching the first path; the dismiss and
                                // failure callbacks reset it.
                                MyApplication.needToShow = true;
                                interstitialAd.show(Compass.this);
                                if (pd.isShowing()) {
                                    pd.dismiss();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                if (pd.isShowing()) {
                                    pd.dismiss();
                                }
                                HelperResizer.loadInterstitial(getApplicationContext());
                                finish();
                            }
                        });
            } else {
                // No ad is shown here. A load is still queued so a later screen has one ready.
                HelperResizer.loadInterstitial(getApplicationContext());
                finish();
            }
        } catch (Exception e) {
            // Any exception while showing still leaves the screen, so back never gets stuck.
            HelperResizer.loadInterstitial(getApplicationContext());
            finish();
        }
    }
}

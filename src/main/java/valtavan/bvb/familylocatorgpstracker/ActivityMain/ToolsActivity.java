/*
 * Shows a full-screen tools menu with two buttons that open the compass and route-finder screens,
 * plus a native ad in a frame that stays hidden until an ad arrives. Both button handlers and the
 * back press make the same three-way choice: show the interstitial kept in the static
 * HelperResizer.interstitialAd, or load one on the spot behind a progress dialog when the flags
 * allow, or go straight on. Every ad path ends by calling HelperResizer.loadInterstitial and then
 * opening the destination or calling finish(), whether the ad showed, failed or never loaded.
 * MyApplication.needToShow is set true just before an interstitial is shown and false when it is
 * dismissed or fails to show. onCreate must set the content view before the native ad views are
 * looked up.
 */
package valtavan.bvb.familylocatorgpstracker.ActivityMain;

import static valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_SplashActivity.ads_loading_flg_activity;
import static valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_SplashActivity.fullscreen_tools;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import valtavan.bvb.familylocatorgpstracker.MyApplication;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.R;
import valtavan.bvb.familylocatorgpstracker.databinding.ToolsActivityBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that keeps the view binding, the native ad loader and the shared click timestamp; the
 * preloaded interstitial lives in static state in HelperResizer, not here.
 */
public class ToolsActivity extends AppCompatActivity {
    private ToolsActivityBinding binding;
    /**
     * Kept as a field so the native-ad listener can ask the same loader whether it is still
     * loading.
     */
    private AdLoader adLoader;
    /**
     * Container for the native ad; it is GONE from onCreate until an ad arrives, so it takes no
     * space while empty.
     */
    private FrameLayout flNativeAds;
    public NativeAdView nativeAdView;
    /**
     * Elapsed-realtime millis of the last accepted button tap, shared by both buttons; starting at
     * 0 lets the first tap through once the device has been up more than 3 seconds.
     */
    private long mLastClickTime = 0;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set on the window before the content view is attached, so the
        // layout is first drawn without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setContentView must run before any findViewById below, or the ad views would be null.
        binding = ToolsActivityBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);


        // The frame is found by id rather than through the binding; hiding it here means a failed
        // native load leaves no blank space.
        flNativeAds = findViewById(R.id.flNativeAds);
        flNativeAds.setVisibility(View.GONE);

        // The native ad request starts first so it can load while the rest of the screen is set
        // up; the button listeners only exist once initUI has run.
        initNativeAdvanceAds();
        resize();
        initUI();
    }


    private void resize() {
        VALTAVAN_MyUtils.setback(this);

    }


    private void initUI() {
        // Sets the title in the included top panel and wires each button to its navigation method.
        binding.topPanel.settitle.setText("Tools");
        binding.btncompass.setOnClickListener(v -> navigateToCompass());
        binding.btnroutefinder.setOnClickListener(v -> navigateToRouteFinder());
    }


    private void navigateToRouteFinder() {
        // Ignores taps within 3 seconds of the last accepted one: with a last tap at 10,000 ms, a
        // tap at 12,500 gives 2,500 < 3000 and returns, while a tap at 13,000 is accepted. The
        // time is stored only for accepted taps, so rapid repeat taps do not extend the window.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        try {
            // First branch: a preloaded interstitial exists and fullscreen_tools is not "11"
            // (ignoring case); that same check guards the on-demand branch too, so "11" always
            // skips ads here.
            if (HelperResizer.interstitialAd != null && !fullscreen_tools.equalsIgnoreCase("11")) {
                MyApplication.needToShow = true;
                // The callback is set on the shared static ad just before showing, so whichever
                // method shows it decides where the user goes afterwards.
                HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        MyApplication.needToShow = false;
                        // Dismissal and failure both navigate, so the user reaches RouteFinder
                        // whether or not the ad was seen.
                        HelperResizer.loadInterstitial(getApplicationContext());
                        Intent i = new Intent(ToolsActivity.this, RouteFinder.class);
                        startActivity(i);

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        MyApplication.needToShow = false;
                        HelperResizer.loadInterstitial(getApplicationContext());
                        Intent i = new Intent(ToolsActivity.this, RouteFinder.class);
                        startActivity(i);

                    }

                    // Clearing the shared field once the ad is on screen stops a later tap from
                    // showing the same ad again; later calls take another branch until the field
                    // is assigned again.
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        HelperResizer.interstitialAd = null;
                    }

                });
                HelperResizer.interstitialAd.show(ToolsActivity.this);
            } else if (!fullscreen_tools.equalsIgnoreCase("11") && ads_loading_flg_activity.equalsIgnoreCase("1")) {
                // Second branch: no preloaded ad, but ads_loading_flg_activity is "1", so an
                // interstitial is loaded now; the dialog cannot be cancelled, so the user waits
                // until the load succeeds or fails.
                ProgressDialog progressDialog = new ProgressDialog(ToolsActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");
                progressDialog.show();
                // fullscreen_tools doubles as the ad unit id here; the load is asynchronous and
                // navigation happens only in the callbacks below.
                InterstitialAd.load(ToolsActivity.this, fullscreen_tools, ConsentSDK.getAdRequest(ToolsActivity.this), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // This ad was never stored in HelperResizer.interstitialAd, so its
                        // callbacks have nothing shared to clear and only navigate.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                MyApplication.needToShow = false;
                                HelperResizer.loadInterstitial(getApplicationContext());
                                Intent i = new Intent(ToolsActivity.this, RouteFinder.class);
                                startActivity(i);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                MyApplication.needToShow = false;
                                HelperResizer.loadInterstitial(getApplicationContext());
                                Intent i = new Intent(ToolsActivity.this, RouteFinder.class);
                                startActivity(i);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                            }

                        });
                        // needToShow is raised before show() and the progress dialog is closed
                        // right after show() is called.
                        MyApplication.needToShow = true;
                        interstitialAd.show(ToolsActivity.this);
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On load failure the dialog is closed first, then the user continues to
                        // RouteFinder with no ad.
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        HelperResizer.loadInterstitial(getApplicationContext());
                        Intent i = new Intent(ToolsActivity.this, RouteFinder.class);
                        startActivity(i);
                    }
                });
            } else {
                // Third branch: ads are off for this screen (fullscreen_tools is "11" or the
                // loading flag is not "1"), so navigation is immediate.
                HelperResizer.loadInterstitial(getApplicationContext());
                Intent i = new Intent(ToolsActivity.this, RouteFinder.class);
                startActivity(i);
            }
        } catch (Exception e) {
            // Any exception in the branches above, such as a NullPointerException from calling
            // equalsIgnoreCase on a null flag, still sends the user to RouteFinder.
            HelperResizer.loadInterstitial(getApplicationContext());
            Intent i = new Intent(ToolsActivity.this, RouteFinder.class);
            startActivity(i);
        }

    }


    /**
     * Same three-branch ad flow as navigateToRouteFinder, but the destination is Compass and a
     * show failure on the preloaded ad is logged.
     */
    private void navigateToCompass() {
        // Uses the same mLastClickTime, so a Compass tap within 3 seconds of a RouteFinder tap is
        // also ignored.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        try {
            if (HelperResizer.interstitialAd != null && !fullscreen_tools.equalsIgnoreCase("11")) {
                MyApplication.needToShow = true;
                HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        MyApplication.needToShow = false;
                        HelperResizer.loadInterstitial(getApplicationContext());
                        Intent i = new Intent(ToolsActivity.this, Compass.class);
                        startActivity(i);

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.e("TAG", "onAdFailedToShowFullScreenContent: " + adError);
                        MyApplication.needToShow = false;
                        HelperResizer.loadInterstitial(getApplicationContext());
                        Intent i = new Intent(ToolsActivity.this, Compass.class);
                        startActivity(i);

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        HelperResizer.interstitialAd = null;
                    }

                });
                HelperResizer.interstitialAd.show(ToolsActivity.this);
            } else if (!fullscreen_tools.equalsIgnoreCase("11") && ads_loading_flg_activity.equalsIgnoreCase("1")) {
                ProgressDialog progressDialog = new ProgressDialog(ToolsActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");
                progressDialog.show();
                InterstitialAd.load(ToolsActivity.this, fullscreen_tools, ConsentSDK.getAdRequest(ToolsActivity.this), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                MyApplication.needToShow = false;
                                HelperResizer.loadInterstitial(getApplicationContext());
                                Intent i = new Intent(ToolsActivity.this, Compass.class);
                                startActivity(i);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                MyApplication.needToShow = false;
                                HelperResizer.loadInterstitial(getApplicationContext());
                                Intent i = new Intent(ToolsActivity.this, Compass.class);
                                startActivity(i);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                            }

                        });
                        MyApplication.needToShow = true;
                        interstitialAd.show(ToolsActivity.this);
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        HelperResizer.loadInterstitial(getApplicationContext());
                        Intent i = new Intent(ToolsActivity.this, Compass.class);
                        startActivity(i);
                    }
                });
            } else {
                HelperResizer.loadInterstitial(getApplicationContext());
                Intent i = new Intent(ToolsActivity.this, Compass.class);
                startActivity(i);
            }
        } catch (Exception e) {
            HelperResizer.loadInterstitial(getApplicationContext());
            Intent i = new Intent(ToolsActivity.this, Compass.class);
            startActivity(i);
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // Preloaded-ad branch: the screen closes only after the ad is dismissed or fails to
            // show.
            if (HelperResizer.interstitialAd != null && !fullscreen_tools.equalsIgnoreCase("11")) {
                MyApplication.needToShow = true;
                HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        MyApplication.needToShow = false;
                        HelperResizer.loadInterstitial(getApplicationContext());
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        MyApplication.needToShow = false;
                        HelperResizer.loadInterstitial(getApplicationContext());
                        finish();

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        HelperResizer.interstitialAd = null;
                    }

                });
                HelperResizer.interstitialAd.show(ToolsActivity.this);
            } else if (!fullscreen_tools.equalsIgnoreCase("11") && ads_loading_flg_activity.equalsIgnoreCase("1")) {
                // On-demand branch with the same non-cancelable dialog; the activity stays open
                // until the load callback runs.
                ProgressDialog progressDialog = new ProgressDialog(ToolsActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");
                progressDialog.show();
                InterstitialAd.load(ToolsActivity.this, fullscreen_tools, ConsentSDK.getAdRequest(ToolsActivity.this), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                MyApplication.needToShow = false;
                                HelperResizer.loadInterstitial(getApplicationContext());
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                MyApplication.needToShow = false;
                                HelperResizer.loadInterstitial(getApplicationContext());
                                finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                            }

                        });
                        MyApplication.needToShow = true;
                        interstitialAd.show(ToolsActivity.this);
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Load failure closes the dialog and then the screen without showing an
                        // ad.
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        HelperResizer.loadInterstitial(getApplicationContext());
                        finish();
                    }
                });
            } else {
                // Ads are off for this screen, so the activity closes at once.
                HelperResizer.loadInterstitial(getApplicationContext());
                finish();
            }
        } catch (Exception e) {
            // Any exception still closes the screen, so back never gets stuck.
            HelperResizer.loadInterstitial(getApplicationContext());
            finish();
        }


    }

    /**
     * Registers each asset view with the NativeAdView so the ads SDK knows which views hold
     * headline, body, media and so on; the lookups need the content view set in onCreate.
     */
    private void initNativeAdvanceAds() {
        nativeAdView = findViewById(R.id.ad_view);

        // The MediaView is registered separately because the SDK draws the main image or video
        // into it.
        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        // Loading starts only after every asset view is registered, so populateNativeAdView can
        // rely on them.
        loadNativeAds();
    }

    private void loadNativeAds() {
        // Video ads in the native slot start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        // The native ad unit id comes from VALTAVAN_SplashActivity.nativeid_tools.
        adLoader = new AdLoader.Builder(this, VALTAVAN_SplashActivity.nativeid_tools)
                .withAdListener(new AdListener() {
                    // A failed native load is only logged; the frame stays GONE and nothing is
                    // retried here.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.i("TAG", "onAdFailedToLoad: ");
                    }
                })
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {

                        // The view is filled only when the loader reports no load still in
                        // progress; the frame is made visible just before filling.
                        if (!adLoader.isLoading()) {
                            flNativeAds.setVisibility(View.VISIBLE);
                            populateNativeAdView(unifiedNativeAd, nativeAdView);
                        }
                    }
                })
                .build();
        // The request comes from ConsentSDK.getAdRequest, the same builder the interstitial loads
        // use.
        adLoader.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Copies the ad's assets into the registered views. The casts require the layout to use a
     * TextView for headline, body and advertiser, a Button for the call to action, an ImageView
     * for the icon and a RatingBar for the stars; any other type throws ClassCastException.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Some assets are guaranteed to be in every NativeAd.

        VideoController vc = nativeAd.getMediaContent().getVideoController();

// Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
// VideoController will call methods on this object when events occur in the video
// lifecycle.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                // The video-end callback only calls super, so ending a video changes nothing on
                // screen.
                super.onVideoEnd();
            }
        });
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());


        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        NativeAd.Image icon = nativeAd.getIcon();

        // Optional assets are hidden with INVISIBLE rather than GONE, so the layout keeps the same
        // size whether or not the ad supplies them.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // The star rating is a Double that may be null; a value of 4.5 is passed to the RatingBar
        // as 4.5f.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Once the advertiser is handled, every asset is in place and the ad can be bound to its
        // view.
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }
}

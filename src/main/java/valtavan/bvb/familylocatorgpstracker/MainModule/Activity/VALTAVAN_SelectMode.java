/*
 * Shows a screen with two image buttons and an adaptive banner, and routes each tap, or the back
 * key, through the same three-way interstitial decision before moving on. If a preloaded ad is
 * held in HelperResizer.interstitialAd, it is shown. Otherwise, when
 * VALTAVAN_SplashActivity.ads_loading_flg_activity is "1", a fresh ad is loaded behind a blocking
 * dialog. In any other case the screen navigates at once. MyApplication.needToShow is set true
 * just before an ad is shown and false when it closes or fails. Every exit path calls
 * HelperResizer.loadInterstitial so the shared slot is refilled for later screens.
 */
package valtavan.bvb.familylocatorgpstracker.MainModule.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_SplashActivity;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.HelperResizer;
import valtavan.bvb.familylocatorgpstracker.MyApplication;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyConstants;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.R;
import valtavan.bvb.familylocatorgpstracker.SubModule.VALTAVAN_KeyPageS;

/**
 * Entry screen with two choices. Join leads to VALTAVAN_KeyPageS and create to
 * VALTAVAN_KeyPage, each possibly after an interstitial. Back closes the screen the same way.
 */
public class VALTAVAN_SelectMode extends AppCompatActivity {
    /**
     * Bound in init(); they stay null until then, so resize() and click() must run after it.
     */
    ImageView btnjoin, btncreate;
    /**
     * Captured so the anonymous callbacks below can build Intents, since inside them a bare this
     * refers to the callback object rather than the activity.
     */
    Context cn = this;

    AdView adView;
    private FrameLayout adContainerView;
    private long mLastClickTime = 0;

    /**
     * The call order matters: init() fills the button fields that resize() and click()
     * dereference. loadBanner() runs last and does its own view lookup.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fullscreen window flag before the layout is inflated, so the content is laid
        // out without the status bar from the first frame.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.valtavan_select_mode);
        init();
        resize();
        click();
        loadBanner();
    }

    private void click() {
        btnjoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When clicked() returns false, the tap is dropped before any ad or navigation
                // work starts.
                if (!VALTAVAN_MyConstants.getInstance().clicked()) return;
                try {
                    // First case: a preloaded shared ad exists and the select-mode unit value is
                    // not "11". A value of "11" fails both ad conditions, so it always leads to
                    // the plain navigation branch.
                    if (HelperResizer.interstitialAd != null && !VALTAVAN_SplashActivity.fullscreen_selectmode.equalsIgnoreCase("11")) {
                        // Set before show() and cleared only in the dismiss or failed-to-show
                        // callbacks, so it stays true for the whole time the ad is on screen.
                        MyApplication.needToShow = true;
                        HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow = false;
                                HelperResizer.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(cn, VALTAVAN_KeyPageS.class));
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow = false;
                                HelperResizer.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(cn, VALTAVAN_KeyPageS.class));
                                finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clears the shared slot once the ad is displayed, so no other
                                // screen can show the same ad again. The dismiss or failure
                                // callback then asks for a replacement via loadInterstitial.
                                HelperResizer.interstitialAd = null;
                            }
                        });
                        // Navigation does not happen here; it waits for the callbacks. This screen
                        // stays alive under the ad until the ad is dismissed or fails to show.
                        HelperResizer.interstitialAd.show(VALTAVAN_SelectMode.this);
                    } else if (!VALTAVAN_SplashActivity.fullscreen_selectmode.equalsIgnoreCase("11") && VALTAVAN_SplashActivity.ads_loading_flg_activity.equalsIgnoreCase("1")) {
                        // Second case: no preloaded ad, but on-demand loading is enabled. A fresh
                        // ad is requested using fullscreen_selectmode as the ad unit id, while a
                        // dialog covers the wait.
                        final ProgressDialog progressDialog = new ProgressDialog(VALTAVAN_SelectMode.this);
                        // Not cancelable, so the user cannot dismiss the dialog and tap again
                        // while the load is in flight.
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        progressDialog.show();

                        // Runs asynchronously. Exactly one of onAdLoaded or onAdFailedToLoad ends
                        // the flow, and each path finishes this activity.
                        InterstitialAd.load(VALTAVAN_SelectMode.this, VALTAVAN_SplashActivity.fullscreen_selectmode, ConsentSDK.getAdRequest(VALTAVAN_SelectMode.this), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        HelperResizer.loadInterstitial(getApplicationContext());
                                        startActivity(new Intent(cn, VALTAVAN_KeyPageS.class));
                                        finish();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow = false;
                                        HelperResizer.loadInterstitial(getApplicationContext());
                                        startActivity(new Intent(cn, VALTAVAN_KeyPageS.class));
                                        finish();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                    }
                                });
                                // Raised only after a successful load, immediately before the ad
                                // is shown. A failed load never sets it.
                                MyApplication.needToShow = true;
                                interstitialAd.show(VALTAVAN_SelectMode.this);
                                // The dialog is closed after show() is called. The isShowing check
                                // avoids dismissing a dialog that is already gone.
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // On a load failure the user is not blocked. The dialog closes, a
                                // background reload is requested, and navigation proceeds straight
                                // away.
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                                HelperResizer.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(cn, VALTAVAN_KeyPageS.class));
                                finish();
                            }
                        });
                    } else {
                        // Third case: ads are off for this screen ("11") or on-demand loading is
                        // disabled. The code still refills the shared slot before leaving.
                        HelperResizer.loadInterstitial(getApplicationContext());
                        startActivity(new Intent(cn, VALTAVAN_KeyPageS.class));
                        finish();
                    }
                } catch (Exception e) {
                    // Any exception in the branches above falls through to plain navigation, so a
                    // tap always leaves the screen. For example, a null config string would throw
                    // from equalsIgnoreCase.
                    HelperResizer.loadInterstitial(getApplicationContext());
                    startActivity(new Intent(cn, VALTAVAN_KeyPageS.class));
                    finish();
                }
            }
        });

        // Mirrors the join handler step for step but opens VALTAVAN_KeyPage. Any change to the ad
        // flow must be applied to both handlers and to onBackPressed.
        btncreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the join button: a false result from clicked() ignores the tap
                // entirely.
                if (!VALTAVAN_MyConstants.getInstance().clicked()) return;
                try {
                    if (HelperResizer.interstitialAd != null && !VALTAVAN_SplashActivity.fullscreen_selectmode.equalsIgnoreCase("11")) {
                        MyApplication.needToShow = true;
                        HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow = false;
                                HelperResizer.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(cn, VALTAVAN_KeyPage.class));
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow = false;
                                HelperResizer.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(cn, VALTAVAN_KeyPage.class));
                                finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clears the shared slot for the same reason as in the join
                                // handler: a displayed ad is never reused.
                                HelperResizer.interstitialAd = null;
                            }
                        });
                        HelperResizer.interstitialAd.show(VALTAVAN_SelectMode.this);
                    } else if (!VALTAVAN_SplashActivity.fullscreen_selectmode.equalsIgnoreCase("11") && VALTAVAN_SplashActivity.ads_loading_flg_activity.equalsIgnoreCase("1")) {
                        final ProgressDialog progressDialog = new ProgressDialog(VALTAVAN_SelectMode.this);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        progressDialog.show();

                        InterstitialAd.load(VALTAVAN_SelectMode.this, VALTAVAN_SplashActivity.fullscreen_selectmode, ConsentSDK.getAdRequest(VALTAVAN_SelectMode.this), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        HelperResizer.loadInterstitial(getApplicationContext());
                                        startActivity(new Intent(cn, VALTAVAN_KeyPage.class));
                                        finish();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow = false;
                                        HelperResizer.loadInterstitial(getApplicationContext());
                                        startActivity(new Intent(cn, VALTAVAN_KeyPage.class));
                                        finish();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                    }
                                });
                                MyApplication.needToShow = true;
                                interstitialAd.show(VALTAVAN_SelectMode.this);
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }

                            // On a load failure the flow falls back to direct navigation, after
                            // closing the blocking dialog.
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                                HelperResizer.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(cn, VALTAVAN_KeyPage.class));
                                finish();
                            }
                        });
                    } else {
                        // Direct path with no ad. The shared reload is still requested so later
                        // screens may find a preloaded ad.
                        HelperResizer.loadInterstitial(getApplicationContext());
                        startActivity(new Intent(cn, VALTAVAN_KeyPage.class));
                        finish();
                    }
                } catch (Exception e) {
                    // Exception fallback: the user still reaches VALTAVAN_KeyPage and this screen
                    // closes.
                    HelperResizer.loadInterstitial(getApplicationContext());
                    startActivity(new Intent(cn, VALTAVAN_KeyPage.class));
                    finish();
                }
            }
        });
    }

    /**
     * Depends on init() having bound btnjoin and btncreate. The two label images are looked up
     * locally, since nothing else in this class uses them.
     */
    private void resize() {
        ImageView textjoin = findViewById(R.id.imgjoin);
        ImageView textcreate = findViewById(R.id.imgcreate);
        // Both label images use the same setsize overload and arguments, so they match each other.
        VALTAVAN_MyUtils.setsize(this, textjoin, 370, true);
        VALTAVAN_MyUtils.setsize(this, textcreate, 370, true);
        // Both buttons are given identical arguments so they stay the same size.
        VALTAVAN_MyUtils.setsize(this, btnjoin, 554, 152);
        VALTAVAN_MyUtils.setsize(this, btncreate, 554, 152);
    }

    /**
     * Binds the two tap targets. The ids must exist in valtavan_select_mode, or findViewById
     * returns null and click() fails.
     */
    private void init() {
        btnjoin = findViewById(R.id.btnjoin);
        btncreate = findViewById(R.id.btncreate);
    }

    /**
     * Builds the banner in code, not in the layout. The ad unit and size are set on the AdView
     * before loadAd, since the Mobile Ads SDK needs both before a request.
     */
    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(VALTAVAN_SplashActivity.banner_selectMode);
        // The view is attached to the container before it is sized. Its height is fixed by the
        // AdSize chosen below.
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // The request comes from ConsentSDK, the same source used for the interstitial loads in
        // this class.
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the display width from pixels to density-independent pixels for the adaptive banner
     * API. For example, 1080 px at density 2.75 gives 392.7, which becomes 392.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The int cast truncates rather than rounds, so the banner is never wider than the screen.
        int adWidth = (int) (widthPixels / density);

        // The SDK picks a banner height suited to this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * super.onBackPressed() is never called. The screen closes only through the finish() calls
     * below, which may come after an ad closes.
     */
    @Override
    public void onBackPressed() {
        // Reset before any ad logic, so it takes effect whether or not an ad is shown.
        VALTAVAN_MyUtils.isFromScreen = 0;
        try {
            // Same three-way choice as the button handlers, except every path ends with finish()
            // and starts no activity.
            if (HelperResizer.interstitialAd != null && !VALTAVAN_SplashActivity.fullscreen_selectmode.equalsIgnoreCase("11")) {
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
                        // Clears the shared ad once displayed, matching the button flows.
                        HelperResizer.interstitialAd = null;
                    }
                });
                // finish() is deferred to the dismiss or failure callback, so the activity remains
                // under the ad until it closes.
                HelperResizer.interstitialAd.show(VALTAVAN_SelectMode.this);
            } else if (!VALTAVAN_SplashActivity.fullscreen_selectmode.equalsIgnoreCase("11") && VALTAVAN_SplashActivity.ads_loading_flg_activity.equalsIgnoreCase("1")) {
                // On-demand case for back: a blocking dialog covers the load, the same as the
                // buttons.
                final ProgressDialog progressDialog = new ProgressDialog(VALTAVAN_SelectMode.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");
                progressDialog.show();

                InterstitialAd.load(VALTAVAN_SelectMode.this, VALTAVAN_SplashActivity.fullscreen_selectmode, ConsentSDK.getAdRequest(VALTAVAN_SelectMode.this), new InterstitialAdLoadCallback() {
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
                        // Raised just before the freshly loaded ad is displayed, and cleared by
                        // its close callbacks.
                        MyApplication.needToShow = true;
                        interstitialAd.show(VALTAVAN_SelectMode.this);
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load closes the dialog and exits without showing an ad.
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        HelperResizer.loadInterstitial(getApplicationContext());
                        finish();
                    }
                });
            } else {
                // No-ad path: requests a reload for other screens, then closes.
                HelperResizer.loadInterstitial(getApplicationContext());
                finish();
            }
        } catch (Exception e) {
            // Any exception still closes the screen, so the back key is never swallowed.
            HelperResizer.loadInterstitial(getApplicationContext());
            finish();
        }
    }
}

/*
 * Shows a full-screen SOS page that can appear over the lock screen, with one map button. Tapping
 * the button and pressing back both go through the same three-way interstitial choice: use the
 * cached ad, load one while a dialog is shown, or skip the ad. After the button, VALTAVAN_MainPage
 * opens with clear-top and new-task flags and this page finishes. After back, the page only
 * finishes. onCreate adds the window flags, sets the layout, stores cn, then calls init, resize
 * and click in that order. A banner can be placed by loadBanner, which sizes it with getAdSize.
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
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_SplashActivity;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.HelperResizer;
import valtavan.bvb.familylocatorgpstracker.MyApplication;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.R;

public class VALTAVAN_SosPage extends AppCompatActivity {

    /**
     * Static and shared by every instance. It is true only between onStart and onStop.
     */
    public static Boolean isrunning = false;
    /**
     * An instance field, unlike on the signal page. It holds this activity and is the context for
     * the VALTAVAN_MainPage intents.
     */
    public Context cn;
    ImageView btnmap;
    AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags are added before setContentView, so they are in place when the window first
        // draws. Together they let the page turn the screen on and show over the lock screen.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.valtavan_sos_page);

        cn = VALTAVAN_SosPage.this;



        // init must run before resize and click, because both use btnmap, which is null until init
        // assigns it.
        init();

        resize();
        click();

    }

    @Override
    protected void onStart() {
        isrunning = true;
        super.onStart();
    }

    @Override
    protected void onStop() {
        isrunning = false;
        super.onStop();
    }

    private void click() {
        btnmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Uses the cached HelperResizer ad when one exists and fullscreen_sosPage is
                    // not "11". needToShow is set true before show, and each closing callback
                    // resets it.
                    if (HelperResizer.interstitialAd != null && !VALTAVAN_SplashActivity.fullscreen_sosPage.equalsIgnoreCase("11")) {

                        MyApplication.needToShow = true;
                        HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow = false;

                                HelperResizer.loadInterstitial(getApplicationContext());
                                // Every exit from the button path builds the same intent.
                                // CLEAR_TOP removes activities above an existing
                                // VALTAVAN_MainPage, and NEW_TASK is included with it.
                                Intent i = new Intent(cn, VALTAVAN_MainPage.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                                VALTAVAN_SosPage.this.finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow = false;
                                HelperResizer.loadInterstitial(getApplicationContext());
                                Intent i = new Intent(cn, VALTAVAN_MainPage.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                                VALTAVAN_SosPage.this.finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clears the shared cached ad once it is on screen so it is never
                                // shown twice. A replacement is requested when it is dismissed or
                                // fails to show.
                                HelperResizer.interstitialAd = null;
                            }
                        });
                        HelperResizer.interstitialAd.show(VALTAVAN_SosPage.this);


                } else if (!VALTAVAN_SplashActivity.fullscreen_sosPage.equalsIgnoreCase("11")
                        && VALTAVAN_SplashActivity.ads_loading_flg_activity.equalsIgnoreCase("1")) {


                        // Path two: only when the loading flag is "1". The dialog cannot be
                        // cancelled and blocks taps until the load callback fires.
                        ProgressDialog progressDialog = new ProgressDialog(VALTAVAN_SosPage.this);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        progressDialog.show();
                        // Uses fullscreen_sosPage as the ad unit id. The loaded ad is local and is
                        // not stored in HelperResizer.
                        InterstitialAd.load(VALTAVAN_SosPage.this, VALTAVAN_SplashActivity.fullscreen_sosPage, ConsentSDK.getAdRequest(VALTAVAN_SosPage.this), new InterstitialAdLoadCallback() {
                            @Override

                            public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;

                                        HelperResizer.loadInterstitial(getApplicationContext());
                                        Intent i = new Intent(cn, VALTAVAN_MainPage.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
                                        VALTAVAN_SosPage.this.finish();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow = false;
                                        HelperResizer.loadInterstitial(getApplicationContext());
                                        Intent i = new Intent(cn, VALTAVAN_MainPage.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
                                        VALTAVAN_SosPage.this.finish();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }
                                });

                                MyApplication.needToShow = true;
                                // Shows the ad before dismissing the dialog, so the dialog stays
                                // visible until the ad takes over.
                                interstitialAd.show(VALTAVAN_SosPage.this);
                                if (progressDialog.isShowing()) {

                                    progressDialog.dismiss();
                                }

                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // If loading fails, the dialog is dismissed and the user still
                                // reaches VALTAVAN_MainPage, just without an ad.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                HelperResizer.loadInterstitial(getApplicationContext());
                                Intent i = new Intent(cn, VALTAVAN_MainPage.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                                VALTAVAN_SosPage.this.finish();
                            }
                        });

                }


                else {
                    // No ad condition holds: preload a cached ad for later and go straight to
                    // VALTAVAN_MainPage.
                    HelperResizer.loadInterstitial(getApplicationContext());
                    Intent i = new Intent(cn, VALTAVAN_MainPage.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    VALTAVAN_SosPage.this.finish();
                }
            } catch (Exception e) {
                // Any exception in the ad logic falls back to the same navigation, so a tap always
                // leads to VALTAVAN_MainPage.
                HelperResizer.loadInterstitial(getApplicationContext());
                Intent i = new Intent(cn, VALTAVAN_MainPage.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                VALTAVAN_SosPage.this.finish();
            }

        }

    });


    }


    private void resize() {

        ImageView icon = findViewById(R.id.icon);
        VALTAVAN_MyUtils.setsize(cn, icon, 550, true);

        VALTAVAN_MyUtils.setsize(cn, btnmap, 694, 182);

    }

    private void init() {

        btnmap = findViewById(R.id.btnmap);

    }

    /**
     * Mirrors the button's three ad paths, but every exit only finishes this page. It returns to
     * whatever is beneath it instead of starting VALTAVAN_MainPage.
     */
    @Override
    public void onBackPressed() {
        // Reset before any branch runs, so the value is already 0 while an ad is still on screen.
        VALTAVAN_MyUtils.isFromScreen =0;




        try {
            // The cached-ad branch has the same condition as the button path, so a cached ad may
            // serve either action, whichever happens first.
            if (HelperResizer.interstitialAd != null && !VALTAVAN_SplashActivity.fullscreen_sosPage.equalsIgnoreCase("11")) {


                        MyApplication.needToShow = true;
                        HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow = false;
                                HelperResizer.loadInterstitial(getApplicationContext());
                                VALTAVAN_SosPage.this.finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow = false;
                                HelperResizer.loadInterstitial(getApplicationContext());
                                VALTAVAN_SosPage.this.finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Once shown, the shared ad is cleared, so a later tap or back
                                // press on another page cannot reuse it.
                                HelperResizer.interstitialAd = null;
                            }
                        });
                        HelperResizer.interstitialAd.show(this);

            }
            else if (!VALTAVAN_SplashActivity.fullscreen_sosPage.equalsIgnoreCase("11")
                    && VALTAVAN_SplashActivity.ads_loading_flg_activity.equalsIgnoreCase("1")) {

                    // The dialog cannot be cancelled, so further back presses cannot start a
                    // second load while this one is pending.
                    ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    progressDialog.show();
                    InterstitialAd.load(this, VALTAVAN_SplashActivity.fullscreen_sosPage, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
                        @Override

                        public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MyApplication.needToShow = false;
                                    HelperResizer.loadInterstitial(getApplicationContext());
                                    VALTAVAN_SosPage.this.finish();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    MyApplication.needToShow = false;
                                    HelperResizer.loadInterstitial(getApplicationContext());
                                    VALTAVAN_SosPage.this.finish();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {

                                }
                            });

                            // needToShow is set true only once an ad has actually loaded. A failed
                            // load never sets it.
                            MyApplication.needToShow = true;
                            interstitialAd.show(VALTAVAN_SosPage.this);
                            if (progressDialog.isShowing()) {

                                progressDialog.dismiss();
                            }

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Dismisses the dialog only if it is still showing, then preloads a
                            // cached ad and closes the page.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            HelperResizer.loadInterstitial(getApplicationContext());
                            VALTAVAN_SosPage.this.finish();
                        }
                    });


            }



            else {
                // Fallback when neither ad path applies: request a cached ad for later pages and
                // close.
                HelperResizer.loadInterstitial(getApplicationContext());

                finish();
            }
        }catch (Exception e){
            // An exception still finishes the page, so back always leaves.
            HelperResizer.loadInterstitial(getApplicationContext());

            finish();
        }
    }

    /**
     * Creates an AdView for banner_sosPage inside ad_view_container, sizes it with getAdSize, then
     * starts the load with the consent-aware request.
     */
    private void loadBanner() {

        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(VALTAVAN_SplashActivity.banner_sosPage);


        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }


    /**
     * Returns an anchored adaptive banner size for the current orientation, with a width equal to
     * the screen width in dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width in dp to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The result is truncated to whole dp. For example, 720 px at density 2.0 gives exactly
        // 360, and 1440 px at density 3.5 gives 411.4, so 411.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Presents a screen of four tools and opens each one only after trying to show a full-screen
 * interstitial ad; the back button is gated the same way before the screen finishes. onCreate
 * binds the layout, starts a native ad load into a hidden frame, applies the shared sizing helper
 * and wires the buttons. Every gated action reads the same shared state: the cached interstitial
 * in HelperResizer.interstitialAd, the ad unit and loading flag held as statics on
 * VALTAVAN_SplashActivity, and MyApplication.needToShow, which is raised while an interstitial is
 * on screen. Each branch ends, directly or from an ad callback, by calling
 * HelperResizer.loadInterstitial and then navigating or finishing.
 */
package valtavan.bvb.familylocatorgpstracker.ActivityMain;

import android.app.ProgressDialog;
import android.content.Intent;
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
import valtavan.bvb.familylocatorgpstracker.databinding.ValtavanNumberToolsActivityBinding;

import java.util.ArrayList;
import java.util.List;

public class NumberToolsActivity extends AppCompatActivity {


    /**
     * View binding for the whole layout. It is assigned in onCreate before any click handler can
     * read it, and it supplies the title view and the four buttons.
     */
    private ValtavanNumberToolsActivityBinding binding;


    /**
     * Frame around the native ad. It is set to GONE in onCreate and made visible only after an ad
     * has been populated, so an empty ad slot takes no space.
     */
    private FrameLayout flNativeAds;
    /**
     * Looked up in initNativeAdvanceAds, where its child asset views are registered.
     * populateNativeAdView later casts those children back to TextView, Button, ImageView and
     * RatingBar, so the layout must use those view types.
     */
    public NativeAdView nativeAdView;

    private long mLastClickTime = 0;

    /**
     * Held as a field rather than a local so the loaded listener built with it can ask the same
     * loader whether loading has finished.
     */
    private AdLoader adLoader;

    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The window flag and setContentView come first because the frame
        // lookup and initNativeAdvanceAds use findViewById, which returns null before a content
        // view is set.
        super.onCreate(savedInstanceState);
        // Requests full-screen mode so the status bar is hidden while this screen is up.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ValtavanNumberToolsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        flNativeAds=findViewById(R.id.flNativeAds);
        // The frame stays hidden if the native ad never loads, because only a successful load in
        // loadNativeAds makes it visible again.
        flNativeAds.setVisibility(View.GONE);

        // The native ad request is asynchronous, so the buttons wired after it are usable before
        // any ad arrives.
        initNativeAdvanceAds();
        resize();
        initUI();

    }



    /**
     * Delegates to VALTAVAN_MyUtils.setback with this activity. Nothing else in this class reads a
     * result from it.
     */
    private void resize() {
        VALTAVAN_MyUtils.setback(this);


    }

    private void initUI() {
        // The title text is set in code on the included top panel rather than taken from a string
        // resource.
        binding.topPanel.settitle.setText("Number Location");

        // Each of the four buttons calls one navigate method. All four methods share the same
        // ad-gating flow and differ only in the activity they start.
        binding.btnfindnumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToNumberLocation();
            }
        });

        binding.btnstd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToSTD();
            }
        });

        binding.btnisd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToISD();
            }
        });

        binding.btnfindmylocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToFindMyLocation();
            }
        });
    }

    /**
     * Tries three things in order: show the interstitial already cached in
     * HelperResizer.interstitialAd, otherwise load one on demand behind a progress dialog,
     * otherwise open FindMyLocation directly. For example, with a cached ad and
     * fullscreen_numberTools not equal to "11", the cached ad is shown and FindMyLocation opens
     * only after it is dismissed or fails to show. With no cached ad and ads_loading_flg_activity
     * equal to "1", a fresh load is started instead.
     */
    private void navigateToFindMyLocation() {
        try {

            // A cached ad is used only when the ad unit value is not "11", compared ignoring case.
            // With "11", even a non-null cached ad is skipped, and the inner check in the else
            // branch skips the on-demand load as well. If fullscreen_numberTools were null,
            // equalsIgnoreCase would throw and the catch block would still navigate.
            if (HelperResizer.interstitialAd != null && !VALTAVAN_SplashActivity.fullscreen_numberTools.equalsIgnoreCase("11")) {

                // Raised before show so the flag is already true when the ad takes the screen.
                // Both the dismissal and the failed-show callbacks lower it again.
                MyApplication.needToShow = true;
                // The callback must be attached before show, because dismissal or a failed show is
                // the only point at which this path starts FindMyLocation.
                HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        MyApplication.needToShow = false;
                        // Requests the next interstitial before leaving. The application context
                        // is passed rather than the activity, so the request is not tied to this
                        // screen.
                        HelperResizer.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(NumberToolsActivity.this, FindMyLocation.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        MyApplication.needToShow = false;
                        HelperResizer.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(NumberToolsActivity.this, FindMyLocation.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        HelperResizer.interstitialAd = null;
                    }
                });
                // show returns at once, and nothing after it in this method starts the intent.
                // Navigation happens later, from one of the callbacks above.
                HelperResizer.interstitialAd.show(NumberToolsActivity.this);
            } else {
                if (!VALTAVAN_SplashActivity.fullscreen_numberTools.equalsIgnoreCase("11")) {
                    // On-demand loading happens only when this flag equals "1". Any other value
                    // falls straight through to direct navigation.
                    if (VALTAVAN_SplashActivity.ads_loading_flg_activity.equalsIgnoreCase("1")) {
                        ProgressDialog progressDialog = new ProgressDialog(this);
                        // Not cancelable, so the user cannot dismiss the dialog and tap again
                        // while the load is pending. Each load callback closes it.
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        progressDialog.show();
                        // The on-demand ad uses the same ad unit string as the cached check. Its
                        // request comes from ConsentSDK.getAdRequest for this activity.
                        InterstitialAd.load(NumberToolsActivity.this, VALTAVAN_SplashActivity.fullscreen_numberTools, ConsentSDK.getAdRequest(NumberToolsActivity.this), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {

                                // This ad lives only in the callback parameter and is never stored
                                // in HelperResizer.interstitialAd, so it is shown once and then
                                // dropped.
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        HelperResizer.loadInterstitial(getApplicationContext());
                                        Intent intent = new Intent(NumberToolsActivity.this, FindMyLocation.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                                        MyApplication.needToShow = false;
                                        HelperResizer.loadInterstitial(getApplicationContext());
                                        Intent intent = new Intent(NumberToolsActivity.this, FindMyLocation.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }
                                });

                                // needToShow is raised only after the load succeeded. If loading
                                // fails, it is never set on this path.
                                MyApplication.needToShow = true;
                                interstitialAd.show(NumberToolsActivity.this);
                                // The dialog is closed right after show is called. The isShowing
                                // guard avoids dismissing a dialog that is already gone.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // A failed load still navigates, so the user reaches
                                // FindMyLocation without an ad once the dialog is closed.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                HelperResizer.loadInterstitial(getApplicationContext());
                                Intent intent = new Intent(NumberToolsActivity.this, FindMyLocation.class);
                                startActivity(intent);
                            }
                        });

                    } else {
                        // The flag is not "1", so there is no wait for an ad. An interstitial is
                        // requested for later and FindMyLocation opens at once.
                        HelperResizer.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(NumberToolsActivity.this, FindMyLocation.class);
                        startActivity(intent);
                    }
                } else {

                    // The ad unit is "11", so interstitials are skipped entirely on this screen.
                    // loadInterstitial is still called before navigating.
                    HelperResizer.loadInterstitial(getApplicationContext());
                    Intent intent = new Intent(NumberToolsActivity.this, FindMyLocation.class);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Any exception thrown synchronously while checking the config or setting up an ad
            // lands here and still opens FindMyLocation. Exceptions raised later inside the ad
            // callbacks are outside this try block.
            HelperResizer.loadInterstitial(getApplicationContext());
            Intent intent = new Intent(NumberToolsActivity.this, FindMyLocation.class);
            startActivity(intent);
        }


    }

    /**
     * Same three-step flow as navigateToFindMyLocation, with NumberLocationActivity as the
     * destination. Each navigate method and onBackPressed repeat this logic, so a change to the
     * gating rules has to be made in all five places.
     */
    private void navigateToNumberLocation() {
        try {

            // The cached ad is a single shared static, so whichever gated action runs first on
            // this screen is the one that shows it.
            if (HelperResizer.interstitialAd != null && !VALTAVAN_SplashActivity.fullscreen_numberTools.equalsIgnoreCase("11")) {

                MyApplication.needToShow = true;
                HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        MyApplication.needToShow = false;
                        HelperResizer.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(NumberToolsActivity.this, NumberLocationActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        MyApplication.needToShow = false;
                        HelperResizer.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(NumberToolsActivity.this, NumberLocationActivity.class);
                        startActivity(intent);
                    }

                    // Clearing the shared reference means the next tap finds no cached ad. That
                    // tap takes the on-demand or direct branch until loadInterstitial fills the
                    // reference again.
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        HelperResizer.interstitialAd = null;
                    }
                });
                HelperResizer.interstitialAd.show(NumberToolsActivity.this);
            } else {
                if (!VALTAVAN_SplashActivity.fullscreen_numberTools.equalsIgnoreCase("11")) {
                    if (VALTAVAN_SplashActivity.ads_loading_flg_activity.equalsIgnoreCase("1")) {
                        // Each navigate method creates its own dialog instance, which the
                        // anonymous load callback captures and closes.
                        ProgressDialog progressDialog = new ProgressDialog(this);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        progressDialog.show();
                        // The callbacks below start NumberLocationActivity from
                        // NumberToolsActivity.this, so they depend on this activity instance while
                        // the load is in flight.
                        InterstitialAd.load(NumberToolsActivity.this, VALTAVAN_SplashActivity.fullscreen_numberTools, ConsentSDK.getAdRequest(NumberToolsActivity.this), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {

                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        HelperResizer.loadInterstitial(getApplicationContext());
                                        Intent intent = new Intent(NumberToolsActivity.this, NumberLocationActivity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                                        MyApplication.needToShow = false;
                                        HelperResizer.loadInterstitial(getApplicationContext());
                                        Intent intent = new Intent(NumberToolsActivity.this, NumberLocationActivity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }
                                });

                                MyApplication.needToShow = true;
                                // The ad is shown while the progress dialog is still up. The
                                // dialog is dismissed on the next line.
                                interstitialAd.show(NumberToolsActivity.this);
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // The dialog is dismissed before navigating so this non-cancelable
                                // dialog does not remain over this activity when the user comes
                                // back to it.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                HelperResizer.loadInterstitial(getApplicationContext());
                                Intent intent = new Intent(NumberToolsActivity.this, NumberLocationActivity.class);
                                startActivity(intent);
                            }
                        });

                    } else {
                        // With loading disabled, no dialog is created, so nothing needs dismissing
                        // before NumberLocationActivity starts.
                        HelperResizer.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(NumberToolsActivity.this, NumberLocationActivity.class);
                        startActivity(intent);
                    }
                } else {

                    HelperResizer.loadInterstitial(getApplicationContext());
                    Intent intent = new Intent(NumberToolsActivity.this, NumberLocationActivity.class);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            // The fallback mirrors the other branches, so a tap always ends in
            // NumberLocationActivity.
            HelperResizer.loadInterstitial(getApplicationContext());
            Intent intent = new Intent(NumberToolsActivity.this, NumberLocationActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Gates opening STDCode with the same cached, then on-demand, then direct sequence used by the
     * other navigate methods.
     */
    private void navigateToSTD() {
        try {

            // Worked case: the cached ad is null, fullscreen_numberTools is not "11" and
            // ads_loading_flg_activity is "1". The progress dialog appears, and STDCode opens only
            // after the freshly loaded ad closes or the load fails.
            if (HelperResizer.interstitialAd != null && !VALTAVAN_SplashActivity.fullscreen_numberTools.equalsIgnoreCase("11")) {

                // The flag is set before the callback is attached and before show, matching the
                // order used by the other gated actions.
                MyApplication.needToShow = true;
                HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        MyApplication.needToShow = false;
                        HelperResizer.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(NumberToolsActivity.this, STDCode.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        MyApplication.needToShow = false;
                        HelperResizer.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(NumberToolsActivity.this, STDCode.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        HelperResizer.interstitialAd = null;
                    }
                });
                // When this call returns, STDCode has not been started yet. The callbacks attached
                // above start it.
                HelperResizer.interstitialAd.show(NumberToolsActivity.this);
            } else {
                if (!VALTAVAN_SplashActivity.fullscreen_numberTools.equalsIgnoreCase("11")) {
                    if (VALTAVAN_SplashActivity.ads_loading_flg_activity.equalsIgnoreCase("1")) {
                        // The dialog is created on this activity and shown before the load starts,
                        // so the user sees it for the whole load.
                        ProgressDialog progressDialog = new ProgressDialog(this);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        progressDialog.show();
                        // If this load never calls back, the non-cancelable dialog stays up. Both
                        // callbacks below dismiss it.
                        InterstitialAd.load(NumberToolsActivity.this, VALTAVAN_SplashActivity.fullscreen_numberTools, ConsentSDK.getAdRequest(NumberToolsActivity.this), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {

                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        HelperResizer.loadInterstitial(getApplicationContext());
                                        Intent intent = new Intent(NumberToolsActivity.this, STDCode.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                                        MyApplication.needToShow = false;
                                        HelperResizer.loadInterstitial(getApplicationContext());
                                        Intent intent = new Intent(NumberToolsActivity.this, STDCode.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }
                                });

                                // Order inside onAdLoaded: attach the callback, raise the flag,
                                // show the ad, then close the dialog.
                                MyApplication.needToShow = true;
                                interstitialAd.show(NumberToolsActivity.this);
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Same cleanup as the other failed loads: close the dialog,
                                // request an interstitial for later, then open STDCode.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                HelperResizer.loadInterstitial(getApplicationContext());
                                Intent intent = new Intent(NumberToolsActivity.this, STDCode.class);
                                startActivity(intent);
                            }
                        });

                    } else {
                        // ads_loading_flg_activity is not "1" (for example "0"), so STDCode opens
                        // without waiting for an ad.
                        HelperResizer.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(NumberToolsActivity.this, STDCode.class);
                        startActivity(intent);
                    }
                } else {

                    HelperResizer.loadInterstitial(getApplicationContext());
                    Intent intent = new Intent(NumberToolsActivity.this, STDCode.class);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Even when setup throws, the user still reaches STDCode.
            HelperResizer.loadInterstitial(getApplicationContext());
            Intent intent = new Intent(NumberToolsActivity.this, STDCode.class);
            startActivity(intent);
        }

    }

    /**
     * Same gating as the other navigate methods, ending in ISDCode.
     */
    private void navigateToISD() {
        try {

            // Same gate as every other action: the cached ad must exist and the ad unit must not
            // be "11".
            if (HelperResizer.interstitialAd != null && !VALTAVAN_SplashActivity.fullscreen_numberTools.equalsIgnoreCase("11")) {

                MyApplication.needToShow = true;
                HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        MyApplication.needToShow = false;
                        HelperResizer.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(NumberToolsActivity.this, ISDCode.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        MyApplication.needToShow = false;
                        HelperResizer.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(NumberToolsActivity.this, ISDCode.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        HelperResizer.interstitialAd = null;
                    }
                });
                // Navigation to ISDCode is deferred to the dismissal or failed-show callback
                // attached above.
                HelperResizer.interstitialAd.show(NumberToolsActivity.this);
            } else {
                if (!VALTAVAN_SplashActivity.fullscreen_numberTools.equalsIgnoreCase("11")) {
                    if (VALTAVAN_SplashActivity.ads_loading_flg_activity.equalsIgnoreCase("1")) {
                        ProgressDialog progressDialog = new ProgressDialog(this);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        progressDialog.show();
                        // An on-demand load runs only after the cached ad was missing or the "11"
                        // check rejected it. Because of that check, this load never runs with "11"
                        // as the unit.
                        InterstitialAd.load(NumberToolsActivity.this, VALTAVAN_SplashActivity.fullscreen_numberTools, ConsentSDK.getAdRequest(NumberToolsActivity.this), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {

                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        HelperResizer.loadInterstitial(getApplicationContext());
                                        Intent intent = new Intent(NumberToolsActivity.this, ISDCode.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                                        MyApplication.needToShow = false;
                                        HelperResizer.loadInterstitial(getApplicationContext());
                                        Intent intent = new Intent(NumberToolsActivity.this, ISDCode.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }
                                });

                                // needToShow is raised here and lowered in either full-screen
                                // callback above.
                                MyApplication.needToShow = true;
                                interstitialAd.show(NumberToolsActivity.this);
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // A failed load still leads to ISDCode after the dialog is closed.
                                HelperResizer.loadInterstitial(getApplicationContext());
                                Intent intent = new Intent(NumberToolsActivity.this, ISDCode.class);
                                startActivity(intent);
                            }
                        });

                    } else {
                        // Direct path with no dialog: request an interstitial for later and open
                        // ISDCode immediately.
                        HelperResizer.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(NumberToolsActivity.this, ISDCode.class);
                        startActivity(intent);
                    }
                } else {

                    HelperResizer.loadInterstitial(getApplicationContext());
                    Intent intent = new Intent(NumberToolsActivity.this, ISDCode.class);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            // The catch block keeps the tap from being lost; ISDCode still opens.
            HelperResizer.loadInterstitial(getApplicationContext());
            Intent intent = new Intent(NumberToolsActivity.this, ISDCode.class);
            startActivity(intent);
        }


    }

    /**
     * Replaces the default back behavior: super.onBackPressed is never called. The screen closes
     * through finish only after the interstitial flow completes, so a back press while an ad is
     * loading or showing keeps this activity open until then.
     */
    @Override
    public void onBackPressed() {

        try {

            if (HelperResizer.interstitialAd != null && !VALTAVAN_SplashActivity.fullscreen_numberTools.equalsIgnoreCase("11")) {

                // The same shared flag and cached ad as the navigate methods. A back press
                // consumes the cached ad just as a button tap does.
                MyApplication.needToShow = true;
                HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        MyApplication.needToShow = false;
                        HelperResizer.loadInterstitial(getApplicationContext());
                        // finish runs from the dismissal callback, so the activity stays in place
                        // while the ad is displayed.
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        MyApplication.needToShow = false;
                        HelperResizer.loadInterstitial(getApplicationContext());
                        // A failed show still finishes, so the back press is never lost.
                        finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        HelperResizer.interstitialAd = null;
                    }
                });
                HelperResizer.interstitialAd.show(NumberToolsActivity.this);
            } else {
                if (!VALTAVAN_SplashActivity.fullscreen_numberTools.equalsIgnoreCase("11")) {
                    if (VALTAVAN_SplashActivity.ads_loading_flg_activity.equalsIgnoreCase("1")) {
                        // Because the dialog is not cancelable, further back presses close neither
                        // it nor the activity while the ad loads.
                        ProgressDialog progressDialog = new ProgressDialog(this);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        progressDialog.show();
                        InterstitialAd.load(NumberToolsActivity.this, VALTAVAN_SplashActivity.fullscreen_numberTools, ConsentSDK.getAdRequest(NumberToolsActivity.this), new InterstitialAdLoadCallback() {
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

                                // The ad is shown first and the dialog is closed after it. finish
                                // waits for the ad to be dismissed.
                                MyApplication.needToShow = true;
                                interstitialAd.show(NumberToolsActivity.this);
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                HelperResizer.loadInterstitial(getApplicationContext());
                                // After a failed load, the dialog is closed and the activity
                                // finishes without an ad.
                                finish();
                            }
                        });

                    } else {
                        HelperResizer.loadInterstitial(getApplicationContext());
                        // Loading is disabled, so the screen finishes immediately after requesting
                        // an interstitial for later.
                        finish();
                    }
                } else {

                    HelperResizer.loadInterstitial(getApplicationContext());
                    finish();
                }
            }
        } catch (Exception e) {
            HelperResizer.loadInterstitial(getApplicationContext());
            // Even on an exception, the back press still closes the screen.
            finish();
        }
    }




    /**
     * Registers each asset view with the NativeAdView so the ad SDK knows which child shows which
     * asset, then starts loading. Registration must happen before populateNativeAdView, which
     * reads the views back through the getters.
     */
    private void initNativeAdvanceAds() {
        // Looked up from the activity's content view, so this must run after setContentView.
        nativeAdView = findViewById(R.id.ad_view);
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        loadNativeAds();
    }

    private void loadNativeAds() {
        // Video ads start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        // The ad unit comes from a static on VALTAVAN_SplashActivity, the same place the
        // interstitial settings are read from.
        adLoader = new AdLoader.Builder(this, VALTAVAN_SplashActivity.nativeid_numberTool)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // After a failure, the frame stays GONE, so the screen simply shows no ad.
                        Log.i("TAG", "onAdFailedToLoad: ");
                    }
                })
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The adLoader field is assigned by build before loadAd runs, so it is set
                        // by the time this listener reads isLoading. The frame is revealed and
                        // filled only when the loader reports that it has finished loading.
                        if (!adLoader.isLoading()) {
                            flNativeAds.setVisibility(View.VISIBLE);
                            populateNativeAdView(nativeAd, nativeAdView);
                        }
                    }
                })
                .build();

        // The request comes from ConsentSDK.getAdRequest, the same source the interstitial loads
        // use.
        adLoader.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Copies the ad's assets into the registered views, hides the optional views whose asset the
     * ad lacks, and binds the ad to the view last.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        // The video controller is taken from the ad's media content. Its only callback here,
        // onVideoEnd, just calls the superclass.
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

        // Headline, body and call-to-action are set unconditionally above. The icon, star rating
        // and advertiser are optional and are handled case by case below.
        NativeAd.Image icon = nativeAd.getIcon();

        // INVISIBLE rather than GONE keeps the icon's space in the layout, so the other assets do
        // not shift when an ad has no icon.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // The star rating is a Double. floatValue converts it for RatingBar, so 4.5 becomes 4.5f.
        // A null rating hides the bar but keeps its space.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // A missing advertiser name hides the view instead of leaving the previous text in it.
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Binding happens last, once every registered asset view has its content.
        adView.setNativeAd(nativeAd);
    }


}

/*
 * Shows a full-screen page that can appear over the lock screen, with a ring button that sends a
 * data message to a topic built from a saved preference key. onCreate stores this activity in the
 * static cn, adds the banner, looks up views, sizes them and attaches click handlers, in that
 * order. Tapping ring shows the layprogress overlay and calls sendSignalNoti, which queues a
 * Volley request on the shared singleton. The overlay is hidden here only on request error;
 * otherwise it waits for the static hideProgress. A back press chooses one of three interstitial
 * paths, and each path finishes the page once any ad is done.
 */
package valtavan.bvb.familylocatorgpstracker.MainModule.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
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
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MySingleton;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VALTAVAN_SignalPageM extends AppCompatActivity {


    /**
     * Static, so it is shared by every instance and readable from outside. It is true only between
     * onStart and onStop.
     */
    public static Boolean isrunning = false;
    /**
     * Static so hideProgress can reach it without an instance. It holds the overlay of the page
     * that ran init last.
     */
    public static LinearLayout layprogress;
    /**
     * Set in onCreate to this activity. hideProgress casts it to Activity, and the error toast
     * uses it as its context.
     */
    static Context cn;
    ImageView btnring;
    AdView adView;
    private long mLastClickTime = 0;
    private FrameLayout adContainerView;
    /**
     * Sent as the "title" and "message" fields inside the "data" object of the message body.
     */
    String NOTIFICATION_TITLE="signal";
    String NOTIFICATION_MESSAGE="Parent calling You";

    /**
     * Posts to the UI thread, so any thread may call it. onCreate must have run first; otherwise
     * cn and layprogress are still null and this throws.
     */
    public static void hideProgress() {
        ((Activity) cn).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layprogress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valtavan_signal_page_m);

        // Fullscreen plus the keyguard, screen-on and show-when-locked flags let the page turn the
        // screen on and show above the lock screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        cn = VALTAVAN_SignalPageM.this;
        loadBanner();

        // init must come before resize and click, because both read btnring and layprogress, which
        // stay null until init assigns them.
        init();

        resize();
        click();


        VALTAVAN_MyUtils.setback(cn);
        VALTAVAN_MyUtils.settitle(cn, "SIGNAL");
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

        btnring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is shown before the request is sent. The success listener below only
                // logs, so on success the overlay stays up until hideProgress runs.
                layprogress.setVisibility(View.VISIBLE);
                sendSignalNoti();

            }
        });

        // Swallows touches while the progress overlay is shown
        layprogress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    private void resize() {

        ImageView icon = findViewById(R.id.icon);
        VALTAVAN_MyUtils.setsize(cn, icon, 550, true);

        VALTAVAN_MyUtils.setsize(cn, btnring, 694, 182);

    }

    private void init() {
        btnring = findViewById(R.id.btnring);
        layprogress = findViewById(R.id.layprogress);
    }



    void sendSignalNoti(){
        // The Authorization header value is "key=" followed by the key held in
        // MyApplication.firebaseKey.
        String FIREBASE_SERVER_KEY="key="+ MyApplication.firebaseKey;
        String URL="https://fcm.googleapis.com/fcm/send";
        // The topic is "/topics/signal" with the saved "key" preference appended. If no key is
        // saved, the empty default gives plain "/topics/signal"; a saved "ab12" gives
        // "/topics/signalab12".
        String to="/topics/signal"+VALTAVAN_MyUtils.pref.getString("key","");

        
        JSONObject notification = new JSONObject();
        JSONObject notifcationBody = new JSONObject();
        // Builds {"to": topic, "data": {"title", "message"}}. A JSONException is only logged, and
        // the request still goes out with whatever fields were set.
        try {
            notifcationBody.put("title", NOTIFICATION_TITLE);
            notifcationBody.put("message", NOTIFICATION_MESSAGE);

            notification.put("to", to);
            notification.put("data", notifcationBody);
        } catch (JSONException e) {
            Log.e("AAA", "onCreate: " + e.getMessage() );
        }

        // Volley uses POST for this constructor because the body is non-null.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(URL, notification,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("AAA", "onResponse: "+response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the overlay is hidden and a toast is shown, so the user can
                        // tap ring again.
                        layprogress.setVisibility(View.GONE);
                        Toast.makeText(cn, "Request error", Toast.LENGTH_LONG).show();
                        Log.i("AAA", "onErrorResponse: Didn't work");
                    }
                }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization",FIREBASE_SERVER_KEY);
                params.put("Content-Type","application/json");
                return params;
            }
        };

        VALTAVAN_MySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjectRequest);

    }


    /**
     * Adds an AdView to ad_view_container and loads it with the consent-aware request. The
     * adaptive size comes from getAdSize.
     */
    private void loadBanner() {

        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(VALTAVAN_SplashActivity.banner_signalPageM);


        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }


    private AdSize getAdSize() {
        // Determine the screen width in dp to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp and truncates. For example, 1080 px at density 2.75 gives 392.7,
        // so the ad width is 392.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    @Override
    public void onBackPressed() {


        try {
            // Path one runs when a preloaded ad is cached and the configured id is not "11". Path
            // two loads an ad on the spot when the loading flag is "1". Otherwise the page just
            // finishes.
            if (HelperResizer.interstitialAd != null && !VALTAVAN_SplashActivity.fullscreen_signalPage_m.equalsIgnoreCase("11")) {

                 // needToShow stays true while the ad is on screen, and each closing callback
                 // resets it.
                 MyApplication.needToShow = true;
                 HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                     @Override
                     public void onAdDismissedFullScreenContent() {
                         MyApplication.needToShow = false;
                         HelperResizer.loadInterstitial(getApplicationContext());
                         VALTAVAN_SignalPageM.this.finish();
                     }

                     @Override
                     public void onAdFailedToShowFullScreenContent(AdError adError) {
                         MyApplication.needToShow = false;
                         HelperResizer.loadInterstitial(getApplicationContext());
                         VALTAVAN_SignalPageM.this.finish();
                     }

                     @Override
                     public void onAdShowedFullScreenContent() {
                         // The shared cached ad is cleared once shown, so no other page can show
                         // it again. A fresh one is requested on dismiss or on failure to show.
                         HelperResizer.interstitialAd = null;
                     }
                 });
                 HelperResizer.interstitialAd.show(VALTAVAN_SignalPageM.this);


            }

            else if (!VALTAVAN_SplashActivity.fullscreen_signalPage_m.equalsIgnoreCase("11")
                    && VALTAVAN_SplashActivity.ads_loading_flg_activity.equalsIgnoreCase("1")) {


                    // The dialog cannot be cancelled, so it blocks input until the ad loads or
                    // fails.
                    ProgressDialog progressDialog = new ProgressDialog(VALTAVAN_SignalPageM.this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    progressDialog.show();
                    // Uses fullscreen_signalPage_m as the ad unit id for this load.
                    InterstitialAd.load(VALTAVAN_SignalPageM.this, VALTAVAN_SplashActivity.fullscreen_signalPage_m, ConsentSDK.getAdRequest(VALTAVAN_SignalPageM.this), new InterstitialAdLoadCallback() {
                        @Override

                        public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MyApplication.needToShow = false;

                                    HelperResizer.loadInterstitial(getApplicationContext());
                                    VALTAVAN_SignalPageM.this.finish();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    MyApplication.needToShow = false;
                                    HelperResizer.loadInterstitial(getApplicationContext());
                                    VALTAVAN_SignalPageM.this.finish();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {

                                }
                            });

                            MyApplication.needToShow = true;
                            // Shows the ad first and then removes the dialog, so the dialog covers
                            // the gap until the ad appears.
                            interstitialAd.show(VALTAVAN_SignalPageM.this);
                            if (progressDialog.isShowing()) {

                                progressDialog.dismiss();
                            }

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // If the load fails, a cached ad is still requested for later, and the
                            // page closes without an ad.
                            HelperResizer.loadInterstitial(getApplicationContext());
                            VALTAVAN_SignalPageM.this.finish();
                        }
                    });


            }


            else {
                // No ad to show: preload one for other pages and close.
                HelperResizer.loadInterstitial(getApplicationContext());

                finish();
            }
        }catch (Exception e){
            // Any exception in the ad logic still ends in finish, so back never leaves the user
            // stuck on this page.
            HelperResizer.loadInterstitial(getApplicationContext());
            finish();
        }
        // Runs as soon as a branch has started, before any ad callback has finished the page.
        VALTAVAN_MyUtils.isFromScreen = 0;
    }

}

/*
 * Collects a phone number and the selected country name, rejects a blank number, and passes both
 * to FindNumberActivity as intent extras. onCreate turns on fullscreen, inflates the view binding,
 * then runs resize and initUI, and initUI wires the find button to navigateToFindNumber. A back
 * press shows an interstitial ad before closing. It reuses the shared ad in
 * HelperResizer.interstitialAd when one is set; otherwise it may load one on the spot behind a
 * progress dialog. MyApplication.needToShow is raised while an ad is on screen and lowered when it
 * is dismissed or fails to show.
 */
package valtavan.bvb.familylocatorgpstracker.ActivityMain;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import valtavan.bvb.familylocatorgpstracker.MyApplication;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.databinding.ValtavanNumberLocationActivityBinding;

public class NumberLocationActivity extends AppCompatActivity {
    private ValtavanNumberLocationActivityBinding binding;
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same constant is passed as both value and mask, so only the fullscreen bit of the
        // window flags changes.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // The binding must exist before setContentView and before initUI, which reads
        // binding.topPanel and binding.ivFind; without it those reads fail with a null reference.
        binding = ValtavanNumberLocationActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs after setContentView, so the inflated views already exist when
        // VALTAVAN_MyUtils.setback receives this activity.
        resize();
        initUI();
    }

    private void resize() {
        VALTAVAN_MyUtils.setback(this);
    }

    private void initUI() {
        binding.topPanel.settitle.setText("Find Number Location");
        binding.ivFind.setOnClickListener(view -> {
            navigateToFindNumber();
        });

    }

    private void navigateToFindNumber() {
        // Only the blank check below looks at the text, so "  " is rejected but " 123 " is
        // forwarded untrimmed, spaces included.
        String number = binding.etNumber.getText().toString();
        String country = binding.countryCode.getSelectedCountryName();
        if (number.trim().isEmpty()) {
            Toast.makeText(this, "Field cannot be empty", Toast.LENGTH_SHORT).show();
        } else {
            // The receiving screen reads these two keys, so renaming "mobile_number" or "country"
            // here breaks the handoff.
            Intent intent = new Intent(this, FindNumberActivity.class);
            intent.putExtra("mobile_number", number);
            intent.putExtra("country", country);
            startActivity(intent);
        }
    }
    @Override
    public void onBackPressed() {
        // Any exception thrown by the ad calls lands in the catch, which still requests a new
        // interstitial and closes the screen, so back is never swallowed.
        try {
            // Uses the shared preloaded ad only if one is set and this screen's ad unit string is
            // not "11" (compared ignoring case); with "11" both ad branches are skipped and the
            // screen simply finishes.
            if (HelperResizer.interstitialAd != null && !VALTAVAN_SplashActivity.fullscreen_Number_location.equalsIgnoreCase("11")) {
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
                        // Clearing the shared field once the ad is visible makes the null check
                        // above fail on later back presses until something sets the field again,
                        // so one ad object is not shown twice.
                        HelperResizer.interstitialAd = null;
                    }
                });
                HelperResizer.interstitialAd.show(NumberLocationActivity.this);
            } else {
                // Loads an ad on demand only when ads are not turned off by "11" and
                // ads_loading_flg_activity equals "1"; otherwise the screen finishes at once.
                if (!VALTAVAN_SplashActivity.fullscreen_Number_location.equalsIgnoreCase("11") && VALTAVAN_SplashActivity.ads_loading_flg_activity.equalsIgnoreCase("1")) {
                    final ProgressDialog progressDialog = new ProgressDialog(this);
                    // A non-cancelable dialog keeps the user from dismissing it while the load
                    // callback is still pending.
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    progressDialog.show();

                    // The same fullscreen_Number_location string serves as the ad unit id, and
                    // ConsentSDK.getAdRequest builds the request.
                    InterstitialAd.load(this, VALTAVAN_SplashActivity.fullscreen_Number_location, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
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
                            // Unlike the shared-ad path, the flag is raised only after loading
                            // succeeds, right before show.
                            MyApplication.needToShow = true;
                            interstitialAd.show(NumberLocationActivity.this);

                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // On load failure the dialog is closed and the screen still finishes,
                            // so back always leaves even without an ad.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            HelperResizer.loadInterstitial(getApplicationContext());
                            finish();
                        }
                    });
                } else {
                    HelperResizer.loadInterstitial(getApplicationContext());
                    finish();
                }
            }
        } catch (Exception e) {
            HelperResizer.loadInterstitial(getApplicationContext());
            finish();
        }
    }
}

/*
 * Holds a single preloaded interstitial in a static field that several screens share.
 * loadInterstitial fetches only when that slot is empty, and after a failure it retries once.
 * Screens show the stored ad, clear the slot once it appears, and call loadInterstitial again when
 * they leave.
 */
package valtavan.bvb.familylocatorgpstracker.ActivityMain;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class HelperResizer {
    public static boolean showAd = true;
    /**
     * This is the shared slot. It is written by the load callbacks here and cleared by screens
     * once the ad is shown.
     */
    public static InterstitialAd interstitialAd;

    public static void loadInterstitial(Context context) {
        // While an ad is already stored, calls do nothing.
        if (interstitialAd == null) {
            InterstitialAd.load(context, VALTAVAN_SplashActivity.fullscreen_preLoad, ConsentSDK.getAdRequest(context), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd mInterstitialAd) {
                    interstitialAd = mInterstitialAd;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    interstitialAd = null;
                    // The first failure triggers exactly one retry. If the retry also fails, the
                    // slot stays null until the next call.
                    InterstitialAd.load(context, VALTAVAN_SplashActivity.fullscreen_preLoad, ConsentSDK.getAdRequest(context), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd mInterstitialAd) {
                            interstitialAd = mInterstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            interstitialAd = null;
                        }
                    });
                }
            });
        }
    }
}

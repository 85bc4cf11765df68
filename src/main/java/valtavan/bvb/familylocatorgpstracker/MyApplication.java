package valtavan.bvb.familylocatorgpstracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_SplashActivity;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;

/**
 * Sets up the shared preferences and offers the app-open ad whenever a screen other than the
 * splash starts while no other full-screen ad is up.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    // True while an interstitial or app-open ad is on screen.
    public static boolean needToShow = false;
    public static String firebaseKey = "";
    public AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        new VALTAVAN_MyUtils(this);
        firebaseKey = getString(R.string.firebase_key);
        appOpenAdManager = new AppOpenAdManager();
        registerActivityLifecycleCallbacks(this);
    }

    public void showAdIfAvailable(Activity activity, final OnShowAdCompleteListener onShowAdCompleteListener) {
        AppOpenAd appOpenAd = appOpenAdManager.appOpenAd;
        if (appOpenAd == null) {
            onShowAdCompleteListener.onShowAdComplete();
            return;
        }
        // An app-open ad is shown once.
        appOpenAdManager.appOpenAd = null;
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                needToShow = false;
                onShowAdCompleteListener.onShowAdComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                needToShow = false;
                onShowAdCompleteListener.onShowAdComplete();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                needToShow = true;
            }
        });
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!(activity instanceof VALTAVAN_SplashActivity) && !needToShow) {
            showAdIfAvailable(activity, new OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {
                    // Get the next ad ready for the next screen.
                    appOpenAdManager.loadAd(MyApplication.this);
                }
            });
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    public class AppOpenAdManager {
        private AppOpenAd appOpenAd = null;
        public boolean isFaildLoadingAd = false;

        public boolean isAdAvailable() {
            return appOpenAd != null;
        }

        public boolean isFaildLoadingAd() {
            return isFaildLoadingAd;
        }

        public void loadAd(Context context) {
            isFaildLoadingAd = false;
            AppOpenAd.load(context, VALTAVAN_SplashActivity.appopen, ConsentSDK.getAdRequest(context), new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    appOpenAd = ad;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    isFaildLoadingAd = true;
                }
            });
        }
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }
}

// Stand-in for the Mobile Ads SDK's banner AdView: a view whose loads end with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        final LoadAdError error = LoadAdError.noFill();
        new Handler(Looper.getMainLooper()).post(() ->
                Log.i("Ads", "Ad failed to load for " + adUnitId + " (" + adSize + "): " + error));
    }
}

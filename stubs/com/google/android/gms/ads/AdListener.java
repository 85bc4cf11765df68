// Stand-in for the Mobile Ads SDK's AdListener: load events of banner and native loads.
package com.google.android.gms.ads;

import android.util.Log;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.i("Ads", "Ad failed to load : " + adError.getCode());
    }
}

// Stand-in for the Mobile Ads SDK's FullScreenContentCallback: events of a shown full-screen ad.
package com.google.android.gms.ads;

import android.util.Log;

public abstract class FullScreenContentCallback {
    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent(AdError adError);

    public void onAdShowedFullScreenContent() {
        Log.i("Ads", "Ad showed full screen content.");
    }
}

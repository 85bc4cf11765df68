// Stand-in for the Mobile Ads SDK's legacy UnifiedNativeAd type (only named in list declarations).
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}

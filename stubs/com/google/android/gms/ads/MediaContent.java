// Stand-in for the Mobile Ads SDK's MediaContent: a native ad's media and its video controller.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}

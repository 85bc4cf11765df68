// Stand-in for the Mobile Ads SDK's VideoController: the video of a native ad's media.
package com.google.android.gms.ads;

import android.util.Log;

public abstract class VideoController {
    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
            Log.i("Ads", "Video ended");
        }
    }
}

// Stand-in for the Mobile Ads SDK's AdRequest: a request object handed to every ad load.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

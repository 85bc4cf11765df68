// Stand-in for the ConsentSDK library: the ad-consent form and the consent-aware AdRequest.
package com.ayoubfletcher.consentsdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class ConsentSDK {
    private final Context context;
    private final String logTag;
    private final String privacyUrl;
    private final String publisherId;

    private ConsentSDK(Builder builder) {
        context = builder.context;
        logTag = builder.logTag;
        privacyUrl = builder.privacyUrl;
        publisherId = builder.publisherId;
    }

    // Outside the EEA no consent form is needed.
    public static boolean isUserLocationWithinEea(Context context) {
        // Fixed false in this stub whatever the device's location; the library asks Google's
        // consent information service.
        return false;
    }

    public static AdRequest getAdRequest(Context context) {
        // Ignores any consent answer; the library adds the non-personalized ads flag when the user
        // declined.
        return new AdRequest.Builder().build();
    }

    // Shows the consent form; the answer (personalized ads or not) goes to the callback.
    public void checkConsent(final ConsentCallback callback) {
        Log.d(logTag, "Consent form for publisher " + publisherId);
        Builder.dialog = new AlertDialog.Builder(context)
                .setTitle("Personalized ads")
                .setMessage("May ads be personalized for you? Privacy policy: " + privacyUrl)
                .setCancelable(false)
                .setPositiveButton("Yes", (d, which) -> callback.onResult(true))
                .setNegativeButton("No", (d, which) -> callback.onResult(false))
                .create();
        Builder.dialog.show();
    }

    public interface ConsentCallback {
        void onResult(boolean consentStatus);
    }

    public static class Builder {
        public static Dialog dialog;
        private final Context context;
        private String logTag = "ConsentSDK";
        private String privacyUrl;
        private String publisherId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addCustomLogTag(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public Builder addPrivacyPolicy(String privacyUrl) {
            this.privacyUrl = privacyUrl;
            return this;
        }

        public Builder addPublisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public ConsentSDK build() {
            return new ConsentSDK(this);
        }
    }
}

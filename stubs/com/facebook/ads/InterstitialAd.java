// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.InterstitialAd: it never
// serves an ad.
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad. Every load fails with AdError.NO_FILL, so isAdLoaded() stays false. */
public class InterstitialAd implements Ad {
    public final Context context;
    public final String placementId;
    public InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Reports the failure to the listener at once, if one is set. */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, AdError.NO_FILL);
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Shows nothing: no ad is ever loaded. */
    public void show() {
    }
}

// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.InterstitialAd: it never
// serves an ad.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad. Every load fails with no fill, so isLoaded() stays false. */
public class InterstitialAd {
    public final Context context;
    public String adUnitId;
    public AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Reports no fill to the listener at once, if one is set. */
    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    /** Shows nothing: no ad is ever loaded. */
    public void show() {
    }
}

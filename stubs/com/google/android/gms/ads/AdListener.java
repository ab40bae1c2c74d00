// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdListener.
package com.google.android.gms.ads;

/** Callbacks of an ad load or a shown ad; each does nothing unless overridden. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

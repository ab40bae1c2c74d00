// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdLoader: it never
// serves an ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Loads native ads. Every load reports no fill to the AdListener, if one was given. */
public class AdLoader {
    public final AdListener listener;

    AdLoader(AdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub fails at once with no fill and never calls the native-ad listeners the builder
     * stored, unlike the Google Mobile Ads SDK, which requests an ad and reports the result later.
     */
    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public static class Builder {
        public final Context context;
        public final String adUnitId;
        public NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        public UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;
        public AdListener listener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            this.appInstallListener = listener;
            return this;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.unifiedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}

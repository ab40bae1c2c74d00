// Stand-in for the Google Mobile Ads SDK class
// com.google.android.gms.ads.formats.NativeAppInstallAd. The stand-ins never create one.
package com.google.android.gms.ads.formats;

import java.util.List;

/** A loaded app-install native ad and its assets. */
public abstract class NativeAppInstallAd extends NativeAd {
    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract NativeAd.Image getIcon();

    public abstract List<NativeAd.Image> getImages();

    /** Told when an app-install ad has loaded. */
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}

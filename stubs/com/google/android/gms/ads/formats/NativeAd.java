// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.formats.NativeAd.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** A loaded native ad. The stand-ins never create one. */
public abstract class NativeAd {
    /** One image asset of a native ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}

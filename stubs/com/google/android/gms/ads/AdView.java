// Stand-in for the Google Mobile Ads SDK view com.google.android.gms.ads.AdView: a plain
// FrameLayout that never serves an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner that stays empty. */
public class AdView extends FrameLayout {
    public AdSize adSize;
    public String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Serves nothing; no listener is set on a banner here, so nobody is told. */
    public void loadAd(AdRequest request) {
    }
}

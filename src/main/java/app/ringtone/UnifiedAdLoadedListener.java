/*
 * Receives a loaded native ad for the cutter screen: it inflates the google_native layout, lets
 * the activity's static bindNativeAd fill it, and swaps the result into the activity's
 * adContainer.
 */
package app.ringtone;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zenvetra.app.download.callertune.ringtones.R;
import com.zenvetra.app.download.callertune.ringtones.Utils.activity.MusicCuttorActivity;

public class UnifiedAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MusicCuttorActivity activity;

    public UnifiedAdLoadedListener(MusicCuttorActivity activity) {
        this.activity = activity;
    }

    /** Shows the loaded ad in the player screen's adContainer, replacing what it held. */
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // Inflated without a parent, so the view stays unattached until addView below, after
        // bindNativeAd has filled it.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.google_native, null);
        MusicCuttorActivity.bindNativeAd(this.activity, ad, adView);
        this.activity.adContainer.removeAllViews();
        this.activity.adContainer.addView(adView);
    }
}

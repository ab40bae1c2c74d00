/*
 * Shows a native ad in the audio trimmer screen once it loads. The ad is inflated from the
 * google_native layout and filled in by the activity's static populateNativeAdView. It then
 * becomes the only child of the activity's nativeAdContainer.
 */
package app.ringtone;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zenvetra.app.download.callertune.ringtones.R;
import com.zenvetra.app.download.callertune.ringtones.Utils.activity.AudioTrimmerActivity;

public class AdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final AudioTrimmerActivity activity;

    public AdLoadedListener(AudioTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.google_native, null);
        AudioTrimmerActivity.populateNativeAdView(this.activity, ad, adView);
        // Clearing the container first means a later load replaces the earlier ad instead of
        // stacking a second one below it.
        this.activity.nativeAdContainer.removeAllViews();
        this.activity.nativeAdContainer.addView(adView);
    }
}

package app.ringtone;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.zenvetra.app.download.callertune.ringtones.Utils.activity.MusicCuttorActivity;

/**
 * Set on the Facebook interstitial that MusicCuttorActivity shows: once it is dismissed, the
 * activity's pending action runs and the next Facebook ad is requested.
 */
public class InterstitialDismissListener implements InterstitialAdListener {
    public final MusicCuttorActivity activity;

    public InterstitialDismissListener(MusicCuttorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        MusicCuttorActivity.continueAfterAd(activity);
        AdManager.loadNextFacebook(activity);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}

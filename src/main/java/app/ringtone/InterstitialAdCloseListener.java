package app.ringtone;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.zenvetra.app.download.callertune.ringtones.Utils.activity.MyStorageActivity;

/**
 * Set on the Facebook interstitial that MyStorageActivity shows on back: once it is dismissed, the
 * activity goes back as callSuperOnBackPressed does.
 */
public class InterstitialAdCloseListener implements InterstitialAdListener {
    public final MyStorageActivity activity;

    public InterstitialAdCloseListener(MyStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        MyStorageActivity.callSuperOnBackPressed(activity);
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

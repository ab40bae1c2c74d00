package app.ringtone;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;

/**
 * App-wide ad state and settings: the shared Facebook and AdMob interstitials, the ad unit and
 * placement ids, the privacy page, and the song the player screens work on.
 */
public class AdManager {
    public static com.facebook.ads.InterstitialAd facebookInterstitial;
    public static com.google.android.gms.ads.InterstitialAd admobInterstitial;

    public static String interstitialPlacementId = "ringtone_interstitial";
    public static String interstitialAdUnitId = "ringtone_interstitial_unit";
    public static String nativeAppInstallAdUnitId = "ringtone_native_app_install_unit";
    public static String nativeBannerAdPlacementId = "ringtone_native_banner";
    public static String bannerPlacementId = "ringtone_banner";
    public static String appInstallAdUnitId = "ringtone_app_install_unit";
    public static String nativeAdUnitId = "ringtone_native_unit";
    public static String bannerAdUnitId = "ringtone_banner_unit";

    public static String privacyUrl = "https://www.example.com/privacy-policy.html";
    // Base address of the online catalog's images.
    public static String imageUrl = "http://127.0.0.1:8080/images/";
    // The song the player screen plays, its "m:ss" length, and the downloaded ringtone's file.
    public static String songPath;
    public static String songDuration;
    public static String ringtonePath;

    /** True when the active network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Minutes and zero-padded seconds, e.g. 185000 -> "3:05". */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long rest = seconds % 60;
        return (seconds / 60) + (rest < 10 ? ":0" : ":") + rest;
    }

    /** Ads are requested only with a connected network, since an ad can only come from it. */
    public static boolean canShowAds(Context context) {
        return isNetworkAvailable(context);
    }

    /** Shows a loaded interstitial, Facebook first; with none loaded, requests the next ones. */
    public static void showAd(Activity activity) {
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        } else if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else {
            loadNextFacebook(activity);
            loadNextAdmob(activity);
        }
    }

    /** Runs once a screen has finished: the same as showAd. */
    public static void afterFinish(Activity activity) {
        showAd(activity);
    }

    /** Creates the Facebook interstitial if needed and requests an ad for it. */
    public static void loadNextFacebook(Context context) {
        if (facebookInterstitial == null) {
            facebookInterstitial = new com.facebook.ads.InterstitialAd(context.getApplicationContext(), interstitialPlacementId);
        }
        facebookInterstitial.loadAd();
    }

    /** Creates the AdMob interstitial if needed and requests an ad for it. */
    public static void loadNextAdmob(Context context) {
        if (admobInterstitial == null) {
            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(context.getApplicationContext());
            admobInterstitial.setAdUnitId(interstitialAdUnitId);
        }
        admobInterstitial.loadAd(new AdRequest.Builder().build());
    }
}

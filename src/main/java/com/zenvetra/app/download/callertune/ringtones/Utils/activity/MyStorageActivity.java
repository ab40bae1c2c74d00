/*
 * Shows a tabbed storage screen: a tab strip bound to a pager whose pages come from a pager
 * adapter, with a native ad above it. On creation the activity first requests a Facebook native
 * banner. Only if that request reports an error does it load a Google native app-install ad, which
 * goes into a separate container. Both ad paths write into views looked up from the layout, so
 * they rely on onCreate having set the content view first. On back press, a loaded interstitial
 * held in AdManager is shown; otherwise the activity navigates back and asks AdManager to show an
 * ad.
 */
package com.zenvetra.app.download.callertune.ringtones.Utils.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.material.tabs.TabLayout;
import com.zenvetra.app.download.callertune.ringtones.R;

import java.util.ArrayList;
import java.util.List;

import app.ringtone.AdManager;
import app.ringtone.BaseActivity;
import app.ringtone.InterstitialAdCloseListener;
import app.ringtone.StoragePageChangeListener;
import app.ringtone.TabPagerAdapter;

public class MyStorageActivity extends BaseActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * Target for the Google fallback ad; it is looked up before the banner request starts because
     * the fallback loader writes into it.
     */
    public RelativeLayout adContainer;
    /**
     * Kept as a field so the listener's onAdLoaded can read this ad's assets and register views
     * against it.
     */
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeBannerAdContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adContainer = (RelativeLayout) findViewById(R.id.relatives_googles);
        // Any exception thrown while starting the banner request is swallowed, so the tab and
        // pager setup below still runs.
        try {
            loadFacebookBannerAd();
        } catch (Exception e) {
        }
        tabLayout = findViewById(R.id.tabLayout);
        adContainer = (RelativeLayout) findViewById(R.id.relatives_googles);
        viewPager = findViewById(R.id.viewPager);

        pagerAdapter = new TabPagerAdapter(MyStorageActivity.this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // setupWithViewPager takes the tab titles from the adapter and keeps the selected tab and
        // the visible page in step.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new StoragePageChangeListener(MyStorageActivity.this));
    }

    /**
     * Runs only from the banner listener's onError. It builds a loader for AdManager's app-install
     * unit, and when an ad arrives it inflates the ad layout, fills it and puts it in adContainer.
     */
    public void loadAppInstallAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, AdManager.nativeAppInstallAdUnitId);
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                try {
                    NativeAppInstallAdView adView =
                            (NativeAppInstallAdView) getLayoutInflater()
                                    .inflate(R.layout.photo_item_banner, null);
                    populateAppInstallViewFor(MyStorageActivity.this, ad, adView);
                    // Clearing first means a repeated load replaces the earlier ad view instead of
                    // stacking a second one beside it.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                } catch (NullPointerException e) {
                }
            }
        });

        AdLoader adLoader =
                builder
                        .withAdListener(
                                new AdListener() {
                                    // A failed load leaves adContainer as it was; no further ad
                                    // source is tried after this one.
                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {

                                    }
                                })
                        .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Static bridge so the anonymous load listener can reach the instance method on the enclosing
     * activity.
     */
    public static void populateAppInstallViewFor(MyStorageActivity myStorageActivity, NativeAppInstallAd ad, NativeAppInstallAdView adView) {
        myStorageActivity.populateAppInstallView(ad, adView);
    }

    /**
     * Maps the layout's child views to ad asset roles by id, then copies the text, icon and first
     * image into them, and finally binds the ad to the view.
     */
    public final void populateAppInstallView(NativeAppInstallAd ad, NativeAppInstallAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        // A null view or asset, such as an ad with no icon, throws here and is caught. The
        // remaining assignments in this block are then skipped, but the image and binding steps
        // below still run.
        try {
            ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
            ((TextView) adView.getBodyView()).setText(ad.getBody());
            ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());

        } catch (NullPointerException e) {
        }

        List<NativeAd.Image> images = ad.getImages();

        // Only the first image is shown; with an empty list the image view keeps whatever the
        // inflated layout gave it.
        if (images.size() > 0) {
            try {
                ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
            } catch (NullPointerException e) {
            }
        }

        // Binding comes after every asset view is assigned, so the SDK tracks clicks and
        // impressions on the filled-in views.
        adView.setNativeAd(ad);

    }

    public void loadFacebookBannerAd() {
        nativeBannerAd = new NativeBannerAd(this, AdManager.nativeBannerAdPlacementId);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            // Holds the layout inflated by the most recent onAdLoaded call.
            public LinearLayout bannerView;

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadAppInstallAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Drops any earlier view registration before views are registered again at the end
                // of this callback.
                nativeBannerAd.unregisterView();
                nativeBannerAdContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
                LayoutInflater inflater = LayoutInflater.from(MyStorageActivity.this);
                // Inflating with attachToRoot false applies the container's layout params, and the
                // view is then added explicitly on the next line.
                bannerView = (LinearLayout) inflater.inflate(R.layout.facebook_native_banner_2, nativeBannerAdContainer, false);
                nativeBannerAdContainer.addView(bannerView);

                RelativeLayout adChoicesContainer = bannerView.findViewById(R.id.ad_choices_container);
                // The options view is put at index 0 of a freshly cleared container, so it is
                // always that container's only child.
                AdOptionsView adOptionsView = new AdOptionsView(MyStorageActivity.this, nativeBannerAd, nativeBannerAdContainer);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                TextView nativeAdTitle = bannerView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = bannerView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = bannerView.findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIconView = bannerView.findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = bannerView.findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space, so the banner layout does
                // not shift when there is no call to action.
                nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                // Only the title and the button respond to clicks; the icon view is passed
                // separately as the media view.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                nativeBannerAd.registerViewForInteraction(bannerView, nativeAdIconView, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        nativeBannerAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // While the interstitial is on screen the activity stays open; closing it hands control to
        // the close listener.
        if (AdManager.facebookInterstitial != null && AdManager.facebookInterstitial.isAdLoaded()) {
            AdManager.facebookInterstitial.show();
            AdManager.facebookInterstitial.setAdListener(new InterstitialAdCloseListener(this));
        } else {
            // Navigation happens first; the AdManager call is then made with the activity that is
            // closing.
            super.onBackPressed();
            AdManager.showAd(this);
        }
    }

    // Lets the interstitial close listener finish the default back navigation.
    public static void callSuperOnBackPressed(MyStorageActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Calls BaseActivity's handler directly and skips this class's override, so closing an
     * interstitial cannot trigger another ad check.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}

/*
 * Lists the files in the cutmp3 folder under the app-named directory in external storage, and
 * shows a Facebook native banner that falls back to an AdMob app-install ad if it fails. onCreate
 * sets hostActivity, starts the banner load, finds the views and then calls loadRingtones, which
 * needs ringtoneList and hostActivity already set. The static previewPlayer is stopped, released
 * and cleared on pause and on back. Back shows a loaded Facebook interstitial and finishes when it
 * is dismissed, or finishes at once when none is loaded.
 */
package com.zenvetra.app.download.callertune.ringtones.Utils.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.zenvetra.app.download.callertune.ringtones.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ringtone.AdManager;
import app.ringtone.BackClickListener;
import app.ringtone.ItemClickListener;
import app.ringtone.SongListAdapter;
import app.ringtone.StrBuilder;

public class MyCreationActivity extends Activity {

    public NativeBannerAd bannerAd;
    /**
     * Static, so it outlives any single instance; this class only stops, releases and clears it.
     */
    public static MediaPlayer previewPlayer;
    public File cutDir;
    public File[] cutFiles;
    public SongListAdapter listAdapter;
    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<String> paths = new ArrayList<>();
    public ImageView backButton;
    public RecyclerView ringtoneList;
    public Activity hostActivity;
    public SongListAdapter.OnItemActionListener itemListener;
    public RelativeLayout adContainer;
    public NativeAdLayout bannerContainer;

    /**
     * The banner is laid out only in onAdLoaded; any load error hands off to loadAppInstallAd
     * instead.
     */
    public void loadBannerAd() {
        bannerAd = new NativeBannerAd(this, AdManager.bannerPlacementId);
        bannerAd.setAdListener(new NativeAdListener() {
            public LinearLayout adView;

            @Override
            public void onAdLoaded(Ad ad) {
                // Clears any earlier view registration before the new layout is registered below.
                bannerAd.unregisterView();
                bannerContainer = findViewById(R.id.native_banner_ad_container);
                LayoutInflater inflater = LayoutInflater.from(MyCreationActivity.this);
                // Inflated without attaching to the parent, then added by hand, so each loaded ad
                // adds one child to the container.
                adView = (LinearLayout) inflater.inflate(R.layout.facebook_native_banner_2, bannerContainer, false);
                bannerContainer.addView(adView);
                RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(MyCreationActivity.this, bannerAd, bannerContainer);
                // The options view is added only after the ad-choices slot is emptied, so it ends
                // up as the slot's only child.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setText(bannerAd.getAdCallToAction());
                // INVISIBLE keeps the button's space in the layout when the ad has no call to
                // action.
                nativeAdCallToAction.setVisibility(bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(bannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(bannerAd.getAdSocialContext());
                sponsoredLabel.setText(bannerAd.getSponsoredTranslation());
                // Only the title and the call-to-action button react to taps; the icon view is
                // passed separately as the ad's media view.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                bannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to an AdMob app install ad.
                loadAppInstallAd();
            }
        });
        bannerAd.loadAd();
    }

    public void loadRingtones() {
        // Fresh lists on every call, so loading again never duplicates entries.
        names = new ArrayList<>();
        paths = new ArrayList<>();

        String path = Environment.getExternalStorageDirectory().toString();
        // Builds the path as the external storage root, then the app_name string, then /cutmp3/.
        cutDir = new File(StrBuilder.concat(path, "/").append(getResources().getString(R.string.app_name)).append("/cutmp3/").toString());
        // listFiles returns null when the folder is missing or can't be read; in that case the
        // list is never set up.
        cutFiles = cutDir.listFiles();
        if (cutFiles != null) {
            // Paths are added in whatever order listFiles gives, with no sorting.
            for (int i = 0; i < cutFiles.length; i++) {
                String filePath = cutFiles[i].getAbsolutePath();
                paths.add(filePath);
            }

            Collections.reverse(names);

            itemListener = new ItemClickListener(this);
            try {
                // An adapter is attached only when at least one file exists; an empty folder
                // leaves the RecyclerView without one.
                if (paths.size() > 0) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
                    ringtoneList.setLayoutManager(layoutManager);
                    listAdapter = new SongListAdapter(hostActivity, paths, itemListener);
                    ringtoneList.setAdapter(listAdapter);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The preview is released before leaving, whether or not an ad is shown.
        try {
            if (previewPlayer != null) {
                previewPlayer.stop();
                previewPlayer.release();
                previewPlayer = null;
            }
        } catch (Exception ignored) {
        }
        // Only the Facebook interstitial is tried here; if it isn't loaded, the screen closes at
        // once.
        if (AdManager.facebookInterstitial != null && AdManager.facebookInterstitial.isAdLoaded()) {
            AdManager.facebookInterstitial.show();
            AdManager.facebookInterstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    finish();
                    AdManager.loadNextFacebook(MyCreationActivity.this);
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

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }
            });
        } else {
            finish();
            // Even when no ad was shown, a new Facebook load is requested.
            AdManager.loadNextFacebook(MyCreationActivity.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // hostActivity must be set before loadRingtones, which passes it to the layout manager and
        // the adapter.
        hostActivity = this;
        adContainer = findViewById(R.id.relatives_ads);
        try {
            // A banner setup failure is swallowed so that the file list still loads.
            loadBannerAd();
        } catch (Exception ignored) {
        }
        ringtoneList = findViewById(R.id.rv_studio);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new BackClickListener(this));
        loadRingtones();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Stops and frees the shared preview so that no sound keeps playing after the screen
            // leaves the foreground.
            if (previewPlayer != null) {
                previewPlayer.stop();
                previewPlayer.release();
                previewPlayer = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Static bridge to the plain Activity back behaviour, which skips this class's player cleanup
     * and interstitial.
     */
    public static void callSuperBackPressed(MyCreationActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Fallback ad that loadBannerAd's error callback calls; a successful load replaces whatever is
     * in adContainer.
     */
    public void loadAppInstallAd() {
        AdLoader adLoader = new AdLoader.Builder(this, AdManager.appInstallAdUnitId)
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                        try {
                            // Inflated with no parent and added to adContainer only after it has
                            // been filled; a NullPointerException while doing so leaves the
                            // container unchanged.
                            NativeAppInstallAdView nativeAppInstallAdView = (NativeAppInstallAdView) getLayoutInflater()
                                    .inflate(R.layout.photo_item_banner, null);
                            bindAppInstallAd(MyCreationActivity.this, nativeAppInstallAd, nativeAppInstallAdView);
                            adContainer.removeAllViews();
                            adContainer.addView(nativeAppInstallAdView);
                        } catch (NullPointerException ignored) {
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Static bridge that forwards the loaded ad and its view to populateAppInstallAd.
     */
    public static void bindAppInstallAd(MyCreationActivity activity, NativeAppInstallAd ad, NativeAppInstallAdView adView) {
        activity.populateAppInstallAd(ad, adView);
    }

    /**
     * Registers the asset views and then fills them in order. A null asset, such as a missing
     * icon, throws NullPointerException partway through, so the fields before it stay set and the
     * image and binding steps still run.
     */
    public final void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        } catch (NullPointerException ignored) {
        }
        List<NativeAd.Image> images = nativeAppInstallAd.getImages();
        // Only the first image is shown, and an empty list skips this step.
        if (images.size() > 0) {
            try {
                ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
            } catch (NullPointerException ignored) {
            }
        }
        // Binds the ad last, after all asset views have been registered.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Calls Activity.onBackPressed directly, which by default finishes the activity.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}

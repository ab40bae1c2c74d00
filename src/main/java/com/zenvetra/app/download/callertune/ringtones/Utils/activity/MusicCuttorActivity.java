/*
 * Plays the audio file named by AdManager.songPath on a loop and lets the user go back, delete the
 * file, make it the default ringtone or share it. onCreate requests a native ad, finds the views,
 * calls playSong and then attaches the listeners. Back, the back icon, delete and set-ringtone
 * each store a tag in pendingAction and then show a loaded Facebook interstitial, or else a loaded
 * AdMob one. If neither is loaded, handlePendingAction runs at once; otherwise the dismiss
 * callbacks run it through continueAfterAd, so the action happens after the ad closes. The
 * mediaPlayer field is shared by playback, the pause and toggle code, run and releasePlayer, and
 * after release it is null until the activity ends.
 */
package com.zenvetra.app.download.callertune.ringtones.Utils.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zenvetra.app.download.callertune.ringtones.R;

import java.io.File;
import java.util.List;

import app.ringtone.AdManager;
import app.ringtone.InterstitialDismissListener;
import app.ringtone.UnifiedAdLoadedListener;
import app.ringtone.AdLoadListener;
import app.ringtone.PlayButtonListener;
import app.ringtone.StrBuilder;
import app.ringtone.SeekBarChangeListener;

/**
 * run is a polling loop that sleeps a second per pass, so it has to run on its own thread or it
 * would freeze the screen.
 */
public class MusicCuttorActivity extends Activity implements View.OnClickListener, Runnable {
    /**
     * playSong sets the max to the song's duration in milliseconds, which is the same unit that
     * run feeds to setProgress.
     */
    public SeekBar seekBar;
    public TextView startText;
    public TextView endText;
    public TextView nameText;
    public ImageView playButton;
    public ImageView backButton;
    public ImageView shareButton;
    public ImageView setRingtoneButton;
    public ImageView deleteButton;
    public RelativeLayout adContainer;
    /**
     * Set to this in onCreate; the toasts, intents and content resolver calls all go through it.
     */
    public Context context;
    /**
     * Built by playSong and set to null by releasePlayer, so any use after a release throws
     * NullPointerException; the calls that can follow a release are wrapped in try blocks.
     */
    public MediaPlayer mediaPlayer;
    // Action carried out once an interstitial is dismissed or when none is shown.
    public String pendingAction = "pppp";

    /**
     * Static bridge into handlePendingAction; the interstitial dismiss callbacks in this class
     * call it after an ad closes.
     */
    public static void continueAfterAd(MusicCuttorActivity activity) {
        activity.handlePendingAction();
    }

    /**
     * Static bridge that takes the activity explicitly and forwards the loaded ad and its view to
     * populateNativeAd.
     */
    public static void bindNativeAd(MusicCuttorActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        activity.populateNativeAd(nativeAd, adView);
    }

    /**
     * AdManager.admobInterstitial is shared and static, so each caller installs this listener
     * right after show() to bind the close event to this activity. On close it runs the stored
     * action first and only then asks for the next AdMob ad.
     */
    public final void setAdClosedListener() {
        AdManager.admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                continueAfterAd(MusicCuttorActivity.this);
                AdManager.loadNextAdmob(MusicCuttorActivity.this);
            }
        });
    }

    /**
     * Requires AdManager.songPath to name a playable file. onCreate calls it once; it builds the
     * player and sets the field. Any failure, such as a missing file, is swallowed, leaving the
     * duration and name text unset and nothing playing.
     */
    public void playSong() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(AdManager.songPath);
            mediaPlayer.prepare();

            // Both channels are set to half volume.
            mediaPlayer.setVolume(0.5f, 0.5f);
            seekBar.setMax(mediaPlayer.getDuration());
            // With looping on, playback never completes on its own, so only a pause or a release
            // stops it.
            mediaPlayer.setLooping(true);

            // The formatted length is kept in the shared AdManager.songDuration as well as shown
            // in endText.
            AdManager.songDuration = AdManager.formatDuration(mediaPlayer.getDuration());
            endText.setText("" + AdManager.songDuration);
            File file = new File(AdManager.songPath);
            nameText.setText(file.getName());

            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the action by an exact match on pendingAction. The tags must match the strings set in
     * onBackPressed and onClick, and any other value, such as the initial "pppp", does nothing.
     */
    public final void handlePendingAction() {
        if (pendingAction.equals("backings")) {
            try {
                // Throws if the back icon already released the player; that exception is caught so
                // the screen still closes.
                releasePlayer();
            } catch (Exception ignored) {
            }
            // Outside the try, so a player released earlier (by the back icon) cannot keep the
            // screen open.
            finish();
        } else if (pendingAction.equals("delates")) {
            try {
                // Only stops the player, so onDestroy is still the place that releases it.
                mediaPlayer.stop();
            } catch (Exception unused) {
            }
            File file2 = new File(AdManager.songPath);
            // A toast and navigation happen only when the file existed and delete() returned true;
            // if the delete fails, the screen stays as it is and no message appears.
            if (file2.exists() && file2.delete()) {
                Toast.makeText(context, "Successfully Deleted...", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(context, MyStorageActivity.class));
            }
        } else if (pendingAction.equals("setrigs")) {
            // onClick already wrote the ringtone before storing this tag, so all that is left is
            // navigation.
            startActivity(new Intent(context, MyStorageActivity.class));
        } else if (pendingAction.equals("brackinfds")) {
            try {
                releasePlayer();
            }catch (Exception ignored){
            }
            startActivity(new Intent(context, MyStorageActivity.class));
        }
    }

   @Override
   public void onBackPressed() {
       // The tag must be stored before any ad is shown, because the dismiss callback reads it
       // later.
       pendingAction = "backings";
       // Facebook is tried first, then AdMob, and only when neither has an ad loaded does the
       // action run straight away.
       if (AdManager.facebookInterstitial != null && AdManager.facebookInterstitial.isAdLoaded()) {
           AdManager.facebookInterstitial.show();
           // The listener is set after show() and replaces whatever listener the shared
           // interstitial had before.
           AdManager.facebookInterstitial.setAdListener(new InterstitialAdListener() {
               @Override
               public void onInterstitialDismissed(Ad ad) {
                   continueAfterAd(MusicCuttorActivity.this);
                   AdManager.loadNextFacebook(MusicCuttorActivity.this);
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

               @Override
               public void onAdLoaded(Ad ad) {
               }

               @Override
               public void onError(Ad ad, AdError error) {
               }
           });
           AdManager.loadNextFacebook(this);
       } else if (AdManager.admobInterstitial != null && AdManager.admobInterstitial.isLoaded()) {
           AdManager.admobInterstitial.show();
           setAdClosedListener();
           AdManager.loadNextAdmob(this);
       } else {
           // No ad is ready, so the action runs now, and an AdMob load is still requested for next
           // time.
           handlePendingAction();
           AdManager.loadNextAdmob(this);
       }
   }


    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.img_back:
                // Same ad-then-action flow as onBackPressed, but with the back icon's tag.
                pendingAction = "brackinfds";
                if (AdManager.facebookInterstitial != null && AdManager.facebookInterstitial.isAdLoaded()) {
                    AdManager.facebookInterstitial.show();
                    AdManager.facebookInterstitial.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            continueAfterAd(MusicCuttorActivity.this);
                            AdManager.loadNextFacebook(MusicCuttorActivity.this);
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

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onError(Ad ad, AdError error) {
                        }
                    });
                    AdManager.loadNextFacebook(this);
                } else if (AdManager.admobInterstitial != null && AdManager.admobInterstitial.isLoaded()) {
                    AdManager.admobInterstitial.show();
                    setAdClosedListener();
                    AdManager.loadNextAdmob(this);
                } else {
                    handlePendingAction();
                    AdManager.loadNextAdmob(this);
                }
                break;
            case R.id.img_delete:
                // Deletion runs only after the ad, or at once when no ad is loaded, through
                // handlePendingAction.
                pendingAction = "delates";
                if (AdManager.facebookInterstitial != null && AdManager.facebookInterstitial.isAdLoaded()) {
                    AdManager.facebookInterstitial.show();
                    AdManager.facebookInterstitial.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            continueAfterAd(MusicCuttorActivity.this);
                            AdManager.loadNextFacebook(MusicCuttorActivity.this);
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

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onError(Ad ad, AdError error) {
                        }
                    });
                    AdManager.loadNextFacebook(this);
                } else if (AdManager.admobInterstitial != null && AdManager.admobInterstitial.isLoaded()) {
                    AdManager.admobInterstitial.show();
                    setAdClosedListener();
                    AdManager.loadNextAdmob(this);
                } else {
                    handlePendingAction();
                    AdManager.loadNextAdmob(this);
                }
                break;
            // Set-ringtone first toggles playback: it pauses if the song is playing and resumes
            // otherwise, and the play icon follows.
            case R.id.img_set_rigtoune:
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        playButton.setImageResource(R.drawable.ic_play_btn11);
                    } else {
                        mediaPlayer.start();
                        playButton.setImageResource(R.drawable.ic_pause_btn11);
                    }
                } catch (Exception ignored) {
                }
                File songFile = new File(AdManager.songPath);
                // Describes the file as a MediaStore audio row that is flagged only as a ringtone,
                // not as a notification, alarm or music.
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, songFile.getAbsolutePath());
                values.put(MediaStore.MediaColumns.TITLE, songFile.getName());
                values.put(MediaStore.MediaColumns.SIZE, songFile.length());
                // A wildcard audio type is stored because the file's real format is never checked.
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                // playSong set the seek bar's max to the song's duration in milliseconds.
                values.put(MediaStore.Audio.Media.DURATION, seekBar.getMax());
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                values.put(MediaStore.Audio.Media.IS_ALARM, false);
                values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                // Chooses the internal or external audio table based on where the path lies.
                Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(songFile.getAbsolutePath());
                // Drop any existing media entry for this file before inserting the new one.
                context.getContentResolver().delete(contentUri, StrBuilder.newBuilder("_data=\"").append(songFile.getAbsolutePath()).append("\"").toString(), null);
                // Inserts the row and gets back the Uri that the system ringtone setting will
                // point to.
                Uri ringtoneUri = context.getContentResolver().insert(contentUri, values);
                System.out.println("uri==" + contentUri);
                // A refused insert gives no Uri; the default ringtone is then left as it was.
                if (ringtoneUri == null) {
                    Toast.makeText(context, "Could not set the ringtone", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Makes the inserted row the device-wide default ringtone; the application context
                // is passed, not the activity.
                RingtoneManager.setActualDefaultRingtoneUri(context.getApplicationContext(), RingtoneManager.TYPE_RINGTONE, ringtoneUri);
                Toast.makeText(context, "Set RingTone SuccessFully", Toast.LENGTH_SHORT).show();
                // The tag is set only after success, so a refused insert breaks out earlier with
                // no ad and no navigation.
                pendingAction = "setrigs";
                if (AdManager.facebookInterstitial != null && AdManager.facebookInterstitial.isAdLoaded()) {
                    AdManager.facebookInterstitial.show();
                    // This branch hands dismissal to an InterstitialDismissListener for this
                    // activity instead of an inline listener.
                    AdManager.facebookInterstitial.setAdListener(new InterstitialDismissListener(this));
                    AdManager.loadNextFacebook(this);
                } else if (AdManager.admobInterstitial != null && AdManager.admobInterstitial.isLoaded()) {
                    AdManager.admobInterstitial.show();
                    setAdClosedListener();
                    AdManager.loadNextAdmob(this);
                } else {
                    handlePendingAction();
                    AdManager.loadNextAdmob(this);
                }
                break;
            // Share toggles playback the same way and then hands the path to shareSong.
            case R.id.img_share:
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        playButton.setImageResource(R.drawable.ic_play_btn11);
                    } else {
                        mediaPlayer.start();
                        playButton.setImageResource(R.drawable.ic_pause_btn11);
                    }
                } catch (Exception ignored) {
                }
                shareSong(context, AdManager.songPath);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is assigned before any listener or toast can use it.
        setContentView(R.layout.activity_music_cuttor);
        context = this;
        adContainer = findViewById(R.id.relatives_ads);
        try {
            // A failed ad request is swallowed so that the player screen still opens.
            AdLoader adLoader = new AdLoader.Builder(this, AdManager.nativeAdUnitId)
                    .forUnifiedNativeAd(new UnifiedAdLoadedListener(this))
                    .withAdListener(
                            new AdLoadListener(this)
                    ).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception ignored) {
        }
        backButton = findViewById(R.id.img_back);
        shareButton = findViewById(R.id.img_share);
        setRingtoneButton = findViewById(R.id.img_set_rigtoune);
        deleteButton = findViewById(R.id.img_delete);
        startText = findViewById(R.id.txt_start);
        endText = findViewById(R.id.txt_end);
        nameText = findViewById(R.id.txt_name);
        seekBar = findViewById(R.id.seekbar);
        playButton = findViewById(R.id.img_play);
        // The pause icon is shown first because playSong starts playback right away.
        playButton.setImageResource(R.drawable.ic_pause_btn11);
        // Must come after the findViewById calls, since playSong writes to seekBar, endText and
        // nameText.
        playSong();
        playButton.setOnClickListener(new PlayButtonListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        setRingtoneButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releasing twice throws, for example after the back icon already released the player,
            // so the exception is swallowed here.
            releasePlayer();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pauses and shows the play icon; nothing resumes playback when the screen returns.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton.setImageResource(R.drawable.ic_play_btn11);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void run() {
        int currentPosition = mediaPlayer.getCurrentPosition();
        int totalDuration = mediaPlayer.getDuration();
        // Update the seek bar once a second while the song is playing.
        while (mediaPlayer != null && mediaPlayer.isPlaying() && currentPosition < totalDuration) {
            try {
                Thread.sleep(1000L);
                currentPosition = mediaPlayer.getCurrentPosition();
            } catch (Exception e) {
                // An interrupted sleep or a failed position read ends the loop without updating
                // the bar.
                return;
            }
            seekBar.setProgress(currentPosition);
        }
    }

    /**
     * The order matters: stop, then release, then clear the field. A second call fails at stop()
     * with NullPointerException, which is why every caller wraps it in try.
     */
    public final void releasePlayer() {
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    /**
     * Shows the ad's video in the MediaView when it has video content, or else its first image,
     * and hides the view it does not use. It then registers and fills the text views and binds the
     * ad.
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        // The end-of-video callback only calls the superclass method and adds no behaviour.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            try {
                // An empty image list throws IndexOutOfBoundsException, which is caught and leaves
                // the image view blank.
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            } catch (Exception ignored) {
            }
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon is removed from the layout with GONE, while a missing price or store
        // below uses INVISIBLE and keeps its space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        // Called last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Sharing waits for a media scan, so the chooser opens in the scan callback, which may come
     * after this method has returned.
     */
    public void shareSong(final Context context, String songPath) {
        // Scan the file first so a content Uri is available for sharing.
        MediaScannerConnection.scanFile(context, new String[]{songPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                // If the scan fails, uri is null and the send intent is still started, with no
                // stream attached.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("audio/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Asks the system to open the chooser as a separate document task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                context.startActivity(Intent.createChooser(intent, "Share With"));
            }
        });
    }
}

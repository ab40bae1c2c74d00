/*
 * A screen that builds a spoken phrase from a prefix, a typed name and a chosen call message, then
 * either plays it with text to speech or saves it as a WAV ringtone. The three parts live in
 * prefixText, nameInput and phoneText, and the shared speechBuffer is cleared by the play and save
 * clicks before the parts are appended. The engine is created in onCreate, gets its language in
 * onInit and is shut down in onDestroy. A save runs RingtoneSynthTask, which writes the file into
 * an app-named folder on external storage, waits for synthesis and then registers the file in the
 * media store and with the media scanner.
 */
package com.zenvetra.app.download.callertune.ringtones.Utils.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zenvetra.app.download.callertune.ringtones.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.ringtone.AdManager;
import app.ringtone.DismissRunnable;

//CreateRingtone activity class which creates a ringtone speaking the user entered name with text to speech
public class CreateRingtone extends Activity implements TextToSpeech.OnInitListener {

    /**
     * This screen's own engine, shut down when the screen is destroyed.
     */
    public TextToSpeech speech;
    /**
     * Rows of the message dialog; they are assigned each time a MessageChoiceDialog is
     * constructed, not in onCreate.
     */
    public LinearLayout ringingOptionRow;
    public LinearLayout answerOptionRow;
    public LinearLayout plainRingingOptionRow;
    public LinearLayout noneOptionRow;
    public LinearLayout pickUpOptionRow;
    public LinearLayout callingOptionRow;
    public LinearLayout receiveOptionRow;
    public LinearLayout checkPhoneOptionRow;
    public LinearLayout takeLookOptionRow;
    public RelativeLayout setButton;
    public RelativeLayout saveButton;
    public RelativeLayout playButton;
    public RelativeLayout prefixButton;
    public EditText nameInput;
    public TextView prefixText;
    public TextView phoneText;
    /**
     * Written together with phoneText whenever a dialog row is picked.
     */
    public String selectedPhrase;
    public ImageButton toggleButton;
    public SeekBar volumeSeekBar;
    public TextView volumeText;
    public LinearLayout volumeContainer;
    public RelativeLayout adContainer;
    /**
     * Both are set by RingtoneSynthTask on each save; ringtoneFile is the path that onPostExecute
     * registers.
     */
    public File ringtoneDir;
    public File ringtoneFile;
    /**
     * 1 means the volume controls are shown and 2 means they are hidden; the toggle button
     * switches between them.
     */
    public int mode = 1;
    /**
     * Loaded the first time the engine reports a successful init.
     */
    public SharedPreferences prefs;
    /**
     * Holds the text to speak or save; each play or save click empties it before new text is
     * appended.
     */
    public StringBuilder speechBuffer;

    public CreateRingtone() {
        this.speechBuffer = new StringBuilder();
    }

    /**
     * Registers the WAV file at path as a ringtone-only audio entry with the app name as artist;
     * onPostExecute calls it just before scanMediaFile.
     */
    public void addToMediaStore(String path) {
        // The title is the file name without its extension, e.g. "/dir/bob_MyNameRingtone_42.wav"
        // gives "bob_MyNameRingtone_42". A path with no "." after the last "/" throws here, before
        // the try.
        String filename = path.substring(path.lastIndexOf("/") + 1);
        filename = filename.substring(0, filename.lastIndexOf("."));
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.TITLE, filename);
        // The size is read from the file on disk when this runs, so it reflects what synthesis has
        // written by then.
        values.put(MediaStore.MediaColumns.SIZE, new File(path).length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/x-wav");
        values.put(MediaStore.Audio.Media.ARTIST, this.getResources().getString(R.string.app_name));
        // The entry is flagged only as a ringtone, so it is not offered as a notification, alarm
        // or music track.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, Boolean.valueOf(false));
        values.put(MediaStore.Audio.Media.IS_ALARM, Boolean.valueOf(false));
        values.put(MediaStore.Audio.Media.IS_MUSIC, Boolean.valueOf(false));
        try {
            // The content URI depends on whether the path lies on external or internal storage.
            final Uri uri = MediaStore.Audio.Media.getContentUriForPath(path);
            // Any row already holding this path is removed first, so the insert does not leave two
            // entries for one file.
            this.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
            this.getApplicationContext().getContentResolver().insert(uri, values);
        } catch (Exception e) {
            // A failed delete or insert is reported in a toast instead of thrown, so the
            // post-execute step goes on to scanMediaFile.
            Toast.makeText(this, "Could not register the ringtone: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //deletes the file and its media store entry
    public void deleteFromMediaStore(String audioPath) {
        // The media store row is removed only when the file existed; every exception from either
        // step is swallowed.
        try {
            File file = new File(audioPath);
            if (file.exists()) {
                file.delete();
                try {
                    Uri audioUri = MediaStore.Audio.Media.getContentUriForPath(audioPath);
                    getContentResolver().delete(audioUri, MediaStore.MediaColumns.DATA + "=?", new String[]{audioPath});
                } catch (Exception E) {
                }
            }
        } catch (Exception e2) {
        }
    }

    //this function scan the media file
    public void scanMediaFile(String path) {
        // On API 19 only, the entry is written straight into the media store with the same values
        // as addToMediaStore, so after that call the row is deleted and inserted again.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            String filename = path.substring(path.lastIndexOf("/") + 1);
            filename = filename.substring(0, filename.lastIndexOf("."));
            ContentValues cv = new ContentValues();
            cv.put(MediaStore.MediaColumns.DATA, path);
            cv.put(MediaStore.MediaColumns.TITLE, filename);
            cv.put(MediaStore.MediaColumns.SIZE, new File(path).length());
            cv.put(MediaStore.MediaColumns.MIME_TYPE, "audio/x-wav");
            cv.put(MediaStore.Audio.Media.ARTIST, this.getResources().getString(R.string.app_name));
            cv.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            cv.put(MediaStore.Audio.Media.IS_NOTIFICATION, Boolean.valueOf(false));
            cv.put(MediaStore.Audio.Media.IS_ALARM, Boolean.valueOf(false));
            cv.put(MediaStore.Audio.Media.IS_MUSIC, Boolean.valueOf(false));
            final Uri uri = MediaStore.Audio.Media.getContentUriForPath(path);
            this.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
            this.getApplicationContext().getContentResolver().insert(uri, cv);
        } else {
            // On every other version, a scan broadcast for a file URI asks the media scanner to
            // read the file and add or update its entry.
            final File file = new File(path);
            final Uri uri2 = Uri.fromFile(file);
            final Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri2);
            this.sendBroadcast(scanFileIntent);
        }
    }

    //runs when user press the back button to go back on previous activity
    @Override
    public void onBackPressed() {
        // The interstitial is shown only when it exists and has loaded; the screen then finishes
        // only when the ad is dismissed, and the other callbacks do nothing.
        if (AdManager.facebookInterstitial != null && AdManager.facebookInterstitial.isAdLoaded()) {
            AdManager.facebookInterstitial.show();
            AdManager.facebookInterstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    CreateRingtone.this.finish();
                    AdManager.afterFinish(CreateRingtone.this);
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
            // With no loaded ad, the screen finishes at once and makes the same afterFinish call
            // as the dismiss path.
            this.finish();
            AdManager.afterFinish(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {  //this runs when activity created for the first time

        super.onCreate(savedInstanceState);
        // The no-title request has to come before setContentView, which this order keeps.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.act_createringtone);
        // On API 24 and later, disableDeathOnFileUriExposure is looked up by reflection so that
        // file URIs, such as the one scanMediaFile broadcasts, can leave the app without a
        // FileUriExposedException; a failure is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                final Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]);
                m.invoke(null, new Object[0]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The activity is its own init listener, so onInit sets the language once the engine is
        // ready.
        this.speech = new TextToSpeech(this, this);
        this.mode = 1;
        this.adContainer = (RelativeLayout) this.findViewById(R.id.adViewContainer_Banner);
        this.saveButton = (RelativeLayout) this.findViewById(R.id.btn_save);
        this.playButton = (RelativeLayout) this.findViewById(R.id.btn_play);
        this.nameInput = (EditText) this.findViewById(R.id.edit_txt);
        this.prefixButton = (RelativeLayout) this.findViewById(R.id.btn_prefix);
        this.prefixText = (TextView) this.findViewById(R.id.txt_refix);
        // The default prefix and message are also entries in the prefix list and in the message
        // dialog; only the text "None" in either view drops that part from the phrase.
        this.prefixText.setText("Hey");
        this.phoneText = (TextView) this.findViewById(R.id.txt_phone);
        this.phoneText.setText("Your Phone is ringing , please answer the phone ");
        this.setButton = (RelativeLayout) this.findViewById(R.id.btn_set);
        this.setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any playing preview is cut off before the choice dialog opens.
                if (CreateRingtone.this.speech != null) {
                    CreateRingtone.this.speech.stop();
                }
                // The dialog is an inner class, so its rows write phoneText and selectedPhrase of
                // this activity.
                MessageChoiceDialog ld = CreateRingtone.this.new MessageChoiceDialog(CreateRingtone.this);
                ld.show();
                // Tapping outside the dialog or pressing back closes it and leaves the message
                // unchanged.
                ld.setCancelable(true);
            }
        });
        this.toggleButton = (ImageButton) this.findViewById(R.id.btn_enable);
        this.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches between mode 1 (volume controls visible) and mode 2 (hidden).
                if (CreateRingtone.this.mode == 1) {
                    CreateRingtone.this.volumeContainer.setVisibility(View.GONE);
                    CreateRingtone.this.toggleButton.setBackgroundResource(R.drawable.checkbox_unfill);
                    CreateRingtone.this.mode = 2;
                    return;
                }
                if (CreateRingtone.this.mode == 2) {
                    CreateRingtone.this.volumeContainer.setVisibility(View.VISIBLE);
                    CreateRingtone.this.toggleButton.setBackgroundResource(R.drawable.checkbox_fill);
                    CreateRingtone.this.mode = 1;
                }
            }
        });
        this.volumeText = (TextView) this.findViewById(R.id.textViewVolume);
        this.volumeSeekBar = (SeekBar) this.findViewById(R.id.seekBarVolume);
        this.volumeContainer = (LinearLayout) this.findViewById(R.id.lnr_volume);
        final AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // The music stream's level is scaled to its maximum, e.g. 9 of 15 gives 9 * 100 / 15 = 60%.
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final int volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / maxVolume;
        this.volumeText.setText(volumeLevel + "%");
        // The slider starts at the current percentage, the same scale that onProgressChanged
        // converts back from.
        this.volumeSeekBar.setProgress(volumeLevel);
        this.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reverse of the scaling above: 60% of 15 gives 60 * 15 / 100 = 9.0, cast down to 9.
                final float pro = progress * maxVolume;
                final float vol = pro / 100.0f;
                CreateRingtone.this.volumeText.setText(progress + "%");
                // While this screen is shown, the hardware volume keys adjust the music stream,
                // the same stream the slider sets.
                CreateRingtone.this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
                try {
                    // Flag 0 changes the level without showing the system volume panel; exceptions
                    // are ignored and the text keeps the new percentage.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) vol, 0);
                } catch (Exception ex) {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CreateRingtone.this.speech != null) {
                    CreateRingtone.this.speech.stop();
                }

                // A name made only of spaces counts as empty; otherwise the buffer is emptied
                // because RingtoneSynthTask appends to it and would otherwise extend the previous
                // text.
                if (CreateRingtone.this.nameInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(CreateRingtone.this.getApplicationContext(), "Please Enter the name !", Toast.LENGTH_LONG).show();
                } else {

                    CreateRingtone.this.speechBuffer.setLength(0);
                    // The phrase is assembled inside the task, after its progress dialog appears.
                    new RingtoneSynthTask().execute(new Void[0]);
                }
            }
        });
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The buffer is emptied before the name check, so a rejected play leaves it empty.
                CreateRingtone.this.speechBuffer.setLength(0);

                //checks if name field is blank
                if (CreateRingtone.this.nameInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(CreateRingtone.this.getApplicationContext(), "Please Enter the name !", Toast.LENGTH_LONG).show();
                } else {
                    // The parts are joined with no separator, e.g. "Hey", "Bob" and "please answer
                    // the phone " give "HeyBobplease answer the phone "; a part reading "None" in
                    // any letter case is left out.
                    if (!CreateRingtone.this.prefixText.getText().toString().equalsIgnoreCase("None")) {
                        CreateRingtone.this.speechBuffer.append(CreateRingtone.this.prefixText.getText().toString());
                    }
                    CreateRingtone.this.speechBuffer.append(CreateRingtone.this.nameInput.getText().toString());
                    if (!CreateRingtone.this.phoneText.getText().toString().equalsIgnoreCase("None")) {
                        CreateRingtone.this.speechBuffer.append(CreateRingtone.this.phoneText.getText().toString());
                    }
                    if (CreateRingtone.this.speech != null) {
                        // A new play interrupts any speech still running.
                        CreateRingtone.this.speech.speak(CreateRingtone.this.speechBuffer.toString(), TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }
        });
        // PrefixItemClickListener picks the tapped row's text from this array by position, so
        // "None" at position 0 removes the prefix.
        final CharSequence[] prefixes = {"None", "Hey", "Hi", "Mister", "Miss", "Doctor", "Dear", "Excuse me", "Officer", "Detective", "Cornel", "Chief", "What’s up"};
        this.prefixButton.setOnClickListener(new PrefixClickListener(this, prefixes));

        //this is use for showing the Banner Ads
        try {
            // The banner is added only when AdManager.canShowAds allows it; any failure while
            // building or loading it is ignored, so the screen still opens.
            if (AdManager.canShowAds(this)) {
                AdView iAd = new AdView(this);
                // SMART_BANNER sizes the ad to the width of the screen.
                iAd.setAdSize(AdSize.SMART_BANNER);
                iAd.setAdUnitId(AdManager.bannerAdUnitId);
                this.adContainer.addView(iAd);
                iAd.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // Stopping and shutting down releases the engine; a save task still waiting for synthesis
        // then ends through its 30 second bound.
        if (this.speech != null) {
            this.speech.stop();
            this.speech.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        // The language comes from the "lng" preference in "MyPrefs",
        // defaulting to "en_US", read as the language tag "en-US".
        if (status == TextToSpeech.SUCCESS) {
            // The preferences are loaded on the first successful init and kept for later inits.
            if (this.prefs == null) {
                this.prefs = this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            }
            this.speech.setLanguage(Locale.forLanguageTag(this.prefs.getString("lng", "en_US").replace('_', '-')));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Returns the app-named folder at the root of external storage, creating it and any missing
     * parents first.
     */
    public final File getOutputDirectory() {
        final File dir = new File(Environment.getExternalStorageDirectory() + "/" + this.getResources().getString(R.string.app_name) + "/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A dialog listing nine fixed messages; picking one writes it to the screen's phoneText and
     * selectedPhrase and closes the dialog.
     */
    public class MessageChoiceDialog extends Dialog {
        public MessageChoiceDialog(Context context) {
            super(context);
            this.setContentView(R.layout.file_text);
            // findViewById here searches the dialog's own layout, and the results fill the row
            // fields of the outer activity.
            noneOptionRow = (LinearLayout) findViewById(R.id.lnr_0);
            ringingOptionRow = (LinearLayout) findViewById(R.id.lnr_1);
            answerOptionRow = (LinearLayout) findViewById(R.id.lnr_2);
            plainRingingOptionRow = (LinearLayout) findViewById(R.id.lnr_3);
            pickUpOptionRow = (LinearLayout) findViewById(R.id.lnr_4);
            callingOptionRow = (LinearLayout) findViewById(R.id.lnr_5);
            receiveOptionRow = (LinearLayout) findViewById(R.id.lnr_6);
            checkPhoneOptionRow = (LinearLayout) findViewById(R.id.lnr_7);
            takeLookOptionRow = (LinearLayout) findViewById(R.id.lnr_8);
            // Each row gets its own listener holding the exact text it sets; the "None" row stores
            // that word, and the play and save steps test for it.
            noneOptionRow.setOnClickListener(new OptionRowClickListener("None"));
            ringingOptionRow.setOnClickListener(new OptionRowClickListener("Your Phone is ringing , please answer the phone "));
            answerOptionRow.setOnClickListener(new OptionRowClickListener("please answer the phone "));
            plainRingingOptionRow.setOnClickListener(new OptionRowClickListener("your phone is ringing"));
            pickUpOptionRow.setOnClickListener(new OptionRowClickListener("Please pick up call"));
            callingOptionRow.setOnClickListener(new OptionRowClickListener("Someone is calling you, take your phone"));
            receiveOptionRow.setOnClickListener(new OptionRowClickListener("Please receive your call"));
            checkPhoneOptionRow.setOnClickListener(new OptionRowClickListener("Please check your phone, Call is receiving"));
            takeLookOptionRow.setOnClickListener(new OptionRowClickListener("Your phone is ringing please take a look"));
        }

        private class OptionRowClickListener implements View.OnClickListener {
            private final String message;

            OptionRowClickListener(String message) {
                this.message = message;
            }

            @Override
            public void onClick(View v) {
                // phoneText is the outer activity's view, so the chosen message becomes the third
                // part of the next phrase.
                phoneText.setText(message);
                selectedPhrase = message;
                dismiss();
            }
        }

    }

    /**
     * Runs a save. onPreExecute shows a progress dialog on the main thread, doInBackground builds
     * the phrase and writes the WAV on a worker thread, and onPostExecute registers the file back
     * on the main thread.
     */
    public class RingtoneSynthTask extends AsyncTask {
        public ProgressDialog progressDialog;

        public RingtoneSynthTask() {
            this.progressDialog = null;
        }

        @Override
        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(CreateRingtone.this);
            this.progressDialog.setMessage("Please Wait , Creating Ringtone ...");
            // The user cannot cancel the dialog, so it stays up through synthesis and
            // registration.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        public Object doInBackground(final Object... params) {
            // This is the same assembly as the play button, appended into the buffer that the save
            // click has just emptied.
            if (!CreateRingtone.this.prefixText.getText().toString().equalsIgnoreCase("None")) {
                CreateRingtone.this.speechBuffer.append(CreateRingtone.this.prefixText.getText().toString());
            }
            CreateRingtone.this.speechBuffer.append(CreateRingtone.this.nameInput.getText().toString());
            if (!CreateRingtone.this.phoneText.getText().toString().equalsIgnoreCase("None")) {
                CreateRingtone.this.speechBuffer.append(CreateRingtone.this.phoneText.getText().toString());
            }
            // The folder exists before the file name is built inside it.
            final File parentDir = getOutputDirectory();
            // The name is lowercased and a millisecond timestamp is appended, e.g. "Bob" gives
            // "bob_MyNameRingtone_<millis>.wav" (text to speech writes WAV), so saves never reuse a
            // file name.
            final String fname = String.format("%s_MyNameRingtone_%d.wav", CreateRingtone.this.nameInput.getText().toString().toLowerCase(), System.currentTimeMillis());
            CreateRingtone.this.ringtoneFile = new File(parentDir.getAbsolutePath(), fname);
            // The same folder path as getOutputDirectory is built again and kept in ringtoneDir.
            CreateRingtone.this.ringtoneDir = new File(Environment.getExternalStorageDirectory() + "/" + CreateRingtone.this.getResources().getString(R.string.app_name) + "/");
            if (!CreateRingtone.this.ringtoneDir.exists()) {
                CreateRingtone.this.ringtoneDir.mkdirs();
            }
            final HashMap<String, String> param = new HashMap<String, String>();
            // Any file and media store row at the new path are cleared before synthesis writes it.
            CreateRingtone.this.deleteFromMediaStore(CreateRingtone.this.ringtoneFile.getAbsolutePath());
            // The engine reports progress to the listener below only for an utterance that has an
            // id; the spoken text itself serves as the id.
            param.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, CreateRingtone.this.speechBuffer.toString());
            // Synthesis runs in the engine after the call returns; the task waits until the file
            // is written (or synthesis fails) so that onPostExecute registers a complete file. An
            // engine shut down meanwhile (the screen destroyed) never calls back, hence the bound.
            final CountDownLatch synthesized = new CountDownLatch(1);
            // The listener is replaced on every save; both onDone and onError release the wait, so
            // a failed synthesis does not hold the task for the full bound.
            CreateRingtone.this.speech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    synthesized.countDown();
                }

                @Override
                public void onError(String utteranceId) {
                    synthesized.countDown();
                }
            });
            // The task waits only when the request was accepted; an immediate error skips the
            // wait, and onPostExecute still runs.
            if (CreateRingtone.this.speech.synthesizeToFile(CreateRingtone.this.speechBuffer.toString(), param, CreateRingtone.this.ringtoneFile.getAbsolutePath()) == TextToSpeech.SUCCESS) {
                try {
                    // The wait is capped at 30 seconds; after a timeout or an interrupt, the task
                    // goes on and registers whatever the file holds at that point.
                    synthesized.await(30, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
            }
            // The result is always true, and onPostExecute does not read it.
            return Boolean.valueOf(true);
        }

        @Override
        public void onPostExecute(final Object result) {
            // Registration happens only while the progress dialog is still showing; then a
            // DismissRunnable holding this task is posted on the main thread to run 4000 ms later.
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                CreateRingtone.this.addToMediaStore(CreateRingtone.this.ringtoneFile.getAbsolutePath());
                // Both calls register the same path; on API 19 the second call rewrites the row
                // that the first one inserted.
                CreateRingtone.this.scanMediaFile(CreateRingtone.this.ringtoneFile.getAbsolutePath());
                new Handler().postDelayed(new DismissRunnable(this), 4000L);
            }
        }
    }
}

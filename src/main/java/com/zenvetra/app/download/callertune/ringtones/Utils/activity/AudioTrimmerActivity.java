package com.zenvetra.app.download.callertune.ringtones.Utils.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.audiotrimmer.customAudioViews.SoundFile;
import com.demo.audiotrimmer.customAudioViews.WaveformView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zenvetra.app.download.callertune.ringtones.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.ringtone.AdLoadedListener;
import app.ringtone.AdManager;
import app.ringtone.SoundFileData;
import app.ringtone.SoundFileLoaderThread;
import app.ringtone.StrBuilder;

/**
 * Trims the audio file given as the intent's data Uri (file:// or content://). The file is
 * decoded by SoundFileLoaderThread behind a progress dialog; once its waveform is shown, two seek
 * bars move the start and end frame of the selection, which can be played and saved as a WAV file
 * under the app's cutmp3 folder.
 */
public class AudioTrimmerActivity extends Activity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public File audioFile;
    public SoundFile soundFile;
    public SoundFileData soundFileData;
    public ProgressDialog progressDialog;
    // True between onResume and onPause; the loader shows the waveform only while it is set.
    public boolean isActive;
    public WaveformView waveformView;
    public Handler handler = new Handler();
    public ViewGroup nativeAdContainer;
    public SeekBar startBar;
    public SeekBar endBar;
    public TextView selectionText;
    public Button playButton;
    public Button stopButton;
    public Button saveButton;
    // The selection, from startFrame (inclusive) to endFrame (exclusive).
    public int startFrame;
    public int endFrame;

    /**
     * Fills the ad view's headline, body, call to action and icon, then binds the ad to it.
     */
    public static void populateNativeAdView(AudioTrimmerActivity activity, UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
        }
        adView.setNativeAd(ad);
    }

    /**
     * A file that cannot be opened or copied closes the screen. The controls only work once
     * displaySoundFile has run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_trimmer);
        waveformView = findViewById(R.id.waveform);
        startBar = findViewById(R.id.seek_start);
        endBar = findViewById(R.id.seek_end);
        selectionText = findViewById(R.id.txt_selection);
        playButton = findViewById(R.id.btn_play);
        stopButton = findViewById(R.id.btn_stop);
        saveButton = findViewById(R.id.btn_save);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        AdLoader adLoader = new AdLoader.Builder(this, AdManager.nativeAdUnitId)
                .forUnifiedNativeAd(new AdLoadedListener(this))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        try {
            audioFile = fileFromUri(getIntent().getData());
        } catch (IOException e) {
            Toast.makeText(this, "Cannot open the audio file", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        new SoundFileLoaderThread(this, new SoundFile.ProgressListener() {
            @Override
            public boolean reportProgress(double fractionComplete) {
                progressDialog.setProgress((int) (progressDialog.getMax() * fractionComplete));
                // Decoding stops once the screen is closing.
                return !isFinishing();
            }
        }).start();
    }

    /**
     * A file:// Uri gives its path. Any other Uri, such as the audio picker's content://, is
     * copied into the cache folder under its display name, which keeps its extension.
     */
    public File fileFromUri(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String name = uri.getLastPathSegment();
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        File copy = new File(getCacheDir(), name);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        }
        return copy;
    }

    /**
     * Shows the waveform with everything from start to the end selected, and wires the controls.
     */
    public void displaySoundFile(SoundFile soundFile, int start) {
        startFrame = start;
        endFrame = soundFile.getNumFrames();
        startBar.setMax(endFrame);
        endBar.setMax(endFrame);
        startBar.setProgress(startFrame);
        endBar.setProgress(endFrame);
        waveformView.setSoundFile(soundFile);
        waveformView.setSelection(startFrame, endFrame);
        waveformView.setVisibility(View.VISIBLE);
        showSelectionTimes();
        startBar.setOnSeekBarChangeListener(this);
        endBar.setOnSeekBarChangeListener(this);
        playButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    public void showSelectionTimes() {
        selectionText.setText(AdManager.formatDuration(frameToMillis(startFrame)) + " - "
                + AdManager.formatDuration(frameToMillis(endFrame)));
    }

    public long frameToMillis(int frame) {
        return (long) frame * soundFile.getSamplesPerFrame() * 1000 / soundFile.getSampleRate();
    }

    /** The start is kept at least one frame before the end, pushing the moved bar back. */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == startBar && progress >= endFrame) {
            seekBar.setProgress(endFrame - 1);
            return;
        }
        if (seekBar == endBar && progress <= startFrame) {
            seekBar.setProgress(startFrame + 1);
            return;
        }
        if (seekBar == startBar) {
            startFrame = progress;
        } else {
            endFrame = progress;
        }
        waveformView.setSelection(startFrame, endFrame);
        showSelectionTimes();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play:
                soundFileData.play(startFrame, endFrame);
                break;
            case R.id.btn_stop:
                soundFileData.stop();
                break;
            case R.id.btn_save:
                saveSelection();
                break;
        }
    }

    /**
     * Writes the selection as <name>_<time>.wav into <storage root>/<app_name>/cutmp3/, which My
     * creation lists.
     */
    public void saveSelection() {
        File dir = new File(StrBuilder.concat(Environment.getExternalStorageDirectory().toString(), "/")
                .append(getResources().getString(R.string.app_name)).append("/cutmp3/").toString());
        dir.mkdirs();
        String name = audioFile.getName();
        File out = new File(dir, name.substring(0, name.lastIndexOf('.')) + "_" + System.currentTimeMillis() + ".wav");
        try {
            soundFile.writeWAVFile(out, startFrame, endFrame - startFrame);
            Toast.makeText(this, "Saved " + out.getName(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the cut", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A load that ended before the screen became active posted nothing, so its result is shown
     * here, the way SoundFileLoaderThread shows it.
     */
    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        if (soundFileData != null && waveformView.getVisibility() != View.VISIBLE) {
            waveformView.setBackgroundColor(getResources().getColor(R.color.waveformUnselectedBackground));
            waveformView.setIsDrawBorder(false);
            displaySoundFile(soundFile, 0);
        }
    }

    /** Playback stops when the screen leaves the foreground. */
    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        if (soundFileData != null) {
            soundFileData.stop();
        }
    }
}

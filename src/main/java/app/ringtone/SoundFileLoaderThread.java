/*
 * Decodes the trimmer activity's audio file on its own thread and hands the result back to that
 * activity. run writes soundFile and soundFileData straight into the activity's fields and
 * dismisses its progress dialog on each ending path. It then posts either an error toast or a
 * waveform refresh through the activity's handler.
 */
package app.ringtone;

import android.view.View;
import android.widget.Toast;

import com.demo.audiotrimmer.customAudioViews.SoundFile;
import com.zenvetra.app.download.callertune.ringtones.R;
import com.zenvetra.app.download.callertune.ringtones.Utils.activity.AudioTrimmerActivity;

public class SoundFileLoaderThread extends Thread {
    public final AudioTrimmerActivity activity;
    public final SoundFile.ProgressListener progressListener;

    public SoundFileLoaderThread(
            AudioTrimmerActivity activity,
            SoundFile.ProgressListener progressListener) {
        this.activity = activity;
        this.progressListener = progressListener;
    }

    public void run() {
        try {
            // Decoding runs on this background thread. A null result or any exception ends the
            // load after the dialog is dismissed, with a toast that says why.
            this.activity.soundFile = SoundFile.create(this.activity.audioFile.getAbsolutePath(), this.progressListener);
            if (this.activity.soundFile == null) {
                this.activity.progressDialog.dismiss();
                // Example: "song" and "track." each split into one part, since trailing empty
                // strings are dropped, and report No Extension; "song.xyz" gives two parts and
                // reports Bad Extension.
                String errorMessage = "" + (this.activity.audioFile.getName().toLowerCase().split("\\.").length < 2 ? "No Extension" : "Bad Extension");
                showError(errorMessage);
                return;
            }
            this.activity.soundFileData = new SoundFileData(this.activity.soundFile);
        } catch (Exception e) {
            this.activity.progressDialog.dismiss();
            e.printStackTrace();
            // A null exception message reaches the toast as the text null through string
            // concatenation.
            showError(e.getMessage());
            return;
        }
        this.activity.progressDialog.dismiss();
        // When the activity is no longer active, the decoded data stays in its fields but no
        // waveform update is posted.
        if (this.activity.isActive) {
            Runnable updateWaveform = new Runnable() {
                public void run() {
                    SoundFileLoaderThread.this.activity.waveformView.setVisibility(View.INVISIBLE);
                    SoundFileLoaderThread.this.activity.waveformView.setBackgroundColor(SoundFileLoaderThread.this.activity.getResources().getColor(R.color.waveformUnselectedBackground));
                    SoundFileLoaderThread.this.activity.waveformView.setIsDrawBorder(false);
                    // The view is hidden and given its unselected background without a border
                    // before displaySoundFile redraws it from the decoded file.
                    SoundFileLoaderThread.this.activity.displaySoundFile(SoundFileLoaderThread.this.activity.soundFile, 0);
                }
            };
            this.activity.handler.post(updateWaveform);
        }
    }

    /** Shows on the main thread why no waveform appears. */
    private void showError(final String message) {
        this.activity.handler.post(new Runnable() {
            public void run() {
                Toast.makeText(SoundFileLoaderThread.this.activity, "Cannot read the audio file: " + message, Toast.LENGTH_LONG).show();
            }
        });
    }
}

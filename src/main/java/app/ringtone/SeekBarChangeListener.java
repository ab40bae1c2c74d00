package app.ringtone;

import android.widget.SeekBar;

import com.zenvetra.app.download.callertune.ringtones.Utils.activity.MusicCuttorActivity;

/**
 * Seeks the song of a MusicCuttorActivity when the user moves its seek bar, and shows the new
 * position in its start text. Moves made by the follower thread are left alone.
 */
public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final MusicCuttorActivity activity;

    public SeekBarChangeListener(MusicCuttorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            try {
                activity.mediaPlayer.seekTo(progress);
                activity.startText.setText(AdManager.formatDuration(progress));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

package app.ringtone;

import android.view.View;

import com.zenvetra.app.download.callertune.ringtones.R;
import com.zenvetra.app.download.callertune.ringtones.Utils.activity.MusicCuttorActivity;

/**
 * Pauses or plays the song of a MusicCuttorActivity and switches its icon. Starting playback also
 * starts the activity's seek-bar follower on its own thread.
 */
public class PlayButtonListener implements View.OnClickListener {
    public final MusicCuttorActivity activity;

    public PlayButtonListener(MusicCuttorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The player is null once released; like the activity's own player calls, that is ignored.
        try {
            if (activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.pause();
                activity.playButton.setImageResource(R.drawable.ic_play_btn11);
            } else {
                activity.mediaPlayer.start();
                activity.playButton.setImageResource(R.drawable.ic_pause_btn11);
                new Thread(activity).start();
            }
        } catch (Exception ignored) {
        }
    }
}

package app.ringtone;

import android.media.MediaPlayer;

import com.zenvetra.app.download.callertune.ringtones.Utils.activity.MyCreationActivity;

import java.io.IOException;

/**
 * The play button of a My creation row: plays a preview of the row's file in
 * MyCreationActivity.previewPlayer, after stopping the one before.
 */
public class ItemClickListener implements SongListAdapter.OnItemActionListener {
    public final MyCreationActivity activity;

    public ItemClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(int position, String path) {
        playPreview(path);
    }

    /** Stops any preview, then plays the file at path. A file that cannot be played is skipped. */
    public static void playPreview(String path) {
        stopPreview();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
            MyCreationActivity.previewPlayer = player;
        } catch (IOException e) {
            player.release();
        }
    }

    /** Stops and releases the preview, if one is playing. */
    public static void stopPreview() {
        if (MyCreationActivity.previewPlayer != null) {
            MyCreationActivity.previewPlayer.stop();
            MyCreationActivity.previewPlayer.release();
            MyCreationActivity.previewPlayer = null;
        }
    }
}

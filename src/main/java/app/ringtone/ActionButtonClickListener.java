/*
 * Works out for a tapped catalog row whether its ringtone is already saved in folder. If it is,
 * the player screen opens on it through AdManager.songPath; if not, the row, address and target
 * path are recorded and the adapter's download begins.
 */
package app.ringtone;

import android.content.Intent;
import android.view.View;

import com.zenvetra.app.download.callertune.ringtones.Utils.activity.MusicCuttorActivity;

import java.io.File;

/**
 * A row's button: opens the player on the row's file when it is on disk, else downloads it there.
 */
public class ActionButtonClickListener implements View.OnClickListener {
    public final RingtoneAdapter adapter;
    public final int position;
    public final File folder;
    public final RingtoneAdapter.ViewHolder holder;

    public ActionButtonClickListener(RingtoneAdapter adapter, int position, File folder, RingtoneAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.folder = folder;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AudioResponse.Audio audio = adapter.items.get(position);
        // The same name serves both the check and the download target, so title "Bell" maps to
        // folder/Bell.mp3 and a finished download is found on the next tap.
        File file = new File(folder, audio.title + ".mp3");
        if (file.exists()) {
            AdManager.songPath = file.getAbsolutePath();
            adapter.context.startActivity(new Intent(adapter.context, MusicCuttorActivity.class));
        } else {
            // startDownload takes no arguments, so the row, address and target path are left on
            // the adapter and AdManager before it is called.
            adapter.currentHolder = holder;
            adapter.audioUrl = audio.url;
            AdManager.ringtonePath = file.getAbsolutePath();
            holder.progressBar.setVisibility(View.VISIBLE);
            adapter.startDownload();
        }
    }
}

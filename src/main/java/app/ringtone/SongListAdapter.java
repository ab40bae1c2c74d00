/*
 * Binds file paths to item_song rows that show each file's name. Every bind attaches a new
 * AdClickListener for the row tap, plus a listener that forwards the play button to the
 * OnItemActionListener with the row's position and path. handleAdClosed sets the shared AdMob
 * interstitial's listener so that closing the ad starts MusicCuttorActivity.
 */
package app.ringtone;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.zenvetra.app.download.callertune.ringtones.R;
import com.zenvetra.app.download.callertune.ringtones.Utils.activity.MusicCuttorActivity;

import java.io.File;
import java.util.List;

/**
 * Rows of song files by name. A tap on a row opens the song in the player through
 * AdClickListener; the row's play button is handed to the OnItemActionListener.
 */
public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.SongHolder> {
    public Activity activity;
    /**
     * The caller's list is stored as given, not copied; getItemCount reads its size on every call.
     */
    public List<String> songList;
    public OnItemActionListener itemListener;

    /** The row's play button. */
    public interface OnItemActionListener {
        void onItemAction(int position, String path);
    }

    public SongListAdapter(Activity activity, List<String> paths, OnItemActionListener itemListener) {
        this.activity = activity;
        this.songList = paths;
        this.itemListener = itemListener;
    }

    public static class SongHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView play;

        public SongHolder(View view) {
            super(view);
            // Both views are looked up once per holder, so later binds reuse them.
            name = view.findViewById(R.id.txt_song_name);
            play = view.findViewById(R.id.img_preview);
        }
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(SongHolder holder, final int position) {
        final String path = songList.get(position);
        // Only the last path segment is shown, e.g. "/x/cutmp3/a.mp3" shows as "a.mp3".
        holder.name.setText(new File(path).getName());
        // Position and path are captured at bind time; when a row is rebound, new listeners
        // replace the old ones.
        holder.itemView.setOnClickListener(new AdClickListener(this, position));
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onItemAction(position, path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return songList.size();
    }

    /** Opens the player once the shown Google interstitial is closed. */
    public void handleAdClosed(final Activity activity) {
        // This replaces any earlier listener on the app-wide interstitial; of its callbacks only
        // onAdClosed does anything.
        AdManager.admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                activity.startActivity(new Intent(activity, MusicCuttorActivity.class));
            }
        });
    }
}

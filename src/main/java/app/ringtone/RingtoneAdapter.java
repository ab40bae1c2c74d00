/*
 * Binds audio entries into rows that show a title, a duration, a shared image and a button. The
 * button is labelled by whether the matching MP3 already exists in an app folder on external
 * storage. Clicks go to ActionButtonClickListener. startDownload queues one high-priority download
 * from audioUrl to AdManager.ringtonePath. The nested DownloadListener writes progress, completion
 * and failure into currentHolder, so audioUrl and currentHolder must be set before startDownload
 * runs.
 */
package app.ringtone;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.danilomendes.progressbar.InvertedTextProgressbar;
import com.karumi.dexter.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

public class RingtoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<AudioResponse.Audio> items;
    public LayoutInflater inflater;
    public String audioUrl;
    public View itemView;
    /**
     * Every DownloadListener callback updates this single row, so only one row at a time shows
     * download progress.
     */
    public ViewHolder currentHolder;

    public RingtoneAdapter(Context context, List<AudioResponse.Audio> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public String storageDir;
    public Uri sourceUri;
    public Uri localUri;

    public ThreadPool downloadManager;
    /**
     * One listener instance is shared by every request that startDownload queues.
     */
    public DownloadListener downloadListener = new DownloadListener();

    public String filePath;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This field is overwritten on each inflate, so it holds only the most recently created
        // row view.
        itemView = inflater.inflate(com.zenvetra.app.download.callertune.ringtones.R.layout.item_online_audio, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        storageDir = Environment.getExternalStorageDirectory().toString() + "/" + context.getString(R.string.app_name) + "/";
        File folder = new File(storageDir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Builds the folder path, a separator, the title and ".mp3", so a title of Song gives
        // folder/Song.mp3. The field is overwritten on every bind, so it holds the path of the
        // last bound row.
        filePath = StrBuilder.appendAndBuild(new StringBuilder().append(folder.getAbsolutePath()).append(File.separator), items.get(position).title, ".mp3");
        File f = new File(filePath);
        // If the file already exists, the tone has been fetched, so the row offers Use Now instead
        // of Download.
        if (f.exists()) {
            viewHolder.actionButton.setText("Use Now");
        } else {
            viewHolder.actionButton.setText("Download");
        }

        Glide.with(context).load(AdManager.imageUrl).into(viewHolder.imageView);
        viewHolder.titleView.setText(items.get(position).title);
        viewHolder.durationView.setText(items.get(position).duration);

        // A new listener is made on each bind so that it captures this row's position, folder and
        // holder.
        viewHolder.actionButton.setOnClickListener(new ActionButtonClickListener(this, position, folder, viewHolder));
    }

    public final void startDownload() {
        // Each call makes a fresh pool of four and replaces the previous reference, which is not
        // released here.
        downloadManager = new ThreadPool(4);
        sourceUri = Uri.parse(audioUrl);
        localUri = Uri.parse(AdManager.ringtonePath);

        DownloadRequest request = new DownloadRequest(sourceUri);
        request.destinationUri = localUri;
        request.priority = DownloadRequest.Priority.HIGH;
        request.statusListener = downloadListener;

        // A null pool is treated as a released manager, and the call aborts before anything is
        // queued.
        if (downloadManager.pool == null) {
            throw new IllegalStateException("add(...) called on a released ThinDownloadManager.");
        }
        downloadManager.pool.add(request);
    }

    public int selectedPosition = -1;

    @Override
    public int getItemCount() {
        // A null list counts as empty. A size is never negative, so otherwise this returns the
        // list size.
        return items == null ? 0 : (items.size() > 0 ? items.size() : 0);
    }

    /**
     * Looks up each child view once when the row is created, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, durationView;
        public CircleImageView imageView;
        public Button actionButton;

        public InvertedTextProgressbar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(com.zenvetra.app.download.callertune.ringtones.R.id.txt_song);
            durationView = (TextView) itemView.findViewById(com.zenvetra.app.download.callertune.ringtones.R.id.txt_duration);
            imageView = (CircleImageView) itemView.findViewById(com.zenvetra.app.download.callertune.ringtones.R.id.profile_image);
            actionButton = (Button) itemView.findViewById(com.zenvetra.app.download.callertune.ringtones.R.id.btn_use);

            progressBar = (InvertedTextProgressbar) itemView.findViewById(com.zenvetra.app.download.callertune.ringtones.R.id.itp_progress_2);

        }
    }


    public class DownloadListener implements DownloadStatusListener {

        @Override
        public void onDownloadComplete(DownloadRequest downloadRequest) {
            // The bar is set to 100 before being hidden, so it reads full if the row shows it
            // again.
            currentHolder.progressBar.setText(100 + "%");
            currentHolder.progressBar.setProgress(100);

            currentHolder.progressBar.setVisibility(View.GONE);

            // The label is taken from whether the file at ringtonePath now exists, not from the
            // callback itself.
            File f = new File(AdManager.ringtonePath);
            if (f.exists()) currentHolder.actionButton.setText("Use Now");
            else currentHolder.actionButton.setText("Download");

        }

        @Override
        public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
            // progress is a whole percentage, shown as text such as 42% and as the bar position.
            currentHolder.progressBar.setText(progress + "%");
            currentHolder.progressBar.setProgress(progress);
        }

        @Override
        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
            currentHolder.progressBar.setText(0 + "%");
            currentHolder.progressBar.setProgress(0);

            // Drop the partially downloaded file
            File del = new File(AdManager.ringtonePath);
            // The path is cleared only when a file was found, so a failure before anything was
            // written leaves it set.
            if (del.exists()) {
                del.delete();
                AdManager.ringtonePath = null;
            }

        }
    }
}

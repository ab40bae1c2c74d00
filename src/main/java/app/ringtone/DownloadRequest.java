package app.ringtone;

import android.net.Uri;

/**
 * A download request: the file at source goes to the path of destinationUri, and statusListener
 * hears of it. Queued requests are taken by priority, then in the order of their downloadIds.
 */
public class DownloadRequest implements Comparable<DownloadRequest> {

    public enum Priority { LOW, NORMAL, HIGH }

    public Uri source;
    public Uri destinationUri;
    public Priority priority = Priority.NORMAL;
    public DownloadStatusListener statusListener;
    public int downloadId;

    public DownloadRequest(Uri source) {
        this.source = source;
    }

    @Override
    public int compareTo(DownloadRequest other) {
        return priority != other.priority ? other.priority.compareTo(priority) : Integer.compare(downloadId, other.downloadId);
    }
}

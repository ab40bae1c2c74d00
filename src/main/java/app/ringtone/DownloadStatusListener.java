package app.ringtone;

/**
 * Reports of a download request: completed, progress, and failed.
 */
public interface DownloadStatusListener {
    void onDownloadComplete(DownloadRequest request);

    void onProgress(DownloadRequest request, long totalBytes, long downloadedBytes, int progress);

    void onDownloadFailed(DownloadRequest request, int errorCode, String errorMessage);
}

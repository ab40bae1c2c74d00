package app.ringtone;

/**
 * Reports of a download request: completed, progress, and failed.
 */
public interface v00 {
    void a(q00 request);

    void a(q00 request, long totalBytes, long downloadedBytes, int progress);

    void a(q00 request, int errorCode, String errorMessage);
}

package app.ringtone;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The queue of download requests, the worker slots that take from it, and the listener that
 * passes the workers' reports to each request's own listener on the main thread.
 */
public class WorkerGroup {
    public BlockingQueue<DownloadRequest> queue = new PriorityBlockingQueue<>();
    public WorkerThread[] threads;
    public AtomicInteger lastId = new AtomicInteger();

    public DownloadStatusListener listener = new DownloadStatusListener() {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void onDownloadComplete(final DownloadRequest request) {
            handler.post(new Runnable() {
                public void run() {
                    request.statusListener.onDownloadComplete(request);
                }
            });
        }

        @Override
        public void onProgress(final DownloadRequest request, final long totalBytes, final long downloadedBytes, final int progress) {
            handler.post(new Runnable() {
                public void run() {
                    request.statusListener.onProgress(request, totalBytes, downloadedBytes, progress);
                }
            });
        }

        @Override
        public void onDownloadFailed(final DownloadRequest request, final int errorCode, final String errorMessage) {
            handler.post(new Runnable() {
                public void run() {
                    request.statusListener.onDownloadFailed(request, errorCode, errorMessage);
                }
            });
        }
    };

    public WorkerGroup(int poolSize) {
        threads = new WorkerThread[poolSize];
    }

    /**
     * Gives the request the next id and queues it; returns the id.
     */
    public int add(DownloadRequest request) {
        request.downloadId = lastId.incrementAndGet();
        queue.add(request);
        return request.downloadId;
    }
}

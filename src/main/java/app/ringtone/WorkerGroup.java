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
    public BlockingQueue<q00> queue = new PriorityBlockingQueue<>();
    public WorkerThread[] threads;
    public AtomicInteger lastId = new AtomicInteger();

    public v00 listener = new v00() {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void a(final q00 request) {
            handler.post(new Runnable() {
                public void run() {
                    request.j.a(request);
                }
            });
        }

        @Override
        public void a(final q00 request, final long totalBytes, final long downloadedBytes, final int progress) {
            handler.post(new Runnable() {
                public void run() {
                    request.j.a(request, totalBytes, downloadedBytes, progress);
                }
            });
        }

        @Override
        public void a(final q00 request, final int errorCode, final String errorMessage) {
            handler.post(new Runnable() {
                public void run() {
                    request.j.a(request, errorCode, errorMessage);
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
    public int add(q00 request) {
        request.c = lastId.incrementAndGet();
        queue.add(request);
        return request.c;
    }
}

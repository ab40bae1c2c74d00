package app.ringtone;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.BlockingQueue;

/**
 * Takes requests from the queue one at a time and downloads each over HTTP into the path of its
 * destination, telling the listener of progress, completion or failure. Ends when quit is set
 * and it is interrupted.
 */
public class WorkerThread extends Thread {
    public BlockingQueue<DownloadRequest> queue;
    public DownloadStatusListener listener;
    public volatile boolean quit;

    public WorkerThread(BlockingQueue<DownloadRequest> queue, DownloadStatusListener listener) {
        this.queue = queue;
        this.listener = listener;
    }

    @Override
    public void run() {
        while (true) {
            DownloadRequest request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            download(request);
        }
    }

    /**
     * An HTTP error writes nothing; a failure while reading may leave a partial file, which the
     * request's listener drops.
     */
    public void download(DownloadRequest request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.source.toString()).openConnection();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                listener.onDownloadFailed(request, code, connection.getResponseMessage());
                return;
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            int lastProgress = -1;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(request.destinationUri.getPath())) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onProgress(request, total, done, progress);
                    }
                }
            }
            listener.onDownloadComplete(request);
        } catch (IOException e) {
            listener.onDownloadFailed(request, -1, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

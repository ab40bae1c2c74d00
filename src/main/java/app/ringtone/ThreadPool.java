package app.ringtone;

public class ThreadPool {

    public WorkerGroup pool;

    /**
     * Creates poolSize workers sharing one queue and listener, and starts each one at once.
     */
    public ThreadPool(int poolSize) {
        pool = new WorkerGroup(poolSize);
        WorkerGroup workers = pool;
        // Stop any worker that is still running in a slot
        for (int i = 0; i < workers.threads.length; i++) {
            // An occupied slot's worker is told to quit and interrupted before being replaced, so
            // each slot keeps one live worker.
            if (workers.threads[i] != null) {
                WorkerThread thread = workers.threads[i];
                thread.quit = true;
                thread.interrupt();
            }
        }
        // Fill every slot with a freshly started worker
        for (int i = 0; i < workers.threads.length; i++) {
            WorkerThread thread = new WorkerThread(workers.queue, workers.listener);
            workers.threads[i] = thread;
            thread.start();
        }
        // Set only after every slot holds a started worker.
        PoolState.started = true;
    }
}

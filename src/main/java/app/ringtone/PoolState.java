package app.ringtone;

/**
 * Set once a ThreadPool has started all of its workers.
 */
public class PoolState {
    public static boolean started;
}

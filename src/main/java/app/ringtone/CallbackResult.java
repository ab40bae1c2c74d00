package app.ringtone;

/**
 * The outcome of an operation, handed to ResultCallback.onResult.
 */
public interface CallbackResult {
}

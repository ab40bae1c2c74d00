/*
 * A single-method callback; implementers receive a CallbackResult through onResult.
 */
package app.ringtone;

public interface ResultCallback {
    void onResult(CallbackResult result);
}

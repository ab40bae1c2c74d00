package app.ringtone;

/**
 * The converter that asks an AdapterFactory for adapters.
 */
public final class JsonConverter {
}

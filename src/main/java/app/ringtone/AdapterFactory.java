package app.ringtone;

/**
 * Gives an adapter for the types it knows, or null for the others.
 */
public interface AdapterFactory {
    <T> ValueAdapter<T> create(JsonConverter gson, TypeDescriptor<T> typeToken);
}

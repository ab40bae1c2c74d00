package app.ringtone;

/**
 * Names the type an adapter is asked for.
 */
public final class TypeDescriptor<T> {
    public final Class<? super T> rawType;

    public TypeDescriptor(Class<T> rawType) {
        this.rawType = rawType;
    }
}

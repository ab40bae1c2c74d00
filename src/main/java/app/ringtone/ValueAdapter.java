package app.ringtone;

import java.io.IOException;

/**
 * Writes values of one type to JSON and reads them back.
 */
public abstract class ValueAdapter<T> {
    public abstract void write(JsonEmitter out, T value) throws IOException;

    public abstract T read(JsonScanner in) throws IOException;
}

/*
 * Reads JSON numbers as a boxed long and writes any Number as its toString text; a JSON null
 * passes through in both directions.
 */
package app.ringtone;

import java.io.IOException;

public final class LongTypeAdapter extends ValueAdapter<Number> {
    @Override
    public void write(JsonEmitter out, Number value) throws IOException {
        if (value == null) out.nullValue();
        else out.value(value.toString());
    }

    @Override
    public Number read(JsonScanner in) throws IOException {
        if (in.peek() == JsonTokenType.NULL) {
            in.nextNull();
            return null;
        }
        return in.nextLong();
    }
}

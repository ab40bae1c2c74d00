package app.ringtone;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Hands each written value on to a gson JsonWriter.
 */
public final class JsonEmitter {
    public final JsonWriter writer;

    public JsonEmitter(JsonWriter writer) {
        this.writer = writer;
    }

    public void nullValue() throws IOException {
        writer.nullValue();
    }

    public void value(String value) throws IOException {
        writer.value(value);
    }
}

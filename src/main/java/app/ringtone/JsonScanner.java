package app.ringtone;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Reads values through a gson JsonReader; peek answers the next token as a JsonTokenType.
 */
public final class JsonScanner {
    public final JsonReader reader;

    public JsonScanner(JsonReader reader) {
        this.reader = reader;
    }

    public JsonTokenType peek() throws IOException {
        // Both enums name the same tokens.
        return JsonTokenType.valueOf(reader.peek().name());
    }

    public void nextNull() throws IOException {
        reader.nextNull();
    }

    public String nextString() throws IOException {
        return reader.nextString();
    }

    public long nextLong() throws IOException {
        return reader.nextLong();
    }
}

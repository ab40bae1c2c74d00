/*
 * Round-trips values through the app's ValueAdapter, JsonEmitter and JsonScanner wrappers around
 * Gson's JsonWriter and JsonReader, for the Date and Long adapters.
 */
package app.ringtone;

import static org.junit.Assert.*;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;
import java.io.StringWriter;
import java.time.Instant;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class JsonAdaptersTest {
    /**
     * The raw ValueAdapter type lets these helpers take any adapter and value. write returns the
     * JSON text, and read parses one value from a string.
     */
    static String write(ValueAdapter a, Object v) throws Exception {
        StringWriter w = new StringWriter();
        a.write(new JsonEmitter(new JsonWriter(w)), v);
        return w.toString();
    }

    static Object read(ValueAdapter a, String json) throws Exception {
        return a.read(new JsonScanner(new JsonReader(new StringReader(json))));
    }

    @Test
    public void datesRoundTripParseIsoAndFail() throws Exception {
        ValueAdapter<Date> a = DateTypeAdapter.FACTORY.create(null, new TypeDescriptor<>(Date.class));
        // The factory gives null when asked for String instead of Date.
        assertNull(DateTypeAdapter.FACTORY.create(null, new TypeDescriptor<>(String.class)));
        Date date = new Date(1700000000000L);
        assertEquals(date, read(a, write(a, date)));
        assertEquals(Date.from(Instant.parse("2026-12-17T10:29:02Z")), read(a, "\"2026-12-17T10:29:02Z\""));
        // An unparseable string fails with a JsonSyntaxException whose message is the offending
        // text itself.
        assertEquals("not a date", assertThrows(JsonSyntaxException.class, () -> read(a, "\"not a date\"")).getMessage());
    }

    @Test
    public void longsKeepNull() throws Exception {
        LongTypeAdapter a = new LongTypeAdapter();
        assertEquals("null", write(a, null));
        assertNull(read(a, "null"));
        // 42 goes in as an Integer and must come back as the Long 42L.
        assertEquals(42L, read(a, write(a, 42)));
    }
}

package app.ringtone;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

/**
 * Parses ISO 8601 dates such as 2026-12-17T10:29:02Z with gson's parser.
 */
public final class ISO8601Utils {
    public static Date parse(String date, ParsePosition pos) throws ParseException {
        return com.google.gson.internal.bind.util.ISO8601Utils.parse(date, pos);
    }
}

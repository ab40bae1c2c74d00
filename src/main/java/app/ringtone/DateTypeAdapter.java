/*
 * Converts java.util.Date to and from JSON text through a list of DateFormat instances. Writing
 * always formats with the first, US, format. Reading tries each format in list order, then ISO
 * 8601, and throws JsonSyntaxException carrying the text when none parses. DateFormat keeps
 * mutable state, so the methods that use the list are synchronized on the adapter.
 */
package app.ringtone;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DateTypeAdapter extends ValueAdapter<Date> {

	public static final AdapterFactory FACTORY = new AdapterFactory() {
		@SuppressWarnings("unchecked")
		@Override
		public <T> ValueAdapter<T> create(JsonConverter gson, TypeDescriptor<T> typeToken) {
			// Only an exact Date raw type gets an adapter; any other type, subclasses of Date
			// included, gets null.
			return typeToken.rawType == Date.class ? (ValueAdapter<T>) new DateTypeAdapter()
					: null;
		}
	};

	public final List<DateFormat> dateFormats = new ArrayList<DateFormat>();

	public DateTypeAdapter() {
		dateFormats.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT,
				DateFormat.DEFAULT, Locale.US));
		// The device-locale format is added only when the locale differs from US, which avoids a
		// duplicate entry.
		if (!Locale.getDefault().equals(Locale.US)) {
			dateFormats.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT,
					DateFormat.DEFAULT));
		}
		// The explicit US pattern goes last, so it is tried only after both default formats fail.
		if (JavaVersionInfo.majorVersion >= 9) {
			String spec = "MMM d, yyyy" + " " + "h:mm:ss a";
			dateFormats.add(new SimpleDateFormat(spec, Locale.US));
		}
	}

	@Override
	public synchronized void write(JsonEmitter out, Date value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}

		DateFormat dateFormat = dateFormats.get(0);
		String dateFormatAsString = dateFormat.format(value);
		out.value(dateFormatAsString);
	}

	@Override
	public Date read(JsonScanner in) throws IOException {
		// A JSON null is consumed and read as a null Date rather than parsed.
		if (in.peek() == JsonTokenType.NULL) {
			in.nextNull();
			return null;
		}
		return deserializeToDate(in.nextString());
	}

	public final synchronized Date deserializeToDate(String json) {
		for (DateFormat dateFormat : dateFormats) {
			try {
				return dateFormat.parse(json);
			} catch (ParseException ignored) {
			}
		}
		try {
			return ISO8601Utils.parse(json,
					new ParsePosition(0));
		} catch (ParseException e) {
			throw new JsonSyntaxException(json, e);
		}
	}

}

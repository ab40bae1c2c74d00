/*
 * Stores and reads strings in a private preferences file named after the package.
 */
package app.ringtone;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the app's shared preferences.
 */
public class PreferenceHelper {
    public final SharedPreferences prefs;

    public PreferenceHelper(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void putValue(String key, String value) {
        // apply saves in the background, but the in-memory value changes at once, so an immediate
        // getValue sees it.
        prefs.edit().putString(key, value).apply();
    }

    public String getValue(String key) {
        return prefs.getString(key, "");
    }
}

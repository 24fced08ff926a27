/*
 * Wraps one private SharedPreferences file opened by name. Reads return what the file holds, and
 * puts are staged in a single editor kept for the object's whole life.
 */
package db;

import android.content.Context;
import android.content.SharedPreferences;

/** Key-value store over one SharedPreferences file; puts are written on apply(). */
public class PreferenceStore {

    private final SharedPreferences prefs;
    /**
     * This one editor is shared by every put, so staged values stay hidden from reads until
     * apply(). For example, putInt("n", 3) followed by getInt("n", 0) still returns 0.
     */
    private final SharedPreferences.Editor editor;

    public PreferenceStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public PreferenceStore putString(String key, String value) {
        editor.putString(key, value);
        return this;
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public PreferenceStore putInt(String key, int value) {
        editor.putInt(key, value);
        return this;
    }

    public void apply() {
        editor.apply();
    }
}

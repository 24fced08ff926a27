/*
 * Process-wide preference store over one private file. init must run before any other call,
 * because prefs is lateinit. Writes use apply(), so later reads see them at once while the disk
 * write happens in the background.
 */
package utils

import android.content.Context
import android.content.SharedPreferences

/** The app's one preference store: every screen and service reads and writes its keys here. */
object PrefUtils {
    private lateinit var prefs: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        prefs = context.getSharedPreferences("volume_booster_prefs", Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String, def: Boolean = false) = prefs.getBoolean(key, def)
    fun isEnabled(key: String, def: Boolean = false) = getBoolean(key, def)
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)
    fun saveBoolean(key: String, value: Boolean) = putBoolean(key, value)
    fun getInt(key: String, def: Int = 0) = prefs.getInt(key, def)
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    fun getLong(key: String, def: Long = 0L) = prefs.getLong(key, def)
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    /**
     * The Elvis keeps the result non-null even where the platform call returns null.
     */
    fun getString(key: String, def: String = ""): String = prefs.getString(key, def) ?: def
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    fun setString(key: String, value: String?) = putString(key, value)

    /**
     * Only Boolean, Int and Long keep their type; anything else is stored through toString. For
     * example, 1.5f becomes "1.5" and can then be read back only with getString.
     */
    fun saveValue(key: String, value: Any) = when (value) {
        is Boolean -> putBoolean(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        else -> putString(key, value.toString())
    }
}

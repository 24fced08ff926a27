package theme

import app.utils.ThemeRepository
import com.draromex.sound.booster.base.GlobalApp
import com.draromex.sound.booster.model.ThemeProperty
import utils.PrefUtils

/**
 * Holds the applied theme: read from the saved theme_id through ThemeRepository ("0000", the
 * built-in theme, is the default and uses the bundled drawables), changed by setTheme/resetTheme;
 * refresh() tells the registered screens to reskin.
 */
class ThemeManager private constructor() {

    interface Listener {
        fun onThemeChanged()
    }

    private val listeners = ArrayList<Listener>()
    private var currentTheme: ThemeProperty? = null

    fun register(listener: Listener) {
        // A listener registered twice is still notified once.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unregister(listener: Listener) {
        listeners.remove(listener)
    }

    /** The theme saved under theme_id; the built-in one when none is saved or its files are gone. */
    fun getCurrentTheme(): ThemeProperty? {
        // The preference is read only on the first call, then cached; setTheme(null) makes the
        // next call read theme_id again.
        if (currentTheme == null) {
            val themeId = PrefUtils.getString("theme_id", "0000")
            currentTheme = if (themeId == "0000") ThemeProperty()
            else ThemeRepository.getThemeProperty(GlobalApp.context, themeId) ?: ThemeProperty()
        }
        return currentTheme
    }

    fun setTheme(theme: ThemeProperty?) {
        currentTheme = theme
    }

    fun resetTheme() {
        currentTheme = ThemeProperty()
    }

    fun refresh() {
        // This iterates a copy, so a listener may unregister itself from onThemeChanged without
        // breaking the loop.
        ArrayList(listeners).forEach { it.onThemeChanged() }
    }

    companion object {
        /**
         * getInstance and get return this same lazily built instance.
         */
        private val manager by lazy { ThemeManager() }

        @JvmStatic
        fun getInstance(): ThemeManager = manager

        @JvmStatic
        fun get(): ThemeManager = manager
    }
}

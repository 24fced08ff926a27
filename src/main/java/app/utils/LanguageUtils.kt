/*
 * Handles the app's language choice, stored under the "language" preference.
 * getCurrentLanguageCode feeds both the selectable list, which flags the current entry, and
 * applyLocale, which returns a context configured with that locale.
 */
package app.utils

import android.content.Context

import utils.PrefUtils

import com.draromex.sound.booster.model.LanguageModel

import java.util.ArrayList
import java.util.Locale

object LanguageUtils {

    fun getSupportedLanguages(): ArrayList<LanguageModel> {
        val listLanguage: ArrayList<LanguageModel> = arrayListOf()
        val language = getCurrentLanguageCode()
        // The last argument marks the entry whose code matches the stored one, so a stored code
        // outside these six marks none.
        listLanguage.add(LanguageModel("English", "en", "ic_flag_en", language == "en"))
        listLanguage.add(LanguageModel("हिंदी", "hi", "ic_flag_hi", language == "hi"))
        listLanguage.add(LanguageModel("Español", "es", "ic_flag_es", language == "es"))
        listLanguage.add(LanguageModel("Français", "fr", "ic_flag_fr", language == "fr"))
        listLanguage.add(LanguageModel("Italiano", "it", "ic_flag_it", language == "it"))
        listLanguage.add(LanguageModel("Tiếng Việt", "vi", "ic_flag_vi", language == "vi"))
        return listLanguage
    }

    fun applyLocale(context: Context): Context {
        val locale = Locale(getCurrentLanguageCode())
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    fun getCurrentLanguageCode(): String {
        val currLanguageCode = PrefUtils.getString("language", "en")
        // A missing or empty stored value falls back to "en", so applyLocale never builds an empty
        // Locale.
        return if (!currLanguageCode.isNullOrEmpty()) currLanguageCode else "en"
    }
}

/*
 * Locates theme folders under the app files directory by theme id, and reads each theme's
 * theme_detail.json into a ThemeProperty with Gson.
 */
package app.utils

import android.content.Context
import com.google.gson.Gson
import com.draromex.sound.booster.model.ThemeProperty
import java.io.BufferedReader
import java.io.FileReader

object ThemeRepository {
    fun hasTheme(context: Context, themeId: String):Boolean{
        return FileHelper.fileExists(FileHelper.getAppFilesDir(context) + "/Theme/" + "/" + themeId)
    }

    /**
     * For a themeId "dark" and an iconName "play.png", this returns the files directory followed
     * by "/Theme//dark/play.png".
     */
    fun getThemeIconPath(context: Context, themeId: String, iconName: String):String{
        return FileHelper.getAppFilesDir(context) + "/Theme/" + "/" + themeId + "/" + iconName
    }
    fun getThemeProperty(context: Context?, themeId: String): ThemeProperty?{
        return parseThemeProperty(context ,themeId)
    }
    /**
     * A null context or an empty themeId returns null without touching the disk; a missing file or
     * malformed JSON is logged and also returns null.
     */
    fun parseThemeProperty(context: Context?, themeId: String): ThemeProperty? {
        if (context == null || themeId.length == 0) {
            return null
        }
        val gson = Gson()
        try {
            val bufferedReader = BufferedReader(FileReader(FileHelper.getAppFilesDir(context) + "/Theme/" + themeId + "/theme_detail.json"))
            // An empty file makes fromJson return null, which fails the non-null declaration and
            // is caught below; use closes the reader either way.
            val themeProperty: ThemeProperty = bufferedReader.use { gson.fromJson(it, ThemePropertyType().type) }
            return themeProperty
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}

/*
 * Captures ThemeProperty as a Gson TypeToken so its generic type survives erasure.
 */
package app.utils

import com.google.gson.reflect.TypeToken
import com.draromex.sound.booster.model.ThemeProperty

class ThemePropertyType : TypeToken<ThemeProperty>()

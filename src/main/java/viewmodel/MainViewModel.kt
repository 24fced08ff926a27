/*
 * Exposes the applied theme as LiveData. loadTheme copies ThemeManager's current theme into theme
 * for observers, and ThemeManager loads that theme from preferences on first use.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.draromex.sound.booster.model.ThemeProperty
import theme.ThemeManager

/** Holds the theme the main screen shows. */
class MainViewModel : ViewModel() {
    val theme = MutableLiveData<ThemeProperty?>()

    fun loadTheme(context: Context) {
        theme.value = ThemeManager.getInstance().getCurrentTheme()
    }
}

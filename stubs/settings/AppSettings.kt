// Stand-in for the ads SDK's app settings call (not served here): nothing to set up.
package settings

import android.app.Application

object AppSettings {
    @JvmStatic
    fun setup(application: Application, key: String) {}
}

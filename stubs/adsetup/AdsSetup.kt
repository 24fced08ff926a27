// Stand-in for the ads SDK's start-up call (not served here): nothing to set up.
package adsetup

import android.app.Application

object AdsSetup {
    @JvmStatic
    fun init(application: Application, debug: Boolean) {}
}

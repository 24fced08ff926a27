// Stand-in for the app-open ad SDK (not served here; member names as the app calls them): no ad ever loads, loads report onAdFailed and a show reports onAdFailedToShow.
package bazooka.optimizeEcpm.openad

import adlistener.AdLoadListener
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import openad.OpenAdListener

class OpenAdEcpm private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private var adFree = false
    private var loadListener: AdLoadListener? = null
    private var listener: OpenAdListener? = null
    private var activity: Activity? = null

    fun C(id1: String, id2: String, id3: String) {}

    fun v(application: Application) {}

    fun H(adFree: Boolean) {
        this.adFree = adFree
    }

    fun F(listener: AdLoadListener) {
        loadListener = listener
    }

    fun L() {
        if (!adFree) handler.post { loadListener?.onAdFailed() }
    }

    fun J(interval: Long) {}

    fun B(enabled: Boolean) {}

    fun E(enabled: Boolean) {}

    fun x(): Boolean = false

    fun I(listener: OpenAdListener) {
        this.listener = listener
    }

    fun t(): Activity? = activity

    fun D(activity: Activity) {
        this.activity = activity
    }

    fun K() {
        listener?.onAdFailedToShow()
    }

    fun q() {
        activity = null
    }

    fun r() {
        handler.removeCallbacksAndMessages(null)
        loadListener = null
        listener = null
        activity = null
    }

    fun setAdFree(adFree: Boolean) = H(adFree)

    fun setAppOpenEnabled(enabled: Boolean) = B(enabled)

    fun setListener(listener: OpenAdListener) = I(listener)

    fun setAdShown(shown: Boolean) {}

    fun prepare() = L()

    companion object {
        const val s: Long = 30000L

        private val instance = OpenAdEcpm()

        @JvmStatic
        fun u(): OpenAdEcpm = instance

        @JvmStatic
        fun getInstance(): OpenAdEcpm = instance
    }
}

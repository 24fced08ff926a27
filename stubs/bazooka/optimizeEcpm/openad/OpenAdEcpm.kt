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

    fun setAdUnitIds(id1: String, id2: String, id3: String) {}

    fun init(application: Application) {}

    fun H(adFree: Boolean) {
        this.adFree = adFree
    }

    fun setLoadListener(listener: AdLoadListener) {
        loadListener = listener
    }

    fun L() {
        if (!adFree) handler.post { loadListener?.onAdFailed() }
    }

    fun setShowInterval(interval: Long) {}

    fun E(enabled: Boolean) {}

    fun isAdAvailable(): Boolean = false

    fun setListener(listener: OpenAdListener) {
        this.listener = listener
    }

    fun getActivity(): Activity? = activity

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun showAd() {
        listener?.onAdFailedToShow()
    }

    fun clearActivity() {
        activity = null
    }

    fun release() {
        handler.removeCallbacksAndMessages(null)
        loadListener = null
        listener = null
        activity = null
    }

    fun setAdFree(adFree: Boolean) = H(adFree)

    fun setAppOpenEnabled(enabled: Boolean) {}

    fun setAdShown(shown: Boolean) {}

    fun prepare() = L()

    companion object {
        const val DEFAULT_SHOW_INTERVAL: Long = 30000L

        private val instance = OpenAdEcpm()

        @JvmStatic
        fun u(): OpenAdEcpm = instance

        @JvmStatic
        fun getInstance(): OpenAdEcpm = instance
    }
}

// Stand-in for the banner ad SDK (not served here): no banner loads, showBanner reports onAdFailed.
package banner

import adsize.BannerAdSize
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

class BannerAdManager private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: AdListener? = null

    fun setListener(listener: AdListener) {
        this.listener = listener
    }

    fun showBanner(activity: Activity, container: ViewGroup, size: BannerAdSize) {
        handler.post { listener?.onAdFailed() }
    }

    fun destroy() {
        handler.removeCallbacksAndMessages(null)
        listener = null
    }

    companion object {
        @JvmStatic
        fun create(id1: String, id2: String, id3: String): BannerAdManager = BannerAdManager()
    }
}

interface AdListener {
    fun onAdFailed() {}
    fun onAdLoaded() {}
    fun onAdClosed() {}
    fun onAdRevenue(adRevenue: Long, currency: String) {}
}

// Stand-in for the dialog ad SDK (not served here): no native ad loads, showNativeAd reports onAdFailed.
package admanager

import adsize.AdSize
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAdView

class AdManager private constructor() {
    private val handler = Handler(Looper.getMainLooper())

    fun logEvent(eventName: String?) {}

    fun showNativeAd(
        activity: Activity, container: ViewGroup, view: NativeAdView, size: AdSize,
        listener: AdListenerAdapter, adKey: String,
    ) {
        handler.post { listener.onAdFailed() }
    }

    companion object {
        @JvmStatic
        fun create(id1: String, id2: String, id3: String): AdManager = AdManager()
    }
}

open class AdListenerAdapter {
    open fun onAdFailed() {}
    open fun onAdClosed() {}
    open fun onAdShown() {}
    open fun onPaidEvent(value: Long, currencyCode: String) {}
}

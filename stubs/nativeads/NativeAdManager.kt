// Stand-in for the native ad SDK (not served here): no native ad loads, showNativeAd reports onAdFailed.
package nativeads

import adsize.NativeAdSize
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdManager private constructor() {
    private val handler = Handler(Looper.getMainLooper())

    fun showNativeAd(
        activity: Activity, container: ViewGroup, view: NativeAdView, size: NativeAdSize,
        callback: NativeAdCallback, adKey: String,
    ) {
        handler.post { callback.onAdFailed() }
    }

    companion object {
        @JvmStatic
        fun create(id1: String, id2: String, id3: String): NativeAdManager = NativeAdManager()
    }
}

abstract class NativeAdCallback {
    abstract fun onAdShown()
    abstract fun onAdFailed()
    abstract fun onAdDismissed()
    abstract fun onRevenuePaid(revenueMicros: Long, currencyCode: String)
}

object ActivityHelper {
    @JvmStatic
    fun init(application: Application) {}

    @JvmStatic
    fun createNativeAdView(activity: Activity): NativeAdView = NativeAdView(activity)
}

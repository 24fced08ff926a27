// Stand-in for the full-screen ad SDK (not served here): no ad loads, load reports onAdLoadFailed and show reports onAdClosed.
package fullad

import android.app.Activity
import android.os.Handler
import android.os.Looper

class FullAdLoader private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: FullAdListener? = null

    fun setTimeout(timeout: Long) {}

    fun setAutoShow(autoShow: Boolean) {}

    fun setListener(listener: FullAdListener) {
        this.listener = listener
    }

    fun load(activity: Activity) {
        handler.post { listener?.onAdLoadFailed() }
    }

    fun show(activity: Activity) {
        listener?.onAdClosed()
    }

    fun destroy() {
        handler.removeCallbacksAndMessages(null)
        listener = null
    }

    companion object {
        @JvmStatic
        fun newInstance(id1: String, id2: String, id3: String): FullAdLoader = FullAdLoader()
    }
}

interface FullAdListener {
    fun onAdClosed()
    fun onAdLoadFailed()
    fun onAdLoaded()
    fun onPaidEvent(value: Long, currencyCode: String)
    fun onAdShow()
    fun onAdTimeout()
}

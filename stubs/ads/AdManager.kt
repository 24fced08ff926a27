// Stand-in for the ads SDK's interstitial manager (not served here): ads never show, show() reports "not shown" at once.
package ads

import android.app.Activity

class AdManager private constructor() {
    fun setStateListener(listener: StateListener) {}

    fun load(activity: Activity) {}

    fun show(activity: Activity, callback: AdCallback) {
        callback.onAdCompleted(false)
    }

    fun notifyRevenue(value: Long) {}

    fun markCompleted() {
        updateLastTimeShowFull()
    }

    fun destroy() {}

    interface StateListener {
        fun onStateChanged(isShown: Boolean)
    }

    interface AdCallback {
        fun onAdCompleted(loaded: Boolean)
    }

    companion object {
        var lastTimeShowFull: Long = 0L
            private set

        val instance: AdManager = AdManager()

        @JvmStatic
        fun create(id1: String, id2: String, id3: String): AdManager = AdManager()

        @JvmStatic
        fun updateLastTimeShowFull() {
            lastTimeShowFull = System.currentTimeMillis()
        }
    }
}

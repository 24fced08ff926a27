// Stand-in for the analytics SDK (not served here): events are kept in memory, nothing is sent.
package analytics

import android.content.Context
import android.os.Bundle

class Analytics private constructor() {
    fun logEvent(eventName: String, bundle: Bundle?) {
        if (enabled) loggedEvents.add(eventName)
    }

    companion object {
        private val instance = Analytics()
        private var enabled = true
        val loggedEvents: MutableList<String> = mutableListOf()

        @JvmStatic
        fun getInstance(context: Context?): Analytics = instance

        @JvmStatic
        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }
    }
}

class AnalyticsLogger private constructor() {
    fun logEvent(eventName: String, bundle: Bundle?) {
        Analytics.getInstance(null).logEvent(eventName, bundle)
    }

    companion object {
        private val instance = AnalyticsLogger()

        @JvmStatic
        fun getInstance(context: Context?): AnalyticsLogger = instance
    }
}

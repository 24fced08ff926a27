// Stand-in for the analytics SDK (not served here): nothing is logged or sent.
package analytics

import android.content.Context
import android.os.Bundle

class Analytics private constructor() {
    fun logEvent(eventName: String, bundle: Bundle?) {}

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun getInstance(context: Context?): Analytics = instance

        @JvmStatic
        fun setEnabled(enabled: Boolean) {}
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

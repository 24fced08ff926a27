// Stand-in for the Adjust v4 SDK (not served here): nothing is tracked or sent.
package com.adjust.sdk

import android.content.Context

object Adjust {
    @JvmStatic
    fun onCreate(config: AdjustConfig) {}

    @JvmStatic
    fun onResume() {}

    @JvmStatic
    fun onPause() {}
}

class AdjustConfig(context: Context, appToken: String, environment: String) {
    fun setLogLevel(logLevel: LogLevel) {}

    fun setSendInBackground(enabled: Boolean) {}

    fun setOnEventTrackingSucceededListener(listener: OnEventTrackingSucceededListener) {}

    fun setOnEventTrackingFailedListener(listener: OnEventTrackingFailedListener) {}

    companion object {
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}

/**
 * Only SUPRESS is defined here, whereas the Adjust LogLevel enum also has VERBOSE, DEBUG, INFO,
 * WARN, ERROR and ASSERT.
 */
enum class LogLevel { SUPRESS }

class AdjustEventSuccess {
    @JvmField
    var message: String? = null
}

class AdjustEventFailure {
    @JvmField
    var message: String? = null
}

fun interface OnEventTrackingSucceededListener {
    fun onFinishedEventTrackingSucceeded(eventSuccess: AdjustEventSuccess)
}

fun interface OnEventTrackingFailedListener {
    fun onFinishedEventTrackingFailed(eventFailure: AdjustEventFailure)
}

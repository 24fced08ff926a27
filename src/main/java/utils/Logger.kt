/*
 * Gated logging: every method checks the enabled flag, which starts on, so setEnabled(false)
 * silences all output. log and logError use the VolumeBooster tag, and log writes at debug level.
 */
package utils

import android.util.Log

object Logger {
    private var enabled = true
    private const val TAG = "VolumeBooster"

    @JvmStatic fun setEnabled(value: Boolean) { enabled = value }
    @JvmStatic fun log(msg: String) = log(TAG, msg)
    @JvmStatic fun log(tag: String, msg: String) = d(tag, msg)
    @JvmStatic fun d(tag: String, msg: String) { if (enabled) Log.d(tag, msg) }
    @JvmStatic fun info(tag: String, msg: String) { if (enabled) Log.i(tag, msg) }
    @JvmStatic fun error(tag: String, msg: String) { if (enabled) Log.e(tag, msg) }
    @JvmStatic fun logError(msg: String) = error(TAG, msg)
}

/*
 * Rate-limits taps through one shared timestamp and builds timestamp-plus-random id strings.
 */
package app.utils

import android.os.SystemClock

import java.util.Random

object ActionThrottle {

    var lastClickTime = 0L

    fun newUniqueId(): String = "${System.currentTimeMillis()}" + Random().nextInt()

    fun allowClick(): Boolean {
        val elapsed = SystemClock.elapsedRealtime() - lastClickTime
        // A tap under 500 ms after the last accepted one is refused and leaves the timestamp
        // unchanged.
        if (elapsed < 500L) {
            return false
        }
        lastClickTime = SystemClock.elapsedRealtime()
        return true
    }
}

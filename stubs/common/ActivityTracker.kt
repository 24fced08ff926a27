// Stand-in for the ads SDK's activity tracker (not served here): no ad needs the tracked activity, so register does nothing.
package common

import android.app.Activity

class ActivityTracker private constructor() {
    fun register(activity: Activity) {}

    companion object {
        private val instance = ActivityTracker()

        @JvmStatic
        fun getInstance(): ActivityTracker = instance
    }
}

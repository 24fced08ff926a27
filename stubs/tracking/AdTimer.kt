// Stand-in for the tracking SDK's fetch timer (not served here): runs the block on the main thread after the timeout.
package tracking

import android.os.Handler
import android.os.Looper

class AdTimer private constructor() {
    fun startTimeout(onTimeout: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(onTimeout, TIMEOUT_MS)
    }

    companion object {
        private const val TIMEOUT_MS = 5000L

        @JvmStatic
        fun newInstance(): AdTimer = AdTimer()
    }
}

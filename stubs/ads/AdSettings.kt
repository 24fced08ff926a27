// Stand-in for the ads SDK's full-ad settings (not served here): a full ad is allowed once the timer has passed since the last one.
package ads

class AdSettings private constructor() {
    private var fullAdTimer = 0

    fun setFullAdTimer(timer: Int) {
        fullAdTimer = timer
    }

    fun canShowFullAd(): Boolean {
        val last = AdManager.lastTimeShowFull
        return last == 0L || System.currentTimeMillis() - last >= fullAdTimer
    }

    companion object {
        private val instance = AdSettings()

        @JvmStatic
        fun getInstance(): AdSettings = instance
    }
}

// Stand-ins for the ads SDK's session and manager singletons (not served here): nothing is held, so there is nothing to reset or release.
package ads

class AdSessionManager private constructor() {
    fun resetSession() {}

    companion object {
        private val instance = AdSessionManager()

        @JvmStatic
        fun getInstance(): AdSessionManager = instance
    }
}

class AdsManager private constructor() {
    fun release() {}

    companion object {
        private val instance = AdsManager()

        @JvmStatic
        fun getInstance(): AdsManager = instance
    }
}

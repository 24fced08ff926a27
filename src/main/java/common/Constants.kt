// Remote-config default values read by SplashActivity.
package common

object Constants {
    @JvmStatic
    fun getDefaultValues(): Map<String, Any> = mapOf(
        "VOLUME_BOOSTER_TIMER_SHOW_FULL" to 40000L,
        "VOLUME_BOOSTER_TIMER_OPEN_AD" to 30000L,
    )
}

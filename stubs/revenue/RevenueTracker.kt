// Stand-in for the ad revenue tracker (not served here): revenue is not sent anywhere.
package revenue

object RevenueTracker {
    @JvmStatic
    fun setEnabled(enabled: Boolean) {}

    @JvmStatic
    fun track(revenueMicros: Long, currencyCode: String?) {}

    @JvmStatic
    fun trackRevenue(value: Long, currencyCode: String?) {}

    @JvmStatic
    fun logAdRevenue(value: Long, currencyCode: String) {}
}

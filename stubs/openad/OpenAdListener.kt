// Stand-in for the app-open ad SDK's listener (not served here).
package openad

abstract class OpenAdListener {
    open fun onAdClosed() {}
    open fun onAdShown() {}
    open fun onRevenuePaid(revenueMicros: Long, currencyCode: String) {}
    open fun onAdFailedToShow() {}
    open fun onAdShowed() {}
    open fun onPaidEvent(value: Long, currencyCode: String) {}
}

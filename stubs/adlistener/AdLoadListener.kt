// Stand-in for the app-open ad SDK's load listener (not served here).
package adlistener

interface AdLoadListener {
    fun onAdFailed()
    fun onAdClosed()
    fun onAdLoaded()
}

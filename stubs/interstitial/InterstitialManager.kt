// Stand-in for the interstitial SDK's singleton (not served here): it holds no ad, so there is nothing to show or release.
package interstitial

object InterstitialManager {
    @JvmStatic
    fun showAd() {}

    @JvmStatic
    fun release() {}
}

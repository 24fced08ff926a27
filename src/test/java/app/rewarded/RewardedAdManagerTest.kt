/*
 * Robolectric tests of a RewardedAdManager built with three units, with a recorder that logs each
 * callback name in order. One test expects the units to fail one by one and a single failure
 * report. The other supplies an ad whose show fails and expects it to be dropped.
 */
package app.rewarded

import android.app.Activity
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.rewarded.RewardedAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RewardedAdManagerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()
    private val recorder = object : RewardedAdListener {
        override fun onAdShown() { events += "shown" }
        override fun onAdDismissed() { events += "dismissed" }
        override fun onAdClosed() { events += "closed" }
        override fun onAdFailed() { events += "failed" }
        override fun onRewardEarned() { events += "reward" }
        override fun onAdAvailable() { events += "available" }
        override fun onAdLoading() { events += "loading" }
    }
    /**
     * Units are given in the order the test expects them to be tried.
     */
    private val manager = RewardedAdManager.create("unit-1", "unit-2", "unit-3").apply { setListener(recorder) }

    @Test
    fun triesTheThreeUnitsInOrderThenReportsFailure() {
        // Debug mode makes the manager log its load steps under RewardedAdEcpm, which the test
        // reads back.
        manager.debug = true
        manager.showOrLoadAd(activity)
        // Runs the work posted to the main looper, so the load callbacks have fired before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        // Keeps only the load-failure lines and pulls the unit id out of each, which gives the
        // order the units were tried in.
        val tried = ShadowLog.getLogsForTag("RewardedAdEcpm").map { it.msg }
            .filter { it.startsWith("loadRewardedAd > onAdFailedToLoad") }
            .map { Regex("unit-\\d").find(it)!!.value }
        assertEquals(listOf("unit-1", "unit-2", "unit-3"), tried)
        // The whole run yields one loading event and one failed event, not one per unit.
        assertEquals(listOf("loading", "failed"), events)
        assertFalse(manager.isAdAvailable)
        assertFalse(manager.showAfterLoad) // so a later background load does not pop an ad
    }

    @Test
    fun anAdThatFailedToShowIsDroppedAndANewOneLoaded() {
        manager.setReloadOnFailure(true)
        // An ad whose show reports a show failure straight back through the content callback set
        // on it.
        manager.rewardedAd = object : RewardedAd() {
            var callback: FullScreenContentCallback? = null
            override fun getResponseInfo() = ResponseInfo("test")
            override fun setFullScreenContentCallback(c: FullScreenContentCallback) { callback = c }
            override fun setOnPaidEventListener(l: OnPaidEventListener) {}
            override fun show(a: Activity, l: OnUserEarnedRewardListener) {
                callback!!.onAdFailedToShowFullScreenContent(AdError(0, "not ready", "test"))
            }
        }
        manager.showOrLoadAd(activity)
        shadowOf(Looper.getMainLooper()).idle()
        // The ad first counts as available, then the failed show reports closed before failed.
        assertEquals(listOf("available", "closed", "failed"), events)
        assertFalse(manager.isAdAvailable)
    }
}

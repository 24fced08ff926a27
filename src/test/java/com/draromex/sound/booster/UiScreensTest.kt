/*
 * Exercises the language and premium screens inside a real MainActivity, and the dialogs inside a
 * bare AppCompatActivity host. The tests assert on saved preferences, started activities, EventBus
 * commands and dialog state. The main looper only advances when idle is called, so each click is
 * followed by idle before its effects are checked. Purchase results come from
 * IapConnector.testPurchases, and EventBus commands are caught by a Recorder. tearDown resets both
 * so that no test leaks into the next.
 */
package com.draromex.sound.booster

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.utils.ActionThrottle
import app.utils.PremiumStatus
import com.draromex.sound.booster.model.EventBusModel
import com.draromex.sound.booster.views.activities.MainActivity
import com.draromex.sound.booster.views.fragments.FragmentLanguage
import com.draromex.sound.booster.views.fragments.FragmentPremium
import com.draromex.soundbooster.volumeboost.R
import dialog.DoneAdsDialog
import dialog.ExitAppDialog
import dialog.OverloadBoosterDialog
import dialog.RateAppDialog
import iap.IapConnector
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import utils.PrefUtils
import java.time.Duration

/** The language and premium screens, the dialogs and the tutorial pages (helper "ui"). */
@RunWith(RobolectricTestRunner::class)
class UiScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Collects the command of each EventBusModel posted while it is registered; only the purchase
     * test registers it.
     */
    class Recorder {
        val commands = mutableListOf<String>()
        @Subscribe fun on(event: EventBusModel) { commands += event.command }
    }
    private val recorder = Recorder()

    @After
    fun tearDown() {
        // testPurchases is shared across tests, so an entry added for one test would otherwise
        // make later buys succeed.
        IapConnector.testPurchases.clear()
        if (EventBus.getDefault().isRegistered(recorder)) EventBus.getDefault().unregister(recorder)
    }

    /**
     * With the default of 0 it only runs main-looper tasks that are already due. Larger values
     * move the clock that many seconds and fire delayed work such as the pager's move.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /**
     * A plain activity that gives the dialogs a window without MainActivity's own start-up.
     */
    private fun host(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Pops every start recorded so far, so the next nextStartedActivity read only sees starts made
     * after this call.
     */
    private fun drainStarts() { while (shadowOf(app).nextStartedActivity != null) Unit }

    @Test
    fun languageFromMenuSavesAndRestartsMain() {
        val main = main()
        main.findViewById<View>(R.id.btn_nav_language).performClick(); idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.flRootFull) is FragmentLanguage)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.imb_fragment_language__back).visibility)
        val list = main.findViewById<RecyclerView>(R.id.rcv_fragment_language__list)
        // Without a measure and layout the list has no bound rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Row 3 is the language that the later assertion expects to be saved as fr.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        drainStarts()
        // Resetting the shared click debounce and moving the clock one second lets the change
        // button's click through right after the row click.
        ActionThrottle.lastClickTime = 0; idle(1)
        main.findViewById<View>(R.id.imb_fragment_language__change).performClick(); idle()
        assertEquals("fr", PrefUtils.getString("language"))
        // The change restarts the app: this activity finishes and a new MainActivity start is
        // recorded.
        assertTrue(main.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /**
     * Opens the premium screen from the remove-ads icon; the cast fails if another fragment fills
     * flRootFull.
     */
    private fun openPremium(main: MainActivity): FragmentPremium {
        main.findViewById<View>(R.id.ic_remove_ads).performClick(); idle()
        return main.supportFragmentManager.findFragmentById(R.id.flRootFull) as FragmentPremium
    }

    @Test
    fun premiumShowsPriceAndPagerAndUnpaidBuyBuysNothing() {
        // The test needs to start as a non-member, since the unpaid buy checks that membership
        // stays off.
        assertFalse(PremiumStatus.isPremiumMember())
        val main = main()
        val premium = openPremium(main)
        val buy = main.findViewById<TextView>(R.id.btn_remove_ads)
        assertTrue(buy.text.toString(), buy.text.contains("$1.99"))
        assertEquals(4, premium.mBinding.viewPager.adapter!!.itemCount)
        // After four seconds the pager is expected to have moved on its own from the first page to
        // the second.
        idle(4)
        assertEquals(1, premium.mBinding.viewPager.currentItem)
        // With no test purchase, the buy click must leave membership off, show no done dialog and
        // keep the premium screen.
        buy.performClick(); idle(1)
        assertFalse(PremiumStatus.isPremiumMember())
        assertFalse(ShadowDialog.getLatestDialog() is DoneAdsDialog)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.flRootFull) is FragmentPremium)
    }

    @Test
    fun reportedPurchaseUnlocksAndCloses() {
        // This product id in testPurchases makes the buy succeed. The recorder is registered
        // before the activity starts so that it sees the purchase command.
        IapConnector.testPurchases += "exbooster.remove.ads"
        EventBus.getDefault().register(recorder)
        val main = main()
        openPremium(main)
        main.findViewById<View>(R.id.btn_remove_ads).performClick(); idle()
        assertTrue(PremiumStatus.isPremiumMember())
        assertTrue("on_remove_ad_purchased" in recorder.commands)
        val done = ShadowDialog.getLatestDialog() as DoneAdsDialog
        // Closing the done dialog also removes the premium fragment, which leaves flRootFull
        // empty.
        done.findViewById<View>(R.id.text_button_ok).performClick(); idle()
        assertFalse(done.isShowing)
        assertNull(main.supportFragmentManager.findFragmentById(R.id.flRootFull))
    }

    @Test
    fun rateDialogLightsStarsAndOnlyFiveOpensStore() {
        val host = host()
        // The fifth id is the fifth star. A star counts as lit when its drawable was created from
        // ic_star_on.
        val stars = listOf(R.id.ic_star_on_1, R.id.ic_star_on_2, R.id.ic_star_on_3, R.id.ic_star_on_4, R.id.ic_star_off)
        fun lit(d: RateAppDialog) = stars.map { shadowOf(d.findViewById<ImageView>(it).drawable).createdFromResId == R.drawable.ic_star_on }
        val low = RateAppDialog(host).apply { show() }
        low.findViewById<View>(R.id.ic_star_on_3).performClick()
        assertEquals(listOf(true, true, true, false, false), lit(low))
        // With three stars, rating only closes the dialog and starts nothing.
        low.findViewById<View>(R.id.btn_rate).performClick()
        assertFalse(low.isShowing)
        assertNull(shadowOf(app).nextStartedActivity)
        val five = RateAppDialog(host).apply { show() }
        five.findViewById<View>(R.id.ic_star_off).performClick()
        assertEquals(listOf(true, true, true, true, true), lit(five))
        // Five stars open the store page for this package and save that the app was rated.
        five.findViewById<View>(R.id.btn_rate).performClick()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=" + app.packageName), store.data)
        assertTrue(PrefUtils.getBoolean("SHARED_SAVE_RATE"))
        assertFalse(five.isShowing)
    }

    @Test
    fun overloadWarningIsMarkedSeenByEitherButton() {
        val host = host()
        var ok = 0
        OverloadBoosterDialog(host) { ok++ }.apply { show() }.findViewById<View>(R.id.btn_txr_cancel).performClick()
        assertTrue(PrefUtils.getBoolean("KEY_WARNING_BOOSTER"))
        assertEquals(0, ok)
        // The flag is cleared so that the OK path is shown to set it on its own.
        PrefUtils.putBoolean("KEY_WARNING_BOOSTER", false)
        OverloadBoosterDialog(host) { ok++ }.apply { show() }.findViewById<View>(R.id.btn_text_button_ok).performClick()
        assertTrue(PrefUtils.getBoolean("KEY_WARNING_BOOSTER"))
        assertEquals(1, ok)
    }

    @Test
    fun exitDialogOkRunsCallbackCancelOnlyCloses() {
        val host = host()
        var exits = 0
        val cancel = ExitAppDialog(host) { exits++ }.apply { show() }
        // Cancel closes the dialog without running the callback, so exits stays 0 until OK is
        // clicked.
        cancel.findViewById<View>(R.id.text_button_cancel).performClick()
        assertFalse(cancel.isShowing)
        val ok = ExitAppDialog(host) { exits++ }.apply { show() }
        ok.findViewById<View>(R.id.text_button_ok).performClick()
        assertFalse(ok.isShowing)
        assertEquals(1, exits)
    }
}

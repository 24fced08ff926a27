/*
 * Drives the app's launch flow and main screen the way a user would, by starting Robolectric
 * activities and clicking their views. State passes between screens through PrefUtils keys such as
 * IS_FIRST_INSTALL_APP and premium_member, which tests set first to choose the first-run or
 * later-run path. It also passes through the activity starts queued on the shadow application,
 * which nextStarted reads in order. After each click the main looper is idled so posted work and
 * fragment transactions finish before assertions run. The shared click throttle is reset after
 * every test.
 */
package com.draromex.sound.booster

import android.app.Application
import app.utils.ActionThrottle
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import com.draromex.sound.booster.service.VolumeBoostService
import com.draromex.sound.booster.views.activities.MainActivity
import com.draromex.sound.booster.views.activities.SplashActivity
import com.draromex.sound.booster.views.activities.TutorialActivity
import com.draromex.sound.booster.views.fragments.FragmentBooster
import com.draromex.sound.booster.views.fragments.FragmentLanguage
import com.draromex.sound.booster.views.fragments.FragmentPremium
import com.draromex.sound.booster.views.fragments.FragmentTheme
import com.draromex.soundbooster.volumeboost.R
import dialog.ExitAppDialog
import dialog.PermissionDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/** The launch flow and the main screen, driven from the launcher activity as a user would. */
@RunWith(RobolectricTestRunner::class)
class AppFlowTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Advances the main looper's clock by the given seconds and runs every task due by then. With
     * the default 0 it runs only what is already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    // Robolectric draws no frames, so the drawer's slide is driven here as drawing would.
    private fun settle(main: MainActivity) = repeat(60) { main.mBinding.drawerLayout.computeScroll(); idleMs(16) }

    /**
     * Works like idle but takes milliseconds. settle uses 16 ms steps, so its 60 steps cover about
     * 960 ms.
     */
    private fun idleMs(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Pops the oldest activity start not yet read, so successive calls walk through the starts in
     * order.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    // The click throttle is process-wide and the clock restarts with each test.
    @After
    fun resetClickThrottle() { ActionThrottle.lastClickTime = 0 }

    @Test
    fun tutorialPagesThenSplash() {
        // setup drives the activity through create, start, resume and visible, so the first page
        // is showing with Skip still hidden.
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        val pager = tutorial.mBinding.viewPager
        assertEquals(View.GONE, tutorial.mBinding.btnSkip.visibility)
        tutorial.mBinding.nextButton.performClick(); idle()
        assertEquals(1, pager.currentItem)
        assertEquals(View.VISIBLE, tutorial.mBinding.btnSkip.visibility)
        // After the first click, three more reach the last page and then leave it. The tutorial
        // finishes itself once it has started the splash.
        repeat(3) { tutorial.mBinding.nextButton.performClick(); idle() }
        assertEquals(SplashActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun laterRunsSkipTheTutorial() {
        // Marks the first run as done, so the tutorial forwards to the splash during setup without
        // showing any pages.
        PrefUtils.putBoolean("IS_FIRST_INSTALL_APP", false)
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        assertEquals(SplashActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun firstRunSplashShowsLanguageThenMain() {
        PrefUtils.putBoolean("premium_member", true) // no purchase is reported: the query resets it
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The service start is recorded during setup, before any looper time passes.
        assertEquals(VolumeBoostService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // Three seconds of looper time let the splash finish its wait and place the language
        // fragment.
        idle(3)
        // The default of true makes this fail if the key was removed instead of being stored as
        // false.
        assertFalse(PrefUtils.getBoolean("premium_member", true))
        val language = splash.supportFragmentManager.findFragmentById(R.id.frl_activity_splash__fragmentContainer)
        assertTrue(language is FragmentLanguage)
        // choose Español and press Change
        val list = splash.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcv_fragment_language__list)
        // Measuring and laying out the list by hand creates its view holders, so the holder for
        // position 2 exists and can be clicked.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        splash.findViewById<View>(R.id.imb_fragment_language__change).performClick(); idle()
        assertEquals("es", PrefUtils.getString("language"))
        // The same default-true check: confirming a language must store the first-run key as
        // false.
        assertFalse(PrefUtils.getBoolean("IS_FIRST_INSTALL_APP", true))
        val next = nextStarted()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Built from the intent the splash started, so anything that intent carries reaches the
        // main screen.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals("es", main.resources.configuration.locales[0].language)
        // Checks a translated string on screen. This shows the resources were loaded for the
        // chosen locale, not just that the configuration changed.
        assertEquals("Toca para elegir música", main.findViewById<TextView>(R.id.subtitle_label).text.toString())
    }

    @Test
    fun firstRunLanguageRecreatedStillEndsTheFirstRun() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle(3)
        // Recreation rebuilds the activity and restores its fragments, so the language fragment is
        // found among the restored ones rather than by container id.
        controller.recreate()
        val language = controller.get().supportFragmentManager.fragments.filterIsInstance<FragmentLanguage>().first()
        language.requireView().findViewById<View>(R.id.imb_fragment_language__change).performClick(); idle()
        assertFalse(PrefUtils.getBoolean("IS_FIRST_INSTALL_APP", true))
    }

    @Test
    fun backOnFirstRunLanguageLeavesTheSplash() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(3)
        // On the first run there is no earlier screen behind the language screen, so back must
        // close the splash itself.
        splash.onBackPressed(); idle()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterSplashGoesStraightToMain() {
        PrefUtils.putBoolean("IS_FIRST_INSTALL_APP", false)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle(3)
        var next = nextStarted()
        // Skips any activity starts that come before the main screen. If none names MainActivity,
        // nextStarted runs out and throws, which fails the test.
        while (next.component!!.className != MainActivity::class.java.name) next = nextStarted()
        assertNotNull(next)
    }

    @Test
    fun mainScreenAsksPermissionAndShowsBooster() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The permission dialog appears as soon as the main screen's queued work runs.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PermissionDialog)
        dialog.findViewById<View>(R.id.btn_text_button_ok).performClick(); idle()
        assertFalse(dialog.isShowing)
        // the system request is denied for good: the app's settings page opens, the booster stays
        val request = shadowOf(main).lastRequestedPermission
        // Answers the recorded request as a denial for every permission it asked for.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
        idle()
        val settings = nextStarted()
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // launched for its result in this task: a new task would answer "cancelled" at once
        assertEquals(0, settings.flags and android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        // The denial leaves the booster tab in place rather than replacing it.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.flRootTab) is FragmentBooster)
    }

    @Test
    fun toolbarAndDrawerOpenTheirScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // settle lets the drawer finish opening before its state is read.
        main.findViewById<View>(R.id.imgMenuLeft).performClick(); settle(main)
        assertTrue(main.mBinding.drawerLayout.isDrawerOpen(GravityCompat.START))
        // Choosing a drawer item closes the drawer while it opens that item's screen.
        main.findViewById<View>(R.id.btn_nav_edge_lightning).performClick(); settle(main)
        assertFalse(main.mBinding.drawerLayout.isDrawerOpen(GravityCompat.START))

        main.findViewById<View>(R.id.ic_remove_ads).performClick(); idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.flRootFull) is FragmentPremium)
        // Each back press pops the full-screen fragment, so the next toolbar or drawer item starts
        // again from the main screen.
        main.onBackPressed(); idle()
        main.findViewById<View>(R.id.imgTheme).performClick(); idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.flRootFull) is FragmentTheme)
        main.onBackPressed(); idle()

        main.findViewById<View>(R.id.btn_nav_language).performClick(); idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.flRootFull) is FragmentLanguage)
        main.onBackPressed(); idle()
        main.findViewById<View>(R.id.btn_nav_share).performClick(); idle()
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().action)
        main.findViewById<View>(R.id.btn_nav_privacy_policy).performClick(); idle()
        // The privacy entry starts an activity whose data is the policy page's address.
        assertEquals("https://policy.example/privacy", nextStarted().dataString)
        main.findViewById<View>(R.id.btn_nav_rate_us).performClick(); idle()
        // Rate us opens a dialog rather than starting an activity.
        assertTrue(ShadowDialog.getLatestDialog() is dialog.RateAppDialog)
        main.findViewById<View>(R.id.btn_nav_equalizer_sound).performClick(); idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.flRootFull) is com.draromex.sound.booster.views.fragments.FragmentEqualizer)
    }

    @Test
    fun backShowsExitDialogWhoseOkLeaves() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Back on the main screen asks before leaving instead of finishing straight away.
        main.onBackPressed(); idle()
        val exit = ShadowDialog.getLatestDialog()
        assertTrue(exit is ExitAppDialog)
        exit.findViewById<View>(R.id.text_button_ok).performClick(); idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun premiumUserIsToldTheItemIsOwned() {
        PrefUtils.putBoolean("premium_member", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<View>(R.id.ic_remove_ads).performClick(); idle()
        // With the premium flag stored, the remove-ads button reports that the item is already
        // owned.
        assertEquals(main.getString(R.string.you_already_own_this_item), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}

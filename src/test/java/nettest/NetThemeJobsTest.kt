/*
 * Robolectric tests that launch MainActivity against a local server process and drive the theme
 * screens and the update check through clicks, taps and recorded intents. setUp starts a fresh
 * server and resets the ThemeManager singleton, and tearDown undoes both, so no test sees
 * another's server or applied theme. Each step waits with waitFor, which idles the main looper so
 * that work posted there from background threads runs before the condition is checked. Downloads
 * are run by building DownloadThemeService from the intent Robolectric recorded. Their results are
 * checked as files under the app files folder's Theme/<id>, as saved preferences and as the
 * sources of the bitmaps on screen.
 */
package nettest

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.utils.FileHelper
import app.utils.ThemeRepository
import com.draromex.sound.booster.service.DownloadThemeService
import com.draromex.sound.booster.views.activities.MainActivity
import com.draromex.sound.booster.views.fragments.FragmentBooster
import com.draromex.sound.booster.views.fragments.FragmentDownloadTheme
import com.draromex.sound.booster.views.fragments.FragmentFreeTheme
import com.draromex.sound.booster.views.fragments.FragmentPremium
import com.draromex.sound.booster.views.fragments.FragmentTheme
import com.draromex.sound.booster.views.fragments.FragmentVipTheme
import com.draromex.soundbooster.volumeboost.R
import dialog.ErrorDialog
import dialog.UpdateAppDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import theme.ThemeManager
import utils.PrefUtils
import java.io.File

/** The theme and update jobs, run from the main screen against the local server. */
@RunWith(RobolectricTestRunner::class)
class NetThemeJobsTest {
    /**
     * Started in setUp and destroyed in tearDown through stopLocalServer, which also clears the
     * server system property.
     */
    private lateinit var server: Process
    private val context: Context by lazy { RuntimeEnvironment.getApplication() }

    @Before
    fun setUp() {
        server = startLocalServer()
        ThemeManager.get().resetTheme() // the singleton outlives the app of the previous test
        // Granted on the shadow application before any activity is built, so any check the screens
        // make on these permissions sees them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() {
        stopLocalServer(server)
        // Resetting again here keeps a theme applied by this test from carrying into the next one.
        ThemeManager.get().resetTheme()
    }

    private fun launchMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With a condition that is already true, this returns after a single idle of the main
        // looper, so work posted during setup runs once first.
        waitFor("main screen") { true }
        return activity
    }

    /**
     * lastOrNull gives the most recently added fragment of type T, or null when there is none,
     * which the waitFor polls below rely on.
     */
    private inline fun <reified T> MainActivity.top(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    private fun openThemeScreen(activity: MainActivity): FragmentTheme {
        activity.mBinding.layoutToolbar.imgTheme.performClick()
        waitFor("theme screen") { activity.top<FragmentTheme>() != null }
        return activity.top<FragmentTheme>()!!
    }

    /**
     * The !! throws unless the theme screen's VIP or Free child fragment is attached, so
     * openThemeScreen must come first.
     */
    private fun list(activity: MainActivity, vip: Boolean): RecyclerView =
        if (vip) activity.top<FragmentVipTheme>()!!.mBinding.themeList
        else activity.top<FragmentFreeTheme>()!!.mBinding.themeList

    /** Taps a theme in the VIP or Free list and returns the detail screen it opens. */
    private fun openTheme(activity: MainActivity, vip: Boolean, position: Int): FragmentDownloadTheme {
        val rv = list(activity, vip)
        // RecyclerView creates view holders only after layout, so the holder for this position may
        // not exist until the looper has run.
        waitFor("list item") { rv.findViewHolderForAdapterPosition(position) != null }
        tap(rv.findViewHolderForAdapterPosition(position)!!.itemView)
        waitFor("theme detail") { activity.top<FragmentDownloadTheme>() != null }
        return activity.top<FragmentDownloadTheme>()!!
    }

    /** The theme lists react to a finger lifted on the item. */
    private fun tap(view: View) {
        // A DOWN at time 0 and an UP at 10 ms, both at point (1, 1) inside the item, make one
        // complete touch.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    /** Runs the download the detail screen asked for (Robolectric records started services). */
    private fun runStartedDownload(): Boolean {
        // nextStartedService removes the recorded intent as it returns it; when no service was
        // started it returns null and this returns false.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService ?: return false
        // startCommand(0, 1) calls onStartCommand with the recorded intent, flags 0 and start id
        // 1.
        Robolectric.buildService(DownloadThemeService::class.java, intent).create().startCommand(0, 1)
        return true
    }

    /** Where the image's bitmap was decoded from: a file path, or "res:<id>". */
    private fun source(view: ImageView): String {
        // The cast throws ClassCastException if the view's drawable is not a BitmapDrawable.
        val bitmap = shadowOf((view.drawable as BitmapDrawable).bitmap)
        // createdFromPath is null for a bitmap decoded from a resource, so the resource id form is
        // returned instead, as compared against R.drawable.ic_menu_left after the reset.
        return bitmap.createdFromPath ?: "res:${bitmap.createdFromResId}"
    }

    /**
     * For example themeFile("1001", "mint.zip") is <files dir>/Theme/1001/mint.zip, and an empty
     * name gives the theme folder itself, since File drops the trailing slash.
     */
    private fun themeFile(id: String, name: String) = File(FileHelper.getAppFilesDir(context) + "/Theme/$id/$name")

    @Test
    fun themeScreenListsVipAndFreeThemes() {
        val activity = launchMain()
        openThemeScreen(activity)
        waitFor("both lists") {
            // The server's default data is expected to hold one VIP theme and two free themes.
            list(activity, true).adapter?.itemCount == 1 && list(activity, false).adapter?.itemCount == 2
        }
    }

    @Test
    fun failedLoadWithoutCacheShowsErrorDialog() {
        val activity = launchMain()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network and the cached theme JSON deleted, the theme screen has neither a
        // fresh list nor a cached one to show.
        shadowOf(cm).setActiveNetworkInfo(null)
        File(FileHelper.getAppFilesDir(context) + "/JsonCache/theme_data.json").delete()
        openThemeScreen(activity)
        waitFor("error dialog") { ShadowDialog.getShownDialogs().any { it is ErrorDialog && it.isShowing } }
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<ErrorDialog>().last()
        assertEquals(context.getString(R.string.error_no_internet_connection), dialog.mBinding.messageText.text.toString())
    }

    @Test
    fun downloadApplyAndResetTheme() {
        val activity = launchMain()
        openThemeScreen(activity)
        waitFor("free list") { list(activity, false).adapter?.itemCount == 2 }
        // Free position 1 is Mint with id 1001, and position 0 is the built-in theme "0000" that
        // is used later to reset.
        val detail = openTheme(activity, false, 1) // Mint
        assertEquals("Mint", detail.mBinding.nameTheme.text.toString())
        // The log is registered before the click, so every progress event posted during the
        // download is recorded.
        val progress = EventLog().start()
        detail.mBinding.txtUnlockByWatchAds.performClick()
        assertTrue(runStartedDownload())
        waitFor("download") { detail.mBinding.txtApply.visibility == View.VISIBLE }
        progress.stop()
        // The last progress event must carry 100, which shows the download was reported as
        // complete.
        assertEquals(100, progress.commands.last { it.command == "on_downloading_theme" }.intParam)
        assertTrue(themeFile("1001", "theme_detail.json").exists())
        assertTrue(themeFile("1001", "anim_wave_mint").exists())
        // The extracted files exist but the zip does not, so the archive was unpacked and then
        // removed.
        assertFalse(themeFile("1001", "mint.zip").exists())

        detail.mBinding.txtApply.performClick()
        waitFor("applied") { activity.top<FragmentTheme>() == null }
        // "0000" is only the default that is returned if theme_id was never saved.
        assertEquals("1001", PrefUtils.getString("theme_id", "0000"))
        assertEquals("1001", ThemeManager.getInstance().getCurrentTheme()!!.id)
        // The main screen and the booster screen use the Mint files now.
        assertEquals(themeFile("1001", "mint_menu.png").path, File(source(activity.mBinding.layoutToolbar.imgMenuLeft)).path)
        val booster = activity.top<FragmentBooster>()!!
        // Only the start of the path is compared, so a bitmap decoded from any file whose path
        // begins with mint_lvl_25 passes.
        assertTrue(File(source(booster.mBinding.ic25)).path.startsWith(themeFile("1001", "mint_lvl_25").path))

        // The lists mark Mint as applied; the built-in theme "0000" brings the bundled drawables back.
        openThemeScreen(activity)
        waitFor("free list") { list(activity, false).adapter?.itemCount == 2 }
        val free = list(activity, false)
        waitFor("marks") { free.findViewHolderForAdapterPosition(1) != null }
        // The downloaded mark is shown on Mint and hidden on the built-in theme at position 0.
        assertEquals(View.VISIBLE, free.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ic_downloaded).visibility)
        assertEquals(View.GONE, free.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ic_downloaded).visibility)
        val builtIn = openTheme(activity, false, 0)
        builtIn.mBinding.txtApply.performClick()
        waitFor("reset") { activity.top<FragmentTheme>() == null }
        assertEquals("0000", ThemeManager.getInstance().getCurrentTheme()!!.id)
        // After the reset, the menu icon is decoded from the bundled drawable again instead of
        // from a theme file.
        assertEquals("res:${R.drawable.ic_menu_left}", source(activity.mBinding.layoutToolbar.imgMenuLeft))
    }

    @Test
    fun failedDownloadLeavesThemeNotDownloaded() {
        launchMain()
        // The extras name a file that is expected to fail to download, under theme id 9999.
        val intent = Intent(context, DownloadThemeService::class.java).setAction("start_download")
            .putExtra("extra_download_url", "missing.zip").putExtra("extra_theme_id", "9999")
            .putExtra("extra_file_name", "missing.zip")
        // Called directly, so the main looper doesn't run the failure before the folder is checked.
        Robolectric.buildService(DownloadThemeService::class.java).create().get().onStartCommand(intent, 0, 1)
        // Right after onStartCommand the theme folder exists, because the looper has not yet run
        // the posted failure.
        assertTrue(themeFile("9999", "").exists())
        // DownloadRequest posts onError to the main looper, so the folder only disappears once
        // waitFor idles it.
        waitFor("failed download") { !themeFile("9999", "").exists() }
        assertFalse(ThemeRepository.hasTheme(context, "9999"))
    }

    @Test
    fun vipThemeNeedsRewardedAdUnlessPremium() {
        val activity = launchMain()
        openThemeScreen(activity)
        waitFor("vip list") { list(activity, true).adapter?.itemCount == 1 }
        val detail = openTheme(activity, true, 0)
        detail.mBinding.txtUnlockByWatchAds.performClick()
        // The button being enabled again marks the end of the ad attempt, and no service start is
        // recorded, so nothing was downloaded without premium.
        waitFor("ad answer") { detail.mBinding.txtUnlockByWatchAds.isEnabled }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)
        detail.mBinding.txtGoForPro.performClick()
        waitFor("premium screen") { activity.top<FragmentPremium>() != null }

        // The flag is saved before a second MainActivity is launched, so the new screens see a
        // premium member.
        PrefUtils.putBoolean("premium_member", true)
        val premium = launchMain()
        openThemeScreen(premium)
        waitFor("vip list") { list(premium, true).adapter?.itemCount == 1 }
        openTheme(premium, true, 0).mBinding.txtUnlockByWatchAds.performClick()
        assertTrue(runStartedDownload())
        // 2001 is the id of the single VIP theme in the server data.
        waitFor("vip download") { themeFile("2001", "theme_detail.json").exists() }
    }

    @Test
    fun updateCheckShowsDialogWithLaterAndUpdate() {
        val activity = launchMain()
        waitFor("update dialog") { ShadowDialog.getShownDialogs().any { it is UpdateAppDialog } }
        // single() fails if more than one update dialog was shown by the first launch.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<UpdateAppDialog>().single()
        assertEquals("1.6", dialog.mBinding.versionNameText.text.toString())
        assertEquals(View.VISIBLE, dialog.mBinding.laterText.visibility)
        dialog.mBinding.laterText.performClick()
        assertFalse(dialog.isShowing)

        val again = launchMain() // the cached answer, same rule
        // The second launch must show its own dialog, bringing the count to two.
        waitFor("update dialog") { ShadowDialog.getShownDialogs().count { it is UpdateAppDialog } == 2 }
        ShadowDialog.getShownDialogs().filterIsInstance<UpdateAppDialog>().last().mBinding.okText.performClick()
        // The update button starts an activity whose data is the store URI for the app's package.
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull(store)
        assertEquals("market://details?id=com.draromex.soundbooster.volumeboost", store.data.toString())
    }
}

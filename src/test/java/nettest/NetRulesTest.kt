/*
 * Runs the theme store and the update check against a local server process that is started before
 * each test and stopped after it. The tests also use the JSON cache and the request-time
 * preferences. The view models and the update checker finish their work off the main thread, so
 * each test polls with waitFor until their results appear. A failed request is produced by
 * pointing the server property at a closed port or by clearing the active network. The cache
 * written with saveJsonCache then decides what the screens get.
 */
package nettest

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.ui.AppUpdateChecker
import app.ui.ThemeStoreViewModel
import app.utils.FileHelper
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.SharedPrefs
import utils.PrefUtils
import java.io.File

/** The rules under the theme list and the update check, against the local server. */
@RunWith(RobolectricTestRunner::class)
class NetRulesTest {
    /**
     * A test may replace it by restarting the server with its own data, so tearDown stops
     * whichever process is current.
     */
    private lateinit var server: Process
    private val context: Context by lazy { RuntimeEnvironment.getApplication() }

    @Before
    fun setUp() {
        server = startLocalServer()
        FileHelper.createAppDirs(context)
    }

    @After
    fun tearDown() = stopLocalServer(server)

    /**
     * With no active network info, the connectivity checks report no connection.
     */
    private fun goOffline() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
    }

    @Test
    fun requestIsNeededOncePerDay() {
        val key = "VOLUME_BOOSTER_REQUEST_CHECK_UPDATE_APP_THEME"
        // A request is due until the stored value equals the current request time, and a value one
        // less makes it due again.
        assertTrue(SharedPrefs.isRequestNeeded(context, key, "version_theme"))
        PrefUtils.saveValue("version_theme", SharedPrefs.getRequestTime(context, key))
        assertFalse(SharedPrefs.isRequestNeeded(context, key, "version_theme"))
        PrefUtils.putLong("version_theme", SharedPrefs.getRequestTime(context, key) - 1)
        assertTrue(SharedPrefs.isRequestNeeded(context, key, "version_theme"))
    }

    @Test
    fun themeListSplitsFreeFromOtherGroupsAndIsCached() {
        val vm = ThemeStoreViewModel()
        vm.loadThemes()
        waitFor("theme lists") { vm.freeThemes.value != null && vm.otherThemes.value != null }
        // Themes of the free group go to freeThemes and the rest to otherThemes. A successful load
        // writes the cache and marks the request as made.
        assertEquals(listOf("0000", "1001"), vm.freeThemes.value!!.map { it.id })
        assertEquals(listOf("2001"), vm.otherThemes.value!!.map { it.id })
        assertNotNull(FileHelper.readJsonCache(context, "theme_data.json"))
        assertFalse(SharedPrefs.isRequestNeeded(context, "VOLUME_BOOSTER_REQUEST_CHECK_UPDATE_APP_THEME", "version_theme"))
    }

    @Test
    fun failedThemeRequestFallsBackToCacheElseReportsFailure() {
        val events = EventLog().start()
        // Nothing listens on port 1, so the request fails.
        System.setProperty(app.config.ServerConfig.SERVER_PROPERTY, "http://127.0.0.1:1")
        FileHelper.saveJsonCache(context,
            """[{"type":"VIP","list_theme":[{"id":"2001","name":"Ruby"}]},{"type":"Free","list_theme":[{"id":"1001","name":"Mint"}]}]""",
            "theme_data.json")
        PrefUtils.putLong("version_theme", 0L) // a request is due
        val vm = ThemeStoreViewModel()
        vm.loadThemes()
        // With the request failing, the cached lists are used and no failure is reported.
        waitFor("cached lists") { vm.freeThemes.value != null }
        assertEquals(listOf("1001"), vm.freeThemes.value!!.map { it.id })
        assertEquals(listOf("2001"), vm.otherThemes.value!!.map { it.id })
        assertFalse(events.has("on_request_theme_failed"))

        // Once the cache file is deleted, the same failing request is reported as
        // on_request_theme_failed.
        File(FileHelper.getAppFilesDir(context) + "/JsonCache/theme_data.json").delete()
        ThemeStoreViewModel().loadThemes()
        waitFor("failure event") { events.has("on_request_theme_failed") }

        // Cleared so that the offline check below needs a new failure event.
        events.commands.clear()
        goOffline()
        val offline = ThemeStoreViewModel()
        offline.loadThemes()
        waitFor("offline failure event") { events.has("on_request_theme_failed") }
        events.stop()
    }

    @Test
    fun themeResponseWithoutDataKeepsAndUsesTheCache() {
        // Restarts the server on a folder whose theme response has meta but no data, so the cached
        // list must be kept and used.
        stopLocalServer(server)
        val data = File(context.cacheDir, "server").apply { mkdirs() }
        File(data, "volume-booster-get-data-theme.json").writeText("""{"meta":{"success":1,"message":"ok"}}""")
        server = startLocalServer(data.path)
        FileHelper.saveJsonCache(context, """[{"type":"Free","list_theme":[{"id":"1001","name":"Mint"}]}]""", "theme_data.json")
        val vm = ThemeStoreViewModel()
        vm.loadThemes()
        waitFor("cached lists") { vm.freeThemes.value != null }
        assertEquals(listOf("1001"), vm.freeThemes.value!!.map { it.id })
    }

    /**
     * Writes one app entry for this package with the given version code, name, notes and force
     * flag.
     */
    private fun cacheAppInfo(version: Int, force: String) = FileHelper.saveJsonCache(context,
        """[{"package_name":"com.draromex.soundbooster.volumeboost","new_package_name":"com.draromex.soundbooster.volumeboost",
            "version_code":$version,"version_name":"v$version","what_news":"notes $version","force_update":"$force"}]""",
        "app_version.json")

    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun updateDialogOnlyForAHigherVersionAndForcedHidesLater() {
        // While offline, the update check reads the cached app entry instead of the server.
        goOffline() // the cached list decides
        cacheAppInfo(5, "false")
        AppUpdateChecker().checkUpdate(activity())
        waitFor("idle") { true }
        // A cached version 5 shows no dialog, while version 6 below does.
        assertNull(ShadowDialog.getLatestDialog())

        cacheAppInfo(6, "true")
        AppUpdateChecker().checkUpdate(activity())
        waitFor("update dialog") { ShadowDialog.getLatestDialog() is UpdateAppDialog }
        val dialog = ShadowDialog.getLatestDialog() as UpdateAppDialog
        assertEquals("v6", dialog.mBinding.versionNameText.text.toString())
        assertEquals("notes 6", dialog.mBinding.whatsNewText.text.toString())
        // A forced update hides the later button and keeps OK visible.
        assertEquals(View.GONE, dialog.mBinding.laterText.visibility)
        assertEquals(View.VISIBLE, dialog.mBinding.okText.visibility)
    }
}

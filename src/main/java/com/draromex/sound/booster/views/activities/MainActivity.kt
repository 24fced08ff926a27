/*
 * Runs the sound booster's main screen. Startup waits on storage, recording and, on newer Android,
 * notification permission, then creates the app folders and paints the current theme onto the
 * toolbar and content background. BaseActivity drives the activity through setupViews,
 * setupListeners, initData and onAdsReady. The last of these shows the booster fragment, runs an
 * update check and sends any audio URI in the launch intent to AudioService as a file path. Drawer
 * rows and toolbar icons open fragments in flRootTab or flRootFull, and users who are not ad-free
 * pass through an interstitial before the theme and equalizer screens.
 */
package com.draromex.sound.booster.views.activities

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import app.databinding.ActivityMainBinding
import app.utils.BitmapUtils
import app.utils.DrawableResolver
import app.utils.FileHelper
import app.utils.IntentUtils
import app.utils.PermissionHelper
import android.graphics.BitmapFactory
import app.utils.ThemeRepository
import app.utils.UriPathResolver
import bazooka.optimizeEcpm.openad.OpenAdEcpm
import com.draromex.sound.booster.base.BaseActivity
import com.draromex.sound.booster.model.EventBusModel
import com.draromex.sound.booster.service.AudioService
import com.draromex.sound.booster.views.fragments.FragmentBoostAnim
import com.draromex.sound.booster.views.fragments.FragmentBooster
import com.draromex.sound.booster.views.fragments.FragmentEqualizer
import com.draromex.sound.booster.views.fragments.FragmentLanguage
import com.draromex.sound.booster.views.fragments.FragmentPremium
import com.draromex.sound.booster.views.fragments.FragmentTheme
import com.draromex.soundbooster.volumeboost.R
import dialog.ExitAppDialog
import dialog.PermissionDialog
import dialog.RateAppDialog
import viewmodel.MainViewModel
import ads.AdsManager
import org.greenrobot.eventbus.EventBus
import utils.ToastUtil
import listener.ViewClickListener
import utils.Logger
import utils.NetworkUtils
import theme.ThemeManager
import interstitial.InterstitialManager
import ads.AdManager
import app.ui.AppUpdateChecker
import extensions.addFragment
import extensions.replaceFragment
import extensions.setBannerSize
import extensions.setIconSize

class MainActivity : BaseActivity<ActivityMainBinding>(),
    ViewClickListener,
    View.OnClickListener,
    ThemeManager.Listener,
    FragmentBooster.MusicPickListener {

    /**
     * Built anew on every showRateDialog call. It is lateinit, so reading it before the first rate
     * tap would throw.
     */
    private lateinit var rateDialog: RateAppDialog

    /**
     * Launches the runtime permission prompt. When the user has declined for good, its result
     * handler falls back to mRequestPermissionInSetting.
     */
    private lateinit var mRequestPermission: ActivityResultLauncher<Array<String>>
    /**
     * Opens the app-details settings screen. That screen returns no grant result, so its callback
     * checks the permissions again itself.
     */
    private lateinit var mRequestPermissionInSetting: ActivityResultLauncher<Intent>

    /**
     * viewModels() scopes this and updateChecker to the activity, so both survive configuration
     * changes.
     */
    private val viewModel: MainViewModel by viewModels()
    private val updateChecker: AppUpdateChecker by viewModels()


    /**
     * Must run before super.onCreate, because registerForActivityResult has to be called before
     * the activity is started. Below API 23 permissions are granted at install time, so no
     * launcher is registered.
     */
    private fun registerPermissionLaunchers() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return

        mRequestPermission = registerForActivityResult(
            ActivityResultContracts. RequestMultiplePermissions()
        ) { permissions ->

            val grantedAll = !permissions.containsValue(false)
            // An empty result map also counts as granted. For example, {READ_MEDIA_AUDIO=true,
            // RECORD_AUDIO=false} fails this check.
            if (!grantedAll) {
                // If any permission can still show a rationale, the user only declined this time
                // and gets a toast. Otherwise the system will not prompt again, so the user is
                // sent to the settings page.
                if (shouldShowPermissionRationale()) {
                    ToastUtil.show(resources.getString(R.string.you_need_to_grant_storage_permission_for_the_app_to_work))
                } else {
                    // Targets this package's details page. NO_HISTORY and EXCLUDE_FROM_RECENTS
                    // keep that page out of the back stack and the recents list.
                    val permissionSettingsIntent = Intent().apply {
                        action = (Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        addCategory(Intent.CATEGORY_DEFAULT)
                        data = Uri.parse("package:$packageName")
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    }
                    mRequestPermissionInSetting.launch(permissionSettingsIntent)
                }
                return@registerForActivityResult
            }
            Logger.log("permission granted")
            // Subscribers learn of the grant before the folders and theme are set up, which is the
            // same tail as the granted path in checkPermissions.
            EventBus.getDefault().post(EventBusModel("on_permission_granted"))
            FileHelper.createAppDirs(this)
            applyTheme()
        }

        mRequestPermissionInSetting = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (!PermissionHelper.hasStoragePermission(this)
                ||!PermissionHelper.hasRecordPermission(this)
            ) {
                ToastUtil.show(resources.getString(R.string.you_need_to_grant_storage_permission_for_the_app_to_work))
                return@registerForActivityResult
            }
            Logger.log("permission granted in setting")
            EventBus.getDefault().post(EventBusModel("on_permission_granted"))
            FileHelper.createAppDirs(this)
            applyTheme()
        }
    }

    /**
     * Images for a non-bundled theme are decoded from PNG files in that theme's folder. A bundled
     * theme resolves each image name to a drawable resource id. With no current theme, the method
     * goes straight to the view model load.
     */
    private fun applyTheme() {
        val theme = ThemeManager.getInstance().getCurrentTheme()
        if (theme != null) {
            // Theme "0000" is the bundled one and loads its images from resources
            if(theme.id != "0000"){
                val bitMapLogoMainIcon =  loadThemeBitmap(theme.id, theme.logoMainIcon)
                val bitMapMenuIcon =  loadThemeBitmap(theme.id, theme.menuIcon)
                val bitMapMainBackground =  loadThemeBitmap(theme.id, theme.mainBackground)

                mBinding.contentLayout.background = BitmapDrawable(resources, bitMapMainBackground)
                NetworkUtils.setImageBitmap(this, mBinding.layoutToolbar.imgMenuLeft, bitMapMenuIcon)
                NetworkUtils.setImageBitmap(this, mBinding.layoutToolbar.imgBannerToolbar, bitMapLogoMainIcon)
            }
            else{
                val bitMapMenuIcon = BitmapUtils.loadBitmap(this, DrawableResolver.getDrawableResId(this, theme.menuIcon))
                mBinding.contentLayout.setBackgroundResource(DrawableResolver.getDrawableResId(this, theme.mainBackground))
                val bitMapLogoMainIcon = BitmapUtils.loadBitmap(this, DrawableResolver.getDrawableResId(this, theme.logoMainIcon))
                NetworkUtils.setImageBitmap(this, mBinding.layoutToolbar.imgMenuLeft, bitMapMenuIcon)
                NetworkUtils.setImageBitmap(this, mBinding.layoutToolbar.imgBannerToolbar, bitMapLogoMainIcon)
            }

            // The toolbar background is reset to colorBgTheme in both branches.
            mBinding.layoutToolbar.root.setBackgroundResource(R.color.colorBgTheme)

            Logger.log("set theme main activity")
        }
        // Runs on every call, even when getCurrentTheme returned null.
        loadThemeFromViewModel()
    }

    private fun loadThemeFromViewModel() {
        viewModel.loadTheme(this)
    }

    /**
     * Adds ".png" to the name, so "menu" becomes "menu.png" inside the themeId folder.
     * BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
     */
    private fun loadThemeBitmap(themeId: String, fileName: String): Bitmap? {
        return BitmapFactory.decodeFile(ThemeRepository.getThemeIconPath(this, themeId, "$fileName.png"), null)
    }

    /**
     * Checks the same permission set that checkPermissions requests for the running API level. It
     * returns true as soon as any one permission may still show a rationale.
     */
    private fun shouldShowPermissionRationale(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ( shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_AUDIO)
                    || shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                    || shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ( shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                    || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO))
        } else {
            false
        }
    }

    /**
     * Hooks called by BaseActivity, each handed to a private method in this class.
     */
    override fun setupViews() = initViews()

    override fun initData() = checkPermissions()

    /**
     * The home fragment and the intent handling wait until BaseActivity reports that ads are
     * ready.
     */
    override fun onAdsReady() = loadInitialContent()

    private fun initViews() {

        // Every drawer and toolbar icon gets the same size of 64. Only the banner image gets its
        // own width and height.
        mBinding.navHeaderMain.icEdgeLightning.setIconSize(64)

        mBinding.navHeaderMain.icEqualizer.setIconSize(64)

        mBinding.navHeaderMain.icNavTheme.setIconSize(64)

        mBinding.navHeaderMain.icMoreApps.setIconSize(64)

        mBinding.navHeaderMain.icPremium.setIconSize(64)

        mBinding.navHeaderMain.icPrivacyPolicy.setIconSize(64)

        mBinding.navHeaderMain.icRateUs.setIconSize(64)

        mBinding.navHeaderMain.icShare.setIconSize(64)

        mBinding.navHeaderMain.icLanguageSettings.setIconSize(64)
        mBinding.layoutToolbar.imgTheme.setIconSize(64)
        mBinding.layoutToolbar.imgMenuLeft.setIconSize(64)
        mBinding.layoutToolbar.icRemoveAds.setIconSize(64)


        mBinding.layoutToolbar.imgBannerToolbar.setBannerSize(358,58)
    }

    /**
     * Toolbar icons and the navigation view use the touch listener, which leads to onClick(View?,
     * MotionEvent?). Drawer rows use plain click listeners, which lead to onClick(View).
     */
    override fun setupListeners() {

        NetworkUtils.setTouchListener(mBinding.layoutToolbar.imgMenuLeft, this)
        NetworkUtils.setTouchListener(mBinding.layoutToolbar.imgTheme, this)
        NetworkUtils.setTouchListener(mBinding.navigationView, this)
        NetworkUtils.setTouchListener(mBinding.layoutToolbar.icRemoveAds, this)


        mBinding.navHeaderMain.navBecome.setOnClickListener(this)
        mBinding.navHeaderMain.navEdgeLightning.setOnClickListener(this)
        mBinding.navHeaderMain.navEqualizer.setOnClickListener(this)
        mBinding.navHeaderMain.navLanguage.setOnClickListener(this)
        mBinding.navHeaderMain.navMoreApps.setOnClickListener(this)
        mBinding.navHeaderMain.navPrivacyPolicy.setOnClickListener(this)
        mBinding.navHeaderMain.navRateUs.setOnClickListener(this)
        mBinding.navHeaderMain.navShare.setOnClickListener(this)
        mBinding.navHeaderMain.navTheme.setOnClickListener(this)
    }

    /**
     * There are three outcomes. Below API 23 setup goes ahead at once, and it also goes ahead when
     * all three permissions are held. Otherwise PermissionDialog is shown, and its callback starts
     * the request, whose result then finishes setup.
     */
    private fun checkPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            FileHelper.createAppDirs(this)
            applyTheme()
            return
        }

        val hasStorage = PermissionHelper.hasStoragePermission(this)
        val hasRecord = PermissionHelper.hasRecordPermission(this)
        val hasNotification = PermissionHelper.hasNotificationPermission(this)
        if (hasStorage && hasRecord && hasNotification) {
            FileHelper.createAppDirs(this)
            applyTheme()
            return
        }

        PermissionDialog(this){
            // From Android 13, READ_MEDIA_AUDIO replaces the storage read and POST_NOTIFICATIONS
            // is added. Older versions ask for external storage read and write.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mRequestPermission.launch(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                )
            } else {
                mRequestPermission.launch(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                    )
                )
            }
        }.show()
    }

    private fun loadInitialContent() {

        // The booster fragment is added before the launch intent is handled, so the home screen is
        // already in place when playback starts.
        showHomeFragment()
        updateChecker.checkUpdate(this)

        // Handles the intent that started the activity. Later intents arrive through onNewIntent.
        handleIncomingAudio(intent)
    }

    /**
     * Toggles the START drawer: it opens when closed and closes when open. Any exception is
     * printed and swallowed.
     */
    private fun openDrawer() {
        try {
            // This toggles the drawer on its START side.
            if(!mBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                mBinding.drawerLayout.openDrawer(GravityCompat.START)
            } else {
                mBinding.drawerLayout.closeDrawer(GravityCompat.START)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleIncomingAudio(intent: Intent?) {
        intent?.let { intentData ->
            val uri = IntentUtils.getIntentUri(intentData) ?: return
            var path = UriPathResolver.getPathFromUri(this, uri)
            if (path == null) {
                // Fallback when the resolver gives no path. The URI's own path loses
                // "/storage_root" and any leading or trailing characters at or below a space. For
                // example, "/storage_root/Music/a.mp3" becomes "/Music/a.mp3".
                path = uri.path?.replace("/storage_root", "")?.trim { it <= ' ' }
            }
            if (path != null) {
                // AudioService receives the resolved path in "extra_music_path" under the
                // "start_music" action. If no path could be found, nothing is started.
                val serviceIntent = Intent(this, AudioService::class.java)
                serviceIntent.action = "start_music"
                serviceIntent.putExtra("extra_music_path", path)
                startService(serviceIntent)
            }
        }
    }

    /**
     * When a running instance gets a new intent, its audio is handled the same way as the launch
     * intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIncomingAudio(intent)
    }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered before super.onStop, so theme callbacks arrive only
        // while the activity is started.
        ThemeManager.getInstance().register(this)
    }

    override fun onStop() {
        ThemeManager.getInstance().unregister(this)
        super.onStop()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registers the launchers before super.onCreate, which matters because BaseActivity may
        // call initData, and so launch a request, during super.onCreate.
        registerPermissionLaunchers()
        super.onCreate(savedInstanceState)
    }

    private fun showExitDialog(){
        ExitAppDialog(this) {
           exitApp()
        }.show()
    }

    private fun showRateDialog(){
        rateDialog = RateAppDialog(this)
        rateDialog.show()
    }

    /**
     * Releases the ad managers before finish so that they do not outlive the screen.
     */
    private fun exitApp() {
        AdsManager.getInstance().release()
        InterstitialManager.release()
        OpenAdEcpm.u().release()
        finish()
    }

    /**
     * Back first closes an open drawer. With an empty fragment back stack it shows the exit dialog
     * instead of finishing, and otherwise the default behaviour pops a fragment.
     */
    override fun onBackPressed() {
        if (isMenuOpen()) {
            trackEvent("main_activity_click_back_close_menu", null)
            closeMenu()
            return
        }

        if (supportFragmentManager.backStackEntryCount == 0 && !isFinishing) {
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun showHomeFragment() {
        // Added, not replaced, into flRootTab. This activity is passed in as the fragment's
        // MusicPickListener.
        addFragment(FragmentBooster.newInstance(this), this, R.id.flRootTab)
    }

    /**
     * Covers flRootFull with the boost animation. When the animation finishes, "on_boost_anim" is
     * posted with data so subscribers get the value.
     */
    fun showBoostAnimation( data : Int) {
        replaceFragment(
            FragmentBoostAnim.newInstance(object : FragmentBoostAnim.BoostAnimListener {
                override fun onFinished() {
                    EventBus.getDefault().post(EventBusModel("on_boost_anim", data))
                }
            }),
            this,
            R.id.flRootFull
        )
    }


    override fun onClick(v: View) {
        when(v.id) {

            // The premium screen opens only for users who are not ad-free. Owners see a toast
            // instead, and the event is tracked either way.
            R.id.btn_nav_become -> {
                closeMenu()
                if(!isAdFree){
                    replaceFragment(FragmentPremium(), this@MainActivity, R.id.flRootFull)
                } else {
                    ToastUtil.show(resources.getString(R.string.you_already_own_this_item))
                }
                trackEvent("main_activity_menu_click_premium", null)
            }

            // This row only closes the drawer.
            R.id.btn_nav_edge_lightning -> {
                closeMenu()
            }


            R.id.btn_nav_equalizer_sound -> {
                trackEvent("main_activity_menu_click_equalizer", null)
                closeMenu()
                openEqualizer()
            }

            // Here the language screen is opened before the drawer closes, the reverse of the
            // equalizer row.
            R.id.btn_nav_language -> {
                openLanguage()
                closeMenu()
            }

            R.id.btn_nav_more_apps -> {
                trackEvent("main_activity_menu_click_more_app", null)
                NetworkUtils.openDeveloperPage(this, "Example%20Apps")
                closeMenu()
            }

            R.id.btn_nav_privacy_policy -> {
                trackEvent("main_activity_menu_click_privacy", null)
                closeMenu()
                NetworkUtils.openUrl(this, "https://policy.example/privacy")
            }

            R.id.btn_nav_rate_us -> {
                trackEvent("main_activity_menu_click_rate", null)
                closeMenu()
                showRateDialog()
            }

            R.id.btn_nav_share -> {
                trackEvent("main_activity_menu_click_share", null)
                NetworkUtils.shareText(
                    this,
                    "https://play.google.com/store/apps/details?id=$packageName",
                    false
                )
                closeMenu()
            }

            R.id.btn_nav_theme -> {
                closeMenu()
                openThemeFragment()
            }
        }
    }

    override fun onClick(v: View?, event: MotionEvent?){
        // Picks the action from the id of the touched view. Ids that no case matches are ignored.
        when(v!!.id) {
            R.id.imgTheme -> {
                openThemeFragment()
            }
            R.id.imgMenuLeft -> {
                trackEvent("main_activity_click_menu_left", null)
                openDrawer()
            }
            // Same premium gate as the drawer row, but the event is tracked only when the premium
            // screen actually opens.
            R.id.ic_remove_ads -> {
                if(!isAdFree){
                    trackEvent("main_activity_click_premium", null)
                    replaceFragment(FragmentPremium(), this, R.id.flRootFull)
                } else {
                    ToastUtil.show(resources.getString(R.string.you_already_own_this_item))
                }
            }
        }
    }

    /**
     * Ad-free users go straight to the theme screen. Others first trigger
     * notifyInterstitialRevenue and showInterstitialAd.
     */
    private fun openThemeFragment() {
        trackEvent("main_activity_click_theme", null)
        val fragment = FragmentTheme()
        if (isAdFree) {
            replaceFragment(fragment, this, R.id.flRootFull)
            return
        }

        notifyInterstitialRevenue(5000)
        showInterstitialAd(object : AdManager.AdCallback {
            // The ad is shown only if one loaded. The fragment replaces flRootFull either way, so
            // a failed load never blocks navigation.
            override fun onAdCompleted(loaded: Boolean) {
                if (loaded) {
                    InterstitialManager.showAd()
                }
                replaceFragment(fragment, this@MainActivity, R.id.flRootFull)
            }
        })
    }

    /**
     * Public, and it follows the same ad gate as openThemeFragment but without tracking an event.
     */
    fun openEqualizer(){
        val fragment = FragmentEqualizer()
        if(isAdFree) {
            replaceFragment(fragment, this, R.id.flRootFull)

        } else {
            notifyInterstitialRevenue(5000)
            showInterstitialAd(object : AdManager.AdCallback {
                override fun onAdCompleted(loaded: Boolean) {
                    if (loaded) {
                        InterstitialManager.showAd()
                    }

                    replaceFragment(fragment, this@MainActivity, R.id.flRootFull)
                }
            })
        }
    }

    fun openLanguage(){
        replaceFragment(
            FragmentLanguage.newInstance(null), this, R.id.flRootFull
        )
    }

     /**
      * Closes the START drawer. isMenuOpen checks the same gravity, so the two stay consistent.
      */
     fun closeMenu() {
         mBinding.drawerLayout.closeDrawer(GravityCompat.START)
     }

    private fun  isMenuOpen(): Boolean {
        return mBinding.drawerLayout.isDrawerOpen(GravityCompat.START)
    }

    /**
     * Called by ThemeManager only while this activity is registered between onStart and onStop.
     */
    override fun onThemeChanged() {
        applyTheme()
    }

    /**
     * BaseActivity hook that returns the interstitial ad unit ids in array order.
     */
    override fun getInterstitialKeys(): Array<String> {
        return arrayOf(
            "ca-app-pub-0000000000000000/0000000001",
            "ca-app-pub-0000000000000000/0000000002",
            "ca-app-pub-0000000000000000/0000000003"
        )
    }

    /**
     * Uses the same dialog and permission sets as checkPermissions, but with no check for
     * permissions already held, so the dialog appears every time the booster fragment asks. The
     * result goes through the same mRequestPermission callback.
     */
    override fun onPickMusicRequested() {
        PermissionDialog(this){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mRequestPermission.launch(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                )
            } else {
                mRequestPermission.launch(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                    )
                )
            }
        }.show()
    }
}

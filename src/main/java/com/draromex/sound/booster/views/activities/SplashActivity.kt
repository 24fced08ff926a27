/*
 * Drives the splash screen from launch to MainActivity. onCreate builds the full-screen ad loader,
 * and onAdsReady starts VolumeBoostService, applies saved ad intervals and queries purchases. The
 * purchase callback records premium status and fetches remote config under a timeout; the config
 * can update and save the ad intervals. The callback then either loads a full-screen ad or goes to
 * main after a short delay. Ad callbacks reveal a start button, fall back to an app-open ad or
 * navigate, and gotoMainCalled keeps a late load failure from showing an ad after navigation.
 * Navigation shows a language picker on first install and opens MainActivity otherwise.
 */
package com.draromex.sound.booster.views.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import bazooka.optimizeEcpm.openad.OpenAdEcpm

import com.draromex.sound.booster.base.BaseActivity
import com.draromex.sound.booster.service.VolumeBoostService
import com.draromex.sound.booster.views.fragments.FragmentLanguage
import com.draromex.soundbooster.volumeboost.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import databinding.ActivitySplashBinding

import fullad.FullAdListener
import fullad.FullAdLoader

import openad.OpenAdListener

import tracking.AdTimer
import tracking.Analytics
import tracking.AnalyticsEvent

import billing.IapConnector
import billing.PurchaseInfo
import billing.PurchaseListener

import revenue.RevenueTracker

import utils.Logger
import utils.NetworkUtils
import utils.PrefUtils

import common.ActivityTracker
import common.Constants

import ads.AdManager
import ads.AdSettings

import extensions.addFragment
import extensions.ViewExt

class SplashActivity : BaseActivity<ActivitySplashBinding>(), View.OnClickListener {
    private var timer: AdTimer? = null
    /**
     * The remote-config result and the timeout race each other: whichever arrives first wins, and
     * a fetch result that arrives after the timeout is ignored.
     */
    private var isTimedOut: Boolean = false
    private var isFirebaseDone: Boolean = false
    /**
     * Set as soon as navigation starts; onAdLoadFailed checks it so that a late load failure does
     * not show an open ad after the splash has moved on.
     */
    private var gotoMainCalled: Boolean = false
    private lateinit var mIapConnector: IapConnector
    private var fullAdLoader: FullAdLoader? = null
    val tag: String = SplashActivity::class.java.simpleName

    /**
     * Applies the saved intervals first so ads use them even if the fetch is slow, then fetches
     * remote config and starts the timeout.
     */
    private fun checkFirebase() {
        timer = AdTimer.newInstance()
        AdSettings.getInstance().setFullAdTimer(getFullAdTimer())
        OpenAdEcpm.u().setShowInterval(getOpenAdInterval())
        Logger.d(tag, ">> start checkFirebase")

        isTimedOut = false
        isFirebaseDone = false

        val remoteConfig = Analytics.getInstance(this).getRemoteConfig(
            false,
            Constants.getDefaultValues())
        // Bound to the activity, so the listener is dropped once the activity stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) { task ->
            if (!isTimedOut) {
                isFirebaseDone = true
                if (task.isSuccessful) {
                    Logger.d(tag, "Get FIREBASE success")
                    val time = remoteConfig.getLong("VOLUME_BOOSTER_TIMER_SHOW_FULL").toInt()
                    val aoaResumeTime = remoteConfig.getLong("VOLUME_BOOSTER_TIMER_OPEN_AD")

                    // 40000 matches the default of getFullAdTimer, so a remote value is applied
                    // and saved only if it differs from that and is non-zero. With 60000 saved and
                    // 40000 fetched, the saved 60000 stays in use.
                    if (time != 40000 && time != 0) {
                        Logger.d(tag, ">> TIMER Full Changed")
                        AdSettings.getInstance().setFullAdTimer(time)
                        saveFullAdInterval(time)
                    }

                    // The open-ad interval follows the same rule, compared against
                    // OpenAdEcpm.DEFAULT_SHOW_INTERVAL.
                    if (aoaResumeTime != OpenAdEcpm.DEFAULT_SHOW_INTERVAL && aoaResumeTime != 0L) {
                        Logger.d(tag, ">> TIMER Full Changed")
                        OpenAdEcpm.u().setShowInterval(aoaResumeTime)
                        saveOpenAdInterval(aoaResumeTime)
                    }
                } else {
                    Logger.d(tag, "Task UNSUCCESSFUL: ")
                }
                Logger.d(tag, "firebase finish")
            }
        }.addOnFailureListener(this) { e ->
            e.printStackTrace()
        }

        // Marks a timeout only if the fetch has not finished; otherwise it just clears the flag.
        timer?.startTimeout {
            if (!isFirebaseDone) {
                isTimedOut = true
                Logger.d(tag, "TIMES OUT")
            } else {
                isTimedOut = false
            }
        }
    }

    private fun getFullAdTimer(): Int {
        return PrefUtils.getInt("RELOAD_TIMER_SHOW_FULL_AD", 40000)
    }

    private fun setOpenAdEnabled(enable: Boolean) {
        OpenAdEcpm.u().setAppOpenEnabled(enable)
    }

    private fun initFullAdLoader() {
        fullAdLoader =
            FullAdLoader.newInstance(
                "ca-app-pub-0000000000000000/0000000001",
                "ca-app-pub-0000000000000000/0000000002",
                "ca-app-pub-0000000000000000/0000000003"
            )
    }

    private fun loadFullAdsAndNextMainScreen() {
        // Tries a full-screen ad only with network, no ad-free status and permission from
        // AdSettings. Otherwise, or when there is no loader, it goes to main after the 2-second
        // transition delay.
        if (NetworkUtils.isNetworkAvailable(this) && !isAdFree && AdSettings.getInstance().canShowFullAd()) {
            fullAdLoader?.let {
                it.setTimeout(15000)
                // With auto-show off, a loaded ad waits for the start button, and onClick shows
                // it.
                it.setAutoShow(false)
                it.setListener(object : FullAdListener {
                    // Tells onAdClosed whether the ad was actually shown.
                    var isAdsShowed = false
                    var splashDelay: Long = 2000

                    // Open ads are disabled on every close. A shown ad records its time and goes
                    // straight to main without delay, while a close without showing falls back to
                    // an open ad.
                    override fun onAdClosed() {
                        Logger.d(tag, "loadFullAdsAndNextScreen > onAdClosed")
                        if (isAdsShowed) {
                            AdManager.updateLastTimeShowFull()
                        }
                        setOpenAdEnabled(false)

                        if (isAdsShowed) {
                            startMainActivity(false)
                        } else {
                            showOpenAd()
                        }
                    }

                    override fun onAdLoadFailed() {
                        logEvent(AnalyticsEvent.FULL_AD_SPLASH_LOAD_FAILED.toString(), null)
                        Logger.d(tag, "loadFullAdsAndNextScreen > onAdLoadFailed")
                        setOpenAdEnabled(false)

                        if (gotoMainCalled) return

                        showOpenAd()
                    }

                    override fun onAdLoaded() {
                        showStartButton()
                    }

                    override fun onPaidEvent(value: Long, currencyCode: String) {
                        RevenueTracker.logAdRevenue(value, currencyCode)
                    }

                    // Open ads are enabled while the full ad is on screen and disabled again in
                    // onAdClosed.
                    override fun onAdShow() {
                        Logger.d(tag, "loadFullAdsAndNextScreen > onAdShow")
                        splashDelay = 0
                        isAdsShowed = true
                        setOpenAdEnabled(true)
                        logEvent(AnalyticsEvent.FULL_AD_SPLASH_SHOWED.toString(), null)
                    }

                    override fun onAdTimeout() {
                        logEvent(AnalyticsEvent.FULL_AD_SPLASH_TIME_OUT.toString(), null)
                    }

                })
                it.load(this@SplashActivity)
                logEvent(AnalyticsEvent.FULL_AD_SPLASH_START_LOAD.toString(), null)
                return
            }
        }

        Logger.d(tag, "showFullAdsAndNextMainScreen: start main")
        startMainActivity(true)
    }

    /**
     * Any returned purchase for the single product id marks the user premium. The rest of the
     * splash flow, remote config and ad loading, starts only from this callback.
     */
    private fun checkPremiumStatus() {
        val keySub = listOf("exbooster.remove.ads")
        mIapConnector = IapConnector(
            this,
            keySub,
            enableLogging = false
        )

        mIapConnector.addPurchaseListener(object : PurchaseListener {
            override fun onPurchasesQueried(listPurchaseInfo: List<PurchaseInfo>) {
                if (listPurchaseInfo.isNotEmpty()) {
                    PrefUtils.putBoolean("premium_member", true)

                    OpenAdEcpm.u().H(true)
                    OpenAdEcpm.u().E(true)
                    OpenAdEcpm.u().L()
                    val list = ArrayList<String>()
                    for (info in listPurchaseInfo) {
                        list.add(info.sku)
                    }
                } else {
                    PrefUtils.putBoolean("premium_member", false)
                }

                checkFirebase()
                loadFullAdsAndNextMainScreen()
            }
        })
    }

    fun saveFullAdInterval(interval: Int) {
        PrefUtils.putInt("RELOAD_TIMER_SHOW_FULL_AD", interval)
    }

    fun getOpenAdInterval(): Long {
        return PrefUtils.getLong("BETWEEN_SHOW_OPEN_AD", OpenAdEcpm.DEFAULT_SHOW_INTERVAL)
    }

    fun saveOpenAdInterval(interval: Long) {
        PrefUtils.putLong("BETWEEN_SHOW_OPEN_AD", interval)
    }

    /**
     * Every path ends in startMainActivity(false): when the open ad closes or fails to show, or at
     * once when none is available.
     */
    private fun showOpenAd() {
        if (OpenAdEcpm.u().isAdAvailable()) {
            Logger.d(tag, "loadFullAdsAndNextScreen > OpenAdEcpm AVAILABLE > SHOW OPEN")
            OpenAdEcpm.u().setListener(object : OpenAdListener() {
                override fun onAdClosed() {
                    startMainActivity(false)
                }

                override fun onAdFailedToShow() {
                    startMainActivity(false)
                }

                override fun onAdShowed() {
                    logEvent(AnalyticsEvent.AOA_SHOW_IN_SPLASH.toString(), null)
                }

                override fun onPaidEvent(value: Long, currencyCode: String) {
                    trackAdRevenue(value, currencyCode)
                }
            })

            // Sets this activity only if none is held; onDestroy clears it.
            if (OpenAdEcpm.u().getActivity() == null) {
                OpenAdEcpm.u().setActivity(this)
            }
            OpenAdEcpm.u().showAd()
        } else {
            Logger.d(tag, "Open Ad failed")
            setOpenAdEnabled(false)
            startMainActivity(false)
        }
    }

    private fun showStartButton() {
        mBinding.actionButton.visibility = View.VISIBLE
    }

    private fun startMainActivity(showLoadingDelayTransition: Boolean) {
        Logger.d(tag, "gotoMain")
        gotoMainCalled = true

        lifecycleScope.launch(Dispatchers.Main) {
            // Waits 2000 ms only on the no-ad path; the ad paths navigate at once.
            if (showLoadingDelayTransition) {
                delay(2000)
            }

            // Kiểm tra nếu là lần đầu tiên truy cập
            if (PrefUtils.isEnabled("IS_FIRST_INSTALL_APP", true)) {
                val languageFragment = FragmentLanguage.newInstance(LanguageSelectionListener(this@SplashActivity))
                addFragment(languageFragment, this@SplashActivity, mBinding.frame.id)
            } else {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
            }
        }
    }

    override fun onDestroy() {
        OpenAdEcpm.u().clearActivity()
        fullAdLoader?.destroy()
        mIapConnector.destroy()
        super.onDestroy()
    }

    private fun startVolumeBoostService() {
        // On Android 8 and later startForegroundService is used, which VolumeBoostService answers
        // by calling startForeground in onCreate; if the call throws, a plain startService is
        // tried instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                startForegroundService(Intent(this, VolumeBoostService::class.java))
            } catch (e: Exception) {
                startService(Intent(this, VolumeBoostService::class.java))
            }
        } else {
            startService(Intent(this, VolumeBoostService::class.java))
        }
    }

    /**
     * Starts the boost service and applies the saved ad intervals and ad-free state, then hands
     * the rest of the flow to checkPremiumStatus. A launch with the action open_app is logged as
     * an extra event.
     */
    override fun onAdsReady() {
        ActivityTracker.getInstance().register(this)

        startVolumeBoostService()

        AdSettings.getInstance().setFullAdTimer(getFullAdTimer())
        OpenAdEcpm.u().setShowInterval(getOpenAdInterval())
        OpenAdEcpm.u().H(isAdFree)
        if (!isAdFree) OpenAdEcpm.u().L()

        checkPremiumStatus()

        try {
            val action = intent.action
            if (action != null && action == "open_app") {
                logEvent("notification_boost_open_app", null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initData() {
        ViewExt.resize(mBinding.ivLogoSplash, 358, 409)
    }

    override fun setupViews() {
        NetworkUtils.loadImage(this, mBinding.ivLogoSplash, R.drawable.img_splash)
        mBinding.actionButton.setOnClickListener(this)
    }

    override fun setupListeners() {
    }

    override fun onClick(v: View) {
        if (v == mBinding.actionButton) {
            // Shows the preloaded full ad; onAdShow and onAdClosed then continue the flow to main.
            fullAdLoader?.show(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The loader is created before the base onCreate, so it already exists while that call
        // runs.
        initFullAdLoader()
        super.onCreate(savedInstanceState)
    }
}

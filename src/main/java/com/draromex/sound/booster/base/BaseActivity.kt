/*
 * Base for data-bound activities that wires ads, analytics and locale into the activity lifecycle.
 * attachBaseContext wraps the context with LanguageUtils.applyLocale. onCreate inflates the layout
 * from getLayoutId, builds interstitial, native and banner managers from the key arrays subclasses
 * return, and configures the shared OpenAdEcpm instance. It then runs the setup hooks in a fixed
 * order. The interstitial and native show paths check the network and isAdFree first, and when
 * either blocks they answer the caller's callback at once instead of loading. Revenue from
 * app-open and native ads flows into trackAdRevenue, which subclasses may override.
 */
package com.draromex.sound.booster.base

import ads.ActivityHelper
import ads.AdManager
import ads.AdSessionManager
import adsize.NativeAdSize
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import banner.BannerAdManager
import bazooka.optimizeEcpm.openad.OpenAdEcpm
import com.google.android.gms.ads.nativead.NativeAdView
import com.draromex.sound.booster.views.activities.SplashActivity
import utils.NetworkUtils
import utils.TaskRunner
import nativeads.NativeAdCallback
import nativeads.NativeAdManager
import openad.OpenAdListener
import revenue.RevenueTracker
import app.utils.LanguageUtils
import app.utils.PremiumStatus

abstract class BaseActivity<VB : ViewDataBinding> : AppCompatActivity() {

    // Ads
    private var interstitialAd: AdManager? = null
    /**
     * Created only in initAds from the subclass key getters; each stays null when its getter
     * returns null or empty, and then the safe calls on it do nothing.
     */
    private var nativeAds: NativeAdManager? = null
    private var bannerAds: BannerAdManager? = null

    // binding
    lateinit var mBinding: VB

    /**
     * Uses only the first three ids. An array with one or two entries throws
     * ArrayIndexOutOfBoundsException, because initAds rejects only null or empty arrays; the same
     * holds for the other two init methods.
     */
    protected fun initBannerAds(keys: Array<String>) {
        bannerAds = BannerAdManager.create(keys[0], keys[1], keys[2])
    }

    protected fun initInterstitialAds(keys: Array<String>) {
        interstitialAd = AdManager.create(keys[0], keys[1], keys[2])
    }

    private fun initNativeAds(keys: Array<String>) {
        nativeAds = NativeAdManager.create(keys[0], keys[1], keys[2])
    }

    private fun postNativeAd(
        group: ViewGroup,
        adKey: String,
        view: NativeAdView,
        adSize: NativeAdSize,
        listener: BaseFragment.AdCallback,
    ) {
        // Network and ad-free status are checked inside the task, when it runs rather than when it
        // is posted.
        TaskRunner.getInstance().execute {

            if (NetworkUtils.isNetworkAvailable(this) && !isAdFree) {
                // The adapter forwards the native ad's callbacks to listener and sends its revenue
                // to this activity's trackAdRevenue.
                nativeAds?.showNativeAd(
                    this, group, view, adSize, NativeAdCallbackAdapter(listener, this), adKey
                )
            } else {
                listener.onAdShown()
            }
        }
    }

    private fun initAds() {
        val interstitialKeys = getInterstitialKeys()
        if (!interstitialKeys.isNullOrEmpty()) {
            initInterstitialAds(interstitialKeys)
            // The interstitial's shown and hidden state is mirrored into OpenAdEcpm through
            // setAdShown.
            interstitialAd?.setStateListener(AdStateListener())
        }
        val nativeKeys = getNativeKeys()
        if (!nativeKeys.isNullOrEmpty()) {
            initNativeAds(nativeKeys)
        }
        val bannerKeys = getBannerKeys()
        if (!bannerKeys.isNullOrEmpty()) {
            initBannerAds(bannerKeys)
        }
    }

    open fun showInterstitialIfAllowed() {
        // This only loads the interstitial, and only when online and not ad-free; display goes
        // through showInterstitialAd.
        if (NetworkUtils.isNetworkAvailable(this) && !isAdFree) {
            interstitialAd?.load(this)
        }
    }

    /**
     * Read from PremiumStatus on every access, so a status change applies to the next ad request
     * without restarting the activity.
     */
    protected val isAdFree: Boolean
        get() = PremiumStatus.isPremiumMember()

    @LayoutRes
    abstract fun getLayoutId(): Int
    /**
     * Wrapping the base context here means resources resolved later use the locale that
     * applyLocale sets.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageUtils.applyLocale(newBase))
    }

    /**
     * Log event
     *
     * @param eventName: name of the event
     * @param bundle:    parameters to be added
     */
    fun logEvent(eventName: String, bundle: Bundle?) {
        AnalyticsLogger.getInstance(this).logEvent(eventName, bundle)
    }

    // The name MainActivity logs events under.
    fun trackEvent(eventName: String, bundle: Bundle?) = logEvent(eventName, bundle)


    /**
     * Initialize views and layout
     */
    protected open fun setupViews() {}

    /**
     * initialize the data to the UI
     */
    protected open fun initData() {}

    /**
     * Set up all listeners
     */
    protected open fun setupListeners() {}


    protected open fun onAfterSetup() {}

    /**
     * Called last in onCreate, after the other setup steps
     */
    protected open fun onAdsReady() {}


    /**
     * A null or empty array skips that ad type in initAds; a non-empty one must hold at least
     * three ids.
     */
    protected open fun getNativeKeys(): Array<String>? = null


    protected open fun getInterstitialKeys(): Array<String>? = null


    protected open fun getBannerKeys(): Array<String>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding exists before initAds and the hooks run, so hooks may use mBinding. The
        // lifecycle owner lets the layout's LiveData bindings follow this activity.
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mBinding.setLifecycleOwner(this)
        initAds()
        // This is a substring match on simple class names. SplashActivity, and any class whose
        // name contains that text, enables app-open ads; every other subclass disables them and
        // installs the listener below.
        if (!javaClass.simpleName.contains(SplashActivity::class.simpleName.toString())) {
            OpenAdEcpm.getInstance().setAdFree(isAdFree)
            // On non-splash screens the listener resets the ad session when the open ad closes,
            // logs AOA_SHOW_FROM_START when it shows, and reports its revenue.
            OpenAdEcpm.getInstance().setAppOpenEnabled(false)
            OpenAdEcpm.getInstance()
                .setListener(object : OpenAdListener() {
                    override fun onAdClosed() {
                        AdSessionManager.getInstance().resetSession()
                    }

                    override fun onAdShown() {
                        super.onAdShown()
                        logEvent(AnalyticsEvent.AOA_SHOW_FROM_START.toString(), null)
                    }

                    override fun onRevenuePaid(revenueMicros: Long, currencyCode: String) {
                        trackAdRevenue(revenueMicros, currencyCode)
                    }
                })
        } else {
            OpenAdEcpm.getInstance().setAppOpenEnabled(true)
        }
        // Ads already exist here. The hooks run as setupViews, initData, setupListeners,
        // onAfterSetup, then onAdsReady.
        setupViews()
        initData()
        setupListeners()

        onAfterSetup()
        onAdsReady()
    }

    override fun onDestroy() {
        // The banner is destroyed even if the user became ad-free during the session.
        if (interstitialAd != null) {
            interstitialAd!!.destroy()
        }
        if (bannerAds != null) {
            bannerAds!!.destroy()
        }
        super.onDestroy()
    }


    /**
     * Track paid ad revenue.
     */
    protected open fun trackAdRevenue(revenueMicros: Long, currencyCode: String?) {
        // Both the open-ad listener and NativeAdCallbackAdapter call this, so one override changes
        // both revenue paths.
        RevenueTracker.track(revenueMicros, currencyCode)
    }

    /**
     * Notify interstitial revenue.
     */
    protected open fun notifyInterstitialRevenue(revenueMicros: Long) {
        // Does nothing when no interstitial keys were supplied.
        interstitialAd?.notifyRevenue(revenueMicros)
    }

    protected open fun showInterstitialAd(listener: AdManager.AdCallback) {
        // When offline or ad-free, the callback gets onAdCompleted(false) at once. When online
        // with no interstitial manager, show is skipped and the callback is not called.
        if (NetworkUtils.isNetworkAvailable(this) && !isAdFree) {
            interstitialAd?.show(this, listener)
        } else {
            listener.onAdCompleted(false)
        }
    }


    protected open fun loadNativeAd(
        view: ViewGroup,
        nativeAdView: NativeAdView?,
        adKey: String,
        onLoadNativeAds: BaseFragment.AdCallback,
    ) {
        // A null nativeAdView is replaced by a new one from ActivityHelper; both branches request
        // the 300dp size.
        if (nativeAdView == null) {
            val newNativeAdView = ActivityHelper.createNativeAdView(this)
            postNativeAd(view, adKey, newNativeAdView, NativeAdSize.HEIGHT_300DP, onLoadNativeAds)
        } else {
            postNativeAd(view, adKey, nativeAdView, NativeAdSize.HEIGHT_300DP, onLoadNativeAds)
        }
    }

    private class AdStateListener : AdManager.StateListener {
        override fun onStateChanged(isShown: Boolean) {
            OpenAdEcpm.getInstance().setAdShown(isShown)
        }
    }

    /**
     * Being nested rather than inner, it holds the activity explicitly to reach trackAdRevenue.
     */
    private class NativeAdCallbackAdapter(
        private val listener: BaseFragment.AdCallback,
        private val activity: BaseActivity<*>,
    ) : NativeAdCallback() {
        override fun onAdShown() = listener.onAdShown()
        override fun onAdFailed() = listener.onAdFailed()
        override fun onAdDismissed() = listener.onAdDismissed()
        override fun onRevenuePaid(revenueMicros: Long, currencyCode: String) {
            activity.trackAdRevenue(revenueMicros, currencyCode)
        }
    }
}

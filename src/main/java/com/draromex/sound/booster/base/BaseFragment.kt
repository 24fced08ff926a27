/*
 * Base for data-bound fragments that sets up ads, click debouncing and analytics around the view
 * lifecycle. onAttach stores the context, and onCreateView inflates the binding once and rebinds
 * it to each new view lifecycle. onViewCreated rebuilds the interstitial, banner, native and
 * rewarded managers from subclass key arrays, then calls a long fixed chain of empty setup hooks,
 * while onDestroyView destroys the interstitial and banner. The show methods check the network,
 * and all but the rewarded path also check isAdFree. The interstitial, native and banner paths
 * report to the caller's callback when they decline. Native ad revenue is routed to
 * trackAdRevenue.
 */
package com.draromex.sound.booster.base

import ads.ActivityHelper
import ads.AdManager
import adsize.BannerAdSize
import adsize.NativeAdSize
import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import banner.AdListener
import banner.BannerAdManager
import bazooka.optimizeEcpm.openad.OpenAdEcpm
import com.google.android.gms.ads.nativead.NativeAdView
import utils.NetworkUtils
import utils.TaskRunner
import nativeads.NativeAdCallback
import nativeads.NativeAdManager
import revenue.RevenueTracker
import app.rewarded.RewardedAdListener
import app.rewarded.RewardedAdManager
import app.utils.PremiumStatus

/**
 * BaseFragment - Base class for fragments
 * Provides common functionality for fragment lifecycle and ad management
 *
 * @param <VB> Type of ViewDataBinding
 */
abstract class BaseFragment<VB : ViewDataBinding> : Fragment() {

    /**
     * Get the current context
     */
    lateinit var mContext: Context

    /**
     * Simple name of this fragment's class
     */
    val fragmentScreenTag: String = javaClass.kotlin.simpleName.toString()

    /**
     * ViewBinding reference for this fragment
     */
    lateinit var mBinding: VB

    // Ad managers
    var interstitialAd: AdManager? = null
    /**
     * These are public and reassigned on every onViewCreated; each is null whenever its key getter
     * returned null or an empty array.
     */
    var bannerAd: BannerAdManager? = null
    var nativeAd: NativeAdManager? = null
    var rewardedAd: RewardedAdManager? = null

    // Click debouncing
    var lastClickTime: Long = 0

    // ============= Abstract Methods =============

    /**
     * Layout resource ID for this fragment
     */
    @LayoutRes
    protected abstract fun getLayoutId(): Int

    /**
     * Setup UI components
     */
    protected open fun setupViews() {}

    /**
     * Runs after setupListeners and setTouchListeners, and before onViewCreatedExtra, onPostInit
     * and onAdsReady.
     */
    protected open fun onAfterViewCreated() {}

    /**
     * Setup data for the fragment
     */
    protected open fun setupData() {}

    /**
     * Setup event listeners
     */
    protected open fun setupListeners() {}

    /**
     * Called last in onViewCreated, after the other setup steps
     */
    protected open fun onAdsReady() {}

    // Setup hooks under the other names the fragments use; run by onViewCreated beside the ones above.
    protected open fun onBindingReady() {}
    protected open fun initView() {}
    protected open fun initViews() {}
    protected open fun adjustViewSizes() {}
    protected open fun adjustImageSizes() {}
    protected open fun initData() {}
    protected open fun loadData() {}
    protected open fun setupObservers() {}
    protected open fun setTouchListeners() {}
    protected open fun onViewCreatedExtra() {}
    protected open fun onPostInit() {}

    // ============= Ad Keys (Override to provide values) =============

    /**
     * Interstitial ad keys
     */
    protected open fun getInterstitialKeys(): Array<String>? = getInterstitialAdIds()

    /**
     * Default source for getInterstitialKeys. A subclass may override either one, and overriding
     * getInterstitialKeys bypasses this method.
     */
    protected open fun getInterstitialAdIds(): Array<String>? = null

    /**
     * Banner ad keys
     */
    protected open fun getBannerKeys(): Array<String>? = getBannerAdIds()

    /**
     * Default source for getBannerKeys, with the same override rule as getInterstitialAdIds.
     */
    protected open fun getBannerAdIds(): Array<String>? = null

    /**
     * Entries may be null. getNativeKeys drops them, so ["a", null, "b", "c"] becomes ["a", "b",
     * "c"] and later ids move into earlier positions.
     */
    protected open fun getAdUnitIds(): Array<out String?>? = null

    /**
     * Native ad keys
     */
    protected open fun getNativeKeys(): Array<String>? = getAdUnitIds()?.filterNotNull()?.toTypedArray()

    /**
     * Rewarded ad keys
     */
    protected open fun getRewardedKeys(): Array<String>? = null

    // ============= Initialization =============

    private fun initBannerAds(keys: Array<String>) {
        // Only the first three ids are read. A non-empty array shorter than three throws
        // ArrayIndexOutOfBoundsException, since initAds checks only for null or empty; this
        // applies to every init method here.
        bannerAd = BannerAdManager.create(keys[0], keys[1], keys[2])
    }

    private fun initInterstitialAds(keys: Array<String>) {
        interstitialAd = AdManager.create(keys[0], keys[1], keys[2])
    }

    private fun initNativeAds(keys: Array<String>) {
        nativeAd = NativeAdManager.create(keys[0], keys[1], keys[2])
    }

    /**
     * Public, so a subclass can create the rewarded manager outside initAds. Unlike the other
     * managers, it also gets setReloadOnFailure(true).
     */
    fun initRewardedAds(keys: Array<String>) {
        rewardedAd = RewardedAdManager.create(keys[0], keys[1], keys[2])
        rewardedAd?.setReloadOnFailure(true)
    }

    /**
     * Initialize all ads based on provided keys
     */
    private fun initAds() {
        // Creates managers in the order interstitial, banner, native, rewarded. Runs on every
        // onViewCreated, replacing any managers kept from an earlier view.
        val interstitialKeys = getInterstitialKeys()
        if (!interstitialKeys.isNullOrEmpty()) {
            initInterstitialAds(interstitialKeys)
            interstitialAd?.setStateListener(AdStateListener())
        }

        val bannerKeys = getBannerKeys()
        if (!bannerKeys.isNullOrEmpty()) {
            initBannerAds(bannerKeys)
        }

        val nativeKeys = getNativeKeys()
        if (!nativeKeys.isNullOrEmpty()) {
            initNativeAds(nativeKeys)
        }

        val rewardedKeys = getRewardedKeys()
        if (!rewardedKeys.isNullOrEmpty()) {
            initRewardedAds(rewardedKeys)
        }
    }

    // ============= Ad State Listener =============

    /**
     * Listener for interstitial ad state changes
     */
    private class AdStateListener : AdManager.StateListener {
        /**
         * Mirrors the interstitial's shown and hidden state into the shared OpenAdEcpm instance.
         */
        override fun onStateChanged(isShown: Boolean) {
            OpenAdEcpm.getInstance().setAdShown(isShown)
        }
    }

    // ============= Native ad helpers =============

    private fun loadNativeAdAsync(
        group: ViewGroup,
        adKey: String,
        view: NativeAdView,
        adSize: NativeAdSize,
        listener: AdCallback,
    ) {
        // The checks run inside the task, when it runs. The cast requires the fragment to be
        // attached to an Activity.
        TaskRunner.getInstance().execute {
            if (NetworkUtils.isNetworkAvailable(mContext) && !isAdFree) {
                nativeAd?.showNativeAd(
                    mContext as Activity,
                    group,
                    view,
                    adSize,
                    NativeAdCallbackAdapter(listener, this),
                    adKey
                )
            } else {
                // When offline or ad-free, onAdShown is reported so the caller proceeds as if the
                // slot were handled.
                listener.onAdShown()
            }
        }
    }

    /** Bridge NativeAdCallback ↔ AdCallback + fragment revenue tracking */
    private class NativeAdCallbackAdapter(
        private val listener: AdCallback,
        private val fragment: BaseFragment<*>,
    ) : NativeAdCallback() {
        override fun onAdShown() = listener.onAdShown()
        override fun onAdFailed() = listener.onAdFailed()
        override fun onAdDismissed() = listener.onAdDismissed()
        override fun onRevenuePaid(revenueMicros: Long, currencyCode: String) {
            // Revenue goes through the fragment's trackAdRevenue, so subclass overrides apply.
            fragment.trackAdRevenue(revenueMicros, currencyCode)
        }
    }

    /**
     * Called by NativeAdCallbackAdapter for every paid native impression.
     */
    open fun trackAdRevenue(revenueMicros: Long, currencyCode: String?) {
        RevenueTracker.track(revenueMicros, currencyCode)
    }

    /**
     * Notify interstitial revenue.
     */
    protected open fun notifyInterstitialRevenue(revenueMicros: Long) {
        // Does nothing when no interstitial keys were supplied.
        interstitialAd?.notifyRevenue(revenueMicros)
    }

    // ============= Lifecycle Methods =============

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mContext is never cleared. Any method that reads it before onAttach throws
        // UninitializedPropertyAccessException because it is lateinit.
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // When the same fragment instance gets a new view, for example returning from the back
        // stack, the existing binding and its root view are reused instead of inflated again.
        if (!this::mBinding.isInitialized) {
            mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        }
        // The owner is reset on every call, so binding observers follow the current view's
        // lifecycle and stop when that view is destroyed.
        mBinding.setLifecycleOwner(viewLifecycleOwner)
        return mBinding.root
    }

    override fun onDestroyView() {
        // The interstitial and banner are destroyed with the view, and initAds creates new ones if
        // a view is created again.
        if (interstitialAd != null) {
            interstitialAd!!.destroy()
        }
        if (bannerAd != null) {
            bannerAd!!.destroy()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ads are created before any hook, so hooks may call showBannerAd, loadNativeAd or
        // showRewardedAd. The hooks below then run in this exact order, and every overridden one
        // runs.
        initAds()
        onBindingReady()
        setupViews()
        initView()
        initViews()
        adjustViewSizes()
        adjustImageSizes()
        setupData()
        initData()
        loadData()
        setupObservers()
        setupListeners()
        setTouchListeners()
        onAfterViewCreated()
        onViewCreatedExtra()
        onPostInit()
        onAdsReady()
    }

    // ============= Utility Methods =============

    /**
     * Debounce rapid clicks
     *
     * @return true if click is allowed, false if too fast
     */
    val isClickAllowed: Boolean
        get() {
            // Prevent multiple clicks with 500ms delay
            if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                return false
            }
            // A rejected click leaves lastClickTime unchanged, so the window counts from the last
            // accepted click. If a click is accepted at 1000 ms, reads at 1300 and 1450 return
            // false, and a read at 1600 returns true and moves the mark to 1600. Each read can
            // consume the window, so check it once per click.
            lastClickTime = SystemClock.elapsedRealtime()
            return true
        }

    /**
     * Read from PremiumStatus on every access, so a status change applies to the next ad request.
     */
    val isAdFree: Boolean
        get() = PremiumStatus.isPremiumMember()

    fun logEvent(eventName: String, bundle: Bundle?) {
        // Uses getContext(), which returns null once the fragment is detached, rather than
        // mContext.
        AnalyticsLogger.getInstance(getContext()).logEvent(eventName, bundle)
    }

    // The other names the fragments log events under.
    fun logFirebaseEvent(eventName: String, bundle: Bundle?) = logEvent(eventName, bundle)
    fun sendEvent(eventName: String, bundle: Bundle?) = logEvent(eventName, bundle)

    // ============= Ad Callback Interface =============

    /**
     * Callback interface for ad events
     */
    interface AdCallback {
        /**
         * Called when ad fails to load
         */
        fun onAdFailed()

        /**
         * Called when user dismisses the ad
         */
        fun onAdDismissed()

        /**
         * Called when ad is shown, or when no native ad is to be loaded
         */
        fun onAdShown()
    }

    open fun showInterstitialAd(listener: AdManager.AdCallback) {
        // Offline or ad-free gives onAdCompleted(false) at once. When online with no interstitial
        // manager, nothing is shown and the callback is not called. The cast requires an Activity
        // host.
        if (NetworkUtils.isNetworkAvailable(mContext) && !isAdFree) {
            interstitialAd?.show(mContext as Activity, listener)
        } else {
            listener.onAdCompleted(false)
        }
    }

    open fun loadNativeAd(
        view: ViewGroup,
        nativeAdView: NativeAdView?,
        adKey: String,
        onLoadNativeAds: AdCallback,
    ) {
        // A null nativeAdView is replaced by one from ActivityHelper; both branches use the 300dp
        // size.
        if (nativeAdView == null) {
            val newNativeAdView = ActivityHelper.createNativeAdView(
                mContext as Activity
            )
            loadNativeAdAsync(
                view, adKey, newNativeAdView, NativeAdSize.HEIGHT_300DP, onLoadNativeAds
            )
        } else {
            loadNativeAdAsync(view, adKey, nativeAdView, NativeAdSize.HEIGHT_300DP, onLoadNativeAds)
        }
    }

    protected open fun showRewardedAd(activity: Activity?, rewardedAdListener: RewardedAdListener) {
        // With no rewarded manager, nothing runs and neither listener method is called.
        if (rewardedAd != null) {
            if (NetworkUtils.isNetworkAvailable(
                    activity
                )
            ) {
                rewardedAd!!.setListener(rewardedAdListener)
                // onAdAvailable fires before showOrLoadAd when isAdAvailable() is true, and
                // showOrLoadAd is called in both cases.
                if (rewardedAd!!.isAdAvailable()) {
                    rewardedAdListener.onAdAvailable()
                }
                // Proceed to show ad
                rewardedAd!!.showOrLoadAd(activity)
            } else {
                // Offline reports onAdUnavailable without touching the manager's listener.
                rewardedAdListener.onAdUnavailable()
            }
        }
    }

    protected open fun showBannerAd(
        activity: Activity,
        view: ViewGroup,
        bannerAdListener: AdListener,
    ) {
        // Being offline, ad-free, or without a banner manager sends onAdFailed at once. Otherwise
        // the listener is set before showBanner is called with the adaptive size.
        if (NetworkUtils.isNetworkAvailable(activity) && !isAdFree && bannerAd != null) {
            bannerAd!!.setListener(bannerAdListener)
            bannerAd!!.showBanner(activity, view, BannerAdSize.HEIGHT_ADAPTIVE_BANNER)
        } else {
            bannerAdListener.onAdFailed()
        }
    }
}

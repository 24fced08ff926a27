/*
 * Base for data-bound dialogs with an untitled, transparent window. onCreate inflates the layout
 * from getLayoutId and sets it as content, then builds the ad helper from getAdKeys, then calls
 * the initViews, setupListeners and loadData hooks in that order. Native ad requests go from
 * showNativeAdView or loadNativeAd through a TaskRunner post to showNativeAd. That method either
 * passes the request to the ad helper or reports failure straight to the AdCallback. The context
 * passed in is cast to Activity for ads and show, so it must be an Activity.
 */
package com.draromex.sound.booster.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.utils.PremiumStatus
import com.google.android.gms.ads.nativead.NativeAdView
import com.draromex.soundbooster.volumeboost.R
import admanager.AdListenerAdapter
import admanager.AdManager
import analytics.Analytics
import adsize.AdSize
import revenue.RevenueTracker
import utils.NetworkUtils
import utils.TaskRunner
import nativeads.ActivityHelper

@Suppress("deprecation")
abstract class BaseBindingDialog<VB : ViewDataBinding>(
        context: Context, themeResId: Int = R.style.ThemeDialog) : Dialog(context, themeResId) {
    lateinit var mBinding: VB
    var adHelper: AdManager? = null
    val mContext: Context = context

    /**
     * Both calls run in the constructor, before onCreate sets content. requestWindowFeature has to
     * come before content is set, or the window throws.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    abstract fun getLayoutId(): Int

    /**
     * Subclasses return their ad keys here. Null or an empty array leaves adHelper null, so
     * trackEvent and the native ad request then do nothing.
     */
    open fun getAdKeys(): Array<String>? = null

    fun initAdIds() {
        getAdKeys()?.let {
            if (it.isNotEmpty()) {
                initAdUnit(it)
            }
        }

    }

    /**
     * Reads the first three entries as the arguments to AdManager.create, so keys must hold at
     * least three.
     */
    fun initAdUnit(keys: Array<String>) {
        adHelper = AdManager.create(keys[0], keys[1], keys[2])
    }


    /**
     * Read again on every access rather than cached, so a change in premium status is seen by the
     * next ad or event call.
     */
    val isAdFree: Boolean get() = PremiumStatus.isPremiumMember()

    open fun trackEvent(eventName: String?) {
        if (!isAdFree) {
            adHelper?.logEvent(eventName)
        }
    }

    fun logFirebaseEvent(eventName: String, bundle: Bundle?) {
        Analytics.getInstance(context).logEvent(eventName, bundle)
    }

    open fun logRevenue(value: Long, currencyCode: String?) {
        RevenueTracker.trackRevenue(value, currencyCode)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the content frame as parent with attachToRoot false builds layout params for
        // that parent without adding the view. setContentView then reuses those params.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), findViewById(android.R.id.content), false)
        setContentView(mBinding.root, mBinding.root.layoutParams)
        // Ad setup runs before the three hooks, so initViews, setupListeners and loadData can
        // already use adHelper.
        initAdIds()
        initViews()
        setupListeners()
        loadData()
    }

    open fun initViews() {}

    open fun setupListeners() {}

    open fun loadData() {}


    fun loadNativeAd(container: ViewGroup, key: String, nativeAdView: NativeAdView, adSize: AdSize,
                                      onLoadNativeAds: BaseFragment.AdCallback
    ) {
        // Deferred through TaskRunner's post instead of being run inline.
        TaskRunner.getInstance().post { showNativeAd(onLoadNativeAds, container, nativeAdView, adSize, key) }
    }

    private fun showNativeAd(onLoadNativeAds: BaseFragment.AdCallback, view: ViewGroup,
                             nativeAdView: NativeAdView, adSize: AdSize, adKey: String
    ) {
        // Offline or premium users get onAdFailed at once. Online non-premium users with a null
        // adHelper get no callback at all.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (!isAdFree) {
                adHelper?.showNativeAd(mContext as Activity, view, nativeAdView, adSize, BaseDialogAdListener(onLoadNativeAds, this), adKey)
            } else {
                onLoadNativeAds.onAdFailed()
            }
        } else {
            onLoadNativeAds.onAdFailed()
        }
    }

    /**
     * A null nativeAdView is replaced by a new one from ActivityHelper. Both branches then load at
     * AdSize.HEIGHT_300DP.
     */
    open fun showNativeAdView(view: ViewGroup, nativeAdView: NativeAdView?, adKey: String, onLoadNativeAds: BaseFragment.AdCallback) {
        var adView = nativeAdView
        if (adView == null) {
            adView = ActivityHelper.createNativeAdView(mContext as Activity)
            loadNativeAd(view, adKey, adView, AdSize.HEIGHT_300DP, onLoadNativeAds)
        } else {
            loadNativeAd(view, adKey, adView, AdSize.HEIGHT_300DP, onLoadNativeAds)
        }
    }

    /**
     * Skips showing when the host activity is finishing or destroyed, because adding a window for
     * a dead activity fails with a bad-token error.
     */
    override fun show() {
        val activity = mContext as Activity
        if(!(activity.isDestroyed) && !(activity.isFinishing)) {
            super.show()
        }
    }



    /**
     * Holds the dialog only to pass paid events to its overridable logRevenue. The other three
     * events map one to one onto the AdCallback, with onAdClosed becoming onAdDismissed.
     */
    class BaseDialogAdListener(
            private val callback: BaseFragment.AdCallback,
            private val dialog: BaseBindingDialog<*>
    ) : AdListenerAdapter() {
        override fun onAdFailed() {
            callback.onAdFailed()
        }

        override fun onAdClosed() {
            callback.onAdDismissed()
        }

        override fun onAdShown() {
            callback.onAdShown()
        }

        override fun onPaidEvent(value: Long, currencyCode: String) {
            dialog.logRevenue(value, currencyCode)
        }
    }
}

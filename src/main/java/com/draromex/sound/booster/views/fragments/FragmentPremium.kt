/*
 * Presents the remove-ads purchase screen: an auto-advancing image carousel, a purchase button
 * labelled with the store price, and a back button. initData builds the IapConnector for the
 * single product "exbooster.remove.ads" and registers this fragment for both setup and purchase
 * callbacks. onPricesLoaded fills in the price, and onSetupFinished leaves the screen if billing
 * setup fails. onProductPurchased for that product runs onPurchaseSuccess. One main-thread handler
 * drives both the carousel timer and the success handling, and the connector is disconnected in
 * onDetach.
 */
package com.draromex.sound.booster.views.fragments

import app.adapter.IntroSlideAdapter
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import bazooka.optimizeEcpm.openad.OpenAdEcpm
import com.draromex.sound.booster.base.BaseFragment
import com.draromex.sound.booster.model.EventBusModel
import com.draromex.sound.booster.views.activities.MainActivity
import com.draromex.soundbooster.volumeboost.R
import app.databinding.PremiumFragmentBaseBinding
import decoration.SpacingItemDecoration
import dialog.DoneAdsDialog
import extensions.ViewExt
import utils.Logger
import utils.NetworkUtils
import utils.PrefUtils
import utils.ToastUtil
import iap.IapConnector
import iap.IapListener
import iap.IapPurchaseListener
import iap.ProductPrice
import iap.PurchaseInfo
import kotlin.math.abs
import listener.ViewClickListener
import org.greenrobot.eventbus.EventBus

class FragmentPremium : BaseFragment<PremiumFragmentBaseBinding>(),
    ViewClickListener,
    IapListener,
    IapPurchaseListener {

    /**
     * Created in initData. onDetach checks isInitialized because the fragment can detach before
     * that has run.
     */
    private lateinit var mIapConnector: IapConnector

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val autoScrollRunnable = Runnable {
        // Moves one page forward. The page-change callback in setupPager schedules the next run
        // after each selection.
        mBinding.viewPager.currentItem = mBinding.viewPager.currentItem + 1
    }

    override fun setTouchListeners() {
        NetworkUtils.setTouchListener(mBinding.btnRemoveAds, this)
        NetworkUtils.setTouchListener(mBinding.icBack, this)
    }

    override fun adjustImageSizes() {
        ViewExt.resizeSquare(mBinding.icAds, 64)
        ViewExt.resizeSquare(mBinding.icBack, 64)
        ViewExt.resize(mBinding.icBannerToolbar, 358, 58)
        ViewExt.resizeSquare(mBinding.icThemeAds, 64)
        ViewExt.resizeSquare(mBinding.icDoneAds, 64)
        ViewExt.resizeSquare(mBinding.icDoneAds1, 64)
        ViewExt.resize(mBinding.btnRemoveAds, 888, 208)
        ViewExt.resize(mBinding.icVipAds, 95, 95)
    }

    override fun onPricesLoaded(iapKeyPrices: MutableMap<String, ProductPrice>) {
        // The button keeps its layout text when the map lacks the product or holds null for it.
        if (iapKeyPrices.containsKey("exbooster.remove.ads")) {
            val price = iapKeyPrices["exbooster.remove.ads"]
            price?.also {
                // The price is wrapped in bold HTML and passed as the format argument of the
                // button string.
                mBinding.btnRemoveAds.text = mContext.resources.getString(
                    R.string.txt_become_pro_members_value,
                    Html.fromHtml("<b>${it.price}</b>")
                )
            }
        }
    }


    private fun setupPager() {
        val listResource: MutableList<Int> = ArrayList()

        listResource.add(R.drawable.img_path2)
        listResource.add(R.drawable.img_path3)
        listResource.add(R.drawable.img_path4)
        listResource.add(R.drawable.img_path6)

        val adapter = IntroSlideAdapter(mContext, listResource)
        mBinding.viewPager.adapter = adapter


        mBinding.viewPager.clipToPadding = true
        mBinding.viewPager.clipChildren = true
        mBinding.viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        // Six exceeds the four slides, so every page stays laid out while neighbours peek in at
        // the sides.
        mBinding.viewPager.offscreenPageLimit = 6

        // Twice margin_42: the sideways shift a page gets per unit of position.
        val current = (resources.getDimension(R.dimen.margin_42) + resources.getDimension(R.dimen.margin_42))
        // A page at position 1 is pulled left by 2×margin_42 and drawn at 0.75 height. One at -0.5
        // moves right by margin_42 and is drawn at 0.875. The current page (position 0) is
        // unchanged.
        val pageTransformer = ViewPager2.PageTransformer { page: View, position: Float ->
            page.translationX = -current * position
            page.scaleY = 1 - (0.25f * abs(position))
        }
        mBinding.viewPager.setPageTransformer(pageTransformer)

        val dec = SpacingItemDecoration(mContext, R.dimen.margin_7)
        mBinding.viewPager.addItemDecoration(dec)

        mBinding.viewPager.clipToPadding = false
        // Auto-advance the pager; the timer restarts whenever a page is selected
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Removing before reposting keeps at most one advance pending, so a manual swipe
                // restarts the 3-second countdown instead of adding a second timer.
                handler.removeCallbacks(autoScrollRunnable)
                handler.postDelayed(autoScrollRunnable, 3000)
            }
        })
        // The first advance comes 2 seconds after setup. Later ones wait 3 seconds from each
        // selection.
        handler.postDelayed(autoScrollRunnable, 2000)
    }

    private fun onPurchaseSuccess() {
        // Posted to the main handler so the preference write, event post and dialog run on the UI
        // thread whatever thread delivers the purchase callback.
        handler.post {
            PrefUtils.setBoolean("premium_member", true)
            OpenAdEcpm.u().H(true)
            OpenAdEcpm.u().E(true)
            EventBus.getDefault().post(EventBusModel("on_remove_ad_purchased"))
            logFirebaseEvent("fragment_premium_purchase_done", null)
            // The dialog's callback leaves this screen through the host activity's back handling.
            val dialog = DoneAdsDialog(mContext) { (mContext as Activity).onBackPressed() }
            dialog.show()
        }
    }

    override fun onSetupFinished(status: Boolean, responseCode: Int) {
        Logger.d(fragmentScreenTag, "status = $status")
        Logger.d(fragmentScreenTag, billingResponseToString(responseCode))
        // On failed setup the user gets a toast and the screen closes. The cast below assumes
        // MainActivity hosts this fragment.
        if (!status) {
            ToastUtil.showToast(mContext.resources.getString(R.string.purchase_is_not_available_please_try_again_later))
            (mContext as MainActivity).onBackPressed()
        }
    }

    override fun onClick(v: View?, event: MotionEvent?) {
        // Touch listeners were attached through NetworkUtils in setTouchListeners. Dispatch here
        // is by view id, so other views are ignored.
        when (v?.id) {
            R.id.btn_remove_ads -> {
                logFirebaseEvent("fragment_premium_click_purchase", null)
                mIapConnector.purchase(mContext as Activity, "exbooster.remove.ads")
            }

            R.id.ic_back -> {
                logFirebaseEvent("fragment_premium_click_back", null)
                (mContext as Activity).onBackPressed()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_premium
    }

    private fun billingResponseToString(responseCode: Int): String {
        // Names follow the Play Billing response codes, and any code outside -3..8 logs as an
        // empty string.
        return when (responseCode) {
            -3 -> "SERVICE_TIMEOUT"
            -2 -> "FEATURE_NOT_SUPPORTED"
            -1 -> "SERVICE_DISCONNECTED"
            0 -> "OK"
            1 -> "USER_CANCELED"
            2 -> "SERVICE_UNAVAILABLE"
            3 -> "BILLING_UNAVAILABLE"
            4 -> "ITEM_UNAVAILABLE"
            5 -> "DEVELOPER_ERROR"
            6 -> "ERROR"
            7 -> "ITEM_ALREADY_OWNED"
            8 -> "ITEM_NOT_OWNED"
            else -> ""
        }
    }

    override fun onDestroyView() {
        // Cancels the pending advance so it cannot run after the binding's views are gone.
        handler.removeCallbacks(autoScrollRunnable)
        super.onDestroyView()
    }

    override fun onDetach() {
        if (::mIapConnector.isInitialized) {
            mIapConnector.disconnect()
        }
        super.onDetach()
    }

    override fun initData() {
        val ids = listOf("exbooster.remove.ads")
        // Built for the single remove-ads product, with connector logging turned off.
        mIapConnector = IapConnector(
            context = mContext,
            productId = ids,
            enableLogging = false,
        )
        mIapConnector.setIapListener(this)
        mIapConnector.setPurchaseListener(this)
    }

    override fun initViews() {
        setupPager()
    }

    override fun onPurchaseRestored(purchaseInfo: PurchaseInfo) {}

    override fun onProductPurchased(purchaseInfo: PurchaseInfo) {
        Logger.d(fragmentScreenTag, "onProductPurchased: ${purchaseInfo.sku}")
        // Only this product triggers success handling. Any other SKU is just logged.
        if (purchaseInfo.sku == "exbooster.remove.ads") {
            onPurchaseSuccess()
        }
    }
}

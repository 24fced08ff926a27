/*
 * Asks the user to confirm leaving the app while a native ad is shown inside the dialog. initViews
 * loads the ad into the native ad container under one key made for this dialog. The AdCallback
 * then switches the shimmer placeholder and the thanks image as the ad is shown, fails or is
 * dismissed. OK runs the caller's callback and closes, Cancel only closes, and every dismiss call
 * first reports the same key through trackEvent.
 */
package dialog

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.draromex.sound.booster.base.BaseBindingDialog
import com.draromex.sound.booster.base.BaseFragment
import com.draromex.soundbooster.volumeboost.R
import listener.ViewClickListener
import utils.NetworkUtils
import nativeads.ActivityHelper
import vb.setSize
import app.databinding.ExitDialogBinding
import app.utils.IntentUtils

class ExitAppDialog(context: Context, var callback: () -> Unit) : BaseBindingDialog<ExitDialogBinding>(context), ViewClickListener {
    /**
     * Made once for each dialog instance, so showNativeAdView and the trackEvent call in dismiss
     * refer to the same ad.
     */
    private val nativeAdKey = IntentUtils.generateId()

    override fun getAdKeys(): Array<String> {
        return arrayOf("YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_2", "YOUR_AD_UNIT_ID_3")
    }

    override fun dismiss() {
        // Runs before super.dismiss, so both buttons and any other dismiss call report the key.
        trackEvent(nativeAdKey)
        super.dismiss()
    }

    override fun initViews() {
        showNativeAd()
    }

    override fun setupListeners() {
        NetworkUtils.setTouchListener(mBinding.textButtonOk, this)
        NetworkUtils.setTouchListener(mBinding.textButtonCancel, this)
    }

    override fun loadData() {
        mBinding.textButtonOk.setSize(370, 100)
        mBinding.textButtonCancel.setSize(370, 100)
    }

    override fun onClick(view: View?, event: MotionEvent?) {
        when (view?.id) {
            R.id.text_button_ok -> {
                callback()
                dismiss()
            }

            R.id.text_button_cancel -> {
                dismiss()
            }
        }
    }

    override fun getLayoutId() = R.layout.dialog_exit_app

    private fun showNativeAd() {
        // The cast needs the dialog's context to be an Activity; any other Context throws
        // ClassCastException here.
        showNativeAdView(mBinding.lnlDialogExitNativeAdContainer, ActivityHelper.createNativeAdView(mContext as Activity), nativeAdKey, object : BaseFragment.AdCallback {
            override fun onAdDismissed() {
                // On dismissal, the shimmer placeholder and the thanks image are both hidden.
                mBinding.shimmerNativeAd.stopShimmer()
                mBinding.shimmerNativeAd.hideShimmer()
                mBinding.shimmerNativeAd.visibility = View.GONE
                mBinding.thanksImage.visibility = View.GONE
            }

            override fun onAdFailed() {
                // On failure only the thanks image is hidden, and the shimmer is left as it is.
                mBinding.thanksImage.visibility = View.GONE
            }

            override fun onAdShown() {
                mBinding.shimmerNativeAd.stopShimmer()
                mBinding.shimmerNativeAd.hideShimmer()
                mBinding.shimmerNativeAd.visibility = View.GONE
                // Unlike onAdDismissed, a shown ad leaves the thanks image visible.
                mBinding.thanksImage.visibility = View.VISIBLE
            }
        })
    }
}

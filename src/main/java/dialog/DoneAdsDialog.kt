/*
 * Shows a confirmation dialog with one OK button; pressing it runs the caller's callback and then
 * closes the dialog. The button is registered through NetworkUtils.setTouchListener with this
 * dialog as the ViewClickListener, and onClick picks the action by view id.
 */
package dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.draromex.sound.booster.base.BaseBindingDialog
import com.draromex.soundbooster.volumeboost.R
import listener.ViewClickListener
import utils.NetworkUtils
import vb.setSize
import vb.setWidth
import app.databinding.DoneAdsDialogBaseBinding

class DoneAdsDialog(context: Context, var callback: () -> Unit) : BaseBindingDialog<DoneAdsDialogBaseBinding>(context), ViewClickListener {
    override fun setupListeners() {
        NetworkUtils.setTouchListener(mBinding.textButtonOk, this)
    }
    override fun loadData() {
        mBinding.textButtonOk.setSize(490, 116)
        mBinding.imageView.setWidth(500)
    }

    override fun onClick(view: View?, event: MotionEvent?) {
        when (view?.id) {
            R.id.text_button_ok -> {
                // The callback runs before dismiss, so it still sees the dialog open.
                callback()
                dismiss()
            }
        }
    }

    override fun initViews() {

    }

    override fun getLayoutId() = R.layout.dialog_done_ads

}

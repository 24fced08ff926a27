/*
 * Warns the user before boosting, with OK and Cancel buttons, and either button stores true under
 * KEY_WARNING_BOOSTER in PrefUtils. OK also runs the caller's onClickOk after dismissing, while
 * Cancel only dismisses.
 */
package dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.draromex.sound.booster.base.BaseBindingDialog
import com.draromex.soundbooster.volumeboost.R
import listener.ViewClickListener
import utils.NetworkUtils
import utils.PrefUtils
import vb.setSize
import app.databinding.OverloadDialogBinding

class OverloadBoosterDialog(context: Context, private val onClickOk: () -> Unit) : BaseBindingDialog<OverloadDialogBinding>(context), ViewClickListener {
    override fun setupListeners() {
        NetworkUtils.setTouchListener(mBinding.okButton, this)
        NetworkUtils.setTouchListener(mBinding.cancelButton, this)
    }

    override fun loadData() {
        mBinding.icDialogOverload.setSize(1000, 500)
    }

    override fun initViews() {

    }

    override fun onClick(view: View?, event: MotionEvent?) {
        when (view?.id) {
            R.id.btn_text_button_ok -> {
                dismiss()
                // The flag is saved after dismiss but before onClickOk, so the callback already
                // sees it set.
                PrefUtils.saveBoolean("KEY_WARNING_BOOSTER", true)
                onClickOk()
            }

            R.id.btn_txr_cancel -> {
                // Cancel saves the same flag, so declining also counts as having seen the warning.
                PrefUtils.saveBoolean("KEY_WARNING_BOOSTER", true)
                dismiss()
            }
        }
    }

    override fun getLayoutId() = R.layout.dialog_overload_booster


}

/*
 * Shows an error message with a single OK button, which closes the dialog and then notifies the
 * caller through onClickOk. Callers set the text through setMessage, and they may do so before the
 * dialog is shown.
 */
package dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.draromex.sound.booster.base.BaseBindingDialog
import com.draromex.soundbooster.volumeboost.R
import listener.ViewClickListener
import utils.NetworkUtils
import app.databinding.DialogErrorBinding

class ErrorDialog(context: Context, private val onClickOk: () -> Unit) : BaseBindingDialog<DialogErrorBinding>(context), ViewClickListener {
    override fun setupListeners() {
        NetworkUtils.setTouchListener(mBinding.okButton, this)
    }

    override fun loadData() {

    }

    override fun initViews() {

    }

    override fun onClick(view: View?, event: MotionEvent?) {
        // Matches the clicked view against the bound okButton instead of comparing ids; a click on
        // any other view does nothing.
        when (view) {
            mBinding.okButton -> {
                dismiss()
                onClickOk()
            }
        }
    }

    override fun getLayoutId() = R.layout.dialog_error

    fun setMessage(message: String?) {
        // Builds the views now, so this may be called before show().
        create()
        mBinding.messageText.text = message
    }
}

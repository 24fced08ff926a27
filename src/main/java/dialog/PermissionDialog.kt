/*
 * Shows a permission prompt that back presses cannot cancel, so its one OK button is the way out;
 * OK dismisses the dialog and then calls onClickOk. loadData sizes the image and the button, and
 * it sets the layout's width through setWidthRatio.
 */
package dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.draromex.sound.booster.base.BaseBindingDialog
import com.draromex.soundbooster.volumeboost.R
import listener.ViewClickListener
import utils.NetworkUtils
import vb.getScreenWidth
import vb.setSize
import app.databinding.PermissionDialogBaseBinding

class PermissionDialog(context: Context, private val onClickOk: () -> Unit) : BaseBindingDialog<PermissionDialogBaseBinding>(context), ViewClickListener {

    override fun initViews() {
        setCancelable(false)
    }

    override fun setupListeners() {
        NetworkUtils.setTouchListener(mBinding.btnTextButtonOk, this)
    }

    override fun loadData() {
        mBinding.icDialogOverload.setSize(874, 460)
        mBinding.layout.setWidthRatio(874, 874)
        mBinding.btnTextButtonOk.setSize(507, 110)
    }

    override fun onClick(view: View?, event: MotionEvent?) {
        when (view?.id) {
            R.id.btn_text_button_ok -> {
                dismiss()
                onClickOk()
            }

        }
    }

    // Scales the view's width from a 1080px-wide design; the height is computed but not applied.
    fun View.setWidthRatio(designWidth: Int, designHeight: Int) {
        val screenWidth = context.getScreenWidth()
        // Integer math truncates the result: on a 1440px-wide screen with designWidth 874,
        // 1440*874/1080 gives 1165. With the 874, 874 call in loadData, the height would equal the
        // width.
        val calculatedWidth = screenWidth * designWidth / 1080
        val calculatedHeight = if (designHeight != 0) (designHeight * calculatedWidth / designWidth) else null

        val params = layoutParams
        params.width = calculatedWidth
    }

    override fun getLayoutId() = R.layout.dialog_permission

}

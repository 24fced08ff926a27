/*
 * Shows a loading dialog that cannot be cancelled, with the text given at construction; it has no
 * buttons, so it closes only when code calls dismiss.
 */
package dialog

import android.content.Context
import com.draromex.sound.booster.base.BaseBindingDialog
import com.draromex.soundbooster.volumeboost.R
import app.databinding.LoadingTextBinding

class LoadingDialog(context: Context, val text: String) : BaseBindingDialog<LoadingTextBinding>(context) {

    override fun initViews() {
        setCancelable(false)
        mBinding.textView.text = text
    }

    override fun setupListeners() {

    }

    override fun loadData() {

    }

    override fun getLayoutId() = R.layout.dialog_loading
}

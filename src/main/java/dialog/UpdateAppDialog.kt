/*
 * Offers an app update with Later and Update buttons, and bindAppInfo fills it from an
 * AppUpdateModel.AppInfo. Update opens the store for updatePackage, Later just closes, and both
 * log an event after dismissing. The dialog ignores back presses and outside touches, so the
 * buttons are the way to close it.
 */
package dialog

import android.content.Context
import android.view.View
import com.draromex.sound.booster.base.BaseBindingDialog
import com.draromex.sound.booster.model.AppUpdateModel
import com.draromex.soundbooster.volumeboost.R
import utils.NetworkUtils
import app.databinding.UpdateDialogBindingBase

/**
 * The laterText and okText views act as the Later and Update buttons, while versionNameText and
 * whatsNewText show the version and notes.
 */
class UpdateAppDialog(context: Context) : BaseBindingDialog<UpdateDialogBindingBase>(context), View.OnClickListener {
    /**
     * Store package opened by Update; bindAppInfo replaces it only when the info gives a non-null
     * package name.
     */
    private var updatePackage = "com.example.app"
    override fun setupListeners() {

    }

    override fun initViews() {
        // Click listeners are attached here and not in setupListeners, which is empty.
        mBinding.laterText.setOnClickListener(this)
        mBinding.okText.setOnClickListener(this)
    }

    override fun loadData() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onClick(view: View?) {
        when {
            view === mBinding.laterText -> {
                dismiss()
                logFirebaseEvent("dialog_update_app_later", null)
            }

            view === mBinding.okText -> {
                NetworkUtils.openStore(context, updatePackage)
                dismiss()
                logFirebaseEvent("dialog_update_app_update", null)
            }
        }
    }

    override fun getLayoutId() = R.layout.dialog_update_app
    fun bindAppInfo(appInfo: AppUpdateModel.AppInfo) {
        // Builds the views now, so this may be called before show().
        create()
        updatePackage = appInfo.getNewPackageName() ?: updatePackage
        mBinding.versionNameText.text = appInfo.getVersionName()
        mBinding.whatsNewText.text = appInfo.getWhatNew()
        // A forced update hides Later, leaving Update as the only way out.
        if (appInfo.getForceUpdate()) {
            mBinding.laterText.visibility = View.GONE
        } else {
            mBinding.okText.visibility = View.VISIBLE
        }
    }
}

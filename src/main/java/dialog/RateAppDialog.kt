/*
 * Shows a five-star rating dialog in which tapping a star lights it and every star before it; the
 * user then presses Rate. The view named icStarOff is the fifth star, and only a tap on it sets
 * rated to true, while the other four stars set it to false. When rated is true, Rate opens the
 * store page for this app, saves SHARED_SAVE_RATE and logs a submit event; otherwise Rate just
 * closes. Each star tap and the cancel icon log their own event.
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
import vb.setWidth
import app.databinding.RateDialogBindingBase

class RateAppDialog(context: Context) : BaseBindingDialog<RateDialogBindingBase>(context), ViewClickListener {
    /**
     * Only the fifth-star tap sets this true and any lower star resets it, so the last star tapped
     * decides what Rate does.
     */
    private var rated = false
    override fun setupListeners() {
        NetworkUtils.setTouchListener(mBinding.icCancelRate, this)
        NetworkUtils.setTouchListener(mBinding.btnRate, this)
        NetworkUtils.setTouchListener(mBinding.icStarOff, this)
        NetworkUtils.setTouchListener(mBinding.icStarOn1, this)
        NetworkUtils.setTouchListener(mBinding.icStarOn2, this)
        NetworkUtils.setTouchListener(mBinding.icStarOn3, this)
        NetworkUtils.setTouchListener(mBinding.icStarOn4, this)
    }

    override fun loadData() {
        mBinding.icCancelRate.setWidth(130)
        mBinding.icDialogRate.setSize(950, 480)
        mBinding.icStarOff.setSize(88, 83)
        mBinding.icStarOn1.setSize(88, 83)
        mBinding.icStarOn2.setSize(88, 83)
        mBinding.icStarOn3.setSize(88, 83)
        mBinding.icStarOn4.setSize(88, 83)
    }

    override fun onClick(view: View?, event: MotionEvent?) {
        when (view?.id) {
            R.id.ic_cancel_rate -> {
                logFirebaseEvent("dialog_rate_cancel", null)
                dismiss()
            }

            R.id.btn_rate -> {
                if (rated) {
                    // Uses the running app's own package name, so the store page that opens is for
                    // this app.
                    NetworkUtils.openStore(context, context.packageName)
                    PrefUtils.saveBoolean("SHARED_SAVE_RATE", true)
                    dismiss()
                    logFirebaseEvent("dialog_rate_submit", null)
                } else {
                    // Below five stars, or when no star was tapped, Rate closes without opening
                    // the store, saving the flag or logging an event.
                    dismiss()
                }
            }

            // icStarOff is the fifth star, and tapping it lights all five, itself included.
            R.id.ic_star_off -> {
                logFirebaseEvent("dialog_rate_5_star", null)
                rated = true
                mBinding.icStarOff.setImageResource(R.drawable.ic_star_on)
                mBinding.icStarOn4.setImageResource(R.drawable.ic_star_on)
                mBinding.icStarOn3.setImageResource(R.drawable.ic_star_on)
                mBinding.icStarOn2.setImageResource(R.drawable.ic_star_on)
                mBinding.icStarOn1.setImageResource(R.drawable.ic_star_on)
            }

            // For example, tapping star 1 lights only icStarOn1 and turns the other four off,
            // whatever was shown before.
            R.id.ic_star_on_1 -> {
                logFirebaseEvent("dialog_rate_1_star", null)
                rated = false
                mBinding.icStarOff.setImageResource(R.drawable.ic_star_off)
                mBinding.icStarOn4.setImageResource(R.drawable.ic_star_off)
                mBinding.icStarOn3.setImageResource(R.drawable.ic_star_off)
                mBinding.icStarOn2.setImageResource(R.drawable.ic_star_off)
                mBinding.icStarOn1.setImageResource(R.drawable.ic_star_on)
            }

            R.id.ic_star_on_2 -> {
                logFirebaseEvent("dialog_rate_2_star", null)
                rated = false
                mBinding.icStarOff.setImageResource(R.drawable.ic_star_off)
                mBinding.icStarOn4.setImageResource(R.drawable.ic_star_off)
                mBinding.icStarOn3.setImageResource(R.drawable.ic_star_off)
                mBinding.icStarOn2.setImageResource(R.drawable.ic_star_on)
                mBinding.icStarOn1.setImageResource(R.drawable.ic_star_on)
            }

            // Each lower-star branch sets all five images, so the row always shows only the last
            // tap; here stars 1 to 3 turn on and stars 4 and 5 turn off.
            R.id.ic_star_on_3 -> {
                logFirebaseEvent("dialog_rate_3_star", null)
                rated = false
                mBinding.icStarOff.setImageResource(R.drawable.ic_star_off)
                mBinding.icStarOn4.setImageResource(R.drawable.ic_star_off)
                mBinding.icStarOn3.setImageResource(R.drawable.ic_star_on)
                mBinding.icStarOn2.setImageResource(R.drawable.ic_star_on)
                mBinding.icStarOn1.setImageResource(R.drawable.ic_star_on)
            }

            // Four stars still leave rated false, so Rate will only dismiss.
            R.id.ic_star_on_4 -> {
                logFirebaseEvent("dialog_rate_4_star", null)
                rated = false
                mBinding.icStarOff.setImageResource(R.drawable.ic_star_off)
                mBinding.icStarOn4.setImageResource(R.drawable.ic_star_on)
                mBinding.icStarOn3.setImageResource(R.drawable.ic_star_on)
                mBinding.icStarOn2.setImageResource(R.drawable.ic_star_on)
                mBinding.icStarOn1.setImageResource(R.drawable.ic_star_on)
            }
        }
    }

    override fun initViews() {
    }

    override fun getLayoutId() = R.layout.dialog_rate_app
}

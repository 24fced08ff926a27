/*
 * Plays a 1.5-second progress animation from 0 to 100 once the base class reports ads ready. At
 * 100 it tells its listener the boost finished, shows the success text and, a second later, shows
 * an interstitial. When the ad flow completes, the hosting activity's onBackPressed closes the
 * screen. The animator and the delayed post are kept in fields so onDestroyView can cancel both if
 * the view goes away first.
 */
package com.draromex.sound.booster.views.fragments

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.LinearInterpolator
import app.databinding.BoostAnimBindingBase
import com.draromex.sound.booster.base.BaseFragment
import com.draromex.soundbooster.volumeboost.R
import ads.AdManager

class FragmentBoostAnim : BaseFragment<BoostAnimBindingBase>() {
    companion object Factory {
        /**
         * The listener is kept only in the field, not in the arguments, so a fragment the system
         * recreates has none and its completion reaches no one.
         */
        fun newInstance(listener: BoostAnimListener): FragmentBoostAnim {
            val args = Bundle()
            val fragment = FragmentBoostAnim()
            fragment.mFragmentBoostAnimListener = listener
            fragment.arguments = args
            return fragment
        }
    }

    override fun getInterstitialKeys(): Array<String> {
        return arrayOf(
            "ca-app-pub-0000000000000000/0000000007",
            "ca-app-pub-0000000000000000/0000000008",
            "ca-app-pub-0000000000000000/0000000009"
        )
    }

    override fun onAdsReady() {
        startBoostAnimation()
    }

    override fun setupData() {
    }

    private fun startBoostAnimation() {
        // Linear over 1500 ms gives about 15 ms per percent; updates arrive per frame, so not
        // every integer is seen, but the end frame reports 100.
        val animator = ValueAnimator.ofInt(0, 100)
        animator.interpolator = LinearInterpolator()
        animator.duration = 1500L

        animator.addUpdateListener { valueAnimator ->
            val progress = valueAnimator.animatedValue as Int
            mBinding.progressBar.progress = progress

            // Completion keys on the value reaching 100; a cancelled animator does not jump to its
            // end value, so onBoostComplete is then skipped.
            if (progress == 100) onBoostComplete()
        }

        animator.start()
        // Stored after start so onDestroyView can cancel it.
        boostAnimator = animator
    }

    private fun onBoostComplete() {
        // Gọi callback parent đã xong
        mFragmentBoostAnimListener?.onFinished()

        // The listener is told before the text changes and before the 1000 ms delay, so the parent
        // learns of completion even if the ad step is later dropped.
        mBinding.statusText.text = mContext.resources.getString(R.string.volume_boost_successful)

        // Delay 1s rồi show QC full screen
        handler.postDelayed({
            val timeout = 5000L
            notifyInterstitialRevenue(timeout)
            showInterstitialAd(BoostAnimCloseCallback(this@FragmentBoostAnim))
        }, 1000)
    }

    /**
     * Holds the fragment and, whether or not the ad loaded, ends by casting its mContext to
     * Activity and going back.
     */
    class BoostAnimCloseCallback(private val fragmentBoostAnim: FragmentBoostAnim) : AdManager.AdCallback {
        override fun onAdCompleted(loaded: Boolean) {
            if (loaded) {
                AdManager.instance.markCompleted()
            }
            (fragmentBoostAnim.mContext as Activity).onBackPressed()
        }
    }


    interface BoostAnimListener {
        fun onFinished()
    }

    var mFragmentBoostAnimListener: BoostAnimListener? = null

    private var boostAnimator: ValueAnimator? = null
    /**
     * Bound to the main looper, so the delayed ad step runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** Leaving the screen stops the animation and the ad that would follow it. */
    override fun onDestroyView() {
        boostAnimator?.cancel()
        // A null token removes every pending runnable on this handler, including the 1000 ms ad
        // post.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.fragment_boost_anim

    override fun setupViews() {
        // A max of 100 matches the animator's end value, so the animated value maps straight onto
        // the bar.
        mBinding.progressBar.max = 100
        mBinding.progressBar.progress = 0
        mBinding.statusText.text = mContext.resources.getString(R.string.your_volume_is_boosting)
    }

    override fun setupListeners() {
    }
}

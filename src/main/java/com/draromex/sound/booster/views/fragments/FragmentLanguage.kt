/*
 * Shows the list of supported languages, saves the chosen code in preferences, and then either
 * hands control to a listener or restarts the main screen. Whether a listener is present sets the
 * mode. With a listener (a first-run choice), the back button is hidden and the change button is
 * always enabled. Without one (opened from settings), the change button enables only when the
 * picked language differs from the current one. initData seeds the selection with the current
 * language and updates it from adapter taps, and onClick applies it through applyLanguage. A
 * native ad loads into a shimmer-backed container as data is initialised.
 */
package com.draromex.sound.booster.views.fragments

import app.adapter.LanguageAdapter
import ads.ActivityHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.draromex.sound.booster.base.BaseActivity
import com.draromex.sound.booster.base.BaseFragment
import com.draromex.sound.booster.views.activities.LanguageSelectionListener
import com.draromex.sound.booster.views.activities.MainActivity
import com.draromex.sound.booster.views.activities.SplashActivity
import com.draromex.soundbooster.volumeboost.R
import app.databinding.LanguageFragmentBaseBinding
import utils.PrefUtils
import app.utils.ActionThrottle
import app.utils.LanguageUtils

class FragmentLanguage() : BaseFragment<LanguageFragmentBaseBinding>(), View.OnClickListener {

    /**
     * Code of the language last tapped. initData seeds it with the current language, so pressing
     * change without tapping anything reapplies the current language.
     */
    private lateinit var mSelectedLang: String
    /**
     * Held only in memory and never put in the arguments bundle, so it is null after the system
     * recreates the fragment unless onAttach restores it.
     */
    private var listener: OnLanguageSelectedListener? = null

    /**
     * Created once per fragment instance and passed with each native ad load from this screen.
     */
    private val nativeAdId = ActionThrottle.newUniqueId()

    companion object Factory {
        fun newInstance(listener: OnLanguageSelectedListener?): FragmentLanguage {
            val bundle = Bundle()
            val fragment = FragmentLanguage()
            fragment.listener = listener
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A first-run choice the system recreated has lost its listener; the splash hosts only that one.
        if (listener == null && context is SplashActivity) listener = LanguageSelectionListener(context)
    }

    fun applyLanguage(languageCode: String) {
        // Saved before the listener runs or the main screen restarts, so whatever runs next can
        // read the new code.
        PrefUtils.setString("language", languageCode)

        if (listener != null) {
            listener?.onLanguageSelected()
        } else {
            // Opened from settings: restart the main screen so the new language takes effect
            val intent = Intent(mContext, MainActivity::class.java)
            (mContext as Activity).finish()
            mContext.startActivity(intent)
        }
    }

    override fun initViews() {
        mBinding.languageList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mBinding.languageList.setHasFixedSize(true)

        // The mode is fixed here from the listener: first-run hides back and allows change at
        // once, while settings shows back and waits for a different pick.
        if (listener != null) {
            mBinding.backButton.visibility = View.INVISIBLE
            mBinding.changeButton.isEnabled = true
        } else {
            mBinding.backButton.visibility = View.VISIBLE
            mBinding.changeButton.isEnabled = false
        }

        mBinding.backButton.setOnClickListener(this)
        mBinding.changeButton.setOnClickListener(this)
    }

    override fun getAdUnitIds(): Array<String> {
        return arrayOf(
            "ca-app-pub-0000000000000000/0000000001",
            "ca-app-pub-0000000000000000/0000000002",
            "ca-app-pub-0000000000000000/0000000003"
        )
    }

    private fun loadNativeAd() {
        val nativeAdContainer: LinearLayout = mBinding.lnlFragmentLanguageNativeAdContainer
        val adView = ActivityHelper.createNativeAdView(mContext as Activity)
        // On failure the shimmer placeholder is stopped, hidden and removed from layout, so no
        // empty loading area stays on screen.
        loadNativeAd(nativeAdContainer, adView, nativeAdId, object : BaseFragment.AdCallback {
            override fun onAdFailed() {
                mBinding.shimmerLayout.stopShimmer()
                mBinding.shimmerLayout.hideShimmer()
                mBinding.shimmerLayout.visibility = View.GONE
            }

            override fun onAdDismissed() {
                mBinding.shimmerLayout.visibility = View.VISIBLE
            }

            override fun onAdShown() {

            }
        })
    }


    override fun initData() {
        loadNativeAd()
        val currentLang = LanguageUtils.getCurrentLanguageCode()
        // Must be assigned before any click, since onClick reads this lateinit field when change
        // is pressed.
        mSelectedLang = currentLang
        mBinding.languageList.adapter = LanguageAdapter(
            mContext,
            LanguageUtils.getSupportedLanguages(),
        ) { language ->
            mSelectedLang = language.languageCode
            if (listener == null) {
                // Example: with current "en", tapping "fr" enables the button and tapping "en"
                // again disables it. In first-run mode this check is skipped and the button stays
                // enabled.
                mBinding.changeButton.isEnabled = language.languageCode != currentLang
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_language
    }

    override fun onClick(view: View?) {
        // Clicks the throttle refuses are dropped entirely, so a fast double tap applies the
        // language once.
        if (ActionThrottle.allowClick()) {
            if (view == mBinding.backButton) {
                (mContext as BaseActivity<*>).onBackPressed()
            } else if (view == mBinding.changeButton) {
                applyLanguage(mSelectedLang)
            }
        }
    }

    interface OnLanguageSelectedListener {
        fun onLanguageSelected()
    }

    override fun setTouchListeners() {

    }

    override fun adjustImageSizes() {

    }
}

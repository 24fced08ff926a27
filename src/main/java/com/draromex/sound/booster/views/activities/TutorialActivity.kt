/*
 * Runs the first-launch tutorial, a horizontal ViewPager2 of pages with a page indicator, a next
 * button and a skip button, and always ends by opening SplashActivity. setupViews first reads the
 * IS_FIRST_INSTALL_APP preference and forwards at once when it is false. Otherwise, when there is
 * a connection and the ad-free flag is off, it starts ad preparation and a native ad before
 * building the pages. Skip, and next on the last page, both lead to goToSplash, which opens
 * SplashActivity from inside the interstitial callback.
 */
package com.draromex.sound.booster.views.activities

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.adapter.TutorialAdapter
import app.databinding.TutorialActivityBaseBinding
import app.ui.IntroTutorialViewModel
import app.utils.IntentUtils
import bazooka.optimizeEcpm.openad.OpenAdEcpm
import com.draromex.sound.booster.base.BaseActivity
import com.draromex.sound.booster.base.BaseFragment
import com.draromex.soundbooster.volumeboost.R
import analytics.AnalyticsEvent
import listener.ViewClickListener
import utils.NetworkUtils
import utils.PrefUtils
import ads.ActivityHelper
import ads.AdManager
import extensions.hide
import extensions.show

class TutorialActivity : BaseActivity<TutorialActivityBaseBinding>(), ViewClickListener {
    /**
     * Created on first use and scoped to this activity through ViewModelProvider, so the tutorials
     * list survives configuration changes.
     */
    private val viewModel: IntroTutorialViewModel by lazy {
        ViewModelProvider(this)[IntroTutorialViewModel::class.java]
    }

    override fun setupViews() {
        // Because the default is true, a missing key counts as a first install; only an explicit
        // false skips the tutorial.
        if (!PrefUtils.getBoolean("IS_FIRST_INSTALL_APP", true)) {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
            // The return keeps the pager and ad setup from running on an activity that is already
            // finishing.
            return
        }
        val isConnected = NetworkUtils.isConnected(this)
        // Ads are prepared only when connected and not ad-free; offline or ad-free users get the
        // pages with no ad loading.
        if (isConnected && !isAdFree) {
            OpenAdEcpm.getInstance().prepare()
            showInterstitialIfAllowed()
            setupNativeAd()
            logEvent(AnalyticsEvent.FULL_AD_TUTORIAL_START_LOAD.toString(), null)
        }

        // onClick reads tutorialAdapter.itemCount, so it depends on this lateinit assignment
        // having run first.
        tutorialAdapter = TutorialAdapter(this, viewModel.tutorials)
        mBinding.viewPager.adapter = tutorialAdapter
        mBinding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        mBinding.pageIndicator.setViewPager(mBinding.viewPager)
        mBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The skip button is only offered after the first page
                if (position > 0) {
                    mBinding.btnSkip.show()
                } else {
                    mBinding.btnSkip.hide()
                }
            }
        })
    }

    override fun setupListeners() {
        NetworkUtils.setOnSafeClickListener(mBinding.nextButton, this)
        NetworkUtils.setOnSafeClickListener(mBinding.btnSkip, this)
    }

    override fun onClick(v: View?, event: MotionEvent?) {
        when (v?.id) {
            R.id.btn_skip -> {
                goToSplash()
            }

            R.id.btn_next -> {
                // With three pages and the pager on index 1, nextIndex is 2 and the pager
                // advances; on index 2, nextIndex is 3, not below itemCount 3, so next acts like
                // skip.
                val nextIndex = mBinding.viewPager.currentItem + 1
                if (nextIndex < tutorialAdapter.itemCount)
                    mBinding.viewPager.currentItem = mBinding.viewPager.currentItem + 1
                else {
                    goToSplash()
                }
            }
        }
    }


    private fun goToSplash() {
        val timeout = 5000L
        // Each screen here passes the same 5000 ms timeout before requesting its interstitial.
        notifyInterstitialRevenue(timeout)

        showInterstitialAd(object : AdManager.AdCallback {
            override fun onAdCompleted(loaded: Boolean) {
                // Navigation runs whether or not an ad loaded; markCompleted and the showed event
                // follow only a loaded ad.
                if (loaded) {
                    AdManager.instance.markCompleted()
                    logEvent(AnalyticsEvent.FULL_AD_TUTORIAL_SHOWED.toString(), null)
                }
                startActivity(Intent(this@TutorialActivity, SplashActivity::class.java))
                finish()
            }
        })
    }

    private fun setupNativeAd() {
        val container = mBinding.lnlActivityTutorialNativeAdContainer
        loadNativeAd(
            container,
            ActivityHelper.createNativeAdView(this),
            nativeAdKey,
            object : BaseFragment.AdCallback {
                override fun onAdShown() {
                }

                // On failure the shimmer placeholder is stopped and set to GONE, so no empty
                // loading block stays on the page.
                override fun onAdFailed() {
                    mBinding.shimmerLayout.stopShimmer()
                    mBinding.shimmerLayout.hideShimmer()
                    mBinding.shimmerLayout.visibility = View.GONE
                }

                override fun onAdDismissed() {
                    mBinding.shimmerLayout.visibility = View.VISIBLE
                }
            }
        )
    }

    /**
     * Property initializers run at construction, so this id exists before setupViews calls
     * setupNativeAd, even though it is declared below it.
     */
    private val nativeAdKey: String = IntentUtils.generateId()

    override fun getInterstitialKeys(): Array<String> {
        return arrayOf(
            "ca-app-pub-0000000000000000/0000000001",
            "ca-app-pub-0000000000000000/0000000002",
            "ca-app-pub-0000000000000000/0000000003"
        )
    }

    override fun onAdsReady() {
    }

    override fun getNativeKeys(): Array<String> {
        return arrayOf(
            "ca-app-pub-0000000000000000/0000000004",
            "ca-app-pub-0000000000000000/0000000005",
            "ca-app-pub-0000000000000000/0000000006"
        )
    }

    override fun getLayoutId() = R.layout.activity_tutorial

    override fun initData() {
    }

    /**
     * Overridden with an empty body and no super call, so the back button does nothing; the
     * tutorial is left only through skip or next.
     */
    override fun onBackPressed() {
    }

    /**
     * Set in setupViews and read by onClick to find the last page.
     */
    lateinit var tutorialAdapter: TutorialAdapter

}

/*
 * Shows one theme from the store and lets the user download, unlock or apply it. onAdsReady reads
 * the theme model and VIP flag from the arguments and picks a button state: in use, downloaded, or
 * not downloaded. Downloads run in DownloadThemeService, started with the theme's zip URL, id and
 * file name. Progress and completion come back as EventBus events, which this fragment receives
 * only between onStart and onStop and matches by theme id. VIP themes need a rewarded ad before
 * downloading; applying a theme stores its id, updates ThemeManager, then shows an interstitial
 * and closes.
 */
package com.draromex.sound.booster.views.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.draromex.sound.booster.base.BaseFragment
import com.draromex.sound.booster.model.EventBusModel
import com.draromex.sound.booster.model.ThemeStoreModel
import com.draromex.sound.booster.service.DownloadThemeService
import com.draromex.soundbooster.volumeboost.R
import app.databinding.ThemeDetailBinding
import app.rewarded.RewardedAdListener
import app.utils.ThemeRepository
import dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import listener.ViewClickListener
import utils.Logger
import utils.NetworkUtils
import utils.PrefUtils
import utils.ToastUtil
import app.config.ServerConfig
import theme.ThemeManager
import ads.AdManager
import extensions.FragmentUtils
import extensions.scale
import extensions.setViewSize

class FragmentDownloadTheme : BaseFragment<ThemeDetailBinding>(), ViewClickListener {

    override fun setupListeners() {
        NetworkUtils.setOnSafeClickListener(mBinding.txtApply, this)
        NetworkUtils.setOnSafeClickListener(mBinding.txtUnlockByWatchAds, this)
        NetworkUtils.setOnSafeClickListener(mBinding.txtGoForPro, this)
        NetworkUtils.setOnSafeClickListener(mBinding.icBack, this)
    }

    override fun setupData() {
        mBinding.txtGoForPro.setViewSize(490, 116)
        mBinding.txtUnlockByWatchAds.setViewSize(490, 116)
        mBinding.icNotDownloaded.scale(72)
        mBinding.icOkTheme.scale(72)
        mBinding.txtApply.setViewSize(490, 116)
    }

    /**
     * Null until onAdsReady fills it from the arguments; each method here that reads it either
     * checks it or safe-calls it.
     */
    private var selectedTheme: ThemeStoreModel.ListTheme? = null
    /**
     * Nullable because it comes from arguments?.getBoolean, which gives null without arguments;
     * the checks use == true, so null counts as not VIP.
     */
    private var isVipTheme: Boolean? = false
    /**
     * Compared with the stored theme_id preference to tell whether this theme is the one already
     * in use.
     */
    private var selectedThemeId: String? = ""

    @Subscribe
    fun getEventBus(model: EventBusModel) {
        when (model.command) {
            "on_downloading_theme" -> {
                if (selectedTheme != null && model.stringParam == selectedTheme!!.id) {
                    // intParam carries the percent; for example, 42 sets the ring to 42 and the
                    // label to 42%.
                    updateDownloadProgress(model.intParam)
                }
            }

            "on_download_theme_completed" -> {
                if (selectedTheme != null && model.stringParam == selectedTheme!!.id) {
                    showDownloadedState()
                }
            }
        }
    }

    private fun startDownload() {
        // Does nothing when no theme is set.
        selectedTheme?.run {
            val bundle = Bundle().apply {
                putString("theme_id", this@run.id)
            }
            logEvent("fragment_download_start_download_theme", bundle)
            mBinding.icNotDownloaded.visibility = View.GONE
            mBinding.progressBar.visibility = View.VISIBLE

            // The download events above are matched to this theme by comparing their stringParam
            // with the same id passed here.
            val intent = Intent(context, DownloadThemeService::class.java).apply {
                action = "start_download"
                putExtra("extra_download_url", this@run.zipUrl)
                putExtra("extra_theme_id", this@run.id)
                putExtra("extra_file_name", this@run.fileName)
            }

            // startService runs only while a context is attached.
            context?.also {
                it.startService(intent)
            }

            // The ring starts at 0% before any service event arrives.
            updateDownloadProgress(0)
            showProgressState()
        }
    }

    /**
     * Unlike showDownloadedState, this leaves progressBar and txtDownloading as they are.
     */
    private fun showApplyState() {
        mBinding.txtApply.visibility = View.VISIBLE
        mBinding.txtGoForPro.visibility = View.GONE
        mBinding.txtUnlockByWatchAds.visibility = View.GONE
        mBinding.icNotDownloaded.visibility = View.GONE
        mBinding.icOkTheme.visibility = View.VISIBLE
    }

    private fun showProgressState() {
        mBinding.txtDownloading.visibility = View.VISIBLE
        mBinding.txtGoForPro.visibility = View.GONE
        mBinding.txtUnlockByWatchAds.visibility = View.GONE
        mBinding.txtApply.visibility = View.GONE
    }

    private fun showNotDownloadedState() {
        mBinding.txtApply.visibility = View.GONE
        mBinding.txtGoForPro.visibility = View.VISIBLE
        mBinding.txtUnlockByWatchAds.visibility = View.VISIBLE
        mBinding.icNotDownloaded.visibility = View.VISIBLE
        mBinding.icOkTheme.visibility = View.GONE
    }

    private fun showDownloadedState() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.icNotDownloaded.visibility = View.GONE
        mBinding.icOkTheme.visibility = View.VISIBLE
        mBinding.txtUnlockByWatchAds.visibility = View.GONE
        mBinding.txtGoForPro.visibility = View.GONE
        mBinding.txtApply.visibility = View.VISIBLE
        mBinding.txtDownloading.visibility = View.GONE
    }

    private fun updateDownloadProgress(progress: Int) {
        mBinding.circularProgressBar.progress = progress
        mBinding.progressText.text = "$progress%"
    }

    override fun onClick(v: View?, event: MotionEvent?) {
        when (v?.id) {
            R.id.ic_back -> {
                logEvent("fragment_download_click_back", null)
                (mContext as Activity).onBackPressed()
            }

            R.id.txt_apply -> {
                logEvent("fragment_download_click_apply", null)
                // When the stored theme_id, which defaults to "0000", equals this theme's id, the
                // theme is already in use and only a toast is shown, with no ad.
                if (PrefUtils.getString("theme_id", "0000") == selectedThemeId) {
                    ToastUtil.show(mContext.resources.getString(R.string.txt_theme_use))
                } else {
                    // applyTheme runs before the interstitial, so the theme is saved and refreshed
                    // even if no ad loads; closeWindow runs when the ad flow completes either way.
                    applyTheme()
                    val timeout = 5000L
                    notifyInterstitialRevenue(timeout)
                    showInterstitialAd(object : AdManager.AdCallback {
                        override fun onAdCompleted(loaded: Boolean) {
                            if (loaded) {
                                AdManager.instance.markCompleted()
                            }
                            closeWindow()
                        }
                    })

                }
            }

            R.id.txt_unlock_by_watch_ads -> {
                // The same button unlocks VIP themes and downloads other themes; onAdsReady sets
                // its text to match.
                if (isVipTheme == true) {
                    logEvent("fragment_download_click_watch_ad", null)
                    if (NetworkUtils.isConnected(mContext)) {
                        val loadingDialog =
                            LoadingDialog(mContext, mContext.resources.getString(R.string.text_loading_ad))
                        loadingDialog.show()
                        // The button is disabled while the rewarded ad is pending; only onAdFailed
                        // re-enables it, since an earned reward moves on to the download.
                        mBinding.txtUnlockByWatchAds.setBackgroundResource(R.drawable.bg_cancel)
                        mBinding.txtUnlockByWatchAds.isEnabled = false
                        showRewardedAd(mContext as Activity, object : RewardedAdListener {
                            override fun onAdShown() {
                            }

                            override fun onAdDismissed() {
                                loadingDialog.dismiss()
                            }

                            override fun onAdClosed() {
                                loadingDialog.dismiss()
                            }

                            override fun onAdFailed() {
                                loadingDialog.dismiss()
                                mBinding.txtUnlockByWatchAds.setBackgroundResource(R.drawable.btn_watch_ads)
                                mBinding.txtUnlockByWatchAds.isEnabled = true
                                ToastUtil.show(mContext.resources.getString(R.string.failed_to_load_ad_please_try_again_later))
                            }


                            override fun onRewardEarned() {
                                // The download starts only on a reward; closing or dismissing the
                                // ad without one just removes the loading dialog.
                                startDownload()
                            }
                        })
                    } else {
                        ToastUtil.show(mContext.resources.getString(R.string.message_network_not_available))
                    }
                } else {
                    if (NetworkUtils.isConnected(mContext)) {
                        startDownload()
                    } else {
                        ToastUtil.show(mContext.resources.getString(R.string.message_network_not_available))
                    }
                }
            }

            R.id.txt_go_for_pro -> {
                logEvent("fragment_download_click_go_premium", null)
                // The premium screen is added into the flRootFull container of the host activity.
                FragmentUtils.addFragment(FragmentPremium(), mContext as FragmentActivity, R.id.flRootFull)
            }
        }
    }

    private fun closeWindow() {
        (mContext as Activity).onBackPressed()
        // The close event goes on the default bus after going back, for any subscriber listening
        // for on_close_fragment_theme.
        EventBus.getDefault().post(EventBusModel("on_close_fragment_theme"))
    }

    private fun applyTheme() {
        selectedTheme?.apply {
            Logger.log("changeNewTheme", "changeNewTheme   $id")
            // The id is stored before the theme is built, so the in-use checks in onClick and
            // onAdsReady see it at once.
            PrefUtils.putString("theme_id", id)
            // The id "0000" resets ThemeManager instead of loading a property set from
            // ThemeRepository; since "0000" is also the preference default, it counts as in use
            // when nothing is stored.
            if (id == "0000") {
                ThemeManager.get().resetTheme()
            } else {
                val themeProperty = ThemeRepository.getThemeProperty(
                    context,
                    id
                )
                ThemeManager.get().setTheme(themeProperty)
            }
            // refresh runs after either branch so the change takes effect.
            ThemeManager.get().refresh()
            ToastUtil.show(mContext.resources.getString(R.string.theme_has_been_applied))
        }
        // Runs even when selectedTheme is null.
        showApplyState()
    }

    override fun getInterstitialKeys(): Array<String> {
        return arrayOf(
            "ca-app-pub-0000000000000000/0000000010",
            "ca-app-pub-0000000000000000/0000000011",
            "ca-app-pub-0000000000000000/0000000012"
        )
    }

    override fun getRewardedKeys(): Array<String> {
        return arrayOf(
            "ca-app-pub-0000000000000000/0000000013",
            "ca-app-pub-0000000000000000/0000000014",
            "ca-app-pub-0000000000000000/0000000015"
        )
    }

    override fun onAdsReady() {
        // The arguments must hold a ThemeStoreModel.ListTheme under extra_theme_model and may hold
        // extra_is_vip_theme, which defaults to false.
        selectedTheme = arguments?.getSerializable("extra_theme_model") as ThemeStoreModel.ListTheme
        isVipTheme = arguments?.getBoolean("extra_is_vip_theme", false)
        selectedThemeId = selectedTheme?.id

        selectedTheme?.let { theme ->
            mBinding.nameTheme.text = theme.name
            mBinding.nembersTheme.text = theme.fileName
            Glide.with(mContext)
                .load(ServerConfig.resolve("https://cdn.example/Volume_Booster/${theme.thumbUrl}"))
                .into(mBinding.thumbTheme)
            // Checks run in order: the theme in use shows the in-use state, then "0000" shows
            // downloaded, then a theme that ThemeRepository.hasTheme reports shows downloaded, and
            // anything else shows not downloaded. For example, with "t5" stored, theme "t5" is in
            // use, and an unknown "t7" is not downloaded.
            when (theme.id) {
                PrefUtils.getString("theme_id", "0000") -> showApplyState()
                "0000" -> showDownloadedState()
                else -> {
                    if (ThemeRepository.hasTheme(mContext, theme.id)) {
                        showDownloadedState()
                    } else {
                        if (selectedThemeId == "0000") {
                            showDownloadedState()
                        } else {
                            showNotDownloadedState()
                        }
                    }
                }
            }
        }


        // This second pass styles the buttons: the theme in use gets the in-use label, the off
        // background and a wider 700 by 116 apply button. Otherwise the unlock button's text
        // follows the VIP flag, and non-VIP themes also hide go-for-pro.
        if (PrefUtils.getString("theme_id", "0000") == selectedThemeId) {
            mBinding.txtApply.text = mContext.resources.getString(R.string.txt_theme_use)
            mBinding.txtApply.setBackgroundResource(R.drawable.img_tab_off)
            mBinding.txtApply.setViewSize(700, 116)
        } else {
            if (isVipTheme == true) {
                mBinding.txtUnlockByWatchAds.text =
                    mContext.resources.getString(R.string.txt_unlock_by_watch_ads)
            } else {
                mBinding.txtGoForPro.visibility = View.GONE
                mBinding.txtUnlockByWatchAds.text =
                    mContext.resources.getString(R.string.txt_download_theme)
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_download_theme

    override fun setupViews() {
    }

    override fun onStart() {
        super.onStart()
        // Registers on start and unregisters on stop, so download events posted while stopped are
        // not received; the isRegistered check avoids a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }
}

/*
 * Shows the free theme list and opens the download screen for a tapped theme. The list starts
 * empty and is filled only by an EventBus event with the command "on_set_theme_free", received
 * while the fragment is between onStart and onStop. The adapter is built in onPostInit, so an
 * event that arrives before then is dropped by the null-safe call.
 */
package com.draromex.sound.booster.views.fragments

import app.adapter.ThemeStoreAdapter

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.draromex.sound.booster.base.BaseFragment
import com.draromex.sound.booster.model.EventBusModel
import com.draromex.sound.booster.model.ThemeStoreModel
import com.draromex.soundbooster.volumeboost.R

import app.databinding.FreeThemeFragmentBaseBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import extensions.FragmentUtils

// hiển thị màn list theme miễn phí
class FragmentFreeTheme : BaseFragment<FreeThemeFragmentBaseBinding>() {

    override fun getLayoutId() = R.layout.fragment_theme_free

    private var themeAdapter: ThemeStoreAdapter? = null


    override fun initView() {
    }

    override fun adjustViewSizes() {

    }


    @Subscribe
    fun getEventBus(model: EventBusModel) {
        when (model.command) {
            "on_set_theme_free" -> {
                // Unchecked cast: the event's list is assumed to hold ThemeStoreModel.ListTheme
                // items.
                themeAdapter?.setThemes(model.listTheme as ArrayList<ThemeStoreModel.ListTheme>)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check avoids registering the same subscriber twice, which EventBus
        // rejects with an exception.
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

    override fun onPostInit() {
        // On a tap, analytics are sent first; a failure there is caught so the download screen
        // still opens.
        themeAdapter = ThemeStoreAdapter { theme, _ ->
            try {
                Bundle().let { bundle ->
                    bundle.putString("theme_id", theme.id)
                    sendEvent("fragment_free_theme_select_theme", bundle)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            val fragment = FragmentDownloadTheme()
            val bundle = Bundle()
            bundle.putSerializable(
                "extra_theme_model",
                theme
            ) //gửi sang class download theme  để hiển thị màn  download theme
            // Marks the theme as free for FragmentDownloadTheme, which also receives the theme
            // model under extra_theme_model.
            bundle.putBoolean("extra_is_vip_theme", false)
            fragment.arguments = bundle
            // The download fragment is added on top inside the activity's flRootFull container;
            // with no context nothing happens.
            mContext?.let {
                FragmentUtils.addFragment(fragment, it as FragmentActivity, R.id.flRootFull)
            }
        }

        mBinding.themeList.apply {
            setHasFixedSize(true)
            adapter = themeAdapter
        }
    }

    override fun loadData() {
    }
}

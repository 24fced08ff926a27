/*
 * Shows the premium theme list in a RecyclerView whose adapter is filled from EventBus posts with
 * the command "on_set_theme_premium", received only between onStart and onStop. Tapping a theme
 * logs its id and adds a FragmentDownloadTheme over the root container, passing the theme and
 * whether it should be treated as VIP.
 */
package com.draromex.sound.booster.views.fragments

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.adapter.ThemeAdapter
import app.databinding.VipThemeFragmentBaseBinding
import com.draromex.sound.booster.base.BaseFragment
import com.draromex.sound.booster.model.EventBusModel
import com.draromex.sound.booster.model.ThemeStoreModel
import com.draromex.soundbooster.volumeboost.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import extensions.FragmentUtils

class FragmentVipTheme : BaseFragment<VipThemeFragmentBaseBinding>(){

    private var themeAdapter: ThemeAdapter?=null

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_vip
    }

    override fun setupViews() {
        themeAdapter = ThemeAdapter(onThemeClick = { theme: ThemeStoreModel.ListTheme, _: Int ->
            try {
                val params = Bundle()
                params.putString("theme_id", theme.id)
                logEvent("fragment_vip_theme_select_theme", params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val fragment = FragmentDownloadTheme()
            val bundle = Bundle()
            bundle.putSerializable("extra_theme_model", theme)
            bundle.putBoolean("extra_is_vip_theme", !isAdFree)
            fragment.arguments = bundle

            mContext?.let {
                // Skipped when mContext is null, in which case the tap only logs.
                FragmentUtils.addFragment(
                    fragment,
                    it as FragmentActivity,
                    R.id.flRootFull
                )
            }
        })

        with(mBinding.themeList) {
            setHasFixedSize(true)
            adapter = themeAdapter
        }
    }

    override fun setupListeners() {
    }

    override fun setupData() {
    }

    @Subscribe
    fun getEventBus(model: EventBusModel) {
        when (model.command) {
            "on_set_theme_premium" -> {
                // Replaces the adapter's themes. A post that arrives before setupViews creates the
                // adapter is dropped.
                themeAdapter?.setThemes(model.listTheme as ArrayList<ThemeStoreModel.ListTheme>)
            } else -> { }
        }
    }

    override fun onStart() {
        super.onStart()
        // Guarded so a repeated onStart does not register twice.
        if (!EventBus.getDefault()
                .isRegistered(this)
        )
            EventBus.getDefault()
                .register(this)
    }

    override fun onStop() {
        if (EventBus.getDefault()
                .isRegistered(this)
        )
            EventBus.getDefault()
                .unregister(this)

        super.onStop();
    }
}

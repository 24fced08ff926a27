/*
 * Shows the equalizer screen: five band seek bars, bass boost and virtualizer knobs, an on/off
 * switch and a preset picker, all driving the effects held by VolumeBoostService. loadData reads
 * the band range and preset names from the service's Equalizer, sizes the bars, then sets the
 * switch from preferences, which fires the switch listener and its updateEnableState call. Seek
 * bar progress is always stored offset by minBandLevel, so 0 means the lowest level. The bar
 * positions are kept as a JSON list under one preference key, written on every user drag and after
 * a preset is applied, and read back whenever the equalizer is switched on.
 */
package com.draromex.sound.booster.views.fragments

import android.app.Activity
import android.graphics.BitmapFactory
import android.media.audiofx.Equalizer
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.draromex.sound.booster.base.BaseFragment
import com.draromex.sound.booster.model.EqualizerPresetModel
import com.draromex.sound.booster.service.VolumeBoostService
import com.draromex.sound.booster.views.custom.BoostVolumeButton
import com.draromex.soundbooster.volumeboost.R

import app.databinding.EqualizerBinding

import popup.PresetPopup

import ads.AdManager
import banner.AdListener

import utils.ToastUtil

import listener.ViewClickListener

import utils.NetworkUtils
import utils.PrefUtils

import extensions.ViewExt

class FragmentEqualizer : BaseFragment<EqualizerBinding>(), ViewClickListener,
    View.OnTouchListener,
    SeekBar.OnSeekBarChangeListener {

    override fun getLayoutId() = R.layout.fragment_equalizer

    /**
     * The service's own Equalizer instance, so a preset applied here with usePreset changes the
     * live effect; it stays null when the service has none, and preset handling and the preset
     * label are then skipped.
     */
    private var equalizer: Equalizer? = null

    /**
     * Lower end of the equalizer's band range, used as the offset between seek bar progress and
     * band level in both directions.
     */
    private var minBandLevel = 0.toShort()
    private var maxBandLevel = 0.toShort()
    private var customEdit = false
    /**
     * Preset entries whose presetValue is the equalizer's own preset index, filled in loadData and
     * shared with the popup.
     */
    private val presets: ArrayList<EqualizerPresetModel> = ArrayList()

    override fun initView() {
        NetworkUtils.setOnTouchListener(mBinding.btnPopMusic, this)
        NetworkUtils.setOnTouchListener(mBinding.icBack, this)
        NetworkUtils.bindListener(mBinding.btnPopMusic, this)
        NetworkUtils.bindListener(mBinding.icBack, this)
        // The same two bitmaps are passed to both knobs.
        var bitmapSwitchOn = BitmapFactory.decodeResource(
            mContext.resources,
            R.drawable.ic_booster_equalizer
        )
        var bitmapSwitchOff = BitmapFactory.decodeResource(
            mContext.resources,
            R.drawable.ic_outer_circle_bar_switch_on_off
        )
        mBinding.boostVolumeButtonBassBoost.setBitmaps(bitmapSwitchOn, bitmapSwitchOff, bitmapSwitchOn, bitmapSwitchOff)
        mBinding.boostVolumeButtonVirtualizer.setBitmaps(bitmapSwitchOn, bitmapSwitchOff, bitmapSwitchOn, bitmapSwitchOff)

        mBinding.boostVolumeButtonVirtualizer.setValueProgress(0)
        mBinding.boostVolumeButtonBassBoost.setValueProgress(0)

        mBinding.boostVolumeButtonBassBoost.setCallback(object : BoostVolumeButton.BoostVolumeButtonCallback {
            // Pushes the strength to the service on every change while dragging; analytics are
            // sent only on release.
            override fun onVolumeChanged(value: Int) {
                VolumeBoostService.getInstance().setBassBoostStrength(value.toShort())
            }

            override fun onVolumeReleased(value: Int) {
                sendEvent("fragment_equalizer_change_bass_boost", null)
            }

        })

        mBinding.boostVolumeButtonVirtualizer.setCallback(object : BoostVolumeButton.BoostVolumeButtonCallback {
            override fun onVolumeChanged(value: Int) {
                VolumeBoostService.getInstance().setVirtualizerStrength(value.toShort())
            }

            override fun onVolumeReleased(value: Int) {
                sendEvent("fragment_equalizer_change_virtualizer", null)
            }

        })

        // Programmatic isChecked changes also land here, so the preference, the service's effect
        // settings and the UI state are updated together whichever way the switch moves.
        mBinding.switchEqualizer.setOnCheckedChangeListener { _, isChecked ->
            sendEvent("fragment_equalizer_enable", null)
            PrefUtils.putBoolean("equalizer_enable", isChecked)
            VolumeBoostService.getInstance().applyEffectSettings()
            updateEnableState(isChecked)
        }
        mBinding.seekBar60Hz.setOnSeekBarChangeListener(this)
        mBinding.seekBar230Hz.setOnSeekBarChangeListener(this)
        mBinding.seekBar910Hz.setOnSeekBarChangeListener(this)
        mBinding.seekBar14000Hz.setOnSeekBarChangeListener(this)
        mBinding.seekBar3600Hz.setOnSeekBarChangeListener(this)
    }

    override fun adjustViewSizes() {
        ViewExt.resizeSquare(mBinding.icBack, 64)
        ViewExt.resizeSquare(mBinding.icPopMusic, 64)
        ViewExt.setSize(mBinding.icDirectionPop, 22, 18)
        ViewExt.resizeSquare(mBinding.boostVolumeButtonVirtualizer, 400)
        ViewExt.resizeSquare(mBinding.boostVolumeButtonBassBoost, 400)
    }

    private fun updateEnableState(isChecked: Boolean) {
        if (isChecked) {
            equalizer?.let {
                val savedPreset = PrefUtils.getInt("KEY_EQUALIZER_PRESET", 0)
                var isFoundCurrentPreset = false
                // KEY_EQUALIZER_PRESET holds -1 after a manual edit, which matches no preset
                // index, so the label falls back to the custom text.
                presets.forEach { preset ->
                    if (preset.presetValue == savedPreset) {
                        isFoundCurrentPreset = true
                        mBinding.tvPresetName.text = it.getPresetName(preset.presetValue.toShort())
                    }
                }
                if (!isFoundCurrentPreset) {
                    mBinding.tvPresetName.text = mContext.resources?.getString(R.string.txt_custom)
                }
            }

            mBinding.seekBar60Hz.isEnabled = true
            mBinding.seekBar230Hz.isEnabled = true
            mBinding.seekBar910Hz.isEnabled = true
            mBinding.seekBar3600Hz.isEnabled = true
            mBinding.seekBar14000Hz.isEnabled = true
            // Only moves the bars; because the progress is set from code, onProgressChanged gets
            // fromUser = false and sends nothing to the service.
            restoreCustomPreset()
        } else {
            mBinding.seekBar60Hz.isEnabled = false
            mBinding.seekBar230Hz.isEnabled = false
            mBinding.seekBar910Hz.isEnabled = false
            mBinding.seekBar3600Hz.isEnabled = false
            mBinding.seekBar14000Hz.isEnabled = false
            // The saved custom list is not rewritten here, so switching back on restores the last
            // positions.
            mBinding.seekBar60Hz.progress = 0
            mBinding.seekBar230Hz.progress = 0
            mBinding.seekBar910Hz.progress = 0
            mBinding.seekBar3600Hz.progress = 0
            mBinding.seekBar14000Hz.progress = 0

            mBinding.boostVolumeButtonVirtualizer.setValueProgress(0)
            mBinding.boostVolumeButtonBassBoost.setValueProgress(0)
            mBinding.tvPresetName.text = mContext.resources?.getString(R.string.select_preset)
        }
    }


    private fun saveCustomPreset() {
        // Order is 60, 230, 910, 3600, 14000 Hz, the same index order restoreCustomPreset reads
        // back.
        val currentPresets = ArrayList<Int>()
        currentPresets.add(mBinding.seekBar60Hz.progress)
        currentPresets.add(mBinding.seekBar230Hz.progress)
        currentPresets.add(mBinding.seekBar910Hz.progress)
        currentPresets.add(mBinding.seekBar3600Hz.progress)
        currentPresets.add(mBinding.seekBar14000Hz.progress)
        val gson = Gson()
        // Stored as a JSON array of raw progress values, e.g. [1500,1500,1500,1500,1500] for a
        // flat curve on a -1500..1500 range.
        val valueToSave = gson.toJson(currentPresets)
        PrefUtils.putString("key_equalizer_custom_preset_value", valueToSave)
    }


    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags are handled; progress set from code elsewhere would otherwise mark the
        // preset custom and overwrite the saved list.
        if (fromUser) {
            if (mBinding.switchEqualizer.isChecked) {
                customEdit = true
                mBinding.tvPresetName.text = mContext.resources.getString(R.string.txt_custom)
                // Writing -1 means updateEnableState will show the custom label instead of a
                // preset name.
                PrefUtils.putInt("KEY_EQUALIZER_PRESET", -1)
                saveCustomPreset()
                // Seek bars map to equalizer bands 0 to 4 from lowest to highest frequency.
                when (seekBar) {
                    mBinding.seekBar60Hz -> setBandLevel(0, progress)
                    mBinding.seekBar230Hz -> setBandLevel(1, progress)
                    mBinding.seekBar910Hz -> setBandLevel(2, progress)
                    mBinding.seekBar3600Hz -> setBandLevel(3, progress)
                    mBinding.seekBar14000Hz -> setBandLevel(4, progress)
                }
            } else {
                // Dragging while the equalizer is off only turns it on; the switch listener then
                // restores the saved positions and this drag's value is not applied.
                mBinding.switchEqualizer.isChecked = true
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (seekBar) {
            mBinding.seekBar60Hz -> {
                sendEvent("fragment_equalizer_change_60hz", null)
            }

            mBinding.seekBar230Hz -> {
                sendEvent("fragment_equalizer_change_230hz", null)
            }

            mBinding.seekBar910Hz -> {
                sendEvent("fragment_equalizer_change_910hz", null)
            }

            mBinding.seekBar3600Hz -> {
                sendEvent("fragment_equalizer_change_3600hz", null)
            }

            mBinding.seekBar14000Hz -> {
                sendEvent("fragment_equalizer_change_14000hz", null)
            }
        }
    }

    // Seek bar progress starts at 0, so the minimum band level is added back
    private fun setBandLevel(band: Int, value: Int) {
        // Example: with a range of -1500..1500 and progress 2000, the band gets 2000 + (-1500) =
        // 500.
        VolumeBoostService.getInstance().setEqualizerBand(
            band.toShort(), (value + minBandLevel).toShort()
        )

    }


    private fun updateBandRange() {

        // Short minus Short yields an Int, which is what SeekBar.max needs; for a -1500..1500
        // range every bar gets max 3000.
        var bandRange = maxBandLevel - minBandLevel
        mBinding.seekBar60Hz.max = bandRange
        mBinding.seekBar230Hz.max = bandRange
        mBinding.seekBar910Hz.max = bandRange
        mBinding.seekBar3600Hz.max = bandRange
        mBinding.seekBar14000Hz.max = bandRange

    }

    private fun readBandLevels() {
        try {
            equalizer?.let {
                // Inverse of setBandLevel: a band level of 500 with minimum -1500 becomes progress
                // 2000.
                mBinding.seekBar60Hz.progress = (it.getBandLevel(0) - minBandLevel)
                mBinding.seekBar230Hz.progress = (it.getBandLevel(1) - minBandLevel)
                mBinding.seekBar910Hz.progress = (it.getBandLevel(2) - minBandLevel)
                mBinding.seekBar3600Hz.progress = (it.getBandLevel(3) - minBandLevel)
                mBinding.seekBar14000Hz.progress = (it.getBandLevel(4) - minBandLevel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mBinding.seekBar60Hz.progress = 0
            mBinding.seekBar230Hz.progress = 0
            mBinding.seekBar910Hz.progress = 0
            mBinding.seekBar3600Hz.progress = 0
            mBinding.seekBar14000Hz.progress = 0
        } finally {
            // Runs on success and on failure, so after a preset is applied its levels become the
            // saved custom list that is restored the next time the switch is turned on.
            saveCustomPreset()
        }
    }

    private fun restoreCustomPreset() {
        try {
            val gson = Gson()
            val type = object : TypeToken<ArrayList<Int>>() {}.type
            val valueList: ArrayList<Int> = gson.fromJson(
                PrefUtils.getString(
                    "key_equalizer_custom_preset_value",
                    ""
                ), type
            )
            // A stored value that cannot be parsed, or a list shorter than five entries, throws
            // here and every bar is reset to 0 by the catch.
            mBinding.seekBar60Hz.progress = valueList[0]
            mBinding.seekBar230Hz.progress = valueList[1]
            mBinding.seekBar910Hz.progress = valueList[2]
            mBinding.seekBar3600Hz.progress = valueList[3]
            mBinding.seekBar14000Hz.progress = valueList[4]
        } catch (e: Exception) {
            e.printStackTrace()
            mBinding.seekBar60Hz.progress = 0
            mBinding.seekBar230Hz.progress = 0
            mBinding.seekBar910Hz.progress = 0
            mBinding.seekBar3600Hz.progress = 0
            mBinding.seekBar14000Hz.progress = 0
        }

    }

    override fun getBannerAdIds(): Array<String> {
        return arrayOf(
            "YOUR_BANNER_AD_UNIT_ID_1",
            "YOUR_BANNER_AD_UNIT_ID_2",
            "YOUR_BANNER_AD_UNIT_ID_3"
        )
    }

    override fun getInterstitialAdIds(): Array<String> {
        return arrayOf(
            "YOUR_INTERSTITIAL_AD_UNIT_ID_1",
            "YOUR_INTERSTITIAL_AD_UNIT_ID_2",
            "YOUR_INTERSTITIAL_AD_UNIT_ID_3"
        )
    }


    private fun showPresetPopup() {
        // The arrow stays flipped while the popup is open and is reset by the dismiss listener.
        mBinding.icDirectionPop.rotation = 180F
        val popup = PresetPopup(mContext, presets)
        val popupWindow = popup.createWindow()
        popupWindow?.showAsDropDown(mBinding.btnPopMusic)
        popupWindow?.setOnDismissListener {
            mBinding.icDirectionPop.rotation = 0F
        }
        popup.setOnPresetClickListener(object : PresetPopup.OnPresetSelectedListener {
            override fun onPresetSelected(preset: EqualizerPresetModel) {
                equalizer?.let {
                    try {
                        Bundle().let {  bundle ->
                            bundle.putString("preset_name", preset.title)
                            sendEvent("fragment_equalizer_change_preset", bundle)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Only indices the current equalizer reports are applied; any other value is
                    // silently ignored.
                    if (preset.presetValue in 0 until it.numberOfPresets) {
                        try {
                            customEdit = false
                            // Stored before the switch may be turned on below, so
                            // updateEnableState, run by the switch listener, finds this preset and
                            // shows its name.
                            PrefUtils.putInt("KEY_EQUALIZER_PRESET", preset.presetValue)
                            it.usePreset(preset.presetValue.toShort())
                            if (mBinding.switchEqualizer.isChecked) {
                                mBinding.tvPresetName.text = preset.title
                            } else {
                                // Turning the switch on runs updateEnableState, which first
                                // restores the old custom bars; readBandLevels right after
                                // replaces them with the preset's levels.
                                mBinding.switchEqualizer.isChecked = true
                            }
                            readBandLevels()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.show(
                                mContext.resources.getString(R.string.error_please_try_again_later)
                            )
                        }
                    }
                }
            }
        })
    }

    override fun onClick(v: View?, event: MotionEvent?) {
        if (!isClickAllowed) return

        when (v!!.id) {
            R.id.ic_back -> {
                sendEvent("fragment_equalizer_click_back", null)
                // The same 5 s interstitial wait the other screens pass before showing the ad.
                notifyInterstitialRevenue(5000L)
                showInterstitialAd(object : AdManager.AdCallback {
                    override fun onAdCompleted(loaded: Boolean) {
                        if (loaded) {
                            // The back navigation below runs whether or not the ad loaded; only a
                            // loaded ad is marked completed.
                            AdManager.instance.markCompleted()
                        }
                        (mContext as Activity).onBackPressed()
                    }
                })
            }

            R.id.btn_pop_music -> {
                sendEvent("fragment_equalizer_click_preset_list", null)
                showPresetPopup()
            }
        }

    }

    /**
     * Every touch event, including down and up, becomes a click and is consumed. onClick is
     * expected to filter repeats through isClickAllowed.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        v.performClick()
        return true
    }

    override fun loadData() {
        equalizer = VolumeBoostService.getInstance().getEqualizer()
        // bandLevelRange returns the minimum and maximum band level in millibels; if the call
        // fails the range falls back to -1500..1500, and if there is no equalizer both bounds stay
        // 0, giving bars with max 0.
        equalizer?.let {
            try {
                var bandLevels = it.bandLevelRange
                minBandLevel = bandLevels[0]
                maxBandLevel = bandLevels[1]
                val numPreset = it.numberOfPresets
                presets.clear()
                for (i in 0 until numPreset) {
                    val name = it.getPresetName(i.toShort())
                    presets.add(
                        EqualizerPresetModel(presetValue = i, title = name)
                    )
                }
            } catch (e: Exception) {
                minBandLevel = -1500
                maxBandLevel = 1500
            }
        }
        // Must run after the bounds are read so the bar maximums match the equalizer's range
        // before any progress is set.
        updateBandRange()
        // The switch listener runs only when the stored value differs from the switch's current
        // state.
        mBinding.switchEqualizer.isChecked = PrefUtils.getBoolean("equalizer_enable", false)
        showBannerAd(mContext as Activity, mBinding.layoutBannerAd, object : AdListener {
            override fun onAdFailed() {
            }

            override fun onAdLoaded() {

            }

            override fun onAdClosed() {

            }
        })
    }

    override fun onPostInit() {
    }

}

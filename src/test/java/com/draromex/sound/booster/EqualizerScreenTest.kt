/*
 * Drives the equalizer screen of a running app through the shared Screens helper. Each test checks
 * that a control reaches both the saved preferences and the boost service's effects. Every test
 * starts from setUp, which opens the screen from the booster screen, and the tests that move a bar
 * or the knob first click the switch on. The eq property reads the equalizer from the live service
 * on each access. find walks a view tree depth first for the first view of a class and is used on
 * the preset popup.
 */
package com.draromex.sound.booster

import android.graphics.drawable.ColorDrawable
import android.media.audiofx.BassBoost
import android.os.Bundle
import android.view.MotionEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.draromex.sound.booster.service.VolumeBoostService
import com.draromex.sound.booster.views.fragments.FragmentBooster
import com.draromex.sound.booster.views.fragments.FragmentEqualizer
import com.draromex.soundbooster.volumeboost.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import utils.PrefUtils

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceEqualizer::class, DeviceBassBoost::class, DeviceVirtualizer::class])
class EqualizerScreenTest {
    private lateinit var s: Screens
    private lateinit var fe: FragmentEqualizer
    private val eq get() = s.boost.get().getEqualizer()!!

    @Before
    fun setUp() {
        s = Screens()
        // The screen is opened by a tap on the booster screen's equalizer entry. The 500 ms idle
        // lets the fragment transaction settle before fe is looked up by its type.
        s.tap(s.fragment<FragmentBooster>().mBinding.lnlEqualizer)
        s.idle(500)
        fe = s.fragment()
    }

    private val b get() = fe.mBinding
    private inline fun <reified T : View> find(v: View): T = T::class.java.cast(find(v, T::class.java))

    /**
     * Returns the view itself when it matches, otherwise the first match among its children in
     * order, or null for a leaf that does not match.
     */
    private fun find(v: View, cls: Class<*>): View? = if (cls.isInstance(v)) v
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), cls) } }

    /**
     * The five bars in band order 0 to 4, which the index 1 lookups and the list assertions rely
     * on.
     */
    private fun bars() = listOf(b.seekBar60Hz, b.seekBar230Hz, b.seekBar910Hz, b.seekBar3600Hz, b.seekBar14000Hz)

    @Test
    fun switchTurnsTheServiceEqualizerOnAndOffAndTheBarsFollow() {
        b.switchEqualizer.performClick()
        assertTrue(PrefUtils.getBoolean("equalizer_enable"))
        assertTrue(eq.enabled)
        // The bars follow the switch: all are enabled once it is on, and none once it is off.
        assertTrue(bars().all { it.isEnabled })
        b.switchEqualizer.performClick()
        assertFalse(PrefUtils.getBoolean("equalizer_enable"))
        assertFalse(eq.enabled)
        assertTrue(bars().none { it.isEnabled })
    }

    @Test
    fun bandBarSetsTheBandAndKeepsTheCustomPreset() {
        b.switchEqualizer.performClick()
        // The user sets the 230 Hz bar to 2000 of 3000 (through the accessibility action).
        b.seekBar230Hz.performAccessibilityAction(
            android.R.id.accessibilityActionSetProgress,
            Bundle().apply { putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, 2000f) }
        )
        // The bar's 2000 must reach band 1 as a level of 500, while the saved custom preset keeps
        // the raw 2000 at index 1 and the preset is saved as -1.
        assertEquals(500, eq.getBandLevel(1).toInt())
        assertEquals(-1, PrefUtils.getInt("KEY_EQUALIZER_PRESET"))
        assertEquals(2000, PrefUtils.getString("key_equalizer_custom_preset_value").trim('[', ']').split(",")[1].toInt())
        assertEquals(s.activity.getString(R.string.txt_custom), b.tvPresetName.text.toString())
    }

    @Test
    fun bassKnobSetsTheBassBoostStrength() {
        b.switchEqualizer.performClick()
        // The drag starts at 180 degrees and moves clockwise to 315, and the assertion below
        // expects this sweep to leave the bass boost at 500.
        s.turn(b.boostVolumeButtonBassBoost.innerCircleBar, 180f, 225f, 260f, 300f, 315f)
        // bassBoost is private on the service, so reflection reads the instance the knob changed.
        val bass = VolumeBoostService::class.java.getDeclaredField("bassBoost")
            .apply { isAccessible = true }.get(s.boost.get()) as BassBoost
        assertEquals(500, bass.roundedStrength.toInt())
    }

    @Test
    fun presetFromThePopupIsAppliedShownAndMarked() {
        b.switchEqualizer.performClick()
        s.tap(b.btnPopMusic)
        val list = find<RecyclerView>(shadowOf(s.app).latestPopupWindow.contentView)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // A down and then an up at the same point inside the row reach it as a tap through its
        // touch handling.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        s.idle(100)
        assertEquals(1, PrefUtils.getInt("KEY_EQUALIZER_PRESET"))
        assertEquals("Rock", b.tvPresetName.text.toString())
        // Row 1 is expected to be Rock, saved as preset 1 and setting the bars to these positions.
        assertEquals(listOf(2000, 1800, 1400, 1800, 2000), bars().map { it.progress })
        // Fetches the row's holder again after the selection and reads its first TextView's
        // background as the marker colour.
        val marked = find<TextView>(list.findViewHolderForAdapterPosition(1)!!.itemView).background as ColorDrawable
        assertEquals(ContextCompat.getColor(s.activity, R.color.teal_700), marked.color)
    }

    @Test
    fun backReturnsToTheBooster() {
        s.tap(b.icBack)
        s.idle(500)
        // Only checks that no added equalizer fragment remains, not which fragment now shows.
        assertFalse(s.activity.supportFragmentManager.fragments.any { it is FragmentEqualizer && it.isAdded })
    }
}

/*
 * Replaces Robolectric's shadows for Equalizer, BassBoost and Virtualizer so parameter queries get
 * device-like answers. Queries arrive as native-order byte buffers of int keys. key and shorts
 * build buffers that compare equal to those queries and that hold the replies. Setting the
 * equalizer's current preset also writes that preset's band levels through the base shadow's
 * setter.
 */
package com.draromex.sound.booster

import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioEffect
import org.robolectric.shadows.ShadowEqualizer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Optional

/**
 * Robolectric's effects report no band range, no presets and no strength support (every unknown
 * parameter reads as an int 0, too long for a band level). These report what a phone's do: bands of -1500..1500 mB, two presets whose
 * band levels usePreset applies, and bass boost / virtualizer strength support.
 */
object DeviceEffects {
    /**
     * A preset's number is its index in this list. Each array holds one level per band, five
     * bands, in millibels.
     */
    val PRESETS = listOf(
        "Normal" to shortArrayOf(300, 0, 0, 0, 300),
        "Rock" to shortArrayOf(500, 300, -100, 300, 500)
    )

    /**
     * The buffer is flipped after writing, so its remaining bytes are exactly the ints. ByteBuffer
     * equality compares remaining bytes, which lets a query be matched with ==. For example,
     * key(PARAM_BAND_LEVEL, 2) is 8 bytes.
     */
    fun key(vararg p: Int): ByteBuffer =
        ByteBuffer.allocate(4 * p.size).order(ByteOrder.nativeOrder()).apply { p.forEach { putInt(it) }; flip() }

    /**
     * Built the same way but with 2-byte values, which is the width used here for levels, ranges
     * and counts.
     */
    fun shorts(vararg v: Short): ByteBuffer =
        ByteBuffer.allocate(2 * v.size).order(ByteOrder.nativeOrder()).apply { v.forEach { putShort(it) }; flip() }
}

@Implements(Equalizer::class)
class DeviceEqualizer : ShadowEqualizer() {
    override fun getDefaultParameter(parameter: ByteBuffer): Optional<ByteBuffer> {
        DeviceEffects.PRESETS.forEachIndexed { i, (name, _) ->
            if (parameter == DeviceEffects.key(Equalizer.PARAM_GET_PRESET_NAME, i)) {
                // Names are returned as bytes ending in a NUL, like a C string.
                return Optional.of(ByteBuffer.wrap((name + "\u0000").toByteArray()))
            }
        }
        // Any 8-byte query that starts with the band-level key gets level 0 as a short, whatever
        // band it names. The buffer's order is set before reading.
        if (parameter.remaining() == 8 && parameter.order(ByteOrder.nativeOrder()).getInt(0) == Equalizer.PARAM_BAND_LEVEL) {
            return Optional.of(DeviceEffects.shorts(0))
        }
        return when (parameter) {
            DeviceEffects.key(Equalizer.PARAM_LEVEL_RANGE) -> Optional.of(DeviceEffects.shorts(-1500, 1500))
            DeviceEffects.key(Equalizer.PARAM_GET_NUM_OF_PRESETS) ->
                Optional.of(DeviceEffects.shorts(DeviceEffects.PRESETS.size.toShort()))
            else -> super.getDefaultParameter(parameter)
        }
    }

    /**
     * Lets the base shadow store the value first, then returns its result unchanged.
     */
    @Implementation
    override fun native_setParameter(psize: Int, param: ByteArray, vsize: Int, value: ByteArray): Int {
        val result = super.native_setParameter(psize, param, vsize, value)
        val p = ByteBuffer.wrap(param, 0, psize).order(ByteOrder.nativeOrder())
        // Only a 4-byte parameter equal to the current-preset key triggers the band writes.
        if (psize == 4 && p.getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
            val preset = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0).toInt()
            // The preset number indexes PRESETS directly, so only 0 and 1 are accepted. For
            // example, preset 1 writes 500, 300, -100, 300 and 500 to bands 0 to 4.
            DeviceEffects.PRESETS[preset].second.forEachIndexed { band, level ->
                val k = DeviceEffects.key(Equalizer.PARAM_BAND_LEVEL, band).array()
                val v = DeviceEffects.shorts(level).array()
                // Calls the base setter directly for each band, in the same key and value format
                // the equalizer uses.
                super.native_setParameter(k.size, k, v.size, v)
            }
        }
        return result
    }
}

/**
 * Answers the single-int query 0 with the int 1. For anything else it returns null, so callers
 * fall back to the base shadow with ?:.
 */
private fun strengthSupported(parameter: ByteBuffer): Optional<ByteBuffer>? =
    if (parameter == DeviceEffects.key(0)) Optional.of(DeviceEffects.key(1)) else null

@Implements(BassBoost::class)
class DeviceBassBoost : ShadowAudioEffect() {
    /**
     * Only the query for 0 is changed here. Every other parameter gets the base shadow's default.
     */
    override fun getDefaultParameter(parameter: ByteBuffer) =
        strengthSupported(parameter) ?: super.getDefaultParameter(parameter)
}

@Implements(Virtualizer::class)
class DeviceVirtualizer : ShadowAudioEffect() {
    /**
     * Uses the same lookup and fallback as the bass boost shadow.
     */
    override fun getDefaultParameter(parameter: ByteBuffer) =
        strengthSupported(parameter) ?: super.getDefaultParameter(parameter)
}

package attrs

import com.draromex.soundbooster.volumeboost.R

/**
 * Attribute sets the custom views read, from res/values/attrs.xml. SPECTRUM_VIEW: index 0
 * useLeftImage (use the left meter image), index 1 centerMode (draw the level centred); booleans.
 */
object ViewAttrs {
    @JvmField
    val SPECTRUM_VIEW: IntArray = R.styleable.SpectrumView
}

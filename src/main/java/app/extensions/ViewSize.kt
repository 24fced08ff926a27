package app.extensions

import android.view.View
import vb.setSize as setDesignSize

/**
 * The alias keeps this call from resolving to this same extension.
 */
fun View.setSize(width: Int, height: Int) = setDesignSize(width, height)

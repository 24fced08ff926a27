package vb

import android.content.Context
import android.view.View
import android.view.ViewGroup

/** Design sizes are given for a 1080 px wide screen and scaled to this one (as PermissionDialog.setWidthRatio does). */
fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

/**
 * The multiplication comes first: 540 design px on a 720 px screen gives 540 * 720 / 1080 = 360.
 * Integer division rounds down.
 */
private fun View.scaled(designPx: Int): Int = designPx * context.getScreenWidth() / 1080

fun View.setSize(width: Int, height: Int) {
    // A view without params yet gets new ones; both sides are then set.
    val params = layoutParams ?: ViewGroup.LayoutParams(0, 0)
    params.width = scaled(width)
    params.height = scaled(height)
    layoutParams = params
}

fun View.setWidth(width: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
    params.width = scaled(width)
    layoutParams = params
}

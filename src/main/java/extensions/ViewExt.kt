/*
 * Size helpers that all pass straight to vb.setSize, so every width and height is scaled the same
 * way. The square variants give one size for both sides, and show and hide only change visibility.
 */
package extensions

import android.view.View
import vb.setSize

/** Size helpers: every size is a design size (1080 px wide screen), scaled by vb.setSize. */
object ViewExt {
    fun resize(view: View, width: Int, height: Int) = view.setSize(width, height)
    fun setSize(view: View, width: Int, height: Int) = view.setSize(width, height)
    fun resizeSquare(view: View, size: Int) = view.setSize(size, size)

}

fun View.setIconSize(size: Int) = setSize(size, size)
fun View.setBannerSize(width: Int, height: Int) = setSize(width, height)
fun View.scaleView(size: Int) = setSize(size, size)
fun View.scale(size: Int) = setSize(size, size)
fun View.setViewSize(width: Int, height: Int) = setSize(width, height)
fun View.setNewSize(width: Int, height: Int) = setSize(width, height)

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE rather than INVISIBLE, so the hidden view also gives up its space in the layout.
    visibility = View.GONE
}

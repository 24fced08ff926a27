package app.utils

import android.content.Context

/**
 * Resolves drawable resource IDs by name at runtime.
 */
object DrawableResolver {
    fun getDrawableResId(context: Context?, name: String?): Int {
        val resId = if (context != null) {
            context.resources?.getIdentifier(name, "drawable", context.packageName)
        } else {
            null
        }
        // A null context makes this throw NullPointerException, while an unknown name returns 0.
        return resId!!
    }
}

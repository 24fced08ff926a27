package extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Adds a fragment over the container's current one; Back (onBackPressed) removes it again. */
object FragmentUtils {
    fun addFragment(fragment: Fragment, activity: FragmentActivity, containerId: Int) {
        activity.supportFragmentManager.beginTransaction()
            .add(containerId, fragment)
            .addToBackStack(null)
            .commit()
    }
}

/** Puts a root fragment in the container, outside the back stack. */
fun addFragment(fragment: Fragment, activity: FragmentActivity, containerId: Int) {
    activity.supportFragmentManager.beginTransaction()
        .add(containerId, fragment)
        .commit()
}

/** Replaces the container's fragment and adds to the back stack, so the screen closes with onBackPressed. */
fun replaceFragment(fragment: Fragment, activity: FragmentActivity, containerId: Int) {
    activity.supportFragmentManager.beginTransaction()
        .replace(containerId, fragment)
        .addToBackStack(null)
        .commit()
}

package listener

import android.view.MotionEvent
import android.view.View

/** Click callback of a view wired through NetworkUtils.setTouchListener and its aliases. */
fun interface ViewClickListener {
    fun onClick(v: View?, event: MotionEvent?)
}

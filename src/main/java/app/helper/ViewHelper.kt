package app.helper

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

fun loadImage(context: Context, view: ImageView, resId: Int) {
    view.setImageResource(resId)
}

/** Reports a tap (the finger lifted on the view) with the touch event. */
@SuppressLint("ClickableViewAccessibility")
fun View.setOnTouch(onTouch: (View, MotionEvent) -> Unit) {
    setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            v.performClick()
            onTouch(v, event)
        }
        // Consumes every event, so the view's own touch handling never runs; performClick stands
        // in for the click.
        true
    }
}

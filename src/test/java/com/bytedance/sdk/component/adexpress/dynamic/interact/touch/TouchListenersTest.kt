/*
 * Checks four touch listeners by feeding them synthetic DOWN, MOVE and UP events and counting how
 * often each one invokes its callback. Every gesture goes through one helper that sleeps between
 * MOVE and UP, so a listener that times the press sees the hold as elapsed Robolectric time. The
 * swipe cases pin the exact threshold edge: 20 px does not fire and 21 px does. The tap-swipe case
 * lays out a real view hierarchy so the listener can tell whether the touch falls inside the touch
 * area.
 */
package com.bytedance.sdk.component.adexpress.dynamic.interact.touch

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractCallback
import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer
import ids.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Density 1 (mdpi), so 1 dp = 1 px. The listeners read System.currentTimeMillis, which follows
// Robolectric's clock once their package is instrumented.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.bytedance.sdk.component.adexpress.dynamic.interact.touch"])
class TouchListenersTest {
    /**
     * Counts callback invocations. Each test gets a fresh instance, so every assertion reads the
     * running total for that test only.
     */
    private var fired = 0
    private val callback = InteractCallback { fired++ }
    private val context = RuntimeEnvironment.getApplication()
    private val view = View(context)

    /** DOWN at (x0, y0), MOVE to (x1, y1), [holdMs] later UP there; returns what UP answered. */
    private fun gesture(l: View.OnTouchListener, x0: Float, y0: Float, x1: Float, y1: Float, holdMs: Long = 0, move: Boolean = true): Boolean {
        // Down time and event time are both 0, so any timing has to come from the clock rather
        // than from the events.
        l.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0))
        if (move) l.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x1, y1, 0))
        // Robolectric's SystemClock.sleep advances the fake clock at once instead of blocking, so
        // a 1500 ms hold costs no real time.
        SystemClock.sleep(holdMs)
        return l.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x1, y1, 0))
    }

    @Test
    fun horizontalSwipeFiresOnlyPastThresholdToTheRight() {
        val l = HorizontalSwipeListener(callback, 20)
        gesture(l, 0f, 0f, 20f, 0f); assertEquals(0, fired)
        // A 40 px leftward move is past the threshold but must not fire, because only rightward
        // travel counts.
        gesture(l, 40f, 0f, 0f, 0f); assertEquals(0, fired)
        gesture(l, 0f, 0f, 21f, 0f); assertEquals(1, fired)
        assertFalse(gesture(l, 0f, 0f, 0f, 0f, move = false)) // a later tap is no swipe
        assertEquals(1, fired)
    }

    @Test
    fun verticalSwipeFiresOnlyPastThresholdUpwards() {
        val l = VerticalSwipeListener(callback, 20)
        gesture(l, 0f, 100f, 0f, 80f); assertEquals(0, fired)
        gesture(l, 0f, 0f, 0f, 50f); assertEquals(0, fired)
        // From y 100 to 79 is 21 px upward, one past the threshold of 20. The 50 px downward move
        // above did nothing.
        gesture(l, 0f, 100f, 0f, 79f); assertEquals(1, fired)
        assertFalse(gesture(l, 0f, 100f, 0f, 100f, move = false))
        assertEquals(1, fired)
    }

    @Test
    fun longPressFiresAfterOneAndAHalfSecondsWithoutMoving() {
        val presses = mutableListOf<String>()
        val container = object : InteractViewContainer {
            override fun startPress() { presses += "start" }
            override fun cancelPress() { presses += "cancel" }
        }
        val l = LongPressTouchListener(container, callback)
        // A 9 px drift is tolerated, but the hold is 1 ms short of 1500, so nothing fires.
        gesture(l, 0f, 0f, 9f, 0f, holdMs = 1499); assertEquals(0, fired)
        // 1500 ms is long enough, yet a 10 px move in one axis cancels the press.
        assertFalse(gesture(l, 0f, 0f, 0f, 10f, holdMs = 1500)); assertEquals(0, fired)
        gesture(l, 0f, 0f, 9f, 9f, holdMs = 1500); assertEquals(1, fired)
        // Each DOWN starts the press. The two failed gestures cancel it, and the successful one
        // leaves it uncancelled.
        assertEquals(listOf("start", "cancel", "start", "cancel", "start"), presses)
    }

    @Test
    fun tapOrRightSwipeInsideTheTouchAreaFires() {
        val parent = FrameLayout(context)
        val area = View(context).apply { id = ViewIds.touchArea }
        parent.addView(area, 200, 200)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(parent)
        val l = TapSwipeTouchListener(callback, 20, parent)
        // Runs the pending layout so that getLocationOnScreen below reports where the 200 × 200
        // area really sits.
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { area.getLocationOnScreen(it) }
        val x = at[0] + 50f; val y = at[1] + 50f
        // A point 50 px inside, moved 200 px further right, lands 250 px from the area's left
        // edge, outside its 200 px width.
        assertFalse(gesture(l, x + 200, y, x + 200, y)); assertEquals(0, fired) // outside
        gesture(l, x, y, x + 30, y); assertEquals(1, fired) // quick swipe
        // A held touch that moves only 2 dp in each axis still counts as a tap.
        gesture(l, x, y, x + 2, y + 2, holdMs = 300); assertEquals(2, fired) // slow tap
        gesture(l, x, y, x + 10, y + 2, holdMs = 300); assertEquals(2, fired) // slow, 10 dp
        gesture(l, x, y, x + 21, y + 2, holdMs = 300); assertEquals(3, fired) // slow, 21 dp
        // A 60 dp move is well past the threshold, but it is leftwards, so it is not taken as a
        // swipe.
        gesture(l, x + 30, y, x - 30, y + 2, holdMs = 300); assertEquals(3, fired) // leftwards
    }
}

package com.vungle.warren

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VungleOverlayQueueTest {

    private fun entry(priority: Int, placement: c_2 = c_2()) = y_2.b_2(b_2.i_2(placement, priority))

    @Test
    fun equalPrioritiesLeaveOldestFirst() {
        val queue = y_2()
        val low = entry(1); val high1 = entry(0); val high2 = entry(0); val high3 = entry(0)
        listOf(high3, low, high1, high2).forEach { queue.a(it) }
        assertEquals(listOf(high1, high2, high3, low), queue.d())
        assertNull(queue.b())
    }

    @Test
    fun removesTheEntryOfAPlacement() {
        val queue = y_2()
        val placement = c_2()
        val wanted = entry(5, placement)
        queue.a(entry(1)); queue.a(wanted)
        assertSame(wanted, queue.c(placement))
        assertNull(queue.c(placement))
        assertEquals(1, queue.d().size)
    }

    @Test
    fun overlaySitsAtTheChosenCorner() {
        val context = RuntimeEnvironment.getApplication()
        val shown = mutableListOf<Any>()
        val presenter = object : u_2 {
            override fun s() = "file:///overlay.png"
            override fun l(url: String, view: ImageView) { shown += url; shown += view }
            override fun v(view: View, kind: Int) { shown += kind }
        }
        val content = FrameLayout(context)
        val overlay = x_2(context)
        overlay.c(presenter, content, 3)
        assertSame(content, overlay.parent)
        assertEquals(listOf("file:///overlay.png", overlay.b, 2), shown)
        val params = overlay.layoutParams as FrameLayout.LayoutParams
        assertEquals(Gravity.END or Gravity.BOTTOM, params.gravity)
        assertEquals(20, params.width) // 20 dp at mdpi
        overlay.c(presenter, content, 7)
        assertEquals(Gravity.END or Gravity.TOP, (overlay.layoutParams as FrameLayout.LayoutParams).gravity)
        assertEquals(1, content.childCount)
        overlay.a()
        assertNull(overlay.parent)
    }
}

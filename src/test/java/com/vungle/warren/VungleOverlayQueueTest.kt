/*
 * Checks how LoadRequestQueue orders entries and removes them by placement. It also checks where
 * OverlayView places itself in a container for a given position code.
 */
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

    /**
     * Each call without a placement makes a new AdRequest, so such entries never share a
     * placement.
     */
    private fun entry(priority: Int, placement: AdRequest = AdRequest()) = LoadRequestQueue.Entry(AdLoader.LoadRequest(placement, priority))

    @Test
    fun equalPrioritiesLeaveOldestFirst() {
        val queue = LoadRequestQueue()
        val low = entry(1); val high1 = entry(0); val high2 = entry(0); val high3 = entry(0)
        // Priority 0 leaves before 1, and equal priorities leave in the order the entries were
        // made. high3 was offered first but made last, so it comes out after high1 and high2.
        listOf(high3, low, high1, high2).forEach { queue.offer(it) }
        assertEquals(listOf(high1, high2, high3, low), queue.drain())
        // drain leaves the queue empty, so poll returns null.
        assertNull(queue.poll())
    }

    @Test
    fun removesTheEntryOfAPlacement() {
        val queue = LoadRequestQueue()
        val placement = AdRequest()
        val wanted = entry(5, placement)
        queue.offer(entry(1)); queue.offer(wanted)
        // Removal by placement returns the matching entry once. The second call finds nothing, and
        // the other entry stays queued.
        assertSame(wanted, queue.remove(placement))
        assertNull(queue.remove(placement))
        assertEquals(1, queue.drain().size)
    }

    @Test
    fun overlaySitsAtTheChosenCorner() {
        val context = RuntimeEnvironment.getApplication()
        val shown = mutableListOf<Any>()
        val presenter = object : AdPresenter {
            override fun getOverlayUrl() = "file:///overlay.png"
            override fun loadImage(url: String, view: ImageView) { shown += url; shown += view }
            override fun registerView(view: View, kind: Int) { shown += kind }
        }
        val content = FrameLayout(context)
        val overlay = OverlayView(context)
        // Attaching loads the overlay URL into the overlay's image view and registers the view
        // with kind 2. Position code 3 puts it at the bottom end.
        overlay.attachTo(presenter, content, 3)
        assertSame(content, overlay.parent)
        assertEquals(listOf("file:///overlay.png", overlay.imageView, 2), shown)
        val params = overlay.layoutParams as FrameLayout.LayoutParams
        assertEquals(Gravity.END or Gravity.BOTTOM, params.gravity)
        assertEquals(20, params.width) // 20 dp at mdpi
        // Attaching again with code 7 moves the overlay to the top end without adding a second
        // child.
        overlay.attachTo(presenter, content, 7)
        assertEquals(Gravity.END or Gravity.TOP, (overlay.layoutParams as FrameLayout.LayoutParams).gravity)
        assertEquals(1, content.childCount)
        overlay.detach()
        assertNull(overlay.parent)
    }
}

/*
 * Touch listener that fires its callback for a tap or for a rightward swipe, but only when the
 * gesture began inside an anchor view that a runnable posted to the parent looks up by id. Down
 * records raw screen coordinates and the anchor's on-screen bounds. Up sorts the gesture by how
 * far it moved and how long it lasted.
 */
package com.bytedance.sdk.component.adexpress.dynamic.interact.touch;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractCallback;

import java.lang.ref.SoftReference;

import appcontext.ContextHolder;
import display.DisplayUnits;
import ids.ViewIds;

public class TapSwipeTouchListener implements View.OnTouchListener {

    /**
     * Pixel slop shared by all instances: movement under it on both axes counts as a tap, and it
     * is also the default dp swipe threshold.
     */
    private static int defaultSlop = 10;
    private int swipeThreshold = defaultSlop; // 滑动跳转阈值, 默认为defaultSlop,如果大于0,就用设置的
    private float downX, downY;
    private RectF viewBounds = new RectF();
    private long downTime = 0;

    /**
     * Starts empty and is filled by the posted runnable, so touches that arrive before that
     * runnable runs see no anchor.
     */
    private SoftReference<View> anchorView = new SoftReference<>(null); // 锚点view
    private InteractCallback callback;

    public TapSwipeTouchListener(InteractCallback callback, int swipeThreshold, ViewGroup parent) {
        this.callback = callback;
        if (swipeThreshold > 0) {
            this.swipeThreshold = swipeThreshold;
        }
        if (parent != null) {
            // Posting moves findViewById out of the constructor and into a later turn of the
            // parent's message queue.
            parent.post(new Runnable() {
                @Override
                public void run() {
                    View anchor = parent.findViewById(ViewIds.touchArea);
                    anchorView = new SoftReference<>(anchor);
                }
            });
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Bounds are measured again at every down, so an anchor that moved or resized is
                // checked where it is now; raw coordinates are used because getLocationOnScreen is
                // also in screen space.
                viewBounds = getViewBounds(anchorView.get());
                downX = event.getRawX();
                downY = event.getRawY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // With no anchor the bounds are an empty rectangle, which contains no point, so
                // the up is not consumed and nothing fires.
                if (viewBounds != null && !viewBounds.contains(downX, downY)) {
                    return false;
                }
                float lastX = event.getRawX();
                float lastY = event.getRawY();
                float dx = Math.abs(lastX - downX);
                float dy = Math.abs(lastY - downY);

                // The horizontal distance in dp, compared with swipeThreshold below.
                int swipeDistance = DisplayUnits.pxToDp(ContextHolder.get(), Math.abs(lastX - downX)); // 滑动距离

                // The tap path is taken only when both dx and dy stay under 10 px.
                if (dx < defaultSlop && dy < defaultSlop) { // 位移较小时按点击处理
                    // Example: dx 5 px, dy 2 px and a 300 ms hold fail both tests, so nothing
                    // fires and the swipe branch is never tried; dx 2 px and dy 1 px fire at any
                    // duration.
                    if ((System.currentTimeMillis() - downTime < 200) || (dx < 3 && dy < 3)) { // 快速抬起或几乎未移动时视为点击
                        if (callback != null) {
                            callback.onTriggered();
                        }
                    }
                } else
                if (lastX > downX) {
                    if (swipeDistance > swipeThreshold) {
                        if (callback != null) {
                            callback.onTriggered();
                        }
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Returns an empty rectangle for a missing view; otherwise returns the view's on-screen box,
     * built from its location and current size.
     */
    private RectF getViewBounds(View view) {
        if (view == null) {
            return new RectF();
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}

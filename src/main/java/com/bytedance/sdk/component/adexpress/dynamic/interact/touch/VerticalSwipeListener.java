/*
 * Touch listener that fires its callback when a finger lifts after an upward drag longer than a dp
 * threshold. A vertical move of more than 10 px marks the drag, up converts the distance to dp,
 * and downward drags never fire.
 */
package com.bytedance.sdk.component.adexpress.dynamic.interact.touch;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractCallback;

import appcontext.ContextHolder;
import display.DisplayUnits;

public class VerticalSwipeListener implements View.OnTouchListener {

    private int threshold; // 滑动阈值
    private float downY, lastY;
    private boolean hasMoved;

    private InteractCallback callback;

    public VerticalSwipeListener(InteractCallback callback, int threshold) {
        this.callback = callback;
        // Stored as given, with no default or positive check, so a zero threshold fires for any
        // upward drag measuring above 0 dp.
        this.threshold = threshold;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                hasMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = event.getY();
                if (Math.abs(lastY - downY) > 10) {
                    hasMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!hasMoved) {
                    // An up with no qualifying move is left unconsumed.
                    return false;
                }
                int swipeDistance = DisplayUnits.pxToDp(ContextHolder.get(), Math.abs(lastY - downY)); // 滑动距离
                // Screen y grows downward, so a negative difference means the finger moved up.
                if (lastY - downY < 0) {
                    if (swipeDistance > threshold) {
                        if (callback != null) {
                            callback.onTriggered();
                        }
                    }
                }
                break;
        }
        return true;
    }
}

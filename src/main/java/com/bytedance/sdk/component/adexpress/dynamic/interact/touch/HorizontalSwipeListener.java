/*
 * Touch listener that fires its InteractCallback when a finger lifts after a rightward drag longer
 * than a dp threshold. Down records the start x, and a move marks the gesture as a drag once x has
 * changed by more than 10 px. Up measures the distance in dp, and leftward drags never fire.
 */
package com.bytedance.sdk.component.adexpress.dynamic.interact.touch;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractCallback;

import appcontext.ContextHolder;
import display.DisplayUnits;

public class HorizontalSwipeListener implements View.OnTouchListener {

    /**
     * Defaults to 5 dp and is kept unless the constructor gets a positive value, so zero or
     * negative arguments fall back to 5.
     */
    private int threshold = 5; // 滑动阈值
    private float downX, lastX;
    private boolean hasMoved;

    private InteractCallback callback;

    public HorizontalSwipeListener(InteractCallback callback) {
        this(callback, 5);
    }

    public HorizontalSwipeListener(InteractCallback callback, int threshold) {
        this.callback = callback;
        if (threshold > 0) {
            this.threshold = threshold;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                hasMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = event.getX();
                // The 10 here is in raw pixels, while the threshold checked at release is in dp.
                if (Math.abs(lastX - downX) > 10) {
                    hasMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!hasMoved) {
                    // An up with no qualifying move is left unconsumed; every other event returns
                    // true.
                    return false;
                }
                int swipeDistance = DisplayUnits.pxToDp(ContextHolder.get(), Math.abs(lastX - downX)); // 滑动距离
                // Example: a 20 dp rightward drag against the default threshold of 5 fires, and a
                // 4 dp drag does not.
                if (lastX > downX) {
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

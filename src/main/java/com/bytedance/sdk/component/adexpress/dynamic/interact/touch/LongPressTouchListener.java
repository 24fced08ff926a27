/*
 * Touch listener for a press-and-hold: it starts the container's press feedback on down and
 * cancels it if the finger drifts 10 dp or more on either axis. On release it fires the callback
 * only when the hold lasted at least 1500 ms. The hold is timed with the wall clock between down
 * and up, so the callback runs on release and never while the finger is still down.
 */
package com.bytedance.sdk.component.adexpress.dynamic.interact.touch;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractCallback;
import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;

import appcontext.ContextHolder;
import display.DisplayUnits;

public class LongPressTouchListener implements View.OnTouchListener {

    private InteractViewContainer container;
    private InteractCallback callback;
    private boolean hasMoved;
    private float downX, downY;
    private long downTime;

    public LongPressTouchListener(InteractViewContainer container, InteractCallback callback) {
        this.container = container;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Compares the raw action, so other actions fall through and are still consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                hasMoved = false;
                // Each down restarts the press on the container and clears the move flag left by
                // any earlier gesture.
                container.startPress();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                if (Math.abs(moveX - downX) >= DisplayUnits.dpToPx(ContextHolder.get(), 10) || Math.abs(moveY - downY) >= DisplayUnits.dpToPx(ContextHolder.get(), 10)) {
                    hasMoved = true; // 移动了微小数值后，视为移动
                    container.cancelPress();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (hasMoved) {
                    return false;
                }
                // Example: down at 1000 ms and up at 2600 ms gives 1600 ms and fires the callback,
                // while up at 2200 ms gives 1200 ms and cancels the press. The path that fires
                // leaves the container's press as it is.
                if (System.currentTimeMillis() - downTime >= 1500) { // 时长1.5s+
                    if (callback != null) {
                        callback.onTriggered();
                    }
                } else {
                    container.cancelPress();
                }
                break;
            // A cancel ends the press without firing.
            case MotionEvent.ACTION_CANCEL:
                container.cancelPress();
                break;
        }
        return true;
    }
}

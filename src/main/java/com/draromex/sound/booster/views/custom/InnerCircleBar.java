/*
 * Draws a bitmap knob rotated by an angle kept between 45 and 315 degrees, and lets the user turn
 * it by dragging. Each move converts the touch point to a polar angle around the view's centre and
 * adds the change since the last event to the knob angle. The knob therefore follows the finger
 * relative to where the drag began rather than jumping to it. The listener hears of every move and
 * of the release, while setDegree changes the angle silently. computeRadius must run again
 * whenever the bitmap or the view size changes, which setBmp and onSizeChanged do.
 */
package com.draromex.sound.booster.views.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.draromex.soundbooster.volumeboost.R;

import app.utils.BitmapUtils;

public class InnerCircleBar extends View {
    /**
     * Last touch position in view coordinates.
     */
    public float touchX, touchY;
    public float centerX, centerY;
    public float viewWidth, viewHeight;
    public Bitmap bmp;
    public Paint paint;
    public OnChangeListener onChangeListener;
    /**
     * Current rotation in degrees, applied clockwise about the view's centre in onDraw; setDegree
     * and the drag handling clamp it to 45–315.
     */
    public float angle = 0;
    /**
     * Polar angle of the previous touch point; each move measures its step from here and then
     * replaces it.
     */
    public float startAngle;
    public boolean enabled = true;
    /*default size of inner circle*/
    public int bitmapWidth, bitmapHeight;

    public float getDegree() {
        return angle;
    }

    public void setDegree(float angle) {
        this.angle = angle;
        // Clamping here lets callers pass any float, and postInvalidate may be called from any
        // thread.
        if (this.angle > 315) {
            this.angle = 315;
        }
        if (this.angle < 45) {
            this.angle = 45;
        }
        postInvalidate();
    }

    public void setEnable(boolean enable) {
        enabled = enable;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setBmp(Bitmap bmp) {
        this.bmp = bmp;
        computeRadius();
        postInvalidate();
    }

    public InnerCircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        bmp = BitmapUtils.decodeSampledBitmap(getContext().getResources(), R.drawable.img_btn_booster, getWidth(), getHeight());
        paint = new Paint();
        computeRadius();
    }

    /**
     * Length of the view's diagonal, set by computeRadius.
     */
    public double diagonal;

    /**
     * compute view's diagonal
     */
    public final void computeRadius() {
        // With no bitmap, the size and centre fields keep their previous values.
        if (bmp == null) {
            return;
        }
        // The bitmap size is the source rectangle onDraw scales from.
        bitmapWidth = bmp.getWidth();
        bitmapHeight = bmp.getHeight();
        if (!(viewWidth < bitmapWidth || viewHeight < bitmapHeight)) {
            diagonal = Math.sqrt(bitmapWidth * bitmapWidth + bitmapHeight * bitmapHeight);
            centerX = centerY = (float) (diagonal / 2);
        }
        diagonal = Math.sqrt(viewWidth * viewWidth + viewHeight * viewHeight);
        // Touches turn the knob about the point onDraw rotates it about: the view's centre.
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        computeRadius();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions get the spec with the smaller size, so the view measures square.
        if (MeasureSpec.getSize(widthMeasureSpec) < MeasureSpec.getSize(heightMeasureSpec)) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Fits the bitmap into the view keeping its aspect ratio, then rotates by angle about the
        // view centre by moving it to the origin and back. For a 200×200 bitmap in a 100×100 view,
        // the scale is 0.5 and the pivot is (50, 50).
        RectF srcRect = new RectF(0, 0, bitmapWidth, bitmapHeight);
        RectF dstRect = new RectF(0, 0, viewWidth, viewHeight);
        Matrix matrix = new Matrix();
        matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER);
        matrix.postTranslate(-viewWidth / 2, -viewHeight / 2);
        matrix.postRotate(angle);
        matrix.postTranslate(viewWidth / 2, viewHeight / 2);
        // Turns on antialiasing and bitmap filtering for this canvas, smoothing the rotated edges.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(bmp, matrix, paint);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, returning false lets the touch go to other views; otherwise every event
        // returns true, so this view keeps receiving the rest of the gesture.
        if (!enabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                // Only records the start angle; the knob does not move until the finger moves.
                startAngle = computeAngle(centerX, centerY, touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                float angle = computeAngle(centerX, centerY, touchX, touchY);
                // A step across the 0/360 seam looks like nearly a full turn: moving from 350 to
                // 10 degrees gives -340, which +360 turns into the real 20. Real steps are taken
                // to be smaller than 315 degrees.
                float step = angle - startAngle;
                if (step < -315) {
                    step += 360;
                }
                if (step > 315) {
                    step -= 360;
                }
                // Clamping after adding means that dragging past an end holds the angle there, and
                // turning back moves it off the end at once.
                this.angle += step;
                if (this.angle > 315) {
                    this.angle = 315;
                }
                if (this.angle < 45) {
                    this.angle = 45;
                }
                // Fires on every move, even when clamping left the angle unchanged.
                if (onChangeListener != null) {
                    onChangeListener.onAngleChanged();
                }
                // Stores the raw touch angle, not the clamped knob angle, so the next step counts
                // only new finger movement.
                startAngle = angle;
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (onChangeListener != null) {
                    onChangeListener.onTouchReleased();
                }
                break;
        }
        return true;
    }

    /**
     * Returns the direction from the centre to (x2, y2) in degrees from the positive x axis; since
     * screen y grows downward, angles increase clockwise. Off the vertical line through the centre
     * the result lies in [0, 360), so (+1, +1) gives 45. On that line it is 90 below the centre,
     * and -90 above it or at the centre.
     */
    public static float computeAngle(float centerX, float centerY, float x2, float y2) {
        double radian = 0;
        float x = x2 - centerX;
        float y = y2 - centerY;
        if (x != 0) {
            // atan of |y/x| gives the reference angle in 0–90, which each quadrant branch turns
            // into the full angle.
            float k = Math.abs(y / x);
            if (x > 0) {
                if (y >= 0) {
                    radian = Math.atan(k);
                } else {
                    radian = 2 * Math.PI - Math.atan(k);
                }
            } else {
                if (y >= 0) {
                    radian = Math.PI - Math.atan(k);
                } else {
                    radian = Math.PI + Math.atan(k);
                }
            }
        } else {
            if (y > 0) {
                radian = Math.PI / 2;
            } else {
                radian = -Math.PI / 2;
            }
        }
        return (float) (radian * 180 / Math.PI);
    }

    public interface OnChangeListener {
        void onAngleChanged();

        void onTouchReleased();
    }
}

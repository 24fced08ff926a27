/*
 * Draws a pie-shaped slice of a bitmap that starts at the bottom of the view and sweeps clockwise
 * by the current angle, so it fills in as the knob turns. The bitmap is painted through a shader
 * scaled to fit the view, centred. The wedge covers the same rectangle the bitmap occupies, so the
 * slice lines up with the full image. updateShader rebuilds that mapping when the size or the
 * bitmap changes.
 */
package com.draromex.sound.booster.views.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.draromex.soundbooster.volumeboost.R;

import app.utils.BitmapUtils;

public class OutterCircleBar extends View {
    public Bitmap bitmap;
    public float viewWidth, viewHeight;
    public RectF arcRect = new RectF();
    /**
     * Sweep in degrees, clamped to 45–315 by setDegree.
     */
    public float sweepAngle = 0;
    public Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setDegree(float sweepAngle) {
        this.sweepAngle = sweepAngle;

        // Uses the same limits as the inner knob, so both views can take the same value.
        if (this.sweepAngle > 315) {
            this.sweepAngle = 315;
        }
        if (this.sweepAngle < 45) {
            this.sweepAngle = 45;
        }

        invalidate();
    }

    public OutterCircleBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        bitmap = BitmapUtils.decodeSampledBitmap(getResources(), R.drawable.ic_outer_circle_bar_switch_on_off, 300, 300);
    }

    public void setBmp(Bitmap bmp) {
        this.bitmap = bmp;
        updateShader();
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        updateShader();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthMeasureSpec < heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
    }

    public final void updateShader() {
        // Scales the bitmap to fit the view without distortion and centres it: a 300×300 bitmap in
        // a 150×200 view gets scale 0.5 and sits at y 25–175. The same matrix maps the bitmap
        // bounds into arcRect, so the wedge covers exactly the drawn image.
        Matrix m = new Matrix();
        RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        m.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        // CLAMP repeats edge pixels beyond the image, but the wedge stays inside arcRect.
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(m);
        arcPaint.setShader(shader);
        m.mapRect(arcRect, src);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Start angle 90 points straight down in canvas coordinates; useCenter true closes the arc
        // to the centre as a pie slice.
        canvas.drawArc(arcRect, 90, sweepAngle, true, arcPaint);
    }
}

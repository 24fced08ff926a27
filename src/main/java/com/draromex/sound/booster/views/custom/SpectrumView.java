/*
 * Draws a level meter by revealing part of a visualizer bitmap in proportion to a level. The
 * bitmap is chosen from two drawables by an XML attribute. It is painted through a shader whose
 * matrix maps a band of the bitmap onto a band of the view, both sized by level. In centre mode
 * the bands sit about the middle; otherwise they rise from the bottom edge. The setters only store
 * values, so a new level appears at the next draw, which the caller triggers.
 */
package com.draromex.sound.booster.views.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.draromex.soundbooster.volumeboost.R;

public class SpectrumView extends View {
    public String tag = SpectrumView.class.getName();
    /**
     * Use the left visualizer image when set, otherwise the right one
     */
    public boolean useLeftImage;
    /**
     * View size in pixels, set by onSizeChanged and read in onDraw.
     */
    public int width, height;
    public int defaultSize;
    public float scale = 1;
    public RectF destRect;
    public Paint paint;
    public Bitmap bitmap;
    public float oldLevel;
    /**
     * Fraction of the height to show; 0 draws nothing.
     */
    public float level;
    public boolean isPlaying;

    /**
     * draw the level centered vertically instead of growing from the bottom
     */
    public boolean centerMode;

    public void setCenterMode(boolean centerMode) {
        this.centerMode = centerMode;
    }

    public SpectrumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpectrumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both attributes default to true.
        // The TypedArray must be recycled once read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpectrumView);
        useLeftImage = a.getBoolean(R.styleable.SpectrumView_useLeftImage, true);
        centerMode = a.getBoolean(R.styleable.SpectrumView_centerMode, true);
        a.recycle();

        defaultSize = 284;
        // The drawable is picked once here, so later changes to useLeftImage do not reload it;
        // setBitmap replaces it.
        bitmap = BitmapFactory.decodeResource(getResources(),
                useLeftImage ? R.drawable.img_booster_led_visualizer_left : R.drawable.img_booster_led_visualizer_right);
        paint = new Paint();
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public float getLevel() {
        return level;
    }

    public void setOldLevel(int level) {
        this.oldLevel = level;
    }

    public float getOldLevel() {
        return oldLevel;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    /**
     * Takes effect at the next draw; this setter does not invalidate.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Set during measure, which runs before the first draw.
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (level != 0) {
            // Without an assigned size, the view is measured with no constraints to get a height;
            // the width is not recomputed, so a zero width still skips the draw.
            if (height <= 0) {
                measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = getMeasuredHeight();
            }
            if (width == 0) {
                return;
            }
            if (getVisibility() == GONE) {
                return;
            }
            if (height <= 0) {
                return;
            }
            // Centre mode takes a band of level times the bitmap height about its middle and
            // stretches it onto a band of level times the view height about the view's middle.
            // With a 200-pixel bitmap, a 100-pixel view and level 0.5, bitmap rows 50–150 land on
            // view rows 25–75. The int casts snap the edges to whole pixels.
            if (centerMode) {
                /* srcRect is rect of bitmap*/
                RectF srcRect = new RectF(0, (int) (bitmap.getHeight() / 2 - 0.5f * level * bitmap.getHeight()), bitmap.getWidth(), (int) (bitmap.getHeight() / 2 + 0.5f * level * bitmap.getHeight()));
                /*destRect is Rect of view*/
                destRect = new RectF(0, (int) (height / 2 - 0.5f * level * height), width, (int) (height / 2 + 0.5f * level * height));
                Matrix m = new Matrix();
                // FILL scales each axis independently, so the band is stretched to the view width
                // whatever the aspect ratio.
                m.setRectToRect(srcRect, destRect, Matrix.ScaleToFit.FILL);
                Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                shader.setLocalMatrix(m);
                paint.setShader(shader);
                // Maps the source band through the matrix into destRect, which FILL makes equal to
                // the band already there.
                m.mapRect(destRect, srcRect);
                canvas.drawRect(destRect, paint);
            } else {
                /* srcRect is rect of bitmap*/
                RectF srcRect = new RectF(0, bitmap.getHeight() - level * bitmap.getHeight(), bitmap.getWidth(), bitmap.getHeight() + level * bitmap.getHeight());
                /*destRect is Rect of view*/
                destRect = new RectF(0, height - level * height, width, height + level * height);
                // Bottom mode centres the bands on the bottom edges, so only their upper halves
                // fall inside the view. With level 0.25, a 200-pixel bitmap and a 100-pixel view,
                // bitmap rows 150–200 appear at view rows 75–100, the bottom quarter of each.
                Matrix m = new Matrix();
                m.setRectToRect(srcRect, destRect, Matrix.ScaleToFit.FILL);
                Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                shader.setLocalMatrix(m);
                paint.setShader(shader);
                m.mapRect(destRect, srcRect);
                canvas.drawRect(destRect, paint);
            }
        }
    }
}

/*
 * Turns drawable resources into Bitmap objects, either by downsampled decoding or by painting a
 * drawable onto a new ARGB_8888 canvas. decodeSampledBitmap makes two decode passes with one
 * Options object, using the first, bounds-only pass to pick a power-of-two sample size from
 * calculateInSampleSize. loadBitmap chooses a conversion by drawable type and otherwise decodes
 * the resource directly.
 */
package app.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.VectorDrawable

import androidx.core.content.ContextCompat

object BitmapUtils {

    @JvmStatic
    fun decodeSampledBitmap(
        resources: Resources,
        imageResource: Int,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap {

        return BitmapFactory.Options().run {
            // The bounds-only pass fills outWidth and outHeight without allocating pixels, so
            // inSampleSize must be set before inJustDecodeBounds is cleared for the real decode.
            inJustDecodeBounds = true
            BitmapFactory.decodeResource(resources, imageResource, this)
            inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)
            inJustDecodeBounds = false
            BitmapFactory.decodeResource(resources, imageResource, this)
        }
    }

    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            try {
                val halfHeight: Int = height / 2
                val halfWidth: Int = width / 2
                // Doubles while both halved sides still meet the request. For example, 4000 wide
                // by 3000 high with a request of 1000 by 750 gives halves of 2000 by 1500, which
                // meet it at 1 and 2, so the result is 4.
                while (inSampleSize > 0 && halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            } catch (_: Exception) {
                inSampleSize = 1
            }
        }
        return inSampleSize
    }

    fun loadBitmap(context: Context, drawableId: Int): Bitmap {
        ContextCompat.getDrawable(context, drawableId)?.let { drawable ->
            return when (drawable) {
                is BitmapDrawable -> drawable.bitmap
                is ShapeDrawable -> drawableToBitmap(drawable.mutate())
                is VectorDrawable -> vectorToBitmap(drawable)
                else -> return BitmapFactory.decodeResource(context.resources, drawableId)
            }
        } ?: return BitmapFactory.decodeResource(context.resources, drawableId)
    }

    private fun vectorToBitmap(vectorDrawable: VectorDrawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.run {
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
        }
        return bitmap
    }

    /**
     * Renders at the drawable's intrinsic size, and createBitmap rejects a width or height that is
     * not positive.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        val bitmap: Bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.run {
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
        }
        return bitmap
    }
}

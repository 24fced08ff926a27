/*
 * Helpers for a connectivity check, image setters, click wiring that feeds ViewClickListener, and
 * intent launchers for links, store pages and text sharing.
 */
package utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import listener.ViewClickListener

object NetworkUtils {
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context, or a service that is not a ConnectivityManager, gives false instead of
        // an exception.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    fun isConnected(context: Context?) = isNetworkAvailable(context)

    fun loadImage(context: Context, view: ImageView, resId: Int) = view.setImageResource(resId)
    fun loadImage(context: Context, view: ImageView, bitmap: Bitmap?) = setImageBitmap(context, view, bitmap)
    /**
     * A null bitmap leaves the image that is already shown in place.
     */
    fun setImageBitmap(context: Context, view: ImageView, bitmap: Bitmap?) { if (bitmap != null) view.setImageBitmap(bitmap) }

    /**
     * A click carries no MotionEvent, so the listener always gets null as its event; bindListener
     * and setOnSafeClickListener make this same call.
     */
    fun setTouchListener(view: View, listener: ViewClickListener) = view.setOnClickListener { listener.onClick(it, null) }
    fun bindListener(view: View, listener: ViewClickListener) = setTouchListener(view, listener)
    fun setOnSafeClickListener(view: View, listener: ViewClickListener) = setTouchListener(view, listener)
    fun setOnTouchListener(view: View, listener: View.OnTouchListener) = view.setOnTouchListener(listener)

    /**
     * Comes from system resources, so these are the whole display's metrics, not adjusted to any
     * app context's configuration.
     */
    fun getDisplayMetrics(): DisplayMetrics = Resources.getSystem().displayMetrics

    fun openUrl(context: Context, url: String) {
        try {
            // The new-task flag lets a context that is not an Activity, such as the application,
            // start the viewer.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // Only a missing handler is caught and logged; any other error from the start still
            // propagates.
            Logger.logError(e.toString())
        }
    }

    /**
     * The market scheme needs a store app to handle it; without one the call ends in the logged
     * ActivityNotFoundException above.
     */
    fun openStore(context: Context, packageName: String) = openUrl(context, "market://details?id=$packageName")
    fun openDeveloperPage(context: Context, developer: String) = openUrl(context, "market://search?q=pub:$developer")

    fun shareText(context: Context, text: String, newTask: Boolean) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, null)
        // Needed when context is not an Activity; unlike openUrl, nothing in this method is
        // caught.
        if (newTask) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}

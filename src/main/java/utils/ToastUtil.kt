/*
 * Shows short toasts through the application context saved by init, which must run first because
 * appContext is lateinit. showToast(resId) resolves the string before showing it.
 */
package utils

import android.content.Context
import android.widget.Toast

object ToastUtil {
    private lateinit var appContext: Context

    fun init(context: Context) { appContext = context.applicationContext }
    fun show(text: String) = Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show()
    fun showToast(text: String) = show(text)
    fun showToast(resId: Int) = show(appContext.getString(resId))
}

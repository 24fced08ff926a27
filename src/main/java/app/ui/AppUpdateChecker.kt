/*
 * Decides whether the app should prompt the user to update, using either a fresh server response
 * or a cached copy of it. checkUpdate picks the source. With a network connection it requests when
 * SharedPrefs.isRequestNeeded says a request is due, and otherwise reads the cache, falling back
 * to a request if the cache is empty. Offline it reads only the cache. A successful response is
 * written to app_version.json and its request time stored under version_app_info. Both paths then
 * run checkAppInfoList, which may open UpdateAppDialog on a live activity.
 */
package app.ui

import android.app.Activity
import android.content.Context
import app.utils.FileHelper
import com.privoza.networklibs.core.network.NetResponse
import com.privoza.networklibs.core.network.NetworkCallback
import com.privoza.networklibs.core.network.NetworkError
import com.privoza.networklibs.core.network.RestClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.draromex.sound.booster.model.AppUpdateModel
import dialog.UpdateAppDialog
import api.ApiService
import utils.NetworkUtils
import utils.PrefUtils
import prefs.SharedPrefs
import base.BaseViewModel
import java.io.File

class AppUpdateChecker : BaseViewModel() {

    private val tag = AppUpdateChecker::class.java.simpleName

    /**
     * Does nothing for a null list. Only the first entry whose package name contains the app id is
     * considered, because the loop breaks there whether or not a dialog is shown.
     */
    private fun checkAppInfoList(context: Context?, listAppInfo: List<AppUpdateModel.AppInfo>?) {
        if (listAppInfo == null) return
        for (appInfo in listAppInfo) {
            if (appInfo!!.getPackageName()?.contains("com.draromex.soundbooster.volumeboost") == true) {
                // The dialog appears only when the entry's version is greater than 5, so version 6
                // shows it and version 5 does not.
                if (5 < appInfo.getVersion()) showUpdateDialog(context, appInfo)
                break

            }
        }
    }

    fun checkUpdate(context: Context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The second key is the pref name that onSuccess writes to, so the request-time check
            // and the stored value refer to the same entry.
            if (SharedPrefs.isRequestNeeded(
                    context,
                    "VOLUME_BOOSTER_REQUEST_CHECK_UPDATE_APP_APP_VERSION",
                    "version_app_info"
                )
            )
                requestAppInfo(context)
            else if (!loadCachedAppInfo(context))
                requestAppInfo(context)

        } else
            loadCachedAppInfo(context)
    }

    /**
     * Returns true only when the cached text is non-null and non-empty, after parsing and checking
     * it. Returning false lets checkUpdate fall back to a network request.
     */
    private fun loadCachedAppInfo(context: Context): Boolean {
        val gson = Gson()
        val type = object : TypeToken<List<AppUpdateModel.AppInfo>>() {}.type
        val json = FileHelper.readJsonCache(context, "app_version.json")
        return if (json != null && json.isNotEmpty()) {
            val list = gson.fromJson<List<AppUpdateModel.AppInfo>>(json, type)
            checkAppInfoList(context, list)
            true
        } else {
            false
        }
    }

    private fun requestAppInfo(context: Context) {

        val call = RestClient.getInstance(ApiService::class.java).customService.getAppUpdate(
             "volume-booster-get-app-update",
            "YOUR_API_KEY"

        )

        // If no call is returned, nothing is enqueued and no check runs.
        call?.enqueue(AppUpdateCallback(context, this))
    }

    /**
     * The dialog is skipped when the activity is destroyed or finishing, for example when a
     * response arrives after the screen has closed.
     */
    private fun showUpdateDialog(context: Context?, appInfo: AppUpdateModel.AppInfo) {
        val activity = context as Activity
        if (!activity.isDestroyed && !activity.isFinishing) {
            val updateDialog = UpdateAppDialog(context)
            updateDialog.bindAppInfo(appInfo)
            updateDialog.show()
        }
    }

    /**
     * Nested so it can call the checker's private checkAppInfoList once the response arrives.
     */
    private class AppUpdateCallback(private val context: Context, private val updater: AppUpdateChecker) :
        NetworkCallback<NetResponse<AppUpdateModel.Data>>() {
        override fun onSuccess(response: NetResponse<AppUpdateModel.Data>?) {
            val gson = Gson()
            try {
                val dir = File(
                    FileHelper.getAppFilesDir(context),
                    "/JsonCache/"
                )
                // Makes sure the JsonCache folder under the app files directory exists before the
                // cache write.
                if (!dir.exists()) dir.mkdirs()
                FileHelper.saveJsonCache(context, gson.toJson(response?.data?.appInfo), "app_version.json")
                PrefUtils.saveValue(
                    "version_app_info",
                    SharedPrefs.getRequestTime(
                        context,
                        "VOLUME_BOOSTER_REQUEST_CHECK_UPDATE_APP_APP_VERSION"
                    )
                )
            } catch (e: Exception) {
                // A failure while caching is only logged, and the response list is still checked
                // below.
                e.printStackTrace()
            }
            val listAppInfo = response?.getData()?.appInfo
            updater.checkAppInfoList(context, listAppInfo)
        }

        /**
         * On a network failure nothing is read from the cache and no dialog is shown.
         */
        override fun onFailed(error: NetworkError) {}

    }

}

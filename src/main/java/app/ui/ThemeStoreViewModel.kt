/*
 * Loads theme-store groups from the server or from a cached JSON file and publishes them as two
 * LiveData lists: free themes and all others. loadThemes requests when a request is due, and
 * otherwise uses the cache with a request as fallback. Offline it uses only the cache and posts
 * on_request_theme_failed through EventBus when no cache exists. A successful response caches the
 * group list to theme_data.json and stores its request time under version_theme. A failed or empty
 * response falls back to the cache. Every loaded list ends in sortThemesByType.
 */
package app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.privoza.networklibs.core.network.NetResponse
import com.privoza.networklibs.core.network.NetworkCallback
import com.privoza.networklibs.core.network.NetworkError
import com.privoza.networklibs.core.network.RestClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.draromex.sound.booster.base.GlobalApp
import com.draromex.sound.booster.model.EventBusModel
import com.draromex.sound.booster.model.ThemeStoreModel
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch
import app.utils.FileHelper
import api.ApiService
import utils.Logger
import utils.NetworkUtils
import utils.PrefUtils
import prefs.SharedPrefs
import base.BaseViewModel
import java.util.ArrayList

class ThemeStoreViewModel : BaseViewModel(){
    /**
     * Holds the themes of the last group whose type is not "Free". Each such group overwrites the
     * previous value.
     */
    val otherThemes = MutableLiveData<List<ThemeStoreModel.ListTheme>>()
    /**
     * Holds the themes of the group typed "Free". If several groups have that type, the last one
     * wins.
     */
    val freeThemes = MutableLiveData<List<ThemeStoreModel.ListTheme>>()

    fun loadThemes() {
        val context = GlobalApp.context
        if (NetworkUtils.isNetworkAvailable(context)) {
            // version_theme is the same pref key onSuccess writes the request time to.
            if (SharedPrefs.isRequestNeeded(
                    context,
                    "VOLUME_BOOSTER_REQUEST_CHECK_UPDATE_APP_THEME",
                    "version_theme"
                )
            )
                requestThemes()
            else if (!loadCachedThemes())
                requestThemes()
        } else if (!loadCachedThemes()) {
            // Failure reaches observers only through the event bus, while both LiveData lists keep
            // their previous values.
            EventBus.getDefault().post(EventBusModel("on_request_theme_failed"))
        }
    }

    /**
     * Returns true only when theme_data.json has non-empty text, after publishing its groups.
     * Returning false lets callers request again or report failure.
     */
    private fun loadCachedThemes(): Boolean {
        val gson = Gson()
        val type = object : TypeToken<ArrayList<ThemeStoreModel.ListType>>() {}.type
        val json = FileHelper.readJsonCache(GlobalApp.context, "theme_data.json")
        return if (json != null && json.isNotEmpty()) {
            val listTypes = gson.fromJson<ArrayList<ThemeStoreModel.ListType>>(json, type)
            sortThemesByType(listTypes)
            true
        } else {
            false
        }
    }

    private fun requestThemes() {
        val call = RestClient.getInstance(ApiService::class.java).customService.getThemeData(
            "volume-booster-get-data-theme",
            "YOUR_API_KEY"
        )
        call?.enqueue(object : NetworkCallback<NetResponse<ThemeStoreModel.Data>>() {
            override fun onSuccess(response: NetResponse<ThemeStoreModel.Data>?) {
                val gson = Gson()
                // A response without a group list counts as a failed request, so the cache is
                // kept. Otherwise the raw group list is cached before parsing.
                if (response?.data?.listType == null) return onFailed(null)
                FileHelper.saveJsonCache(GlobalApp.context, gson.toJson(response!!.data?.listType), "theme_data.json")
                val listTypes = response.data?.listType as ArrayList<ThemeStoreModel.ListType>
                val context = GlobalApp.context
                // Records the request time so the next loadThemes call can check whether a new
                // request is due.
                PrefUtils.saveValue(
                    "version_theme",
                    SharedPrefs.getRequestTime(context, "VOLUME_BOOSTER_REQUEST_CHECK_UPDATE_APP_THEME")
                )
                sortThemesByType(listTypes)
            }

            // Also called from onSuccess with null, in which case the logged text is "null". In
            // both cases the cache is tried, and the event is posted only when the cache is empty
            // too.
            override fun onFailed(e: NetworkError?) {
                Logger.logError(e.toString())
                if (!loadCachedThemes()) {
                    EventBus.getDefault().post(EventBusModel("on_request_theme_failed"))
                }
            }

        })
    }

    /**
     * The type match is exact and case-sensitive. For groups ["Free", "Pro", "Hot"], freeThemes
     * gets the Free list and otherThemes ends with the Hot list.
     */
    private fun sortThemesByType(listTypes: ArrayList<ThemeStoreModel.ListType>){
        listTypes.forEach {
            if (it.type.equals("Free")){
                // viewModelScope runs on the main dispatcher, where LiveData.value may be set, and
                // the launches keep the order of the loop.
                viewModelScope.launch {
                    freeThemes.value = it.listTheme
                }
            } else {
                viewModelScope.launch {
                    otherThemes.value = it.listTheme
                }
            }
        }
    }
}

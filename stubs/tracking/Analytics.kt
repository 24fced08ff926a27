// Stand-in for the tracking SDK with Firebase-style remote config (not served here): events are not logged or sent; remote config answers from the defaults it is given.
package tracking

import android.app.Activity
import android.content.Context
import android.os.Bundle

class Analytics private constructor() {
    fun logEvent(eventName: String, bundle: Bundle?) {}

    fun getRemoteConfig(developerMode: Boolean, defaults: Map<String, Any>): RemoteConfig = RemoteConfig(defaults)

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun getInstance(context: Context): Analytics = instance
    }
}

class RemoteConfig(private val defaults: Map<String, Any>) {
    fun fetchAndActivate(): RemoteConfigTask = RemoteConfigTask()

    fun getLong(key: String): Long = when (val value = defaults[key]) {
        is Number -> value.toLong()
        else -> value?.toString()?.toLongOrNull() ?: 0L
    }
}

class RemoteConfigTask {
    val isSuccessful: Boolean = true

    fun addOnCompleteListener(activity: Activity, listener: (RemoteConfigTask) -> Unit): RemoteConfigTask {
        listener(this)
        return this
    }

    fun addOnFailureListener(activity: Activity, listener: (Exception) -> Unit): RemoteConfigTask = this
}

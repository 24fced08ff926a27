package prefs

import android.content.Context
import utils.PrefUtils
import java.util.concurrent.TimeUnit

/**
 * Request gating for the cached API calls: the request time of a call is the current day, and
 * a call is needed when the time saved under its version key (saved after a successful request)
 * is not today's, i.e. each list is fetched at most once a day while its cache is there.
 */
object SharedPrefs {
    /**
     * Whole days since the epoch in UTC, e.g. 86,400,000 ms gives 1. Neither context nor
     * requestKey is read, so every call shares one day.
     */
    fun getRequestTime(context: Context, requestKey: String): Long =
        System.currentTimeMillis() / TimeUnit.DAYS.toMillis(1)

    /**
     * -1 never equals a day number, so a version key that was never saved always needs a request.
     */
    fun isRequestNeeded(context: Context, requestKey: String, versionKey: String): Boolean =
        PrefUtils.getLong(versionKey, -1L) != getRequestTime(context, requestKey)
}

/*
 * Gets an intent's data Uri, showing a toast and returning null for a null intent, and builds
 * timestamp-plus-random id strings.
 */
package app.utils

import android.content.Intent
import android.net.Uri

import utils.ToastUtil

import com.draromex.soundbooster.volumeboost.R

import java.util.Random

object IntentUtils {

    fun getIntentUri(intent: Intent?): Uri? = if (intent != null) intent.data else run {
        ToastUtil.showToast(R.string.message_no_audio)
        null
    }

    fun generateId(): String = "${System.currentTimeMillis()}" + Random().nextInt()
}

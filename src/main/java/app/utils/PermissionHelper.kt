/*
 * Reports whether recording, notification and storage access are allowed, choosing which
 * permission to check by API level. Media access is checked through the same storage logic.
 */
package app.utils

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object PermissionHelper {
    fun hasRecordPermission(context: Context):Boolean{
        val recordAudioState =
            ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO)
        return recordAudioState == PackageManager.PERMISSION_GRANTED
    }
    /**
     * Before O this returns true without querying the notification manager.
     */
    fun hasNotificationPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.areNotificationsEnabled()
        } else {
            true
        }
    }
    fun hasMediaPermission(context: Context): Boolean = hasStoragePermission(context)

    /**
     * From API 33 only READ_MEDIA_AUDIO counts; below 23 permissions are granted at install, so
     * true; between those, read and write external storage must both be granted.
     */
    fun hasStoragePermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val readMediaState =
                ContextCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.READ_MEDIA_AUDIO
                )
            return readMediaState == PackageManager.PERMISSION_GRANTED
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true

        val readStorageState =
            ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val writeStorageState =
            ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

        return readStorageState == PackageManager.PERMISSION_GRANTED && writeStorageState == PackageManager.PERMISSION_GRANTED
    }
}

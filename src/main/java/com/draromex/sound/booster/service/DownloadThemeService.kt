/*
 * Downloads theme archives in the background, with one notification per download, and unpacks each
 * into the app's Theme/<theme id> folder. A start_download command with a file name, URL and theme
 * id creates a DownloadThemeModel whose index doubles as the notification id, then hands off to
 * PRDownloader. Progress callbacks update that notification and post an EventBus progress event.
 * On error the theme folder is deleted; on completion the zip is extracted, and a completed event
 * is posted only if extraction succeeded. Either outcome drops the model from the active list and
 * cancels its notification.
 */
package com.draromex.sound.booster.service

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.draromex.sound.booster.model.DownloadThemeModel
import com.draromex.sound.booster.model.EventBusModel

import java.io.File
import java.util.ArrayList

import app.utils.FileHelper
import app.utils.NotificationFactory

import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.OnProgressListener
import com.downloader.PRDownloader
import com.downloader.Progress

import org.greenrobot.eventbus.EventBus
import utils.Logger

class DownloadThemeService : Service() {
    /**
     * Downloads still running; models are added in onStartCommand and removed on error or
     * completion.
     */
    private val downloads = ArrayList<DownloadThemeModel>()
    /**
     * Next notification id; it starts at 0 for each service instance and only grows, so concurrent
     * downloads get distinct notifications.
     */
    private var nextIndex = 0

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    fun cancelNotification(downloadModel: DownloadThemeModel) {
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(downloadModel.index)
    }

    /**
     * Posting under the same index replaces the earlier progress notification instead of adding a
     * new one.
     */
    fun updateNotification(downloadModel: DownloadThemeModel, fileName: String, progress: Int) {
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(
            downloadModel.index,
            NotificationFactory.createDownload(this, fileName, progress)
        )
    }

    /**
     * Appends the given path to a fixed storage base and saves the file in the theme's folder,
     * creating the folder if missing; results arrive through the callbacks below.
     */
    fun downloadTheme(
        downloadModel: DownloadThemeModel,
        url: String,
        fileName: String,
        idTheme: String
    ) {

        val outputDirPath = "${FileHelper.getAppFilesDir(this)}/Theme/$idTheme"
        val outputDir = File(outputDirPath)

        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }

        PRDownloader.download("https://themes-storage.example/Volume_Booster/$url", outputDirPath, fileName)
            .build()
            .setOnProgressListener(object : OnProgressListener {
                override fun onProgress(progress: Progress?) {
                    if (progress != null) {
                        // Integer percent from byte counts: 512 of 2048 bytes gives 51200 / 2048 =
                        // 25.
                        val progressPercentage = (progress.currentBytes * 100 / progress.totalBytes)
                        Logger.log(progressPercentage.toString())

                        updateNotification(downloadModel, fileName, progressPercentage.toInt())
                        EventBus.getDefault().post(EventBusModel("on_downloading_theme", idTheme, progressPercentage.toInt()))
                    }
                }
            })
            .start(object : OnDownloadListener {
                override fun onError(error: Error?) {
                    Logger.log("$error")
                    downloads.remove(downloadModel)
                    // Passes the whole theme folder to FileHelper.deleteRecursively, not just the
                    // downloaded file.
                    FileHelper.deleteRecursively(File(outputDirPath))
                    cancelNotification(downloadModel)
                }

                override fun onDownloadComplete() {
                    downloads.remove(downloadModel)
                    cancelNotification(downloadModel)
                    // Extracts into the same folder the zip was saved in; when extraction reports
                    // failure, no completed event is posted.
                    if (FileHelper.extractZip("$outputDirPath/$fileName", outputDirPath)) {
                        EventBus.getDefault().post(EventBusModel("on_download_theme_completed", idTheme))
                    }
                }
            })
    }

    /**
     * Ignores any intent that is not start_download or that lacks one of the three extras or has
     * one empty.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            if (it.action.equals("start_download")) {
                val fileName = it.getStringExtra("extra_file_name")
                val downloadURL = it.getStringExtra("extra_download_url")
                val themeId = it.getStringExtra("extra_theme_id")
                if (!fileName.isNullOrEmpty() && !downloadURL.isNullOrEmpty() && !themeId.isNullOrEmpty()) {
                    val downloadModel =
                        DownloadThemeModel(nextIndex, downloadURL)
                    downloads.add(downloadModel)
                    // Incremented after use, so the first download uses id 0 and the second uses
                    // id 1.
                    nextIndex++
                    downloadTheme(downloadModel, downloadURL, fileName, themeId)
                    // Posts the 0% notification right after the download starts; later progress
                    // callbacks replace it.
                    updateNotification(downloadModel, fileName, 0)
                }
            }
        }

        return START_STICKY
    }

    companion object {
        private var instance: DownloadThemeService? = null
    }
}

/*
 * Builds the app's notifications: an ongoing service notification with a custom view, a plain
 * ongoing one, a download progress one, and a media-style playback notification with play/pause
 * and close actions. On Android O and later, each builder first registers a low-importance channel
 * under one shared id and then posts to that id, so every notification lands in the same channel.
 * The small icon is looked up by name from smallIconName through getIdentifier. createPlayback
 * blocks its caller until song metadata and artwork are read and the notification is built.
 */
package app.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.draromex.soundbooster.volumeboost.R
import com.draromex.sound.booster.views.activities.SplashActivity
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import utils.NetworkUtils

object NotificationFactory {

    /**
     * Resolved by name in every builder; getIdentifier returns 0 when no drawable has this name.
     */
    @JvmField
    val smallIconName = "ic_small_notify"

    /**
     * Static getter for Java callers; createPlayback reads the name through it, while the other
     * builders read the field directly.
     */
    @JvmStatic
    fun getSmallIconName(): String {
        return smallIconName
    }

    /**
     * Builds the foreground-service notification; views replaces the standard content layout, and
     * null leaves the default one.
     */
    fun buildServiceNotification(
        context: Service,
        views: RemoteViews?
    ): Notification {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // NEW_TASK together with CLEAR_TASK discards the existing task before SplashActivity
        // starts.
        val notificationIntent = Intent(context, SplashActivity::class.java).apply {
            action = "open_app"
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // PendingIntents match on request code plus intent action and component, so this one (code
        // 1, action open_app) stays apart from createDownload's (no action) and createPlayback's
        // (code 0); from Android S a mutability flag must be given, hence FLAG_IMMUTABLE there.
        val pendingIntent = PendingIntent.getActivity(
            context, 1, notificationIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Channels exist only from O; older versions ignore the channel id passed to the compat
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "com.draromex.soundbooster.volumeboost"
            val channel = NotificationChannel(
                channelId,
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            )
            channel.lightColor = Color.BLACK
            // VISIBILITY_PRIVATE hides the content on a secure lock screen.
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            notificationManager.createNotificationChannel(channel)
        }

        // Ongoing keeps the user from swiping it away, and autoCancel false keeps a tap from
        // dismissing it.
        return NotificationCompat.Builder(context, "com.draromex.soundbooster.volumeboost")
            .setSmallIcon(context.resources.getIdentifier(smallIconName, "drawable", context.packageName))
            .setContentIntent(pendingIntent)
            .setChannelId("com.draromex.soundbooster.volumeboost")
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .setContentText("")
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setCustomContentView(views)
            .setAutoCancel(false)
            .build()
    }

    /**
     * Same channel and flags as the service notification but with no content intent or custom
     * view, so tapping it opens nothing.
     */
    fun buildDefaultNotification(
        context: Context
    ): Notification {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "com.draromex.soundbooster.volumeboost"
            val channel = NotificationChannel(
                channelId,
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            )
            channel.lightColor = Color.BLACK
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            notificationManager.createNotificationChannel(channel)
        }

        return NotificationCompat.Builder(context, "com.draromex.soundbooster.volumeboost")
            .setChannelId("com.draromex.soundbooster.volumeboost")
            .setAutoCancel(false)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .setSmallIcon(
                context.resources.getIdentifier(
                    smallIconName,
                    "drawable",
                    context.packageName
                )
            )
            .setContentText("")
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .build()
    }

    /**
     * percent is drawn against a maximum of 100, so 0 to 100 is the useful range; with percent 45
     * the text reads "45%" and the determinate bar sits at 45 of 100. Each progress update needs a
     * fresh call.
     */
    fun createDownload(
        context: Context,
        name: String,
        percent: Int
    ): Notification {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // No action or flags here, so tapping starts SplashActivity on top of any existing task.
        val notificationIntent = Intent(context, SplashActivity::class.java)

        val pendingIntent = PendingIntent.getActivity(
            context, 1, notificationIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "com.draromex.soundbooster.volumeboost"
            val channel = NotificationChannel(
                channelId,
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            )
            // This channel carries no light color or lockscreen setting; once a channel id is
            // registered, later calls cannot change its sound or importance, so whichever builder
            // registers first fixes those.
            notificationManager.createNotificationChannel(channel)
        }

        return NotificationCompat.Builder(context, "com.draromex.soundbooster.volumeboost")
            .setSmallIcon(
                context.resources.getIdentifier(
                    smallIconName,
                    "drawable",
                    context.packageName
                )
            )
            .setContentIntent(pendingIntent)
            .setChannelId("com.draromex.soundbooster.volumeboost")
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .setContentText("$percent%")
            .setContentTitle("$name downloading...")
            .setProgress(100, percent, false)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setAutoCancel(false)
            .build()
    }


    /**
     * status "play_music" shows the pause icon and any other value shows play; an invalid songPath
     * makes setDataSource throw, and nothing here catches it.
     */
    fun createPlayback(
        context: Context,
        status: String,
        songPath: String
    ): Notification {
        // Every coroutine here shares the single thread of runBlocking, so the artwork block only
        // runs once it is awaited further down.
        return runBlocking {
            async {
                val metadataRetriever = MediaMetadataRetriever()
                metadataRetriever.setDataSource(songPath)
                // extractMetadata returns null for an absent tag; orEmpty keeps that from throwing,
                // and the check below replaces it.
                var songName = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE).orEmpty()
                // An absent title is replaced with the unknown-song string resource.
                if (metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE) == null)
                    songName = context.getString(R.string.txt_unknown_song_name)

                var artistName = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST).orEmpty()
                if (metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST) == null)
                    // An absent artist is replaced with the same unknown-song string.
                    artistName = context.getString(R.string.txt_unknown_song_name)

                // One flag value serves all three PendingIntents below.
                val flags =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT

                val playIntent = Intent("notification_music_action_play")
                // Play and close both use request code 0 but differ in action, so they stay
                // separate PendingIntents.
                val playPendingIntent = PendingIntent.getBroadcast(context, 0, playIntent, flags)

                val closeIntent = Intent("notification_music_action_close")
                val closePendingIntent = PendingIntent.getBroadcast(context, 0, closeIntent, flags)

                val openAppIntent = Intent(context, SplashActivity::class.java).apply {
                    this.action = "open_app"
                    this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                // Code 0 keeps this apart from the service notification's open_app intent, which
                // uses code 1.
                val pendingIntentToApp = PendingIntent.getActivity(context, 0, openAppIntent, flags)

                // Fallback artwork is requested square at a quarter of the display width, so a
                // 1080 px wide display asks for 270 by 270; an embedded picture is decoded at full
                // size.
                val artwork = async {
                    val height = NetworkUtils.getDisplayMetrics().widthPixels / 4
                    val embeddedPicture = metadataRetriever.getEmbeddedPicture()
                    if (embeddedPicture == null) {
                        BitmapUtils.decodeSampledBitmap(
                            context.getResources(),
                            R.drawable.img_default_song,
                            height,
                            height
                        )
                    } else {
                        // decodeByteArray returns null for undecodable data; that is thrown too, so
                        // the fallback runs for it as well.
                        try {
                            BitmapFactory.decodeByteArray(
                                embeddedPicture,
                                0,
                                embeddedPicture.size
                            ) ?: throw IllegalArgumentException("undecodable embedded picture")
                        } catch (e: Exception) {
                            // Any exception from decoding, including the null case above, falls
                            // back to the default song image.
                            e.printStackTrace()
                            BitmapUtils.decodeSampledBitmap(
                                context.getResources(),
                                R.drawable.img_default_song,
                                height,
                                height
                            )
                        }
                    }
                }

                // The framework builder is used because MediaStyle here is the framework class;
                // the channel is created with its sound turned off.
                val notificationBuilder =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val notificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        val channel = NotificationChannel(
                            "com.draromex.soundbooster.volumeboost",
                            context.resources.getString(R.string.app_name),
                            NotificationManager.IMPORTANCE_LOW
                        )
                        channel.setSound(null, null)
                        notificationManager.createNotificationChannel(channel)

                        Notification.Builder(context, "com.draromex.soundbooster.volumeboost")
                            .setChannelId("com.draromex.soundbooster.volumeboost")
                    } else {
                        Notification.Builder(context)
                    }

                val playPauseIcon =
                    if (status == "play_music") {
                        R.drawable.ic_action_pause
                    } else {
                        R.drawable.ic_action_play
                    }
                // Play/pause is action 0 and close is action 1, the indices that
                // setShowActionsInCompactView refers to, so reordering these calls changes the
                // compact view.
                notificationBuilder
                    .addAction(
                        playPauseIcon,
                        "Play/Pause",
                        playPendingIntent
                    )
                    .addAction(R.drawable.ic_action_close, "Close", closePendingIntent)
                    .setStyle(Notification.MediaStyle().setShowActionsInCompactView(0, 1))
                    .setTicker(context.resources.getString(R.string.app_name))
                    .setAutoCancel(false)
                    .setSmallIcon(context.resources.getIdentifier(getSmallIconName(), "drawable", context.packageName))
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setContentTitle(songName)
                    .setContentText(artistName)
                    .setContentIntent(pendingIntentToApp)

                // The artwork block still reads the embedded picture from the retriever, so it
                // must be awaited before release.
                notificationBuilder.setLargeIcon(artwork.await())
                metadataRetriever.release()

                // The built notification becomes the value of async, returned through await and
                // runBlocking.
                notificationBuilder.build()
            }.await()
        }
    }

    }

/*
 * Plays one audio file on a looping MediaPlayer inside a media browser service, and keeps a
 * foreground notification, a media session and an audio focus request in step with it. A
 * start_music command passes the path to loadMusic, which resets or builds the player and prepares
 * it asynchronously; onPrepared then starts playback. Notification broadcasts, media session play
 * and pause, the toggle_music_state command and focus changes all go through togglePlayback, which
 * picks start or pause from the player's current state. Each start or pause rebuilds the
 * foreground notification and posts an EventBus event. Other code reaches the running service
 * through the static instance, which is set in onCreate and cleared in releaseAudioFocus.
 */
package com.draromex.sound.booster.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat

import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver

import com.draromex.soundbooster.volumeboost.R
import com.draromex.sound.booster.model.EventBusModel
import com.draromex.sound.booster.receiver.PlayMusicNotificationReceiver

import org.greenrobot.eventbus.EventBus

import app.utils.NotificationFactory

class AudioService : MediaBrowserServiceCompat(), MediaPlayer.OnCompletionListener,
    MediaPlayer.OnPreparedListener, AudioManager.OnAudioFocusChangeListener {
    /**
     * Registered in onCreate and unregistered in onDestroy, so notification actions reach this
     * instance only while the service lives.
     */
    private val notificationReceiver = PlayMusicNotificationReceiver()
    /**
     * Built in initMediaSession, and its token is published as the service's sessionToken.
     */
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Null until the first loadMusic; it is then reused for later tracks and released only in
     * onDestroy.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Path of the track loaded last; the playback notification is built from it, and getMusicPath
     * returns it.
     */
    private var musicPath = ""
    /**
     * True while the volume is lowered to 0.3 for a can-duck focus loss; every focus gain sets it
     * back to false.
     */
    var ducked = false
    /**
     * Set when a transient focus loss paused playback, so that the next gain resumes it after a
     * delay.
     */
    var pausedByTransientLoss = false
    /**
     * Set when a permanent focus loss paused playback, so that the next gain resumes it at once.
     */
    var pausedByLoss = false
    /**
     * Last path received with start_music, kept even when it is empty; only loadMusic updates
     * musicPath.
     */
    private var requestedPath = ""


    /**
     * Returning null refuses every browser connection, so there is nothing to browse and
     * onLoadChildren is left empty.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot? {
        return null
    }

    override fun onLoadChildren(
        parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
    }

    /**
     * Media buttons and transport controls both map to togglePlayback, so play and pause act as a
     * toggle: a play request while music is already playing pauses it.
     */
    private val sessionCallback: MediaSessionCompat.Callback =
        object : MediaSessionCompat.Callback() {
            override fun onPlay() {
                super.onPlay()
                // Activates the session on play so that the system routes media buttons to it.
                mediaSession?.isActive = true
                togglePlayback()
            }

            override fun onPause() {
                super.onPause()
                togglePlayback()
            }
        }

    /**
     * Switches to a new track. An existing player is stopped if it is playing and then reset to
     * the idle state, which setDataSource requires; without a player, a new one is built. Playback
     * begins later, in onPrepared.
     */
    fun loadMusic(path: String) {
        musicPath = path
        if (hasPlayer()) {
            if (isPlaying()) {
                mediaPlayer?.stop()
            }
            mediaPlayer?.reset()
        } else {
            createMediaPlayer()
        }
        try {
            mediaPlayer?.setDataSource(musicPath)
            mediaPlayer?.prepareAsync()
            // Posted as soon as preparation is requested, before the track is actually playing; if
            // setDataSource throws, this event is skipped and the error is only printed.
            EventBus.getDefault().post(EventBusModel("on_start_play_music"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts or resumes the player and moves the service to the foreground with the play_music
     * notification; with no player, it does nothing.
     */
    fun startPlayback() {
        mediaPlayer?.let {
            it.start()
            startForegroundNotification(this, "play_music")
            EventBus.getDefault().post(EventBusModel("on_toggle_play_music_from_service"))
        }
    }

    /**
     * Pauses the player and keeps the service in the foreground with the pause_music notification;
     * if pause throws, the notification and the event are skipped and the error is printed.
     */
    fun pausePlayback() {
        try {
            mediaPlayer?.let {
                it.pause()
                startForegroundNotification(this, "pause_music")
                EventBus.getDefault().post(EventBusModel("on_toggle_play_music_from_service"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Chooses by the player's own state: a playing player is paused and any other player is
     * started, while no player means nothing happens.
     */
    fun togglePlayback() {
        mediaPlayer?.let {
            if (it.isPlaying) {
                pausePlayback()
            } else {
                startPlayback()
            }
        }
    }

    /**
     * False when no player exists yet.
     */
    fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    /**
     * Bound to the main looper, so the delayed resume after a transient loss runs on the main
     * thread.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Each loss pauses only if music is playing and records which kind of loss caused the pause,
     * so a track the user paused is not resumed later. A can-duck loss lowers the volume instead,
     * and a gain resumes only a pause that a loss caused and then restores full volume.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (pausedByTransientLoss) {
                    if (!isPlaying()) {
                        // Resumes after 1000 ms rather than at once; the flag is cleared right
                        // away, so a second gain within that second schedules no second resume.
                        handler.postDelayed({
                            togglePlayback()
                        }, 1000)
                        pausedByTransientLoss = false
                    }
                } else if (pausedByLoss) {
                    if (!isPlaying()) {
                        togglePlayback()
                        pausedByLoss = false
                    }
                }
                // Every gain undoes ducking, whether or not a duck happened.
                ducked = false
                mediaPlayer?.setVolume(1.0f, 1.0f)
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                // Because the player is playing, togglePlayback goes to pausePlayback, so the
                // notification shows the paused state.
                if (isPlaying()) {
                    togglePlayback()
                    pausedByLoss = true
                }
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                if (isPlaying()) {
                    togglePlayback()
                    pausedByTransientLoss = true
                }

            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // Ducks to 30% volume without pausing, so playback continues more quietly.
                mediaPlayer?.setVolume(0.3f, 0.3f)
                ducked = true
            }
        }
    }

    /**
     * The instance is set before anything else so that broadcasts routed through getInstance reach
     * this service; the session and the focus request are then set up before the notification
     * receiver is registered.
     */
    override fun onCreate() {
        super.onCreate()
        instance = this
        initMediaSession()
        // Focus is requested once per service lifetime, as a transient gain, before any track is
        // loaded.
        requestAudioFocus()

        try {
            val filter = IntentFilter().apply {
                addAction("notification_music_action_play")
                addAction("notification_music_action_close")
            }
            // From API 33 a receiver registered at run time must say whether other apps may reach
            // it; the notification's own PendingIntents still do.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(notificationReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(notificationReceiver, filter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears all of this app's notifications, releases the player and the session, and unregisters
     * the receiver; it then abandons focus, which also clears the static instance and takes the
     * service out of the foreground.
     */
    override fun onDestroy() {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        if (hasPlayer()) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
        mediaSession?.release()
        unregisterReceiver(notificationReceiver)
        releaseAudioFocus()
        super.onDestroy()
    }

    /**
     * Empty until a start_music command arrives.
     */
    fun getRequestedPath(): String {
        return requestedPath
    }

    /**
     * With isLooping set in createMediaPlayer, the player restarts at the end instead of
     * completing, so there is nothing to handle here.
     */
    override fun onCompletion(player: MediaPlayer?) {
    }

    /**
     * Handles two commands: toggle_music_state flips between play and pause, and start_music loads
     * the path in extra_music_path. START_STICKY asks the system to restart the service after it
     * is killed, and the null intent it then delivers is skipped here.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            if (it.action != null) {
                when {
                    it.action.equals("toggle_music_state") -> {
                        togglePlayback()
                    }

                    it.action.equals("start_music") -> {
                        // start_music needs the path extra; an empty path is stored but loads
                        // nothing.
                        requestedPath = it.getStringExtra("extra_music_path")!!
                        if (requestedPath.isNotEmpty()) {
                            loadMusic(requestedPath)
                        }
                    }
                }
            }
        }
        return START_STICKY
    }

    fun hasPlayer(): Boolean {
        return mediaPlayer != null
    }

    /**
     * Builds a media-usage music player at full volume with looping on, with this service as its
     * prepared and completion listener.
     */
    fun createMediaPlayer() {
        mediaPlayer = MediaPlayer().also { mp ->

            val attrBuilder = AudioAttributes.Builder()
            attrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            attrBuilder.setUsage(AudioAttributes.USAGE_MEDIA)

            mp.setAudioAttributes(attrBuilder.build())

            mp.setVolume(1f, 1f)
            mp.isLooping = true

            mp.setOnPreparedListener(this)
            mp.setOnCompletionListener(this)

            // Sends VolumeBoostService the new player's audio session id under the
            // set_audio_session_effect action; this happens only when a player is built, not on
            // every loadMusic.
            startService(Intent(this, VolumeBoostService::class.java).apply {
                action = "set_audio_session_effect"
                putExtra("extra_audio_session_id", mp.audioSessionId)
            })

        }
    }

    /**
     * Creates a session tagged with the app name that handles media buttons and transport
     * controls, points media-button broadcasts at MediaButtonReceiver, and publishes the session's
     * token.
     */
    fun initMediaSession() {
        val mediaButtonReceiver = ComponentName(applicationContext, MediaButtonReceiver::class.java)
        val session =
            MediaSessionCompat(
                applicationContext, resources.getString(
                    R.string.app_name
                ), mediaButtonReceiver, null
            )
        mediaSession = session
        session.setCallback(sessionCallback)
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
        mediaButtonIntent.setClass(this, MediaButtonReceiver::class.java)
        session.setMediaButtonReceiver(
            PendingIntent.getBroadcast(
                this, 0, mediaButtonIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
        )
        // The token can be set only once per service, and only onCreate calls initMediaSession.
        sessionToken = session.sessionToken
    }

    /**
     * Reposts the foreground notification under one fixed id, so each call replaces the previous
     * one; callers pass play_music or pause_music as the action, and musicPath names the track.
     * Failures are printed, not thrown.
     */
    fun startForegroundNotification(context: Context, action: String) {
        try {
            startForeground(
                UNIQUE_ID, NotificationFactory.createPlayback(context, action, musicPath)
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Finishes the asynchronous prepare started in loadMusic by starting playback at once.
     */
    override fun onPrepared(player: MediaPlayer?) {
        startPlayback()
    }

    /**
     * Posts the close event first, then stops this service, which leads to onDestroy.
     */
    fun closeService() {
        try {
            EventBus.getDefault().post(EventBusModel("on_close_music_from_service"))
            stopService(Intent(this, AudioService::class.java))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Returns 0 when no player exists.
     */
    fun getAudioSessionId(): Int {
        return mediaPlayer?.audioSessionId ?: 0
    }

    companion object {
        private var instance: AudioService? = null
        /**
         * Fixed id of the foreground playback notification, used for every start and pause.
         */
        const val UNIQUE_ID = 65538

        // Falls back to an unattached instance when the service is not running
        fun getInstance(): AudioService {
            return instance ?: AudioService()
        }
    }

    fun getMusicPath(): String {
        return musicPath
    }

    /**
     * Asks for transient focus with media attributes, using AudioFocusRequest from API 26 and the
     * stream-based call before that. Returns true only on an immediate grant; because delayed gain
     * is accepted, a delayed answer returns false and the focus arrives later through
     * onAudioFocusChange.
     */
    fun requestAudioFocus(): Boolean {
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        val result: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(
                        AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA).build()
                    ).setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this)
                    .build()
            )
        } else {
            audioManager.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /**
     * Abandons focus with the API matching the request's version branch, then clears the static
     * instance and removes the foreground notification; onDestroy calls it.
     */
    fun releaseAudioFocus() {
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build()
                    )
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this)
                    .build()
            )
        } else {
            audioManager.abandonAudioFocus(this)
        }
        instance = null
        stopForeground(true)
    }
}

/*
 * Runs a foreground service that owns the app's audio effects: a LoudnessEnhancer carrying the
 * boost gain, plus an Equalizer, BassBoost and Virtualizer. onCreate stores the instance, posts a
 * default notification, builds the effects on session 0 and applies saved equalizer settings. It
 * then replaces the notification with one showing the boost percentage and up/down buttons. Those
 * buttons send intents back to onStartCommand, which steps the boost by 5 percent, posts a reload
 * event and redraws the notification. Other code reaches the effects through getInstance and the
 * setters, and onDestroy releases all four.
 */
package com.draromex.sound.booster.service

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.LoudnessEnhancer
import android.media.audiofx.Virtualizer
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews

import com.google.gson.Gson
import com.draromex.sound.booster.model.EventBusModel
import com.draromex.soundbooster.volumeboost.R

import org.greenrobot.eventbus.EventBus

import app.utils.NotificationFactory

import tracking.Analytics

import utils.PrefUtils

class VolumeBoostService : Service() {

    /**
     * getInstance returns the service that last ran onCreate, until its onDestroy. Otherwise it
     * returns a new object that never went through onCreate, so all its effects are null and the
     * setters below do nothing.
     */
    companion object {
        private var instance: VolumeBoostService? = null
        fun getInstance(): VolumeBoostService {
            return instance ?: VolumeBoostService()
        }
    }

    /**
     * Replaced on each setBoostLevel call; its targetGain is the only stored boost level, and
     * getBoostLevel reads it back.
     */
    private var loudnessEnhancer: LoudnessEnhancer? = null
    private var equalizer: Equalizer? = null
    private var bassBoost: BassBoost? = null
    private var audioManager: AudioManager? = null
    /**
     * Set when setting the gain or enabling the enhancer throws, and never cleared in this class.
     */
    private var fallbackMode = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        // A service started with startForegroundService must call startForeground soon, so a basic
        // notification goes up before the effects are built.
        startInitialForeground()
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        initAudioEffects()
    }

    override fun onDestroy() {
        loudnessEnhancer?.release()
        equalizer?.release()
        bassBoost?.release()
        virtualizer?.release()
        instance = null
        super.onDestroy()
    }

    /**
     * Works only while the equalizer exists and is enabled, which applyEffectSettings does only
     * when equalizer_enable is true; a rejected band or level is logged.
     */
    fun setEqualizerBand(band: Short, level: Short) {
        equalizer?.takeIf { it.enabled }?.let {
            try {
                it.setBandLevel(band, level)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setBassBoostStrength(strength: Short) {
        bassBoost?.takeIf { it.enabled && it.strengthSupported }?.let {
            try {
                // Scales by ten, so 0 to 100 becomes the platform range 0 to 1000; the virtualizer
                // setter below does the same.
                it.setStrength((strength * 10).toShort())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setVirtualizerStrength(strength: Short) {
        virtualizer?.takeIf { it.enabled && it.strengthSupported }?.let {
            try {
                it.setStrength((strength * 10).toShort())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setBoostLevel(percent: Int) {
        // Negative input leaves the current enhancer untouched; values above 100 are not clamped.
        if (percent < 0) return
        // Linear map with 100 percent at 8000 mB: 35 gives 2800 mB, and 150 gives 12000.
        val targetMb = (percent / 100f * 8000f)
        // A new enhancer is made on every call, so the old one is released first: left enabled it
        // would keep adding its old gain. Once fallbackMode is set and an enhancer exists, the new
        // one binds to AudioService's session instead of session 0.
        loudnessEnhancer?.release()
        loudnessEnhancer = if (loudnessEnhancer != null && fallbackMode) {
            createLoudnessEnhancerForSession()
        } else {
            createLoudnessEnhancer()
        }
        // If construction failed the field is null, no gain is applied and getBoostLevel reports
        // 0.
        loudnessEnhancer?.let { le ->
            try {
                le.setTargetGain(targetMb.toInt())
                le.enabled = true
            } catch (e: Exception) {
                e.printStackTrace()
                fallbackMode = true
            }
        }
    }

    private var virtualizer: Virtualizer? = null

    fun decreaseBoost() {
        var percent = 0
        loudnessEnhancer?.let {
            try {
                percent = getBoostLevel()
            } catch (e: Exception) {
            }
        }
        // Steps down by 5 with a floor of 0 (23 gives 18, 3 gives 0), starting from 0 when no
        // enhancer exists.
        if (percent >= 5) {
            setBoostLevel(percent - 5)
        } else {
            setBoostLevel(0)
        }
    }

    /**
     * Inverts setBoostLevel's mapping and truncates: 2800 mB gives 35 and 2790 mB gives 34; no
     * enhancer or a failed read gives 0.
     */
    fun getBoostLevel(): Int {
        return try {
            loudnessEnhancer?.let {
                (it.targetGain / 8000f * 100f).toInt()
            } ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    fun createLoudnessEnhancer(): LoudnessEnhancer? {
        return try {
            // Session 0 attaches the enhancer to the global output mix rather than to one player.
            LoudnessEnhancer(0)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun createLoudnessEnhancerForSession(): LoudnessEnhancer? {
        return try {
            LoudnessEnhancer(AudioService.getInstance().getAudioSessionId())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun initAudioSession(id: Int) {
        // Effects are built only while any of the three is missing. onCreate already builds them
        // on session 0, so later session ids are ignored once all three exist. If one constructor
        // throws, the effects before it are kept and the next call rebuilds all three, releasing
        // each kept one once its replacement is built.
        if (equalizer == null || bassBoost == null || virtualizer == null) {
            try {
                equalizer = Equalizer(1, id).also { equalizer?.release() }
                bassBoost = BassBoost(1, id).also { bassBoost?.release() }
                virtualizer = Virtualizer(1, id).also { virtualizer?.release() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun initAudioEffects() {
        // The enhancer comes first so the notification can read its level, and the three effects
        // must exist before applyEffectSettings enables them. This enhancer is not enabled, so no
        // boost is heard until setBoostLevel runs.
        loudnessEnhancer = createLoudnessEnhancer()
        initAudioSession(0)
        applyEffectSettings()
        updateNotification()
    }

    fun updateNotificationViews(context: Context, remoteViews: RemoteViews) {
        // FLAG_IMMUTABLE is added because Android 12 and later require PendingIntents to state
        // their mutability.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else PendingIntent.FLAG_UPDATE_CURRENT

        // Both buttons use request code 0 but different actions, so they stay separate
        // PendingIntents, each delivered to onStartCommand.
        remoteViews.setOnClickPendingIntent(
            R.id.imv_layout_notification__down,
            PendingIntent.getService(
                context, 0, Intent(context, VolumeBoostService::class.java).apply {
                    action = "notification_down"
                }, flag
            )
        )

        remoteViews.setOnClickPendingIntent(
            R.id.imv_layout_notification__up,
            PendingIntent.getService(
                context, 0, Intent(context, VolumeBoostService::class.java).apply {
                    action = "notification_up"
                }, flag
            )
        )

        remoteViews.setTextViewText(
            R.id.txv_layout_notification__boost,
            "${getBoostLevel()}%"
        )
    }

    fun applyEffectSettings() {
        // When equalizer_enable is false the three effects are only disabled, not released; the
        // loudness enhancer is never touched here.
        if (PrefUtils.isEnabled("equalizer_enable", false)) {
            equalizer?.apply {
                enabled = true
                try {
                    val presetIndex = PrefUtils.getInt("KEY_EQUALIZER_PRESET", 0).toShort()
                    // A non-negative index picks a built-in preset; a negative one means a custom
                    // curve saved as JSON.
                    if (presetIndex >= 0) {
                        usePreset(presetIndex)
                    } else {
                        // Stored values are offsets from the lowest band level: if the range
                        // starts at -1500 mB, a stored 1500 sets 0 mB. Five bands are written; if
                        // parsing fails or fewer than five entries exist, the exception is logged
                        // and the later bands keep their levels.
                        val minLevel = bandLevelRange[0]
                        val customLevel = Gson().fromJson<ArrayList<Int>>(
                            PrefUtils.getString(
                                "key_equalizer_custom_preset_value",
                                ""
                            ), IntListTypeToken().type
                        )
                        setBandLevel(0, (customLevel[0] + minLevel).toShort())
                        setBandLevel(1, (customLevel[1] + minLevel).toShort())
                        setBandLevel(2, (customLevel[2] + minLevel).toShort())
                        setBandLevel(3, (customLevel[3] + minLevel).toShort())
                        setBandLevel(4, (customLevel[4] + minLevel).toShort())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            bassBoost?.apply {
                enabled = true
                try {
                    // Switched on at strength 0, so bass boost and virtualizer change nothing
                    // until their setters run.
                    setStrength(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            virtualizer?.apply {
                enabled = true
                try {
                    setStrength(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            equalizer?.enabled = false
            bassBoost?.enabled = false
            virtualizer?.enabled = false
        }
    }

    fun increaseBoost() {
        var percent = 0
        loudnessEnhancer?.let {
            try {
                percent = getBoostLevel()
            } catch (e: Exception) {
            }
        }
        // Ceiling of 100: 40 gives 45, 97 gives 100, and a level already above 100 drops to 100.
        if (percent <= 95) setBoostLevel(percent + 5) else setBoostLevel(100)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (intent != null && intent.action != null) {
            when (intent.action) {
                "notification_up" -> {
                    Analytics.getInstance(this).logEvent("notification_boost_up", null)
                    increaseBoost()
                    EventBus.getDefault().post(EventBusModel("on_reload_data_boost"))
                    updateNotification()
                }
                "notification_down" -> {
                    Analytics.getInstance(this).logEvent("notification_boost_down", null)
                    decreaseBoost()
                    EventBus.getDefault().post(EventBusModel("on_reload_data_boost"))
                    updateNotification()
                }
                "set_audio_session_effect" -> {
                    // The id defaults to 0 when the extra is missing, and it takes effect only
                    // while an effect is missing.
                    initAudioSession(intent.getIntExtra("extra_audio_session_id", 0))
                }
            }
        }
        // START_STICKY lets the system recreate the service after it is killed, possibly with a
        // null intent, which matches no branch.
        return START_STICKY
    }

    fun updateNotification() {
        try {
            val remoteViews = RemoteViews(
                "com.draromex.soundbooster.volumeboost",
                R.layout.notification_boost
            )
            updateNotificationViews(this, remoteViews)
            // Uses the same id as startInitialForeground, so each call replaces the shown
            // notification; failures are logged and the boost change still stands.
            startForeground(
                65537,
                NotificationFactory.buildServiceNotification(this, remoteViews)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startInitialForeground() {
        try {
            startForeground(
                65537,
                NotificationFactory.buildDefaultNotification(
                    this
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getEqualizer(): Equalizer? {
        return equalizer
    }

    fun setBoostLevelAndRefresh(level: Int) {
        setBoostLevel(level)
        updateNotification()
    }
}

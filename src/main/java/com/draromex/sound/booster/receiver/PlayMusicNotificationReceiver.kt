/*
 * Routes the playback notification's broadcast actions to the running AudioService: the play
 * action toggles between play and pause, and the close action stops the service; any other action
 * is ignored.
 */
package com.draromex.sound.booster.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.draromex.sound.booster.service.AudioService

class PlayMusicNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "notification_music_action_play" -> {
                AudioService.getInstance().togglePlayback()
            }

            "notification_music_action_close" -> {
                AudioService.getInstance().closeService()
            }
        }
    }
}

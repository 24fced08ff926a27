/*
 * Starts AudioService directly with a start_music intent that names a generated WAV file, then
 * checks what the service plays and shows. One test clears the metadata retriever's stored results
 * so the file has no title. It expects the notification title to fall back to the unknown-song
 * string. The other test checks that gaining audio focus while music is already playing leaves
 * playback running.
 */
package com.draromex.sound.booster

import android.content.Intent
import android.media.AudioManager
import com.draromex.sound.booster.service.AudioService
import com.draromex.soundbooster.volumeboost.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import android.app.Notification

@RunWith(RobolectricTestRunner::class)
class AudioServiceTest {
    @Test
    fun trackWithoutTagsStillGetsItsNotification() {
        val app = RuntimeEnvironment.getApplication()
        val wav = TestAudio.wav(app.cacheDir, "untagged.wav", 100)
        // Clears the metadata registered for every source, so the service reads no title or artist
        // for this file.
        ShadowMediaMetadataRetriever.reset()
        val audio = Robolectric.buildService(
            AudioService::class.java,
            Intent(app, AudioService::class.java).setAction("start_music").putExtra("extra_music_path", wav.path)
        ).create().startCommand(0, 1).get()
        // Runs the work the service posted to the main looper, which must include starting
        // playback and posting its foreground notification.
        ShadowLooper.idleMainLooper()
        assertTrue(audio.isPlaying())
        val notification = shadowOf(audio).lastForegroundNotification
        assertEquals(app.getString(R.string.txt_unknown_song_name), notification.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun focusGainedWhilePlayingLeavesTheMusicPlaying() {
        val app = RuntimeEnvironment.getApplication()
        val wav = TestAudio.wav(app.cacheDir, "tone.wav", 100)
        val audio = Robolectric.buildService(
            AudioService::class.java,
            Intent(app, AudioService::class.java).setAction("start_music").putExtra("extra_music_path", wav.path)
        ).create().startCommand(0, 1).get()
        ShadowLooper.idleMainLooper()
        // Called directly on a service that is already playing. The gain must neither pause
        // playback nor leave it stopped.
        audio.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        ShadowLooper.idleMainLooper()
        assertTrue(audio.isPlaying())
    }
}

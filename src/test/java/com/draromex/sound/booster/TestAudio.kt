package com.draromex.sound.booster

import android.media.MediaMetadataRetriever
import android.media.audiofx.Visualizer
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowVisualizer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A small 8-bit mono WAV made for the tests, and what the shadows need to know about it. */
object TestAudio {
    const val TITLE = "Test Tone"
    const val ARTIST = "Boost Tests"

    /** A 440 Hz tone of the given amplitude (0–127 around 128), half a second at 8 kHz. */
    fun wav(dir: File, name: String, amplitude: Int): File {
        val rate = 8000
        // 4000 samples: half a second at 8000 samples per second and one byte per sample.
        val n = rate / 2
        // 8-bit WAV samples are unsigned around 128, so amplitude 127 spans 1–255; above 127 the
        // value would wrap in toByte().
        val pcm = ByteArray(n) { i -> (128 + amplitude * Math.sin(2 * Math.PI * 440 * i / rate)).toInt().toByte() }
        // The canonical PCM header is 44 bytes, followed by the n sample bytes.
        val b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN)
        // RIFF size counts everything after its own 8 bytes: 44 + n - 8 = 36 + n.
        b.put("RIFF".toByteArray()).putInt(36 + n).put("WAVE".toByteArray())
        // fmt chunk: size 16, format 1 (PCM), 1 channel, sample rate, byte rate = 8000 × 1 × 1,
        // then block align 1 and 8 bits per sample.
        b.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate)
            .putShort(1).putShort(8)
        b.put("data".toByteArray()).putInt(n).put(pcm)
        val file = File(dir, name)
        file.writeBytes(b.array())
        // Robolectric does not decode audio: tell its player and retriever what the file holds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(500, 0))
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_TITLE, TITLE)
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_ARTIST, ARTIST)
        return file
    }

    /** Makes the visualizer capture the WAV's samples, as the output mix would while it plays. */
    fun feed(shadow: ShadowVisualizer, wav: File) {
        // Skips the 44-byte header, leaving only the samples.
        val pcm = wav.readBytes().copyOfRange(44, wav.length().toInt())
        shadow.setSource(object : ShadowVisualizer.VisualizerSource {
            override fun getWaveForm(waveform: ByteArray): Int {
                // The capture may be shorter or longer than 4000 bytes; only the overlap is copied
                // and any rest of waveform keeps its old bytes.
                System.arraycopy(pcm, 0, waveform, 0, minOf(waveform.size, pcm.size))
                return Visualizer.SUCCESS
            }
        })
    }
}

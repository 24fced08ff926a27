package visualizer

import android.content.Context
import android.media.audiofx.Visualizer

/**
 * Captures the output mix (audio session 0) through Android's Visualizer for the LED meters. The
 * caller enables the capture; captureData() then fills waveform with one frame of unsigned 8-bit
 * samples (0–255, silence is 128), which the caller turns into spectrum, bandCount entries long.
 */
class SpectrumEffect(context: Context?, val bandCount: Int) {
    /** Off: the meters read the waveform in the caller's loop; FFT frames come only from readFft. */
    var useFft = false

    /**
     * Creation can fail, e.g. without the audio recording permission. The field is then null, and
     * captureData and readFft do nothing.
     */
    val visualizer: Visualizer? = try {
        // A new Visualizer starts disabled, which setCaptureSize requires.
        Visualizer(0).apply {
            // 128 is the smallest capture size every device offers, and it covers the bands.
            captureSize = 128
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * Sized from the capture size the device accepted. It is 0 with no visualizer, so waveform is
     * empty too.
     */
    private val captureBuffer = ByteArray(visualizer?.captureSize ?: 0)

    /** Samples of the last captured frame, as unsigned values. */
    var waveform = IntArray(captureBuffer.size)

    /** 0 while waveform holds the raw samples of one capture. */
    var frameCount = 0

    var spectrum = IntArray(bandCount)
    var fftBuffer = IntArray(bandCount)

    /** Uptime of the last frame with sound, kept by the caller. */
    var lastActiveTime = 0L

    fun captureData() {
        val v = visualizer ?: return
        try {
            if (v.getWaveForm(captureBuffer) == Visualizer.SUCCESS) {
                for (i in captureBuffer.indices) {
                    // Kotlin bytes are signed; the mask gives 0–255, e.g. byte -128 becomes 128.
                    waveform[i] = captureBuffer[i].toInt() and 0xFF
                }
                // Reset only on a successful read. A failed read keeps the previous frame and
                // count.
                frameCount = 0
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Reads one FFT frame into out as magnitudes of the first out.size bins. Returns the
     * Visualizer's status, or 1 when there is nothing to read.
     */
    fun readFft(out: ShortArray): Int {
        val v = visualizer ?: return 1
        // A fresh buffer per call. Bytes 2i and 2i+1 are taken as one complex value, and slots
        // past the capture read 0.
        val fft = ByteArray(v.captureSize)
        val status = try {
            v.getFft(fft)
        } catch (e: IllegalStateException) {
            // 1 is not Visualizer.SUCCESS (0), so callers treat a released visualizer like a
            // missing one.
            return 1
        }
        for (i in out.indices) {
            val re = if (2 * i < fft.size) fft[2 * i].toInt() else 0
            val im = if (2 * i + 1 < fft.size) fft[2 * i + 1].toInt() else 0
            // Worked: re 3 and im 4 give 5. The largest magnitude, hypot(-128, -128) ≈ 181, fits a
            // Short.
            out[i] = Math.hypot(re.toDouble(), im.toDouble()).toInt().toShort()
        }
        return status
    }
}

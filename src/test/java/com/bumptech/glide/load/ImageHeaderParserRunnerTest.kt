/*
 * Checks ImageHeaderParserRunner. Each parser must see the stream, buffer or file from its first
 * byte, whatever the parser before it read. When no parser answers, the result is -1 for
 * orientation and UNKNOWN for type. Skipper consumes eight bytes and answers nothing, and
 * FirstByte answers the first byte it reads.
 */
package com.bumptech.glide.load

import android.os.ParcelFileDescriptor
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FilterInputStream
import java.io.InputStream
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class ImageHeaderParserRunnerTest {
    private val pool = LruArrayPool()

    // PNG signature, IHDR of a 1x1 image, colour type 6 (with alpha) at byte 25.
    private val png = byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82,
        0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0)

    /** Reads the first 8 bytes and recognises nothing. */
    private class Skipper : ImageHeaderParser {
        override fun getType(s: InputStream) = ImageType.UNKNOWN.also { s.read(ByteArray(8)) }
        override fun getType(b: ByteBuffer) = ImageType.UNKNOWN.also { b.position(8) }
        override fun getOrientation(s: InputStream, p: ArrayPool) = -1.also { s.read(ByteArray(8)) }
        override fun getOrientation(b: ByteBuffer, p: ArrayPool) = -1.also { b.position(8) }
    }

    /** Answers the first byte as the orientation. */
    private class FirstByte : ImageHeaderParser {
        override fun getType(s: InputStream) = ImageType.UNKNOWN
        override fun getType(b: ByteBuffer) = ImageType.UNKNOWN
        override fun getOrientation(s: InputStream, p: ArrayPool) = s.read()
        override fun getOrientation(b: ByteBuffer, p: ArrayPool) = b.get().toInt()
    }

    /**
     * This stream refuses mark and reset, so the runner cannot rewind through the caller's stream
     * between parsers.
     */
    private fun unmarkable(bytes: ByteArray) = object : FilterInputStream(ByteArrayInputStream(bytes)) {
        override fun markSupported() = false
    }

    @Test
    fun eachParserReadsTheStreamFromTheStart() {
        // Byte 0 is set to 6. Skipper reads bytes 0 to 7, and FirstByte returns 6 only because the
        // runner brought it back to the start; otherwise it would read byte 8.
        assertEquals(6, ImageHeaderParserRunner.getOrientation(listOf(Skipper(), FirstByte()), unmarkable(png.copyOf().also { it[0] = 6 }), pool))
        // DefaultImageHeaderParser, run after Skipper, still sees the header from its start and
        // reports PNG_A.
        assertEquals(ImageType.PNG_A, ImageHeaderParserRunner.getType(listOf(Skipper(), DefaultImageHeaderParser()), unmarkable(png), pool))
        val markable = ByteArrayInputStream(png)
        // A markable stream, to check where the caller's own stream is left.
        ImageHeaderParserRunner.getOrientation(listOf(Skipper(), Skipper()), markable, pool)
        // After the run the caller's stream is back at its start. The and 0xff turns the signed
        // byte into the 0 to 255 value that read() returns.
        assertEquals(png[0].toInt() and 0xff, markable.read())
    }

    @Test
    fun eachParserReadsTheBufferFromTheStart() {
        // Skipper moves the position to 8, and FirstByte must still get byte 0.
        assertEquals(6, ImageHeaderParserRunner.getOrientation(listOf(Skipper(), FirstByte()), ByteBuffer.wrap(png.copyOf().also { it[0] = 6 }), pool))
        assertEquals(ImageType.PNG_A, ImageHeaderParserRunner.getType(listOf(Skipper(), DefaultImageHeaderParser()), ByteBuffer.wrap(png)))
    }

    @Test
    fun fileDescriptorIsReadThroughAPooledStream() {
        // Robolectric's Os.lseek does not move the offset, so rewinding between parsers is shown
        // by the stream and buffer tests; here one parser reads the descriptor.
        val file = File.createTempFile("header", ".png").apply { writeBytes(png); deleteOnExit() }
        val rewinder = ParcelFileDescriptorRewinder(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
        // A single parser reads the file through the rewinder.
        assertEquals(ImageType.PNG_A, ImageHeaderParserRunner.getType(listOf(DefaultImageHeaderParser()), rewinder, pool))
        // Releases the rewinder once the check is done.
        rewinder.cleanup()
    }

    @Test
    fun noAnswerGivesMinusOneAndUnknown() {
        // Skipper answers -1 for a stream, so no parser gives an answer.
        assertEquals(-1, ImageHeaderParserRunner.getOrientation(listOf(Skipper()), unmarkable(png), pool))
        // An empty parser list gives -1.
        assertEquals(-1, ImageHeaderParserRunner.getOrientation(emptyList(), ByteBuffer.wrap(png), pool))
        // A null stream also gives -1.
        assertEquals(-1, ImageHeaderParserRunner.getOrientation(listOf(FirstByte()), null as InputStream?, pool))
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserRunner.getType(listOf(Skipper()), unmarkable(png), pool))
        // A null buffer gives UNKNOWN.
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserRunner.getType(listOf(Skipper()), null))
    }
}

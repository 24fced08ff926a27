/*
 * Asks an ordered list of ImageHeaderParser instances for an image's orientation or ImageType and
 * returns the first answer that is not the -1 or UNKNOWN sentinel. Each public overload adapts one
 * kind of source (a rewindable file descriptor, an InputStream or a ByteBuffer) into an
 * OrientationReader or TypeReader. getFirstOrientation or getFirstType then drives the loop. The
 * readers restore the source's position after every parser, so parsers run one after another and
 * each starts from the same point. A null stream or buffer returns the sentinel without consulting
 * any parser, and an IOException from a parser ends the search.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderParserRunner {

    /**
     * Callback used to standardize reading orientation information.
     */
    public interface OrientationReader {
        /**
         * Returns an orientation value, or -1 when this parser cannot find one;
         * getFirstOrientation moves on to the next parser only on -1.
         */
        int read(@NonNull ImageHeaderParser parser) throws IOException;
    }

    /**
     * Callback used to standardize reading type information.
     */
    public interface TypeReader {
        /**
         * Returns the detected type, or ImageType.UNKNOWN to let getFirstType try the next parser.
         */
        ImageType read(@NonNull ImageHeaderParser parser) throws IOException;
    }

    /**
     * Opens a new buffered stream over the descriptor for each parser rather than sharing one, so
     * no parser depends on where another stopped reading.
     */
    @RequiresApi
    public static int getOrientation(@NonNull List<ImageHeaderParser> parsers,
            @NonNull final ParcelFileDescriptorRewinder rewinder,
            @NonNull final ArrayPool byteArrayPool)
            throws IOException {

        return getFirstOrientation(parsers, new OrientationReader() {
            @Override
            public int read(@NonNull ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream is = null;
                // rewindAndGet is called before the stream is built as well as in the finally
                // block, so each parser's stream is opened right after a rewind.
                try {
                    is = new RecyclableBufferedInputStream(
                            new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getOrientation(is, byteArrayPool);
                } finally {
                    // The stream is released and the descriptor rewound even when the parser
                    // throws. The exception still propagates and stops the loop in getFirstOrientation.
                    if (is != null) {
                        is.release();
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static int getOrientation(@NonNull List<ImageHeaderParser> parsers,
            @Nullable final InputStream is, @NonNull final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }

        // Parsers rely on reset() to go back to the start, so a stream without mark support is
        // wrapped in a RecyclableBufferedInputStream that uses the pool and supports mark and
        // reset.
        final InputStream markSupportedIs =
                is.markSupported() ? is : new RecyclableBufferedInputStream(is, byteArrayPool);
        // 5 MB read-ahead limit for header parsing
        markSupportedIs.mark(5242880);

        return getFirstOrientation(parsers, new OrientationReader() {
            @Override
            public int read(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(markSupportedIs, byteArrayPool);
                } finally {
                    // Resetting to the mark taken before the loop puts the stream back at its
                    // start for the next parser; by the InputStream contract, reset may throw
                    // IOException if a parser read past the 5 MB limit.
                    markSupportedIs.reset();
                }
            }
        });
    }

    public static int getOrientation(@NonNull List<ImageHeaderParser> parsers,
            @Nullable final ByteBuffer byteBuffer, @NonNull final ArrayPool byteArrayPool)
            throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return getFirstOrientation(parsers, new OrientationReader() {
            @Override
            public int read(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(byteBuffer, byteArrayPool);
                } finally {
                    // The buffer is rewound after every parser, even when the parser throws, so
                    // the next parser starts from the same position.
                    ByteBufferUtil.rewind(byteBuffer);
                }
            }
        });
    }

    /**
     * Stops at the first parser whose result is not -1: with parsers [A, B], where A returns -1
     * and B returns 6, the result is 6 and no later parser runs. An empty list, or one where every
     * parser returns -1, yields -1.
     */
    public static int getFirstOrientation(@NonNull List<ImageHeaderParser> parsers,
            OrientationReader callback) throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int result = callback.read(parser);
            if (result != -1) {
                return result;
            }
        }

        return -1;
    }

    /**
     * Same as getOrientation, but for the image type. UNKNOWN plays the role of -1.
     */
    @NonNull
    @RequiresApi
    public static ImageType getType(@NonNull List<ImageHeaderParser> parsers,
            @NonNull final ParcelFileDescriptorRewinder rewinder, @NonNull
            final ArrayPool byteArrayPool) throws IOException {
        // The release and rewind in finally also run when getType throws, so the stream goes back
        // to the pool before the exception reaches getFirstType.
        return getFirstType(parsers, new TypeReader() {
            @Override
            public ImageType read(@NonNull ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(
                            new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getType(is);
                } finally {
                    if (is != null) {
                        is.release();
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    @NonNull
    public static ImageType getType(@NonNull List<ImageHeaderParser> parsers,
            @Nullable final InputStream is, @NonNull final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageType.UNKNOWN;
        }

        // Same mark-support handling as the stream getOrientation; the mark is set once, before
        // any parser runs.
        final InputStream markSupportedIs =
                is.markSupported() ? is : new RecyclableBufferedInputStream(is, byteArrayPool);
        // 5 MB read-ahead limit for header parsing
        markSupportedIs.mark(5242880);
        return getFirstType(parsers, new TypeReader() {
            @Override
            public ImageType read(@NonNull ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(markSupportedIs);
                } finally {
                    markSupportedIs.reset();
                }
            }
        });
    }

    /**
     * Takes no ArrayPool, unlike the other overloads, because getType(ByteBuffer) is called
     * without one.
     */
    @NonNull
    public static ImageType getType(@NonNull List<ImageHeaderParser> parsers,
            @Nullable final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageType.UNKNOWN;
        }
        return getFirstType(parsers, new TypeReader() {
            @Override
            public ImageType read(@NonNull ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(byteBuffer);
                } finally {
                    ByteBufferUtil.rewind(byteBuffer);
                }
            }
        });
    }

    /**
     * Same first-match rule as getFirstOrientation, with UNKNOWN as the sentinel; an empty list
     * returns UNKNOWN.
     */
    @NonNull
    public static ImageType getFirstType(@NonNull List<ImageHeaderParser> parsers,
            TypeReader callback) throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageType type = callback.read(parser);
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageType.UNKNOWN;
    }
}

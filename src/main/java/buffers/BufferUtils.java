package buffers;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/** Helpers for NIO buffers. */
public final class BufferUtils {

    private BufferUtils() {
    }

    /** Moves the position back to 0 so the buffer is read again from the start. */
    public static void rewind(ByteBuffer buffer) {
        // Through Buffer, so code built on a newer JDK still links on older runtimes.
        ((Buffer) buffer).rewind();
    }
}

package streams;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.InputStream;

import pools.ByteArrayPool;

/**
 * Buffered stream with mark/reset whose buffer is taken from the pool; release() gives the
 * buffer back.
 */
public class PooledBufferedInputStream extends RecyclableBufferedInputStream {

    public PooledBufferedInputStream(InputStream in, ByteArrayPool pool) {
        super(in, pool);
    }
}

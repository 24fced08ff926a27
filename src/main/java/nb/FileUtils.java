package nb;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/** File helpers that never throw. */
public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes a file, or a directory with everything in it. */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles is null for a plain file or when the directory can't be read, so only
        // directories recurse.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children go first because a directory that still has entries can't be deleted; a failed
        // delete is ignored.
        file.delete();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

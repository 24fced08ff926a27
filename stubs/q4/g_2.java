// Stand-in for the download library (not served here): g_2.a(url, dir, name).a().C(progress).H(listener) downloads
// url into dir/name over HTTP on a background thread (host rewritten by -Dvolumebooster.server, see ServerConfig);
// progress and the result are posted to the main thread.
package q4;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import app.config.ServerConfig;

public final class g_2 {
    private static final AtomicInteger ids = new AtomicInteger();

    private g_2() {
    }

    public static Builder a(String url, String dirPath, String fileName) {
        return new Builder(url, dirPath, fileName);
    }

    public static final class Builder {
        private final String url;
        private final String dirPath;
        private final String fileName;

        Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public Request a() {
            return new Request(url, dirPath, fileName);
        }
    }

    public static final class Request {
        private final String url;
        private final String dirPath;
        private final String fileName;
        private e_2 progressListener;
        private final Handler main = new Handler(Looper.getMainLooper());

        Request(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public Request C(e_2 listener) {
            progressListener = listener;
            return this;
        }

        /** Starts the download; returns its id. */
        public int H(c_2 listener) {
            int id = ids.incrementAndGet();
            new Thread(() -> run(listener), "download-" + id).start();
            return id;
        }

        private void run(c_2 listener) {
            File file = new File(dirPath, fileName);
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(ServerConfig.resolve(url)).openConnection();
                try {
                    int code = conn.getResponseCode();
                    if (code / 100 != 2) {
                        throw new java.io.IOException("HTTP " + code);
                    }
                    long total = conn.getContentLengthLong();
                    file.getParentFile().mkdirs();
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        long lastPercent = -1;
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (progressListener != null && total > 0 && done * 100 / total != lastPercent) {
                                lastPercent = done * 100 / total;
                                i_2 progress = new i_2(done, total);
                                main.post(() -> progressListener.a(progress));
                            }
                        }
                    }
                } finally {
                    conn.disconnect();
                }
                main.post(listener::b);
            } catch (Exception e) {
                file.delete();
                a_2 error = new a_2(String.valueOf(e));
                main.post(() -> listener.a(error));
            }
        }
    }
}

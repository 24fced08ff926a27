// Stand-in for the PRDownloader library (not served here): one download, started by start(listener).
package com.downloader.request;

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

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

public final class DownloadRequest {
    private static final AtomicInteger IDS = new AtomicInteger();
    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnProgressListener progressListener;
    private final Handler main = new Handler(Looper.getMainLooper());

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    /** Starts the download; returns its id. */
    public int start(OnDownloadListener listener) {
        // Ids here count up from 1 for each request, whereas PRDownloader derives the id from the
        // url, directory and file name.
        int id = IDS.incrementAndGet();
        new Thread(() -> run(listener), "download-" + id).start();
        return id;
    }

    private void run(OnDownloadListener listener) {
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
                // The file is written in place under its final name, whereas PRDownloader writes a
                // temporary file and renames it when done.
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
                            Progress progress = new Progress(done, total);
                            main.post(() -> progressListener.onProgress(progress));
                        }
                    }
                }
            } finally {
                conn.disconnect();
            }
            main.post(listener::onDownloadComplete);
        } catch (Exception e) {
            file.delete();
            Error error = new Error(String.valueOf(e));
            main.post(() -> listener.onError(error));
        }
    }
}

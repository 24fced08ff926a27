// Stand-in for the PRDownloader library (not served here): PRDownloader.download(url, dir, name).build()
// .setOnProgressListener(progress).start(listener) downloads url into dir/name over HTTP on a background thread (host
// rewritten by -Dvolumebooster.server, see ServerConfig); progress and the result are posted to the main thread.
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}

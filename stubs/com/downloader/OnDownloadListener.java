// Stand-in for the PRDownloader library (not served here): completion listener; onError(error) on failure, onDownloadComplete() once the file is saved.
package com.downloader;

public interface OnDownloadListener {
    void onError(Error error);

    void onDownloadComplete();
}

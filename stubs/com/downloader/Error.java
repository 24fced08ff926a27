// Stand-in for the PRDownloader library (not served here): a failed download (HTTP code or exception message).
package com.downloader;

public class Error {
    public final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DownloadError(" + message + ")";
    }
}

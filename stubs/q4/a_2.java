// Stand-in for the download library (not served here): a failed download (HTTP code or exception message).
package q4;

public class a_2 {
    public final String message;

    public a_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DownloadError(" + message + ")";
    }
}

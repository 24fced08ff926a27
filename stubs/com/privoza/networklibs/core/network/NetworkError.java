// Stand-in for the privoza network library (not served here): why a request failed (HTTP code or exception).
package com.privoza.networklibs.core.network;

public class NetworkError {
    public final int code;
    public final String message;

    public NetworkError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "NetworkError(" + code + ", " + message + ")";
    }
}

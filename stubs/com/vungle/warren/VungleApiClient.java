// Stand-in for the Vungle SDK's API client (SDK not served): keeps every batch it is sent.
package com.vungle.warren;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VungleApiClient {

    public final List<JsonObject> sent = new ArrayList<>();

    /** A call that delivers one batch when executed. */
    public interface Call {
        Response execute() throws IOException;
    }

    public static class Response {
        private final boolean successful;

        public Response(boolean successful) {
            this.successful = successful;
        }

        /** Whether the batch was accepted. */
        public boolean isSuccessful() {
            return successful;
        }
    }

    /** Call that delivers the batch of events. */
    public Call sendBatch(final JsonObject batch) {
        return new Call() {
            @Override
            public Response execute() {
                sent.add(batch);
                return new Response(true);
            }
        };
    }
}

package analytics;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vungle.warren.VungleApiClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

import db.PreferenceStore;
import nb.FileUtils;

/**
 * Sends stored event files to the server in batches, deleting each file once it
 * has been delivered or cannot be read.
 */
public class EventBatchSender {
    /**
     * Generated once per install and kept under "device_id", so every batch from this device
     * carries the same value.
     */
    public final String deviceGuid;
    public final VungleApiClient apiClient;
    public final PreferenceStore preferences;
    /**
     * Persisted under "batch_id"; it advances once per file attempted, whether the send succeeded
     * or not.
     */
    public int batchId;

    public EventBatchSender(@NonNull VungleApiClient apiClient, @NonNull PreferenceStore preferences) {
        this.apiClient = apiClient;
        this.preferences = preferences;
        deviceGuid = loadDeviceGuid();
        batchId = loadBatchId();
    }

    /**
     * Each file becomes one batch. A file is deleted only after the server accepts it or when it
     * cannot be read, so failed sends are retried on a later call.
     */
    public void sendEventFiles(@NonNull File[] eventFiles) {
        for (File eventFile : eventFiles) {
            JsonObject batch = new JsonObject();
            batch.addProperty("batch_id", batchId);
            batch.addProperty("device_guid", deviceGuid);

            try {
                @Nullable JsonArray events = readEventFile(eventFile);
                if (events == null) {
                    // file could not be read, can't do anything with it..
                    FileUtils.delete(eventFile);
                    continue;
                }

                batch.add("payload", events);

                // An IOException here leaves the file on disk; the batch id still advances, so a
                // retry goes out under a new id.
                if (apiClient.sendBatch(batch).execute().isSuccessful()) {
                    // events reached the server, remove them from disk
                    FileUtils.delete(eventFile);
                }
            } catch (IOException e) {
            }

            // make sure batchId does not overflow
            if (batchId >= Integer.MAX_VALUE) {
                // Setting -1 lets the increment below wrap the id to 0 instead of overflowing to
                // Integer.MIN_VALUE.
                batchId = -1;
            }

            // move to next batch id
            batchId++;
        }



        // Saved once after the loop, not per file; if the process dies mid-loop, the next run
        // reuses ids already sent.
        saveBatchId();
    }

    /**
     * Reads one JSON object per line; returns null if the file cannot be read or parsed.
     */
    @Nullable
    public final JsonArray readEventFile(@NonNull File eventFile) {
        JsonArray events = new JsonArray();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader(eventFile));
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line has to be a JSON object. One blank or malformed line makes the whole
                // file return null, and the caller then deletes it.
                events.add(JsonParser.parseString(line).getAsJsonObject());
            }

            return events;
        } catch (Exception e) {
        } finally {
            // Runs on both the success and failure paths, so the reader is released even when
            // parsing throws.
            FileUtils.closeQuietly(reader);
        }

        return null;
    }

    public final void saveBatchId() {
        preferences.putInt("batch_id", batchId);
        preferences.apply();
    }

    public final int loadBatchId() {
        return preferences.getInt("batch_id", 0);
    }

    @NonNull
    public final String loadDeviceGuid() {
        // An empty stored value counts as missing, so a fresh UUID replaces it.
        String guid = preferences.getString("device_id", "");
        if (TextUtils.isEmpty(guid)) {
            guid = UUID.randomUUID().toString();
            preferences.putString("device_id", guid);
            preferences.apply();
        }

        return guid;
    }
}

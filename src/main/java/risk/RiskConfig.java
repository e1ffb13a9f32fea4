/*
 * Holds the configuration in force and manages a cached copy stored as a file in the app's files
 * directory. loadCached reads that file, clearCached deletes it, and hardcoded builds the built-in
 * default. context must be set before any cache call.
 */
package risk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The risk configuration: json is in force; a fetched copy is cached in the app's files.
 */
public final class RiskConfig {
    public Context context;
    public JSONObject json;

    private File cacheFile() {
        // Every cache method uses this one fixed file name.
        return new File(context.getFilesDir(), "RISK_CONFIG");
    }

    public JSONObject loadCached() {
        File file = cacheFile();
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized to the file and filled with a single read; Math.max guards
            // against read returning -1. An empty file gives an empty string, which makes
            // JSONObject throw, so the result is null.
            byte[] bytes = new byte[(int) file.length()];
            int read = in.read(bytes);
            return new JSONObject(new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    public void clearCached() {
        cacheFile().delete();
    }

    public static JSONObject hardcoded() {
        JSONObject config = new JSONObject();
        try {
            config.put("conf_version", "3.0");
            config.put("conf_refresh_time_interval", 86400);
        } catch (JSONException e) {
            // JSONException from put is turned into an unchecked exception.
            throw new IllegalStateException(e);
        }
        return config;
    }
}

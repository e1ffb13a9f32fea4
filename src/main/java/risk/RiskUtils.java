/*
 * Static helpers for the risk component: typed lookup in a parameter map, logging under one tag,
 * random ids, a version check and asset reading.
 */
package risk;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * Helpers of PayPal's risk component.
 */
public final class RiskUtils {
    private RiskUtils() {}

    // The value under key when it has the wanted type, otherwise the fallback.
    public static Object getParam(Map<?, ?> params, Class<?> type, String key, Object fallback) {
        if (params == null) {
            return fallback;
        }
        Object value = params.get(key);
        // A missing key yields null, which isInstance rejects. For example, with type Boolean, a
        // key holding "true" as a String also gets the fallback.
        return type.isInstance(value) ? value : fallback;
    }

    public static void log(int priority, String message) {
        // All messages go out under the RiskManager tag.
        Log.println(priority, "RiskManager", message);
    }

    public static void logError(String message, Throwable t) {
        Log.e("RiskManager", message, t);
    }

    // A random id; with dashes for an app GUID, without them for a pairing id.
    public static String newId(boolean withDashes) {
        String id = UUID.randomUUID().toString();
        // UUID text is 36 characters; without its dashes it is 32.
        return withDashes ? id : id.replace("-", "");
    }

    // Configurations of major version 3 are understood.
    public static boolean isSupportedVersion(String version) {
        // "3.0" and "3.12" pass; "30", "13.0" and null do not.
        return version != null && version.startsWith("3.");
    }

    public static String readAsset(Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            // The buffer is sized from available() and filled with one read; a -1 result is
            // treated as zero bytes.
            byte[] bytes = new byte[in.available()];
            int read = in.read(bytes);
            return new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8);
        }
    }
}

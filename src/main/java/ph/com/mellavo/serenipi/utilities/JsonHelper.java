package ph.com.mellavo.serenipi.utilities;

import com.google.gson.Gson;

/**
 * JSON through Gson. fromJson gives null for empty or unparsable text.
 */
public class JsonHelper {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) return null;
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

package app.image;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Reads an ad answer that asks for an install check by package: its message names the package.
 */
public class AdResponseParser {
    public static boolean isSuccessResponse(JSONObject data) {
        return !TextUtils.isEmpty(extractMessage(data));
    }

    public static String extractMessage(JSONObject data) {
        return data == null ? null : data.optString("msg", null);
    }
}

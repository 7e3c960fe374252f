/*
 * Wraps a JSONObject with fluent put methods that never throw. Parse and put failures are logged
 * under TAG and skipped, and each put returns this for chaining. Every constructor leaves json
 * non-null, falling back to an empty object.
 */
package app.image;

import app.crypto.StringDecoderA;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
    public static final String TAG = StringDecoderA.decode(new byte[]{}, 85);
    public JSONObject json;

    public JsonBuilder(String json) {
        try {
            // Null, blank, or a string that equals one decoded sentinel when lowercased yields an
            // empty object instead of being parsed.
            this.json = (json != null && !json.trim().isEmpty() && !json.toLowerCase().equals(StringDecoderA.decode(new byte[]{}, 233)))
                    ? new JSONObject(json) : new JSONObject();
        } catch (JSONException e) {
            // Malformed input is logged and replaced with an empty object rather than propagated.
            AppLog.logErrorWithCause(TAG, e.getMessage(), e);
            this.json = new JSONObject();
        }
    }

    public static JsonBuilder fromString(String json) {
        return new JsonBuilder(json);
    }

    public JsonBuilder() {
        this.json = new JSONObject();
    }

    public JSONObject getJson() {
        return this.json;
    }

    public JsonBuilder(JSONObject json) {
        // The given object is kept as is, so later puts also change the caller's object.
        this.json = json == null ? new JSONObject() : json;
    }

    public JsonBuilder putInt(String key, int value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                this.json.put(key, value);
            }
        } catch (JSONException e) {
            AppLog.logErrorWithCause(TAG, e.getMessage(), e);
        }

        return this;
    }

    public JsonBuilder putString(String key, String value) {
        try {
            // Unlike the other puts, this one skips an empty value as well as an empty key.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                this.json.put(key, value);
            }
        } catch (JSONException e) {
            AppLog.logErrorWithCause(TAG, e.getMessage(), e);
        }

        return this;
    }

    public JsonBuilder putLong(String key, long value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                this.json.put(key, value);
            }
        } catch (JSONException e) {
            AppLog.logErrorWithCause(TAG, e.getMessage(), e);
        }

        return this;
    }

    public JsonBuilder putObject(String key, Object value) {
        try {
            // A null value is skipped, so this never removes an existing key the way
            // JSONObject.put with null would.
            if (!TextUtils.isEmpty(key) && value != null) {
                this.json.put(key, value);
            }
        } catch (JSONException e) {
            AppLog.logErrorWithCause(TAG, e.getMessage(), e);
        }

        return this;
    }

    @Override
    public String toString() {
        return this.json.toString();
    }
}

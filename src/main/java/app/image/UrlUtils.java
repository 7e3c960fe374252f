/*
 * Rebuilds a URL's query so the given key appears once, last, with the new value; other parameters
 * keep their order and all their values, and an empty URL or key returns the URL unchanged.
 */
package app.image;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Sets one query parameter of a URL, replacing any value it had.
 */
public class UrlUtils {
    public static String setParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(key)) {
                for (String v : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, v);
                }
            }
        }
        // Example: ?a=1&k=old&b=2 with key k and value new gives ?a=1&b=2&k=new; a null value
        // gives k=.
        builder.appendQueryParameter(key, value == null ? "" : value);
        return builder.build().toString();
    }
}

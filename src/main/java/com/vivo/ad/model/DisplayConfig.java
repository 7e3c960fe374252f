/*
 * Holds four integer settings read from one JSON object: a mode, a limit, an interval and a retry
 * count.
 */
package com.vivo.ad.model;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class DisplayConfig implements Serializable {
    private int mode;
    private int limit;
    private int interval;
    private int retryCount;

    public DisplayConfig(JSONObject content) {
        // Missing keys fall back to 0 for mode and limit and to 5 for interval and retryCount, and
        // no range check is applied to any value.
        mode = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 11), content, 0);
        limit = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 250), content, 0);
        interval = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 242), content, 5);
        retryCount = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 2), content, 5);
    }

    public int getLimit() {
        return limit;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getInterval() {
        return interval;
    }

    public int getMode() {
        return mode;
    }
}

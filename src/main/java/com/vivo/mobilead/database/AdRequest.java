/*
 * Holds one pending report's fields: the six-argument constructor sets the core ones and the rest
 * start at their defaults, with enabled true. sourceUrl, slotId, timestamp and type have no
 * setters, so they keep their constructed values. buildUrl and parsePage are pure helpers over a
 * URL string that use android.net.Uri for parsing and encoding.
 */
package com.vivo.mobilead.database;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * One ad event report waiting to be sent: its address and what the sender appends to it.
 * Stored by {@link AdRecordStore} until the server has taken it; the row id is kept in expireTime.
 */
public class AdRequest {
    private String sourceUrl;
    private String slotId;
    private long timestamp;
    private int status;
    private int type;
    private long expireTime;
    private String adId;
    private String sessionId;
    private String traceId;
    private int pageIndex;
    private int retryCount;
    private String pageUrl;
    private String cacheKey;
    private int pageNum;
    private int adEntity;
    private boolean enabled = true;
    private String channel;

    public AdRequest(String sourceUrl, String slotId, long timestamp, int status, int type, long expireTime) {
        this.sourceUrl = sourceUrl;
        this.slotId = slotId;
        this.timestamp = timestamp;
        this.status = status;
        this.type = type;
        this.expireTime = expireTime;
    }

    /**
     * Stamps the report with the current wall-clock time in milliseconds and zeroes status, type
     * and expireTime; e.g. a report made at time T has timestamp T and status 0.
     */
    public AdRequest(String sourceUrl, String slotId) {
        this(sourceUrl, slotId, System.currentTimeMillis(), 0, 0, 0L);
    }

    /** The address with the parameters appended as its query. */
    public static String buildUrl(String url, Map<String, String> params) {
        // An empty or null url, or null params, returns url itself, so a null url stays null; an
        // empty map still goes through a parse and rebuild.
        if (TextUtils.isEmpty(url) || params == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Each entry is encoded and appended after any query already present, in the map's
        // iteration order, e.g. a URL ending /r?a=1 with {b=2} becomes /r?a=1&b=2; a key already
        // in the query is not replaced, so both copies remain.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /** The page the report was made on: the address's path. */
    public String parsePage() {
        // A null or empty sourceUrl yields an empty string rather than null, and so does a URL
        // whose getPath returns null; a URL whose path is /feed/list yields /feed/list.
        if (TextUtils.isEmpty(sourceUrl)) {
            return "";
        }
        String path = Uri.parse(sourceUrl).getPath();
        return path == null ? "" : path;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getSlotId() {
        return slotId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getAdEntity() {
        return adEntity;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getChannel() {
        return channel;
    }
}

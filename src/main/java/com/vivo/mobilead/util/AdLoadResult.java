/*
 * A mutable result holder. Each setter stores one field and returns the same instance, so a load
 * result can be built in one chained expression; the fields are public and can also be read
 * directly.
 */
package com.vivo.mobilead.util;

/**
 * How an ad load ended: success or the error, with the ad's ids.
 */
public class AdLoadResult {
    /**
     * Boxed, so it stays null when no source was set.
     */
    public Integer source;
    public boolean success;
    public String adId;
    public String token;
    /**
     * The setter stores the array reference as given, so later changes by the caller show through.
     */
    public int[] showPriority;
    /**
     * Until set, errorCode is 0, errorMsg and requestId are null, and success is false.
     */
    public int errorCode;
    public String errorMsg;
    public String requestId;

    public AdLoadResult setSource(Integer source) {
        this.source = source;
        return this;
    }

    public AdLoadResult setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public AdLoadResult setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public AdLoadResult setToken(String token) {
        this.token = token;
        return this;
    }

    public AdLoadResult setShowPriority(int[] showPriority) {
        this.showPriority = showPriority;
        return this;
    }

    public AdLoadResult setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public AdLoadResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public AdLoadResult setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }
}

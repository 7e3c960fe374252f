/*
 * Plain holder whose public fields are read back through getters. Nothing here validates or
 * computes them except hasStartTime.
 */
package app.request;

import app.compliance.AdType;

/**
 * A cached ad answer as AdUtil reads it: its codes, ids, cache limit, start time and the app it
 * promotes.
 */
public class AdRequest {
    /**
     * Carries only the promoted app's package name, which is null until set.
     */
    public static class AppInfo {
        public String packageName;

        public String getPackageName() {
            return packageName;
        }
    }

    public int code;
    public int resultCode;
    public String requestId;
    public AdRequestInfo requestInfo;
    public AdType adType;
    public int limit;
    public long startTime;
    public boolean appCheck;
    public AppInfo appInfo;

    public int getCode() {
        return code;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public AdRequestInfo getRequestInfo() {
        return requestInfo;
    }

    public AdType getAdType() {
        return adType;
    }

    public int getLimit() {
        return limit;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Any value of 0 or below counts as unset, so a fresh object answers false and any positive
     * millisecond value answers true.
     */
    public boolean hasStartTime() {
        return startTime > 0;
    }

    public boolean needsAppCheck() {
        return appCheck;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }
}

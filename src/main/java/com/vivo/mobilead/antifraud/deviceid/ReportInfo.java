/*
 * Holds a report as named string fields; each setter stores its value under a fixed key and
 * overwrites any earlier value.
 */
package com.vivo.mobilead.antifraud.deviceid;

import java.util.LinkedHashMap;
import java.util.Map;

/** The fields of an anti-fraud report, by name, as BytesEncoder serialises them. */
public final class ReportInfo {
    /**
     * Insertion order is kept, so code walking getFields sees keys in the order they were first
     * set. Setting a key again keeps its first position.
     */
    private final Map<String, String> fields = new LinkedHashMap<>();

    /**
     * Returns the live map, so changes made through it alter this report.
     */
    public Map<String, String> getFields() {
        return fields;
    }

    /**
     * No setter here writes "paths", so this is null unless a caller puts that key into the map
     * directly.
     */
    public String getPaths() {
        return fields.get("paths");
    }

    public void setHashedId(String v) { fields.put("hashedId", v); }
    public void setFileId(String v) { fields.put("fileId", v); }
    public void setConfigId(String v) { fields.put("configId", v); }
    public void setListId(String v) { fields.put("listId", v); }
    public void setPackageId(String v) { fields.put("packageId", v); }
    public void setFileId2(String v) { fields.put("fileId2", v); }
    public void setFallbackId(String v) { fields.put("fallbackId", v); }
    public void setEventType(String v) { fields.put("eventType", v); }
    public void setModule(String v) { fields.put("module", v); }
    public void setSdkVersion(String v) { fields.put("sdkVersion", v); }
    public void setOsVersion(String v) { fields.put("osVersion", v); }
    public void setModel(String v) { fields.put("model", v); }
    public void setMediaId(String v) { fields.put("mediaId", v); }
    public void setAppId(String v) { fields.put("appId", v); }
    public void setSourceId(String v) { fields.put("sourceId", v); }
    public void setPrimaryId(String v) { fields.put("primaryId", v); }
    public void setStackTrace(String v) { fields.put("stackTrace", v); }
}

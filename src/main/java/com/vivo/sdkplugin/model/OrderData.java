/*
 * Holds the parsed upgrade answer. A parser fills it through the generically named setters, and
 * the rest of the SDK reads it through named getters. setIntA stores the status, setStrA the
 * update address, setIntB the check delay, setStrB the plugin version and setIntC the interval.
 */
package com.vivo.sdkplugin.model;

import com.vivo.unionsdk.request.ParsedData;

/**
 * The upgrade answer: status, check delay and interval in minutes, plugin version and update address.
 */
public class OrderData extends ParsedData {
    private int status;
    private String updateUrl;
    /**
     * Delay before checking, in minutes. An int field stays 0 until its setter is called.
     */
    private int checkMinutes;
    private String pluginVersion;
    private String strC;
    /**
     * Minutes between repeated checks, set through setIntC.
     */
    private int intervalMinutes;
    private int intD;

    public void setIntA(int status) {
        this.status = status;
    }

    public void setStrA(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setIntB(int checkMinutes) {
        this.checkMinutes = checkMinutes;
    }

    public void setStrB(String pluginVersion) {
        this.pluginVersion = pluginVersion;
    }

    public void setStrC(String strC) {
        this.strC = strC;
    }

    public void setIntC(int intervalMinutes) {
        this.intervalMinutes = intervalMinutes;
    }

    public void setIntD(int intD) {
        this.intD = intD;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public int getCheckMinutes() {
        return checkMinutes;
    }

    public String getPluginVersion() {
        return pluginVersion;
    }

    public int getIntervalMinutes() {
        return intervalMinutes;
    }
}

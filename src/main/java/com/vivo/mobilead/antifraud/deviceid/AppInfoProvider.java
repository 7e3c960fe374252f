/*
 * Declares a single method that supplies an app id string.
 */
package com.vivo.mobilead.antifraud.deviceid;

public interface AppInfoProvider {
    String getAppId();
}

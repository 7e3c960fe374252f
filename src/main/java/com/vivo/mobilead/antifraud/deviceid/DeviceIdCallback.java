/*
 * Receives a device id string through a single callback method.
 */
package com.vivo.mobilead.antifraud.deviceid;

public interface DeviceIdCallback {
    void onDeviceId(String id);
}

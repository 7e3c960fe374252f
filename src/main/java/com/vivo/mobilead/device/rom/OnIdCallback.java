package com.vivo.mobilead.device.rom;

/**
 * Answer of {@link IdLoader}: the device's OAID, or why it could not be had.
 */
public interface OnIdCallback {

    void onIdLoaded(String oaid);

    void onError(Exception exception);
}

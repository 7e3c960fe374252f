package com.vivo.mobilead.antifraud.deviceid;

import com.vivo.mobilead.antifraud.VivoAntiFraud;

/** Gets the device id off the caller's thread; with useFullInfo it also starts the request to the server. */
final class DeviceIdRequestTask implements Runnable {
    private final DeviceIdManager manager;
    private final boolean useFullInfo;
    private final VivoAntiFraud.IDeviceIdCallback callback;

    DeviceIdRequestTask(DeviceIdManager manager, boolean useFullInfo, VivoAntiFraud.IDeviceIdCallback callback) {
        this.manager = manager;
        this.useFullInfo = useFullInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (useFullInfo) {
            manager.startPolling();
        }
        String id = manager.getDeviceId();
        if (callback != null) {
            callback.onDeviceId(id);
        }
    }
}

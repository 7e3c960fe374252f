package com.vivo.mobilead.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The download controllers at work, by the package name of the app each downloads; a controller
 * drops out once its app is installed or its download is given up.
 */
public class DownloadControllerRegistry {
    private static final DownloadControllerRegistry INSTANCE = new DownloadControllerRegistry();

    private final Map<String, AppDownloadController> controllers = new ConcurrentHashMap<>();

    public static DownloadControllerRegistry getInstance() {
        return INSTANCE;
    }

    public void remove(String packageName) {
        if (packageName != null) {
            controllers.remove(packageName);
        }
    }
}

package com.vivo.adloadsdk.manager.base;

import com.vivo.adloadsdk.manager.entity.AdInfo;

/**
 * Hears whether a plugin package was installed.
 */
public interface InstallCallback {

    void onInstallResult(AdInfo info, boolean success);
}

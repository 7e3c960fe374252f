/*
 * Starts a plugin update check through PluginRequest and acts on the offer it receives. A null
 * offer is only logged. A non-null offer is logged and passed to
 * PackageInstaller.downloadAndInstall, but only while Wi-Fi is connected; otherwise it is dropped.
 */
package com.vivo.unionsdk.plugin.update;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.unionsdk.install.PackageInstaller;
import com.vivo.unionsdk.install.PluginRequest;
import com.vivo.unionsdk.module.plugin.update.response.PluginResponse;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

public class PluginUpdater {
    /**
     * Skips the Wi-Fi check that checkUpdate applies, so a direct caller installs on any
     * connection.
     */
    public static void installPlugin(Context context, PluginResponse response) {
        doInstall(context, response);
    }

    public static void checkUpdate(final Context context) {
        PluginRequest.requestUpdate(context, new PluginRequest.ResponseCallback() {
            @Override
            public void onResponse(PluginResponse response) {
                if (response == null) {
                    LOG.d(StringDecoder2.decode(new byte[]{}, 233), StringDecryptor.decryptString(new byte[]{}, 249));
                } else {
                    String message = StringDecryptor.decryptString(new byte[]{}, 252) + response.pluginName;

                    LOG.d(StringDecoder2.decode(new byte[]{}, 73), message);

                    // Installs only over Wi-Fi.
                    if (NetworkUnit.isWifiConnected(context)) {
                        LOG.d(StringDecryptor.decryptString(new byte[]{}, 205), StringDecryptor.decryptString(new byte[]{}, 194));

                        // Nothing retries when Wi-Fi is off: the offer is discarded, and only a
                        // later checkUpdate call will request it again.
                        installPlugin(context, response);
                    }
                }
            }
        });
    }

    private static void doInstall(Context context, PluginResponse response) {
        // Downloading, verifying and installing are all left to PackageInstaller; this class adds
        // no checks of its own.
        PackageInstaller.downloadAndInstall(context, response);
    }
}

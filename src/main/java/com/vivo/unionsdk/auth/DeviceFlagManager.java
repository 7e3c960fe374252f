/*
 * Holds process-wide flags (enabled, type, level) that decide how the SDK start is reported and
 * whether a plugin update check runs. start marks the manager enabled, reports one of two data
 * sets depending on AdRequestException.check, reconnects when that check fails, and then calls
 * init. init refreshes a device-flag config asynchronously and may call PluginUpdater.checkUpdate
 * based on the cached config and the OS version.
 */
package com.vivo.unionsdk.auth;

import app.crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.config.ConfigCache;
import com.vivo.unionsdk.plugin.update.PluginUpdater;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class DeviceFlagManager {

    private boolean enabled = true;
    /**
     * Reported by start when the check fails; it can only be changed through setType while the
     * manager is disabled.
     */
    private int type = 1;
    /**
     * Passed to AdRequestException.check and PayReporter; it starts at 1.
     */
    private int level = 1;

    public static DeviceFlagManager getInstance() {
        return Holder.INSTANCE;
    }

    private void syncDeviceFlag(final Context context) {
        // The config key depends on the device kind, and the computed flag is stored under that
        // same key.
        final String key = (Helpers.isVivoMobile() ? StringDecryptor.decryptString(new byte[]{}, 49) : StringDecryptor.decryptString(new byte[]{}, 23));
        ConfigCache.getInstance().refreshConfig(context.getPackageName(), new ConfigCache.RefreshListener() {

            @Override
            public void onRefresh() {
                String value = ConfigCache.getInstance().getConfig(key, "");
                // The flag is true only for a non-empty config value that contains either a fixed
                // marker or this device's product name.
                boolean isMobile = !TextUtils.isEmpty(value) && (value.contains(StringDecryptor.decryptString(new byte[]{}, 179)) || value.contains(Device.getProductName()));
                ChannelStore channelStore = ChannelStore.getInstance(context);
                channelStore.putBoolean(key, isMobile);
            }
        });
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void configure(boolean enabled, int level) {
        this.enabled = enabled;
        // Once level has been set to -1 it stays -1: configure(true, -1) stores -1, and a later
        // configure(true, 5) leaves it unchanged.
        if (this.level != -1) {
            this.level = level;
        }
    }

    public void init(Context context) {
        if (context == null) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 32), StringDecoder2.decode(new byte[]{}, 173));
            return;
        }
        syncDeviceFlag(context);
        ConfigCache configCache = ConfigCache.getInstance();
        boolean enable = TextUtils.equals(configCache.getConfig(StringDecryptor.decryptString(new byte[]{}, 210), StringDecryptor.decryptString(new byte[]{}, 108)), StringDecoder2.decode(new byte[]{}, 38));
        // Falls back to 23 when the config is absent or cannot be parsed, so on that default a
        // device on API 22 skips the update check.
        int version = Helpers.stringToInt(configCache.getConfig(StringDecoder2.decode(new byte[]{}, 74), String.valueOf(23)), 23);
        // The update check needs all four conditions: a third-party app, a matching enable config,
        // an SDK level at or above the threshold, and a device that is not a vivo mobile.
        if (Helpers.isThirdApp() && enable && Build.VERSION.SDK_INT >= version && !Helpers.isVivoMobile()) {
            PluginUpdater.checkUpdate(context);
        }
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 178), StringDecryptor.decryptString(new byte[]{}, 131) + Helpers.isVivoMobile());
    }

    public void start(Context context) {
        this.enabled = true;
        Context applicationContext = context.getApplicationContext();
        // When the check passes, a timestamped report is sent through the application context with
        // a level of 1. Otherwise, type is reported with the current level.
        if (AdRequestException.getInstance().check(context, this.level)) {
            HashMap<String, String> data = new HashMap<>();
            String valueOf = String.valueOf(System.currentTimeMillis());
            data.put(StringDecryptor.decryptString(new byte[]{}, 113), valueOf);
            data.put(StringDecryptor.decryptString(new byte[]{}, 134), StringDecryptor.decryptString(new byte[]{}, 75));
            data.put(StringDecryptor.decryptString(new byte[]{}, 134), StringDecoder2.decode(new byte[]{}, 98));
            PayReporter.reportData(data, applicationContext, 1, applicationContext.getPackageName(), null);
        } else {
            HashMap<String, String> data2 = new HashMap<>();
            data2.put(StringDecryptor.decryptString(new byte[]{}, 192), StringDecryptor.decryptString(new byte[]{}, 185));
            data2.put(StringDecryptor.decryptString(new byte[]{}, 211), String.valueOf(this.type));
            PayReporter.reportData(data2, context, this.level, context.getPackageName(), null);
        }
        // The check runs a second time, and a failing result triggers a reconnect.
        if (!AdRequestException.getInstance().check(context, this.level)) {
            UnionSdkManager.getInstance().reconnect();
        }
        LOG.d(StringDecoder2.decode(new byte[]{}, 211), StringDecoder2.decode(new byte[]{}, 226));
        // init runs last, so the config refresh and the update check follow the report.
        init(context);
    }

    public void setType(int type) {
        // setType does nothing while enabled is true, and start always sets enabled to true, so
        // only configure(false, ...) makes type changeable again.
        if (this.enabled) {
            return;
        }
        this.type = type;
    }

    public static class Holder {

        public static final DeviceFlagManager INSTANCE = new DeviceFlagManager();
    }
}

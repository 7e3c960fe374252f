/*
 * Picks and builds the SDK client, either through a policy class loaded from a stored plugin or
 * through the built-in ClientPolicyImpl. requestClient stores the callback, schedules a 5-second
 * fallback on the UI thread, and runs createClient on a worker thread. Whichever path first finds
 * mCallback non-null delivers a client and clears it, so the callback fires once. Both creation
 * paths also set degradeClient, which getClient exposes.
 */
package com.vivo.unionsdk.core;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.config.ConfigCache;
import com.vivo.unionsdk.core.plugin.PluginLoader;
import com.vivo.unionsdk.plugin.PluginInfo;
import com.vivo.unionsdk.plugin.PluginStore;
import com.vivo.unionsdk.plugin.update.PluginUpdater;
import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

class ClientCreator {
    /**
     * errorCode as set here: 0 plugin client built, 1 plugin path not taken, 2 plugin not
     * loadable, 3 timed out.
     */
    public interface ClientCallback {
        void onClientReady(ISdkClient sdkClient, int errorCode);
    }

    private ClientCallback mCallback;

    /**
     * Side effect: overwrites degradeClient with the built-in policy's degrade client before
     * building the main client.
     */
    private ISdkClient createDefaultClient(Context context, int mode) {
        IClientPolicy clientPolicy = new ClientPolicyImpl();

        degradeClient = clientPolicy.createDegradeClient(context);

        SparseArray<ActivityInfo> activityInfoMap = SdkClientManager.getInstance().collectActivityInfo(context);
        return clientPolicy.createClient(context, StringDecryptor.decode(new byte[]{}, 187), activityInfoMap, mode);
    }

    /**
     * Returns null when the plugin cannot be loaded; reflection failures propagate to
     * tryCreatePluginClient.
     */
    private ISdkClient createPluginClient(Context context, PluginInfo plugin, int mode) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        if (!PluginLoader.loadPlugin(context, plugin)) {
            return null;
        }
        ClassLoader classLoader = PluginLoader.createClassLoader(context, plugin);

        // initialize=false defers the class's static initialisation until newInstance below.
        Class<?> clazz = Class.forName(StringDecryptor.decode(new byte[]{}, 253), false, classLoader);
        IClientPolicy clientPolicy = (IClientPolicy) clazz.newInstance();

        degradeClient = clientPolicy.createDegradeClient(context);
        SparseArray<ActivityInfo> activityInfoMap = SdkClientManager.getInstance().collectActivityInfo(context);

        return clientPolicy.createClient(context, StringDecryptor.decode(new byte[]{}, 126), activityInfoMap, mode);
    }

    public ISdkClient getClient() {
        return degradeClient;
    }

    private ISdkClient degradeClient;

    private void createClient(Context context, int mode) {
        ISdkClient sdkClient = null;
        int errorCode = 1;

        String value = ConfigCache.getInstance().getConfig(StringDecryptor.decode(new byte[]{}, 120),
                StringDecoder.decode(new byte[]{-10}, 199));
        boolean support = TextUtils.equals(value, StringDecoder.decode(new byte[]{}, 59));

        // 23 is both the default config value and the parse fallback; e.g. API 22 with minSdk 23
        // skips plugins and leaves errorCode at 1.
        int minSdk = Helpers.stringToInt(ConfigCache.getInstance().getConfig(StringDecryptor.decode(new byte[]{}, 30), String.valueOf(23)), 23);

        if (Helpers.isThirdApp() && support
                && Build.VERSION.SDK_INT >= minSdk) {
            // Plugin updates are only checked on devices where isVivoMobile is false.
            if (!Helpers.isVivoMobile()) {
                PluginUpdater.checkUpdate(context);
            }

            PluginStore store = PluginStore.getInstance(context);
            PluginInfo pluginInfo = store.getPlugin();

            if (pluginInfo != null) {
                // 存在插件，则尝试通过插件创建SdkClient
                LOG.d(StringDecryptor.decode(new byte[]{}, 214), StringDecoder.decode(new byte[]{}, 190) + pluginInfo.packageName);

                sdkClient = tryCreatePluginClient(context, pluginInfo, mode);
                // Stays 0 even when tryCreatePluginClient caught an exception and returned the
                // default client.
                errorCode = 0;
                if (sdkClient == null) {
                    errorCode = 2;
                }

                // 上报数据
                StabilityReporter.report(context, errorCode, pluginInfo.packageName, 1);
            }
        }

        // Covers both a skipped plugin path and a plugin that could not be loaded (errorCode 2).
        if (sdkClient == null) {
            LOG.d(StringDecryptor.decode(new byte[]{}, 77), StringDecryptor.decode(new byte[]{}, 255));
            sdkClient = createDefaultClient(context, mode);
        }
        // If the timeout task already cleared mCallback, the client built here is not delivered.
        ClientCallback callback = mCallback;
        if (callback != null) {
            callback.onClientReady(sdkClient, errorCode);
            mCallback = null;
        }
    }

    /**
     * Any Throwable, including class loading errors, is reported and replaced by the default
     * client.
     */
    private ISdkClient tryCreatePluginClient(Context context, PluginInfo pluginInfo, int mode) {
        try {
            return createPluginClient(context, pluginInfo, mode);
        } catch (Throwable throwable) {
            CrashReporter.getInstance().reportException(throwable, false);
            return createDefaultClient(context, mode);
        }
    }

    public void requestClient(final Context context, ClientCallback callback, final int mode) {
        mCallback = callback;
        // 超时后回退到默认SdkClient
        final SafetyTask uiTask = new SafetyTask() {
            @Override
            public void doTask() {
                if (mCallback != null) {
                    mCallback.onClientReady(createDefaultClient(context, mode), 3);
                    mCallback = null;
                }
            }
        };

        ThreadUtils.runOnUiThread(5000L, uiTask);
        ThreadUtils.runOnWorkerThread(new SafetyTask() {
            @Override
            public void doTask() {
                createClient(context, mode);
                // Removing the timeout after createClient stops a second callback if the worker
                // finishes first.
                ThreadUtils.removeFromUiThread(uiTask);
            }
        });
    }
}

/*
 * Implements the shared SDK client on which subclasses build. initSdk loads configInfo from the
 * caller's map, configures DeviceFlagManager, then checks the thread, the appId and the process.
 * Only when the current process matches the configured process name does it run the singleton
 * initializers, refresh the product flag, set StateManager to state 1 and install hooks. The hook
 * task loads modules, sets state 2 and fires the init callback. otherProcess is the shared flag
 * that subclasses read after calling super.initSdk. Payment, role, command and vibration methods
 * are left empty here for subclasses to override.
 */
package com.vivo.unionsdk.client;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.UnionInitializer;
import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.auth.AuthenticManager;
import com.vivo.unionsdk.auth.DeviceFlagManager;
import com.vivo.unionsdk.auth.state.StateManager;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.config.ConfigCache;
import com.vivo.unionsdk.m.call.CallHandlerFactory;
import com.vivo.unionsdk.module.ModuleLoader;
import com.vivo.unionsdk.dynamic.client.hook.HookInstaller;
import com.vivo.unionsdk.dynamic.client.internal.ClientInternals;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSdkClient implements ISdkClient {
    /**
     * Created eagerly so initSdk can fill it from the map; subclasses hand this same instance on
     * to their own managers.
     */
    protected VivoConfigInfo configInfo = new VivoConfigInfo();
    /**
     * Only checkInitEnvironment sets this, and only to true; nothing in this class sets it back to
     * false.
     */
    protected boolean otherProcess;

    // Marks the client as running in another process when the current process is not the configured one.
    private boolean checkInitEnvironment(Context context, String appId, VivoConfigInfo vivoConfigInfo) {
        // Init must run on the main thread. Any thread or appId failure throws before the process
        // check, but after initSdk has already run fromMap and DeviceFlagManager.configure.
        if (Looper.myLooper() != context.getMainLooper()) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 92));
        } else if (TextUtils.isEmpty(appId)) {
            // A null or empty appId is rejected.
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 10));
        } else {
            String processName = vivoConfigInfo.getProcessName();
            // An empty process name falls back to the package. For example, processName "" and
            // package "com.example.game" compare the current process against "com.example.game".
            String packageName = TextUtils.isEmpty(processName) ? context.getPackageName() : processName;
            // Treats -1 as unset and defaults it to 1. This mutates the passed config in place,
            // which in initSdk is this.configInfo.
            if (vivoConfigInfo.getAppType() == -1) {
                vivoConfigInfo.setAppType(1);
            }
            String currentProcessNameNew = Helpers.getCurrentProcessNameNew(context);
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, 102));
            sb.append(packageName);
            sb.append(StringDecryptor.decode(new byte[]{}, 80));
            sb.append(currentProcessNameNew);
            LOG.d(StringDecryptor.decode(new byte[]{}, 230), sb.toString());
            // initSdk ignores this return value and reads otherProcess instead.
            if (packageName.equals(currentProcessNameNew)) {
                return true;
            }
            this.otherProcess = true;
            return false;
        }
    }

    @Override
    public void cancelVibrate() {
    }

    @Override
    public void doAuthentication(AuthenticCallback authenticCallback, Activity activity, String clientId) {
        AuthenticManager.getInstance().authenticate(authenticCallback, activity, clientId);
    }

    @Override
    public void doCall(SdkCall sdkCall) {
        // The factory picks a handler for this call, and the handler receives this client so it
        // can call back into it.
        CallHandlerFactory.create(sdkCall).handle(this, sdkCall);
    }

    @Override
    public void gameVibrate(int effectId) {
    }

    @Override
    public void getChannelInfo(ChannelInfoCallback channelInfoCallback) {
        // Only registers the callback; when it fires is up to ChannelInfoManager.
        ChannelInfoManager.getInstance().addCallback(channelInfoCallback);
    }

    @Override
    public String getVersion() {
        return StringDecryptor.decode(new byte[]{}, 236);
    }

    @Override
    public void initSdk(final Context context, String appId, final Map<String, String> customParameters, final SdkInitCallback sdkInitCallback, final InitCallback initCallback) {
        // Must come before checkInitEnvironment, because the process name and app type it checks
        // come from this map.
        this.configInfo.fromMap(customParameters);
        this.configInfo.setInitCallback(initCallback);
        DeviceFlagManager.getInstance().configure(this.configInfo.isPassPrivacy(), this.configInfo.getAppType());
        // Throws on a non-main thread or an empty appId; otherwise its only effect here is setting
        // otherProcess.
        checkInitEnvironment(context, appId, this.configInfo);
        // Every singleton initializer below runs only in the configured process; other processes
        // get just the config and device flags.
        if (!this.otherProcess) {
            Wave.init();
            UnionInitializer.init(context);
            ChannelInfoManager.getInstance().init(context);
            ConfigCache.getInstance().init(context);
            updateProductFlag(context);
            AuthenticManager.getInstance().setToken(appId);
            // State 1 marks that init has started. State 2 is set only inside the hook task, so
            // callers can tell an unfinished init apart.
            StateManager.getInstance().setState(1);
            // customParameters must be non-null here, since a value is read from it directly.
            HookInstaller.install(context, customParameters.get(StringDecoder.decode(new byte[]{}, 40)), new SafetyTask() {
                @Override
                public void doTask() {
                    LOG.d(StringDecryptor.decode(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 82));
                    // Modules load before state 2 and the callback, so onInitFinished observes the
                    // modules already loaded.
                    ModuleLoader.loadModules(ClientInternals.getInstance(), customParameters);
                    StateManager.getInstance().setState(2);
                    sdkInitCallback.onInitFinished();
                }
            });
        }
    }

    @Override
    public void jumpGameCenter(Activity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 111));
        // The activity's package name is sent under two separate keys, and again as an argument to
        // jumpToGameCenter.
        params.put(StringDecryptor.decode(new byte[]{}, 4), activity.getPackageName());
        params.put(StringDecryptor.decode(new byte[]{}, 135), activity.getPackageName());
        params.put(StringDecoder.decode(new byte[]{}, 65), StringDecoder.decode(new byte[]{}, 106));
        params.put(StringDecoder.decode(new byte[]{}, 179), StringDecryptor.decode(new byte[]{}, 98));
        JumpUtils.jumpToGameCenter(activity, StringDecoder.decode(new byte[]{}, 91), activity.getPackageName(), params);
    }

    @Override
    public void onCrash(Throwable th) {
        CrashReporter.getInstance().reportException(th, true);
    }

    @Override
    public void onPrivacyAgreed(Context context) {
        DeviceFlagManager.getInstance().start(context);
    }

    @Override
    public void payForGame(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
    }

    @Override
    public void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback signPayResultCallback) {
    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
    }

    @Override
    public void registerLoginInfo(Activity activity, String name, String id, String token, String extra) {
        // Any state up to 2 is moved through 3 and then 4 in one call. At state 3 or above nothing
        // changes, so repeated calls become no-ops.
        if (StateManager.getInstance().getState() <= 2) {
            StateManager.getInstance().setState(3);
            StateManager.getInstance().setState(4);
        }
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo vivoRoleInfo) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void sendCommand(Context context, String key, String extra, VivoCallback vivoCallback) {
    }

    @Override
    public void showCoolLight(int level) {
    }

    private void updateProductFlag(final Context context) {
        // The config key depends on whether Helpers.isVivoMobile() is true; the same key is later
        // used to write the boolean.
        final String configKey = Helpers.isVivoMobile() ? StringDecryptor.decode(new byte[]{}, 209) : StringDecryptor.decode(new byte[]{}, 94);
        // The boolean is written only when the refresh listener fires, so the stored flag lags
        // behind init.
        ConfigCache.getInstance().refreshConfig(context.getPackageName(), new ConfigCache.RefreshListener() {
            @Override
            public void onRefresh() {
                String config = ConfigCache.getInstance().getConfig(configKey, "");
                // Stores true only for a non-empty config containing either a fixed token or this
                // device's product name. An empty or missing config stores false.
                ChannelStore.getInstance(context).putBoolean(configKey, !TextUtils.isEmpty(config) && (config.contains(StringDecryptor.decode(new byte[]{}, 38)) || config.contains(Device.getProductName())));
            }
        });
    }
}

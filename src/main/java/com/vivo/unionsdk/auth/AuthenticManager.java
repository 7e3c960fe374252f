/*
 * Runs one authentication attempt for an activity and routes commands and ability checks either to
 * a bound plugin service or to CommandClient. authenticate records the callback, activity and
 * client id, fills the parameter map from registry data and the token, and reports an event. When
 * the dynamic client is loaded it also opens a RemotePluginClient session. The plugin launcher
 * then starts either at once when there is no session, or from onConnectResult. notifyFailed and
 * onVerifyOk each deliver the outcome to the callback, report it and reset the per-attempt state;
 * setToken must come before authenticate for the token to reach the params and launcher.
 */
package com.vivo.unionsdk.auth;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.PluginLauncher;
import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.sdkplugin.data.SdkRegistry;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientManager;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.pluginclient.Connector;
import com.vivo.unionsdk.pluginclient.RemotePluginClient;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class AuthenticManager implements Connector.ConnectListener {

    /**
     * Guards against repeated authenticate calls; it is cleared by a timer one second after a
     * call, not by the result arriving.
     */
    private boolean authenticating = false;
    private AuthenticCallback callback;
    private Activity activity;
    private RemotePluginClient session;
    /**
     * Created with the singleton, so it binds to the looper of the thread that first calls
     * getInstance, and that thread needs a Looper.
     */
    private Handler handler = new Handler();
    private HashMap<String, String> params;
    private String clientId;
    private String token;
    private String pluginVersion;
    private String appLabel;

    private AuthenticManager() {
        params = new HashMap<String, String>();
    }

    public static AuthenticManager getInstance() {
        return AuthenticHolder.instance;
    }

    /**
     * Returns null when there is no session or the session has no execute service yet; callers
     * check for null before invoking it.
     */
    private ExecuteServiceAIDL getService() {
        ExecuteServiceAIDL service = null;
        if (session != null) {
            ExecuteServiceAIDL executeService = session.getExecuteService();
            if (executeService != null) {
                service = session.getExecuteService();
            }
        }
        return service;
    }

    public void authenticate(final AuthenticCallback callback, Activity activity, String clientId) {
        // A second call within one second of the previous one is dropped silently, and its
        // callback is never called.
        if (authenticating) {
            return;
        }
        LOG.d(StringDecoder.decryptString(new byte[]{}, 107), StringDecryptor.decryptString(new byte[]{}, 59) + activity.getPackageName());
        // Clears the guard after 1000 ms whether or not a result has come back.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                authenticating = false;
            }
        }, 1000);
        authenticating = true;
        this.callback = callback;
        this.activity = activity;
        this.clientId = clientId;
        // Must run before putParams, which copies pluginVersion and appLabel; if the registry has
        // no entry, values from an earlier call remain.
        loadPluginInfo(activity.getPackageName());
        putParams();

        PayReporter.reportEvent(this.activity, StringDecryptor.decryptString(new byte[]{}, 81), new String[0]);
        initSession(activity);

        // Outside plugin mode the launcher starts at once; in plugin mode it waits for
        // onConnectResult.
        if (session == null) {
            PluginLauncher.createLauncher(callback, activity, clientId, token, pluginVersion, appLabel).launch();
        }
    }

    private void loadPluginInfo(String pkgName) {
        PluginInfo info = SdkRegistry.getInstance().getInfoByPackage(pkgName);
        if (info != null) {
            pluginVersion = info.getDisplayName();
            appLabel = info.getAppLabel();
        }
    }

    @Override
    public void onConnectResult(int state) {
        // Any nonzero state drops the session so getService returns null, but the launcher starts
        // on success and failure alike.
        if (state != 0) {
            session = null;
        }
        PluginLauncher.createLauncher(callback, activity, clientId, token, pluginVersion, appLabel).launch();
    }

    public void putParams() {
        // Values may be null if setToken or loadPluginInfo supplied nothing; HashMap accepts null
        // values.
        params.put(StringDecryptor.decryptString(new byte[]{}, 19), token);
        params.put(StringDecoder.decryptString(new byte[]{}, 65), pluginVersion);
        params.put(StringDecoder.decryptString(new byte[]{}, 89), appLabel);
    }

    /**
     * Clears only the per-attempt references; params, token, clientId and the authenticating flag
     * are kept.
     */
    private void reset() {
        activity = null;
        session = null;
        callback = null;
        UnionSdkManager.getInstance().clearPayInfoCallback();
        UnionSdkManager.getInstance().clearPluginListener();
    }

    public void notifyFailed(int errorCode) {
        LOG.d(StringDecoder.decryptString(new byte[]{}, 32), StringDecryptor.decryptString(new byte[]{}, 190) + errorCode);

        if (callback != null) {
            // The callback is null when a result arrives after reset or before any authenticate
            // call; the report and reset still run.
            callback.verifyFailed(errorCode);
        }
        PayReporter.reportEvent(activity, StringDecoder.decryptString(new byte[]{}, 240), new String[]{String.valueOf(errorCode)});
        reset();
    }

    public void onVerifyOk() {
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 186), StringDecoder.decryptString(new byte[]{}, 216));
        if (callback != null) {
            callback.verifyOk();
        }
        PayReporter.reportEvent(activity, StringDecoder.decryptString(new byte[]{}, 125), new String[]{});
        reset();
    }

    private void initSession(Context context) {
        if (isPluginMode()) {
            int versionCode = Helpers.getAppVersionCode(context, StringDecoder.decryptString(new byte[]{}, 90));
            // Passes this object as listener, so the connect outcome comes back through
            // onConnectResult.
            session = new RemotePluginClient(context, StringDecoder.decryptString(new byte[]{}, 46), 1, versionCode, this);
            session.connect();
            CommandClient.getInstance().init(context);
        } else {
            session = null;
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public boolean isPluginMode() {
        return DynamicClientManager.getInstance().isLoaded();
    }

    public void sendCommand(final String pkg, final BaseCommand cmd) {
        if (isPluginMode()) {
            sendCommandToPlugin(pkg, cmd);
        } else {
            CommandClient.getInstance().sendCommandToServer(pkg, cmd);
        }
    }

    public boolean checkAbility(String pkg) {
        if (isPluginMode()) {
            return checkAbilityFromPlugin(pkg);
        } else {
            return CommandClient.getInstance().checkApkAbility(pkg);
        }
    }

    private void sendCommandToPlugin(final String pkg, final BaseCommand cmd) {
        try {
            if (getService() != null) {
                // Skipped silently when no service is bound; a RemoteException is only logged, so
                // callers get no failure signal.
                getService().doCommand(cmd.getCommandKey(), cmd.getJsonArg(), pkg, 4771);
            }
        } catch (RemoteException e) {
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 81)
                    , StringDecryptor.decryptString(new byte[]{}, 41), e);
        }
    }

    /**
     * Returns false both when no service is bound and when the remote call throws.
     */
    private boolean checkAbilityFromPlugin(final String pkg) {
        if (getService() != null) {
            try {
                return getService().checkApkAbility(pkg, null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static class AuthenticHolder {
        /**
         * Created when AuthenticHolder is first accessed, so the constructor runs on the thread
         * that first calls getInstance.
         */
        static AuthenticManager instance = new AuthenticManager();
    }
}

/*
 * Picks and drives a connection to the SDK service for one app id and connect type, tracking its
 * state as an int. connect refuses to start while state is 2 (connecting). doConnect then chooses
 * a RemotePluginClient or a LegacyConnector from the installed service's version code and the
 * connect type, and starts dynamic loading. The connector reports back through onConnectResult,
 * which on a nonzero state drops the connector and calls AuthConfig.verify. setState then forwards
 * the state to UnionSdkManager, shows a toast on non-vivo devices for states 3 and 4, and reports
 * it.
 */
package com.vivo.unionsdk.pluginclient;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.widget.Toast;

import com.vivo.unionsdk.StringResources;
import com.vivo.unionsdk.auth.AuthConfig;
import com.vivo.unionsdk.auth.UnionSdkManager;
import com.vivo.unionsdk.manifest.SdkStartupChecker;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

/**
 * 连接控制器
 */

public class ConnectController implements Connector.ConnectListener {
    /**
     * 是否使用按版本号创建的连接器
     */
    private boolean useVersionedConnector = false;
    /**
     * Starts at 1; connect sets 2, doConnect with false sets 5, and other values come from the
     * connector's callback.
     */
    private int state = 1;
    private Context appContext;
    private String appId;
    private int connectType;
    private Connector connector;

    public ConnectController(Context context, String appId, int connectType) {
        this.appContext = context.getApplicationContext();
        this.appId = appId;
        this.connectType = connectType;
    }

    public int getState() {
        return state;
    }

    public Connector getConnector() {
        return connector;
    }

    public void connect() {
        // 2: 正在连接
        if (state == 2) {
            LOG.w(StringDecoder.decryptString(new byte[]{}, 144), StringDecoder.decryptString(new byte[]{}, 70));
            return;
        }
        state = 2;

        // Always true, so connect never reaches the state 5 branch of doConnect.
        boolean useHigherVersion = true;

        doConnect(useHigherVersion);
    }

    /**
     * 设置连接状态，并在非vivo手机上对版本过低的状态弹出提示
     */
    private void setState(int state) {
        this.state = state;
        // Forwards the new state before the toast and report, so UnionSdkManager sees it first.
        UnionSdkManager.getInstance().onConnectResult(this.state);

        if (state == 3 || state == 4) {
            boolean isVivoMobile = Helpers.isVivoMobile();
            if (!isVivoMobile) {
                Toast.makeText(appContext, StringResources.getString(StringDecryptor.decryptString(new byte[]{}, 162)), Toast.LENGTH_SHORT).show();
            }
        }
        HashMap<String, String> values2 = new HashMap<>();
        values2.put(StringDecryptor.decryptString(new byte[]{}, 160),
                StringDecoder.decryptString(new byte[]{}, 166));
        values2.put(StringDecryptor.decryptString(new byte[]{}, 144), String.valueOf(state));
        PayReporter.reportData(values2, appContext, connectType
                , appContext.getPackageName(), null);

    }

    /**
     * 根据已安装服务的版本选择连接器并发起连接
     */
    public void doConnect(boolean version2) {
        String msg = StringDecryptor.decryptString(new byte[]{}, 61) + version2;
        LOG.i(StringDecoder.decryptString(new byte[]{}, 212), msg);

        if (version2) {
            if (connector != null) {
                // Disconnects any earlier connector before replacing it, so a reconnect does not
                // leave the old one attached.
                connector.disconnect();
            }

            int higherSdkVer = Helpers.getAppVersionCode(appContext
                    , StringDecryptor.decryptString(new byte[]{}, 218));
            // A negative version code always selects the legacy connector.
            if (higherSdkVer < 0) {
                useVersionedConnector = false;
            } else {
                // Connect type 0 needs version 9 or more and type 2 needs 600 or more; any other
                // type takes any non-negative version. For example, type 2 at 550 goes legacy,
                // while type 1 at 5 goes versioned.
                if (connectType == 0 && higherSdkVer < 9) {
                    useVersionedConnector = false;
                } else if (connectType == 2 && higherSdkVer < 600) {
                    useVersionedConnector = false;
                } else {
                    useVersionedConnector = true;
                }
            }
            // For one specific package name, version 600 or more is required whatever the connect
            // type.
            if (appContext.getPackageName().equals(StringDecoder.decryptString(new byte[]{}, 17)) && higherSdkVer < 600) {
                useVersionedConnector = false;
            }

            if (useVersionedConnector) {
                connector = new RemotePluginClient(appContext, appId, connectType, higherSdkVer, this);
                SdkStartupChecker.startDynamicLoad(appContext);
            } else {
                connector = new LegacyConnector(appContext, appId, connectType, this);
                SdkStartupChecker.startDynamicLoad(appContext);
            }

            connector.connect();
        } else {
            setState(5);
        }
    }

    @Override
    public void onConnectResult(int state) {
        if (state != 0) {
            // Cleared before verify and setState run, so getConnector returns null to anything
            // they trigger.
            connector = null;
            // 连接失败时进行校验
            AuthConfig.getInstance().verify();
        }
        setState(state);
    }
}

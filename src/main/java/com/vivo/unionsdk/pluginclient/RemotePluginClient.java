/*
 * Connects the host app to a separate plugin service over AIDL and relays the plugin's login and
 * payment callbacks into UnionSdkManager on the main thread. start() posts a delayed bind.
 * bindWithRetry() may first launch the plugin activity, then retries the bind until three attempts
 * have failed and reports result 3 to the listener. On connection, callbacks are registered in one
 * of two ways depending on whether pluginVersion is below 600. A disconnect clears executeService
 * and sets reconnecting, so the next connection restores login state and flushes pendingCommand
 * instead of reporting result 0.
 */
package com.vivo.unionsdk.pluginclient;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.sdkplugin.data.SdkRegistry;
import com.vivo.unionsdk.auth.UnionSdkManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

public class RemotePluginClient extends Connector {

    /**
     * Compared against two thresholds, 600 for the registration style and 620 in isLegacyPlugin().
     */
    private int pluginVersion = 0;                 // 远端插件版本号
    /**
     * Null until onServiceConnected runs, and null again after onServiceDisconnected.
     */
    private ExecuteServiceAIDL executeService;     // 插件 AIDL 服务代理
    /**
     * Set by a disconnect and cleared at the end of the next onServiceConnected; it selects the
     * restore path there.
     */
    private boolean reconnecting = false;          // 是否处于重连阶段
    /**
     * Stored by dispatchCommand and sent and cleared only on the reconnect path of
     * onServiceConnected; a second dispatch before then overwrites it.
     */
    private BaseCommand pendingCommand = null;     // 待发送的命令
    /**
     * Stops bindWithRetry from relaunching the activity within one retry chain; reset once a bind
     * is accepted or the retries run out.
     */
    private boolean pluginStarted = false;         // 插件 Activity 是否已拉起
    /**
     * Counts bind attempts in the current chain; reset to 0 on success or after the third failure.
     */
    private int bindRetryCount;
    private Handler mainHandler;

    public RemotePluginClient(Context context, String clientKey, int clientType,
                              int pluginVersion, ConnectListener connectListener) {
        super(context, clientKey, clientType, connectListener);
        this.pluginVersion = pluginVersion;
        // Built on the main looper so posted runnables run on the UI thread even though binder
        // callbacks arrive on binder threads.
        this.mainHandler = new Handler(context.getMainLooper());
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            executeService = ExecuteServiceAIDL.Stub.asInterface(iBinder);
            try {
                // 注册回调和监听
                if (getPluginVersion() < 600) {
                    executeService.registerCallBack(context.getPackageName(), accountCallBack,
                            payCallBack, context.getResources().getConfiguration().orientation, singlePayCallBack);
                } else {
                    executeService.registerClient(clientStub, context.getPackageName(), clientKey, clientType, 4771);
                    executeService.registerProcessDeath(new Binder(), context.getPackageName());
                }
            } catch (RemoteException e) {
                String log = StringDecryptor.decode(new byte[]{}, 30) + pluginStarted + StringDecoder2.decode(new byte[]{}, 143) + bindRetryCount;
                LOG.e(StringDecryptor.decode(new byte[]{}, 185), log);
                // A remote failure starts a new bind chain and returns early, so the listener is
                // not told of success and reconnecting stays as it was.
                triggerBindRetry();
                e.printStackTrace();
                return;
            }
            String log = StringDecoder2.decode(new byte[]{}, 199) + reconnecting;
            LOG.i(StringDecryptor.decode(new byte[]{}, 223), log);

            // A first connection reports 0 to the listener; a reconnection instead resets the
            // client on the server and replays saved state.
            if (!reconnecting) {
                listener.onConnectResult(0);
            } else {
                //重置客户端状态
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(),new ClientReconnectRemoteCommand());
                /**
                 * 当前app已经执行了登录或者充值命令
                 * 异常后,重新建立回调,并且重置标识位
                 */
                PluginInfo tarInfo = SdkRegistry.getInstance().getInfoByPackage(context.getPackageName());
                // tarInfo is the entry registered for this package, for example by loginResult;
                // without one, only the reset command is sent.
                if (tarInfo != null) {
                    String message =StringDecryptor.decode(new byte[]{}, 33)+tarInfo.getTitle();
                    LOG.d(StringDecoder2.decode(new byte[]{}, 90),message);
                    RestoreLoginStateCommand cmd = new RestoreLoginStateCommand();
                    cmd.setCommandPrams(tarInfo);

                    // When the entry carries a registry key, its parent entry is attached to the
                    // same restore command if it can be found.
                    if (tarInfo.hasRegistryKey()) {
                        PluginInfo parentInfo = SdkRegistry.getInstance().findInfo(tarInfo.getRegistryKey());
                        if (parentInfo != null) {
                            String parentMessage =StringDecryptor.decode(new byte[]{}, 141)+parentInfo.getTitle();
                            LOG.d(StringDecoder2.decode(new byte[]{}, 42),parentMessage);
                            cmd.addParentParam(parentInfo);
                        }
                    }
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
                }

                //异步重新建立连接完成,触发执行指令
                if (pendingCommand != null) {
                    // Sent after the reset and restore commands, so the server receives them in
                    // that order.
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), pendingCommand);
                    pendingCommand = null;
                }
            }

            /**一次重连完成,状态位需要重置**/
            reconnecting = false;

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LOG.i(StringDecryptor.decode(new byte[]{}, 193), StringDecoder2.decode(new byte[]{}, 179) + componentName);
            // Dropping the proxy and setting reconnecting makes the next onServiceConnected take
            // the restore path.
            executeService = null;
            reconnecting = true;

            UnionSdkManager.getInstance().onDestroy();
        }

    };
    //本地和插件通讯的代理方法
    private IClient clientStub = new IClient.Stub() {
        @Override
        public void doCommandCallback(int seq, String cmd) {
            // Server replies come back through this single method with their sequence number and
            // are handed to CommandClient.
            CommandClient.getInstance().onReceiveServerCommand(seq, cmd, true);
        }

    };
    //插件请求接口
    private IAccountCallBack accountCallBack = new IAccountCallBack.Stub() {
        @Override
        public void loginResult(String token, String accountName, String nickName) {
            LOG.i(StringDecryptor.decode(new byte[]{}, 206), StringDecryptor.decode(new byte[]{}, 125));
            // Maps token to description, accountName to title and nickName to fallbackName, then
            // registers the result under the host package before login so a later reconnect can
            // restore it.
            final PluginInfo info = new PluginInfo();
            info.setDescription(token);
            info.setTitle(accountName);
            info.setFallbackName(nickName);
            final Context appContext = context;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SdkRegistry.getInstance().register(appContext.getPackageName(), info, null);
                    UnionSdkManager.getInstance().login(info);
                }
            });
        }

        @Override
        public void loginCancel() {

            LOG.i(StringDecoder2.decode(new byte[]{}, 59), StringDecoder2.decode(new byte[]{}, 44));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // loginCancel and updateCancel both end in onLoginCancelled and differ only in
                    // the string passed.
                    UnionSdkManager.getInstance().onLoginCancelled(StringDecoder2.decode(new byte[]{}, 67));
                }
            });
        }
        @Override
        public void updateCancel() {
            LOG.i(StringDecryptor.decode(new byte[]{}, 18), StringDecoder2.decode(new byte[]{}, 103));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UnionSdkManager.getInstance().onLoginCancelled(StringDecoder2.decode(new byte[]{}, 35));
                }
            });
        }
    };

    private IPayAndRechargeCallBack payCallBack = new IPayAndRechargeCallBack.Stub() {

        @Override
        public void payResult(final String transNo, final boolean payResult, final String msg, String signMsg, String signMethod) {
            LOG.i(StringDecryptor.decode(new byte[]{}, 147), StringDecoder2.decode(new byte[]{}, 128) + transNo + StringDecoder2.decode(new byte[]{}, 178) + msg);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The result carries only transNo. Success goes to onOrderResult; a failure
                    // whose msg matches one fixed string goes to onPayResult; any other failure
                    // passes msg on as the code.
                    OrderResultInfo orderInfo = new OrderResultInfo.Builder().transNo(transNo).build();
                    // 充值结果
                    if (payResult) {
                        // 充值成功
                        UnionSdkManager.getInstance().onOrderResult(orderInfo, false);
                    } else {
                        // 充值失败
                        if (StringDecoder2.decode(new byte[]{}, 144).equals(msg)) {
                            UnionSdkManager.getInstance().onPayResult(orderInfo, false, false);
                        } else {
                            UnionSdkManager.getInstance().onOrderResultWithCode(orderInfo, msg, false);
                        }
                    }
                }
            });

        }

        @Override
        public void rechargeResult(String transNo, final boolean payResult, final String msg, String signMsg, String signMethod) {
            // Unlike payResult, no order object is built; null is passed to every UnionSdkManager
            // call and transNo is not used.
            LOG.i(StringDecryptor.decode(new byte[]{}, 110), StringDecoder2.decode(new byte[]{}, 127) + msg);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 充值结果
                    if (payResult) {
                        // 充值成功
                        UnionSdkManager.getInstance().onOrderResult((OrderResultInfo) null, false);
                    } else {
                        // 充值失败
                        if (StringDecryptor.decode(new byte[]{}, 194).equals(msg)) {
                            UnionSdkManager.getInstance().onPayResult((OrderResultInfo) null, false, false);
                        } else {
                            UnionSdkManager.getInstance().onOrderResultWithCode((OrderResultInfo) null, msg, false);
                        }
                    }
                }
            });
        }

    };

    private ISinglePayCallBack singlePayCallBack = new ISinglePayCallBack.Stub() {
        @Override
        public void payResult(String transNo, final boolean payResult, final String msg, String signMsg, String signMethod) {
            LOG.i(StringDecryptor.decode(new byte[]{}, 31), StringDecoder2.decode(new byte[]{}, 248) + transNo + StringDecryptor.decode(new byte[]{}, 0) + msg);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Same branching as payResult in payCallBack, used by plugins below 600 for
                    // single payments.
                    OrderResultInfo orderInfo = new OrderResultInfo.Builder().transNo(transNo).build();
                    // 充值结果
                    if (payResult) {
                        // 充值成功
                        UnionSdkManager.getInstance().onOrderResult(orderInfo, false);
                    } else {
                        // 充值失败
                        if (StringDecoder2.decode(new byte[]{}, 193).equals(msg)) {
                            UnionSdkManager.getInstance().onPayResult(orderInfo, false, false);
                        } else {
                            UnionSdkManager.getInstance().onOrderResultWithCode(orderInfo, msg, false);
                        }
                    }
                }
            });
        }
    };

    /**
     * Binds to an explicit component with BIND_AUTO_CREATE; the return value only says whether the
     * bind request was accepted, and the proxy arrives later in onServiceConnected.
     */
    private boolean bindPluginService() {
        Intent intent = new Intent(StringDecryptor.decode(new byte[]{}, 92));
        intent.setPackage(StringDecoder2.decode(new byte[]{}, 211));
        intent.setComponent(new ComponentName(StringDecoder2.decode(new byte[]{}, 125), StringDecoder2.decode(new byte[]{}, 92)));
        return context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Recursive retry. Starting from count 0, if the first bind fails the count is 1 and it
     * recurses; at 2 it recurses again; if the third fails the count is 3, state is reset and the
     * listener gets 3. So there are at most three bind calls per chain.
     */
    private void bindWithRetry() {
        if (!pluginStarted) {
            // If the launch throws, pluginStarted stays false and each retry tries to launch
            // again.
            launchPluginActivity();
        }
        bindRetryCount++;
        boolean bindSuccess = bindPluginService();
        if (bindSuccess) {
            pluginStarted = false;
            bindRetryCount = 0;
        } else {
            if (bindRetryCount < 3) {
                bindWithRetry();
            } else {
                pluginStarted = false;
                bindRetryCount = 0;
                if (listener != null) {
                    listener.onConnectResult(3);
                }
            }
        }
    }

    /**
     * Used by the connection callback and the delayed start bind to enter the same retry chain.
     */
    private void triggerBindRetry() {
        bindWithRetry();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because context may not be an Activity; failures are
     * logged and leave pluginStarted false.
     */
    private void launchPluginActivity() {
        try {
            Intent newIntent = new Intent();
            newIntent.setComponent(new ComponentName(StringDecryptor.decode(new byte[]{}, 27), StringDecryptor.decode(new byte[]{}, 108)));
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(newIntent);
            pluginStarted = true;
        } catch (Exception e) {
            LOG.e(StringDecoder2.decode(new byte[]{}, 74), StringDecryptor.decode(new byte[]{}, 186));
        }
    }

    public int getPluginVersion() {
        return this.pluginVersion;
    }

    public boolean isLegacyPlugin() {
        // For example, version 610 counts as legacy here but not as below 600.
        return pluginVersion < 620;
    }

    public boolean isVersionBelow600() {
        return pluginVersion < 600;
    }


    /**
     * Stores the command and rebinds. The command is only sent from onServiceConnected when
     * reconnecting is true; otherwise it stays stored.
     */
    public void dispatchCommand(BaseCommand cmd) {
        String message = StringDecoder2.decode(new byte[]{}, 84) + cmd;
        LOG.i(StringDecryptor.decode(new byte[]{}, 248), message);
        pendingCommand = cmd;
        bindWithRetry();
    }

    @Override
    public void start() {
        // Sets the log prefix before any of this class's logging.
        LOG.init(LOG.LopPrefix.SDKTOAPK);

        boolean isVivo = Helpers.isVivoMobile();
        // The activity is launched up front only when the Helpers device check returns false;
        // otherwise it is launched only if a bind later fails.
        if (!isVivo) {
            launchPluginActivity();
        }

        // The first bind runs 100 ms later on the main thread.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean bindState = bindPluginService();
                LOG.i(StringDecryptor.decode(new byte[]{}, 36), StringDecoder2.decode(new byte[]{}, 253) + pluginVersion + StringDecoder2.decode(new byte[]{}, 223) + bindState);
                // A refused bind enters the retry chain only while fewer than three attempts have
                // been counted.
                if (!bindState && bindRetryCount < 3) {
                    triggerBindRetry();
                }
            }
        }, 100);

    }

    public void registerClient(int type) {
        try {
            // Updates the inherited clientType before re-registering, so a later restore sends the
            // new type.
            clientType = type;
            executeService.registerClient(clientStub, context.getPackageName(), clientKey, clientType, 4771);
        } catch (Exception e) {
            // Also catches the NullPointerException thrown when called before the service connects
            // or after it disconnects.
            LOG.e(StringDecryptor.decode(new byte[]{}, 45), StringDecryptor.decode(new byte[]{}, 155) + e);
        }

    }

    /**
     * Returns null while no connection is live.
     */
    public ExecuteServiceAIDL getExecuteService() {
        return executeService;
    }

}

/*
 * Serves as the single entry point through which a host app asks for login, payment, sign-pay,
 * recharge, community, vibration, real-name and assistant-view actions, and turns each request
 * into a command that CommandClient sends for the app context's package. Most public requests are
 * posted to the main thread and first ask ensureConnected whether the ConnectController reports
 * state 0. If it does not, page and pay requests store their arguments in fields, set
 * pendingAction and show a progress dialog. When onConnectResult later sees state 0, it
 * initialises the registries, sends launch, reconnect and restore-login commands, and replays the
 * stored request that pendingAction selects. Replies come back through the on, handle and notify
 * methods, which look up the callback saved under a transaction number, order number, agreement
 * number or key, call it and then drop it. init must run first, because nearly every path reads
 * appContext, mainHandler, payManager or assistant.
 */
package com.vivo.unionsdk.auth;

import crypto.StringCipher;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.sdkplugin.data.SdkInfo;
import com.vivo.sdkplugin.data.SdkRegistry;
import com.vivo.sdkplugin.order.MissedOrderManager;
import com.vivo.sdkplugin.pay.PayInfoCallback;
import com.vivo.sdkplugin.pay.PayResultListener;
import com.vivo.unionsdk.AccountStore;
import com.vivo.unionsdk.AppStateMachine;
import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.StringResources;
import com.vivo.unionsdk.auth.state.ActivityEventListener;
import com.vivo.unionsdk.auth.state.StateManager;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CancelVibrateCommand;
import com.vivo.unionsdk.cmd.ClientLaunchCommand;
import com.vivo.unionsdk.cmd.ClientLoginCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.ClientRequestLogoutCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.cmd.ConfigurationChangedCommand;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.cmd.GetRealNameInfoCommand;
import com.vivo.unionsdk.cmd.HideAssitViewCommand;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cmd.MissOrderHandlerCommand;
import com.vivo.unionsdk.cmd.QueryVibrateEnableStatusCommand;
import com.vivo.unionsdk.cmd.RegisterLoginCommand;
import com.vivo.unionsdk.cmd.RegisterSecretaryCommand;
import com.vivo.unionsdk.cmd.RequestCommunityCommand;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.cmd.RoleInfoReportCommand;
import com.vivo.unionsdk.cmd.ShowAssitViewCommand;
import com.vivo.unionsdk.cmd.ShowCoolLightCommand;
import com.vivo.unionsdk.cmd.ShowSecretaryCommand;
import com.vivo.unionsdk.cmd.VivoUnionCommand;
import com.vivo.unionsdk.n.PayManager;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.pluginclient.ConnectController;
import com.vivo.unionsdk.pluginclient.Connector;
import com.vivo.unionsdk.pluginclient.RemotePluginClient;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The public static one-argument helpers near the end let the anonymous Runnables and listeners
 * read and write private fields through a manager reference. They only get or set a field or
 * forward a call, and add no checks of their own.
 */
public class UnionSdkManager {
    /**
     * Created lazily by the synchronized getInstance. Nothing in this class sets it back to null,
     * so release and a later init reuse the same object.
     */
    private static UnionSdkManager instance = null;
    /**
     * Supplies recharge transaction numbers through nextRequestId. It starts at 0 and the
     * post-increment hands out the current value before raising it.
     */
    private static int requestCounter;
    /**
     * Pending pay callbacks. Depending on the path, the key is the pay info's callback key, a
     * recharge transNo or the order number in a result. Each result removes its entry, and
     * onDestroy answers every leftover entry with -100 before clearing the map.
     */
    private HashMap<String, VivoPayCallback>       payCallbackMap       = new HashMap<String, VivoPayCallback>();
    /**
     * Pending sign-pay callbacks keyed by the agreement number. handleSignPayResult removes the
     * entry as it answers it, so a second result for the same number finds nothing.
     */
    private HashMap<String, SignPayResultCallback> signPayCallbackMap   = new HashMap<String, SignPayResultCallback>();
    /**
     * Generic command callbacks keyed by the caller's key. A second sendVivoUnionCommand with the
     * same key replaces the earlier callback before the first reply arrives.
     */
    private Map<String, VivoCallback>              callbackMap          = new HashMap<String, VivoCallback>();
    private Context appContext;
    private Handler mainHandler;
    private Activity currentActivity;
    /**
     * Selects which stored request onConnectResult replays: -1 none, 0 openPluginPage, 1 startPay,
     * 2 startPayWithType, 3 recharge, 4 registerLogin, 5 startSignPay, 6 initMissOrderHandler.
     * Only the latest parked request survives, because each park overwrites this value.
     */
    private int pendingAction = -1;
    /**
     * payInfo, payCallback, rechargeInfo, signPayInfo, payRequestCode and the pendingLogin fields
     * hold the arguments of a parked request until onConnectResult replays it.
     */
    private VivoPayInfo payInfo;
    private VivoPayCallback payCallback;
    private VivoRechargeInfo rechargeInfo;
    private SignPayInfo signPayInfo;
    private int payRequestCode;
    private SignPayResultCallback signPayCallback;
    private String pendingLoginName;
    private String pendingLoginId;
    private String pendingLoginToken;
    private String pendingLoginExtra;
    private int appType;
    private String packageName;
    /**
     * Counts the assistant-view refreshes that onDestroy has made, and stops them after 5.
     */
    private int retryCount;
    private AppStateMachine stateMachine;
    /**
     * Its getState value drives ensureConnected: 0 means ready, and any value other than 0, 1 or 2
     * makes ensureConnected post a new connect.
     */
    private ConnectController payManager;
    private PayInfoCallback payInfoCallback;
    private PayResultListener pluginCallback;
    /**
     * Supplies the version and capability checks (pay, jump, command ability) that gate the pay,
     * vibrate, secretary and cool-light commands, and is reset on logout, exit and reconnect.
     */
    private PayController assistant;
    /**
     * updateAssistView reads this flag together with the registry and the version code. This class
     * sets it to true only, here and in init.
     */
    private boolean initialized = true;
    /**
     * init overwrites this with configInfo.isSelfCheck(), not with init's own selfCheck argument.
     */
    private boolean selfCheck = true;
    /**
     * Built on the first successful onConnectResult and reused afterwards, so later connects try
     * to register the same thread again.
     */
    private Thread shutdownHook = null;
    private ProgressDialog progressDialog;
    private VivoExitCallback exitCallback;
    /**
     * Created on the main thread the first time addAccountCallback runs. Because it is a HashSet,
     * adding the same callback object twice keeps one copy, so it is notified once per event.
     */
    private HashSet<VivoAccountCallback> accountCallbacks;
    private MissedOrderManager sdkPluginManager;
    private VivoCommunityCallback communityCallback;
    private VivoRealNameInfoCallback realNameInfoCallback;
    private VibrateStatusCallback vibrateStatusCallback;
    /**
     * Set true by initMissOrderHandler and false when registerMissOrderHandler finds an
     * unsupported version. reportTransNos and queryMissOrders do nothing while it is false.
     */
    private boolean payReady;
    private MissOrderEventHandler missOrderHandler;
    /**
     * Holds the width at index 0 and the height at index 1. When it is null, updateAssistView
     * reloads it from AccountStore, where setScreenSize also saves it.
     */
    private int[] screenSize;
    private FillRealNameCallback fillRealNameCallback;
    /**
     * Set only by registerSecretary. onSecretaryMessageCount ignores counts until then, so
     * secretaryHandler is in place before any count is delivered.
     */
    private boolean secretaryRegistered = false;
    private SecretaryHandler secretaryHandler;
    /**
     * Reacts only to broadcasts whose data URI's scheme-specific part equals one fixed package
     * string. Either of two actions reschedules reconnectTask.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Uri data = intent.getData();
            // An intent without data gives a null package here, and the equals check on the fixed
            // string then fails, so such broadcasts are ignored.
            String packageName = data != null ? data.getSchemeSpecificPart() : null;
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 96), StringDecryptor.decrypt(new byte[]{}, 18) + action
                    + StringDecryptor.decrypt(new byte[]{}, 73) + packageName);
            if (!StringDecryptor.decrypt(new byte[]{}, 229).equals(packageName)) return;
            if (StringDecryptor.decrypt(new byte[]{}, 107).equals(action)) {
                // Removing the pending task before posting it again turns a burst of broadcasts
                // into one reconnect, 500 ms after the last one.
                UnionSdkManager.getMainHandler(UnionSdkManager.this).removeCallbacks(UnionSdkManager.getReconnectTask(UnionSdkManager.this));
                UnionSdkManager.getMainHandler(UnionSdkManager.this).postDelayed(UnionSdkManager.getReconnectTask(UnionSdkManager.this), 500L);
            } else if (StringCipher.decrypt(new byte[]{}, 249).equals(action)) {
                UnionSdkManager.getMainHandler(UnionSdkManager.this).removeCallbacks(UnionSdkManager.getReconnectTask(UnionSdkManager.this));
                UnionSdkManager.getMainHandler(UnionSdkManager.this).postDelayed(UnionSdkManager.getReconnectTask(UnionSdkManager.this), 500L);
            }
        }
    };
    /**
     * Reconnects the controller and, once init has created the assistant, resets it so it does not
     * keep state from the old connection.
     */
    private Runnable reconnectTask = new Runnable() {
        public void run() {
            UnionSdkManager.getPayManager(UnionSdkManager.this).connect();
            if (UnionSdkManager.getAssistant(UnionSdkManager.this) != null) UnionSdkManager.getAssistant(UnionSdkManager.this).reset();
        }
    };

    private UnionSdkManager() {}

    /**
     * A filter with a data scheme matches only intents that carry a URI of that scheme, which is
     * the URI onReceive reads through getData.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("");
        filter.addAction("");
        filter.addDataScheme(StringDecryptor.decrypt(new byte[]{}, 134));
        this.appContext.registerReceiver(this.networkReceiver, filter);
    }

    /**
     * Registers the missed-order handler with the server side, then builds the MissedOrderManager
     * around the handler stored in missOrderHandler. It runs directly when
     * registerMissOrderHandler finds a connection, or later from case 6 of onConnectResult.
     */
    private void initMissOrderHandler() {
        MissOrderHandlerCommand command = new MissOrderHandlerCommand();
        CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(), command);
        this.sdkPluginManager = new MissedOrderManager(this.appContext, this.missOrderHandler);
        this.payReady = true;
    }

    /**
     * The flag is set right after the command is sent, so message counts are accepted from then on
     * whether or not the server has answered.
     */
    private void registerSecretary() {
        RegisterSecretaryCommand command = new RegisterSecretaryCommand();
        CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(), command);
        this.secretaryRegistered = true;
    }

    /**
     * Attaches a StateManager listener for states 4 to 7 and a component callback for
     * configuration changes. init calls this last, after the handler, state machine and
     * controllers exist.
     */
    private void registerPluginListeners() {
        StateManager.getInstance().addListener(new ActivityEventListener() {
            public void onStateChanged(int state) {
                switch (state) {
                // State 6 waits 200 ms and acts only if the state is still 6, so a short pass
                // through 6 triggers nothing. It then requests logout with reason 20001 and, for
                // app types 0 and 1, moves the state machine into background unless it is already
                // there.
                case 6:
                    UnionSdkManager.getMainHandler(UnionSdkManager.this).postDelayed(new Runnable() {
                        public void run() {
                            if (StateManager.getInstance().getState() == 6) {
                                UnionSdkManager.this.requestLogout(20001);
                                if (UnionSdkManager.appTypeOf(UnionSdkManager.this) == 0 ||
                                    UnionSdkManager.appTypeOf(UnionSdkManager.this) == 1) if (!UnionSdkManager.getStateMachine(UnionSdkManager.this).isInBackground()) UnionSdkManager.getStateMachine(UnionSdkManager.this).enterBackground();
                            }
                        }
                    }, 200L);
                    break;
                // State 5 schedules the assistant view to hide after 200 ms and, for app type 0
                // only, tells the state machine it paused.
                case 5:
                    UnionSdkManager.hideAssistViewDelayed(UnionSdkManager.this, 200L, StringDecryptor.decrypt(new byte[]{}, 233));
                    if (UnionSdkManager.appTypeOf(UnionSdkManager.this) == 0) UnionSdkManager.getStateMachine(UnionSdkManager.this).onPaused();
                    break;
                // State 4 brings app types 0 and 1 out of background, asks for the assistant view
                // to be shown, and reports a resume for app type 0.
                case 4:
                    if (UnionSdkManager.appTypeOf(UnionSdkManager.this) == 0 || UnionSdkManager.appTypeOf(UnionSdkManager.this) == 1)
                        if (UnionSdkManager.getStateMachine(UnionSdkManager.this).isInBackground()) UnionSdkManager.getStateMachine(UnionSdkManager.this).exitBackground();
                    UnionSdkManager.showAssistViewFor(UnionSdkManager.this, StringDecryptor.decrypt(new byte[]{}, 190));
                    if (UnionSdkManager.appTypeOf(UnionSdkManager.this) == 0) UnionSdkManager.getStateMachine(UnionSdkManager.this).onResumed();
                    break;
                // State 7 does the same as state 5 but hides with no delay.
                case 7:
                    UnionSdkManager.hideAssistViewDelayed(UnionSdkManager.this, 0L, StringDecryptor.decrypt(new byte[]{}, 171));
                    if (UnionSdkManager.appTypeOf(UnionSdkManager.this) == 0) UnionSdkManager.getStateMachine(UnionSdkManager.this).onPaused();
                    break;
                }
            }
        });
        // A configuration change is forwarded only when ensureConnected(false) reports state 0, so
        // it never shows a toast.
        this.appContext.registerComponentCallbacks(new ComponentCallbacks() {
            public void onConfigurationChanged(Configuration newConfig) {
                if (!UnionSdkManager.this.ensureConnected(false)) return;
                CommandClient.getInstance().sendCommandToServer(UnionSdkManager.getAppContext(UnionSdkManager.this).getPackageName(), new ConfigurationChangedCommand());
            }
            // Low-memory events are ignored.
            public void onLowMemory() {}
        });
    }

    private int currentAppType() {
        return this.appType;
    }

    /**
     * Gives this instance's own appType when the context belongs to the package stored by init.
     * For any other package it asks CommandServer, which keys the answer by the given package
     * name.
     */
    public static int getAppType(Context context, String packageName) {
        if (isSamePackage(context)) return getInstance().currentAppType();
        return CommandServer.getInstance(context).getAppType(packageName);
    }

    private String currentPackageName() {
        return this.packageName;
    }

    /**
     * Goes to the listener stored by the latest sendPluginCommand. It does nothing when none is
     * stored, and the listener stays until clearPluginListener.
     */
    public void notifyPayResult(int event) {
        if (this.pluginCallback != null) this.pluginCallback.onResult(event);
    }

    /**
     * Returns the token parked by registerLogin while it waited for a connection. It is null if no
     * login was ever parked.
     */
    public String getLoginToken() {
        return this.pendingLoginToken;
    }

    /**
     * Goes to the callback stored by the latest sendPayCommand, and does nothing after
     * clearPayInfoCallback.
     */
    public void notifyPayInfo(VivoPayInfo payInfo) {
        if (this.payInfoCallback != null) this.payInfoCallback.onPayInfo(payInfo);
    }

    /**
     * The json argument is not read. Event type 1 falls to the cancel branch of notifyLoginResult,
     * which also stores false for the login flag in the default preferences.
     */
    public void onLoginCancelled(String json) {
        LOG.i(StringDecryptor.decrypt(new byte[]{}, 119), StringCipher.decrypt(new byte[]{}, 160));
        notifyLoginResult(1, null, -1);
        PayReporter.reportEvent(this.appContext, StringDecryptor.decrypt(new byte[]{}, 5), new String[0]);
    }

    /**
     * Incoming plugin messages are ignored.
     */
    public void onPluginMessage(String message) {}

    private void reportPayStartedEvent() {
        PayReporter.reportEvent(this.appContext, StringCipher.decrypt(new byte[]{}, 71),
                new String[] { StringCipher.decrypt(new byte[]{}, 235) });
    }

    /**
     * Only one listener slot exists, so a second call replaces the first listener before the first
     * command has answered.
     */
    public void sendPluginCommand(BaseCommand command, PayResultListener callback, String packageName) {
        this.pluginCallback = callback;
        AuthenticManager.getInstance().sendCommand(packageName, command);
    }

    /**
     * Like sendPluginCommand, this keeps a single slot that the next call overwrites.
     */
    public void sendPayCommand(BaseCommand command, PayInfoCallback callback, String packageName) {
        this.payInfoCallback = callback;
        AuthenticManager.getInstance().sendCommand(packageName, command);
    }

    public void clearPayInfoCallback() {
        this.payInfoCallback = null;
    }

    public void clearPluginListener() {
        this.pluginCallback = null;
    }

    /**
     * Does nothing before init, when payManager is still null, and skips the connect when the
     * state is already 0.
     */
    public void reconnect() {
        if (this.payManager != null) {
            if (this.payManager.getState() == 0) {
                LOG.d(StringCipher.decrypt(new byte[]{}, 202), StringCipher.decrypt(new byte[]{}, 184));
                return;
            }
            this.payManager.connect();
        }
    }

    /**
     * A null type or a missing context is logged and dropped. Types other than FORUM and SECRETARY
     * are ignored.
     */
    public void jumpTo(VivoConstants.JumpType type) {
        if (type == null) {
            LOG.e(StringCipher.decrypt(new byte[]{}, 158), StringDecryptor.decrypt(new byte[]{}, 215));
            return;
        }
        if (this.appContext == null) {
            LOG.e(StringDecryptor.decrypt(new byte[]{}, 105), StringCipher.decrypt(new byte[]{}, 239));
            return;
        }
        switch (type) {
        case FORUM:
            jumpToForum();
            break;
        case SECRETARY:
            showSecretary();
            break;
        default:
            break;
        }
    }

    /**
     * The version check comes first and reads assistant, so init must have run. An unsupported
     * version marks payReady false and returns without an exception, while a missing context or a
     * null handler throws.
     */
    public void registerMissOrderHandler(Context context, MissOrderEventHandler handler) {
        if (!this.assistant.isSupportVersion(context)) {
            PayReporter.reportEvent(this.appContext, StringCipher.decrypt(new byte[]{}, 127), new String[0]);
            this.payReady = false;
            LOG.e(StringDecryptor.decrypt(new byte[]{}, 179), StringCipher.decrypt(new byte[]{}, 182));
            return;
        }
        if (this.appContext == null) throw new RuntimeException(StringCipher.decrypt(new byte[]{}, 134));
        if (handler == null) throw new RuntimeException(StringCipher.decrypt(new byte[]{}, 193));

        // isAppConnected uses ensureConnected(true), so a missing connection also shows a toast.
        if (isAppConnected()) {
            this.pendingAction = -1;
            // When connected, a handler stored earlier is kept and the argument is dropped. When
            // not connected, the argument replaces it, and case 6 of onConnectResult builds the
            // manager later.
            if (this.missOrderHandler == null) this.missOrderHandler = handler;
            initMissOrderHandler();
        } else {
            this.pendingAction = 6;
            this.missOrderHandler = handler;
            LOG.i(StringCipher.decrypt(new byte[]{}, 141), StringCipher.decrypt(new byte[]{}, 35));
        }
    }

    /**
     * A null or empty list is logged and dropped, and nothing happens before payReady. If payReady
     * is set but no manager exists, this throws.
     */
    public void reportTransNos(final List<String> transNos) {
        if (transNos == null || transNos.isEmpty()) {
            LOG.e(StringDecryptor.decrypt(new byte[]{}, 175), StringCipher.decrypt(new byte[]{}, 245));
            return;
        }
        if (!this.payReady) {
            LOG.e(StringDecryptor.decrypt(new byte[]{}, 184), StringCipher.decrypt(new byte[]{}, 248));
            return;
        }
        if (this.sdkPluginManager == null) throw new RuntimeException(StringDecryptor.decrypt(new byte[]{}, 133));

        // The completed orders are handed to the manager later on the main thread, while the
        // joined string and the match check below are worked out on the caller's thread.
        runOnMainThread(new Runnable() {
            public void run() {
                UnionSdkManager.getSdkPluginManager(UnionSdkManager.this).reportCompleteOrders(transNos);
            }
        });

        // Joins the numbers with a fixed separator, placed only between items: three numbers a, b,
        // c give a, separator, b, separator, c.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < transNos.size(); i++) {
            builder.append(transNos.get(i));
            if (i < transNos.size() - 1) builder.append(StringCipher.decrypt(new byte[]{}, 55));
        }

        // The match result picks which of two outcome strings goes into the report event.
        boolean result = this.sdkPluginManager.hasMatchingTransNo(transNos);
        // A list whose only item is an empty string joins to an empty string, so no event is
        // reported.
        if (!TextUtils.isEmpty(builder.toString())) {
            PayReporter.reportEvent(this.appContext, StringCipher.decrypt(new byte[]{}, 110),
                    result ? StringCipher.decrypt(new byte[]{}, 161) : StringDecryptor.decrypt(new byte[]{}, 254), builder.toString());
        }
    }

    /**
     * A null activity is ignored. The callback is stored first, so both the immediate-confirm
     * branches and a later handleExitConfirm or handleExitCancel can reach it.
     */
    public void exitWithConfirm(final Activity activity, final VivoExitCallback callback) {
        if (activity == null) return;

        runOnMainThread(new Runnable() {
            public void run() {
                UnionSdkManager.setExitCallback(UnionSdkManager.this, callback);
                Connector connector = UnionSdkManager.getPayManager(UnionSdkManager.this).getConnector();
                // A remote client below version 600, or any connector that is not a
                // RemotePluginClient, confirms at once and clears the callback. Otherwise a jump
                // command of type 31 is sent and the answer comes back later.
                if (connector instanceof RemotePluginClient) {
                    if (((RemotePluginClient)connector).isVersionBelow600()) {
                        UnionSdkManager.getExitCallback(UnionSdkManager.this).onExitConfirm();
                        UnionSdkManager.setExitCallback(UnionSdkManager.this, null);
                    } else {
                        JumpCommand command = new JumpCommand(activity, 31, null);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                    }
                } else {
                    UnionSdkManager.getExitCallback(UnionSdkManager.this).onExitConfirm();
                    UnionSdkManager.setExitCallback(UnionSdkManager.this, null);
                }
            }
        });
    }

    /**
     * Reports the status, calls the stored callback once and clears it. onRealNameResult checks
     * beforehand that a callback exists.
     */
    private void notifyRealNameStatus(int status) {
        PayReporter.reportEvent(this.appContext, StringCipher.decrypt(new byte[]{}, 157), new String[] { String.valueOf(status) });
        this.fillRealNameCallback.onRealNameStatus(status);
        this.fillRealNameCallback = null;
    }

    /**
     * Both creating the set and adding to it happen in a posted runnable, so the callback is
     * registered only once the main thread runs it. A null callback is ignored.
     */
    public void addAccountCallback(Activity activity, final VivoAccountCallback callback) {
        if (callback == null) return;
        runOnMainThread(new Runnable() {
            public void run() {
                if (UnionSdkManager.getAccountCallbacks(UnionSdkManager.this) == null)
                    UnionSdkManager.setAccountCallbacks(UnionSdkManager.this, new HashSet());
                UnionSdkManager.getAccountCallbacks(UnionSdkManager.this).add(callback);
            }
        });
    }

    /**
     * When there is no connection when the runnable runs, nothing is sent and the callback is
     * never called.
     */
    public void requestCommunity(final VivoCommunityCallback callback) {
        if (this.appContext == null) return;

        runOnMainThread(new Runnable() {
            public void run() {
                if (UnionSdkManager.isLoginReady(UnionSdkManager.this)) {
                    UnionSdkManager.setCommunityCallback(UnionSdkManager.this, callback);
                    Connector connector = UnionSdkManager.getPayManager(UnionSdkManager.this).getConnector();
                    // A legacy remote plugin is answered at once with false and two nulls, and no
                    // command is sent.
                    if (connector instanceof RemotePluginClient && ((RemotePluginClient)connector).isLegacyPlugin()) {
                        UnionSdkManager.getCommunityCallback(UnionSdkManager.this).onCommunityResult(false, null, null);
                        UnionSdkManager.setCommunityCallback(UnionSdkManager.this, null);
                    } else {
                        RequestCommunityCommand command = new RequestCommunityCommand();
                        CommandClient.getInstance().sendCommandToServer(UnionSdkManager.getAppContext(UnionSdkManager.this).getPackageName(), command);
                    }
                }
            }
        });
    }

    /**
     * Calls the callback once and clears it, so a repeated result is dropped.
     */
    public void notifyCommunityResult(boolean success, String code, String token) {
        if (this.communityCallback != null) {
            this.communityCallback.onCommunityResult(success, code, token);
            this.communityCallback = null;
        }
    }

    /**
     * The role info is dropped silently when there is no connection, apart from the toast that the
     * connection check may show.
     */
    public void reportRoleInfo(final VivoRoleInfo roleInfo) {
        if (this.appContext == null) return;

        runOnMainThread(new Runnable() {
            public void run() {
                if (UnionSdkManager.isLoginReady(UnionSdkManager.this)) {
                    RoleInfoReportCommand command = new RoleInfoReportCommand();
                    command.setCommandParams(roleInfo);
                    CommandClient.getInstance().sendCommandToServer(UnionSdkManager.getAppContext(UnionSdkManager.this).getPackageName(), command);
                }
            }
        });
    }

    /**
     * The callback always gets an answer: 1 when there is no connection, 2 when the assistant
     * lacks pay ability, or otherwise the code from the server through onVibrateStatusReceived.
     */
    public void queryVibrateStatus(VibrateStatusCallback callback) {
        final VibrateStatusCallback callbackFinal = callback;
        runOnMainThread(new Runnable() {
            public void run() {
                UnionSdkManager.setVibrateStatusCallback(UnionSdkManager.this, callbackFinal);
                if (!UnionSdkManager.isLoginReady(UnionSdkManager.this)) {
                    UnionSdkManager.this.onVibrateStatusReceived(1);
                } else {
                    if (!UnionSdkManager.getAssistant(UnionSdkManager.this).supportsPayAbility()) {
                        UnionSdkManager.this.onVibrateStatusReceived(2);
                    } else {
                        QueryVibrateEnableStatusCommand command = new QueryVibrateEnableStatusCommand();
                        CommandClient.getInstance().sendCommandToServer(UnionSdkManager.getAppContext(UnionSdkManager.this).getPackageName(), command);
                    }
                }
            }
        });
    }

    /**
     * Calls the callback once and clears it. The slot is single, so a second query made before the
     * reply replaces the first callback.
     */
    public void onVibrateStatusReceived(int statusCode) {
        if (this.vibrateStatusCallback != null) {
            this.vibrateStatusCallback.onReceivedVibrateStatus(statusCode);
            this.vibrateStatusCallback = null;
        }
    }

    /**
     * A null activity is ignored, and when there is no connection the callback is never called.
     */
    public void queryRealNameInfo(final Activity activity, VivoRealNameInfoCallback callback) {
        if (activity == null) return;
        final VivoRealNameInfoCallback callbackFinal = callback;
        runOnMainThread(new Runnable() {
            public void run() {
                if (UnionSdkManager.isLoginReady(UnionSdkManager.this)) {
                    UnionSdkManager.setRealNameInfoCallback(UnionSdkManager.this, callbackFinal);
                    int version = Helpers.getAppVersionCode(activity, StringDecryptor.decrypt(new byte[]{}, 18));
                    // Only version codes from 1 to 639 fail at once. A code of 0 or less takes the
                    // command path, as do 640 and above.
                    if (version > 0 && version < 640) {
                        if (UnionSdkManager.getRealNameInfoCallback(UnionSdkManager.this) != null) {
                            UnionSdkManager.getRealNameInfoCallback(UnionSdkManager.this).onGetRealNameInfoFailed();
                            UnionSdkManager.setRealNameInfoCallback(UnionSdkManager.this, null);
                        }
                    } else {
                        GetRealNameInfoCommand command = new GetRealNameInfoCommand();
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                    }
                }
            }
        });
    }

    /**
     * A result of -1 reports failure. Any other value reports success, passing open and result
     * through, and the callback is cleared either way.
     */
    public void onRealNameInfoResult(boolean open, int result) {
        if (this.realNameInfoCallback != null) {
            if (result == -1) this.realNameInfoCallback.onGetRealNameInfoFailed();
            else this.realNameInfoCallback.onGetRealNameInfoSucc(open, result);
            this.realNameInfoCallback = null;
        }
    }

    /**
     * The array is reused once created. Saving through AccountStore needs appContext and lets
     * updateAssistView reload the size when the field is null.
     */
    public void setScreenSize(int width, int height) {
        if (this.screenSize == null) {
            this.screenSize = new int[2];
        }
        this.screenSize[0] = width;
        this.screenSize[1] = height;

        AccountStore.getInstance(this.appContext).saveScreenSize(width, height);
    }

    /**
     * Checks the connection without a toast, and sends nothing when the assistant lacks jump
     * ability.
     */
    public void showSecretary() {
        runOnMainThread(new Runnable() {
            public void run() {
                if (!UnionSdkManager.this.ensureConnected(false)) return;
                if (!UnionSdkManager.getAssistant(UnionSdkManager.this).supportsJumpAbility()) return;
                ShowSecretaryCommand command = new ShowSecretaryCommand();
                CommandClient.getInstance().sendCommandToServer(UnionSdkManager.getPackageName(UnionSdkManager.this), command);
            }
        });
    }

    /**
     * A null handler throws. The handler is stored before the checks, so it hears false with
     * reason 1 when not connected, false with reason 2 when jump ability is missing, and later
     * results after registerSecretary.
     */
    public void setSecretaryHandler(Context context, final SecretaryHandler handler) {
        if (handler == null) throw new RuntimeException(StringDecryptor.decrypt(new byte[]{}, 176));
        this.secretaryHandler = handler;
        if (!ensureConnected(false)) {
            this.secretaryHandler.onSecretaryEnable(false, 1);
            return;
        }
        if (!this.assistant.supportsJumpAbility()) {
            this.secretaryHandler.onSecretaryEnable(false, 2);
            return;
        }
        registerSecretary();
    }

    /**
     * Message counts that arrive before registerSecretary are logged and dropped.
     */
    public void onSecretaryMessageCount(int count) {
        if (!this.secretaryRegistered) {
            LOG.e(StringDecryptor.decrypt(new byte[]{}, 124), StringDecryptor.decrypt(new byte[]{}, 91));
            return;
        }
        this.secretaryHandler.onMessageCountChanged(count);
    }

    /**
     * Uses reason 20002. handleExitConfirm uses 20000, and the state-6 listener uses 20001.
     */
    public void requestDefaultLogout() {
        requestLogout(20002);
    }

    /**
     * App types 0 and 2 only reset the assistant. Every other type sends a logout command, unless
     * the version code is below 1500 and the registry has no entry for the package: version 1400
     * with no entry returns, while version 1400 with an entry sends.
     */
    public void requestLogout(int reason) {
        if (this.appType != 0 && this.appType != 2) {
            if (this.appContext == null) return;
            boolean hasAccount = SdkRegistry.getInstance().getInfoByPackage(this.appContext.getPackageName()) != null;
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 206), StringCipher.decrypt(new byte[]{}, 205) + reason
                    + StringDecryptor.decrypt(new byte[]{}, 156) + hasAccount);
            if (1500 > Helpers.getAppVersionCode(this.appContext, StringDecryptor.decrypt(new byte[]{}, 98)) && !hasAccount) return;
            ClientRequestLogoutCommand command = new ClientRequestLogoutCommand();
            command.setCommandParams(reason);
            CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(), command);
            return;
        }
        if (this.assistant != null) this.assistant.reset();
    }

    public void notifySecretaryEnable(boolean isPlugin, int reason) {
        if (this.secretaryHandler != null) this.secretaryHandler.onSecretaryEnable(isPlugin, reason);
    }

    /**
     * When connected, the name, id, token and extra are put into the PluginInfo's fallback name,
     * title, description and extra, and that entry is registered before the login command is sent,
     * both on the main thread.
     */
    public void registerLogin(final Activity activity, final String name, final String id, final String token, final String extra) {
        if (this.appContext == null) return;
        if (isAppConnected()) {
            this.pendingAction = -1;
            final PluginInfo info = new PluginInfo();
            info.setFallbackName(name);
            info.setTitle(id);
            info.setDescription(token);
            info.setExtra(extra);
            this.mainHandler.post(new Runnable() {
                public void run() {
                    SdkRegistry.getInstance().register(UnionSdkManager.getAppContext(UnionSdkManager.this).getPackageName(), info, null);
                    RegisterLoginCommand command = new RegisterLoginCommand();
                    command.setCommandParams(name, id, token, extra);
                    CommandClient.getInstance().sendCommandToServer(UnionSdkManager.getAppContext(UnionSdkManager.this).getPackageName(), command);
                }
            });
        } else {
            // Not connected: the arguments are parked for case 4 of onConnectResult, which replays
            // them only if both the activity and the name are non-null.
            this.pendingAction = 4;
            showProgressDialog(activity);
            this.pendingLoginName = name;
            this.currentActivity = activity;
            this.pendingLoginId = id;
            this.pendingLoginToken = token;
            this.pendingLoginExtra = extra;
        }
    }

    /**
     * The packageName argument is not read. Gating is the same as in reportTransNos: dropped
     * before payReady, and a throw if the manager is missing.
     */
    public void queryMissOrders(String packageName) {
        if (!this.payReady) {
            LOG.e(StringCipher.decrypt(new byte[]{}, 225), StringCipher.decrypt(new byte[]{}, 229));
            return;
        }
        if (this.sdkPluginManager == null) {
            throw new RuntimeException(StringDecryptor.decrypt(new byte[]{}, 75));
        }

        runOnMainThread(new Runnable() {
            public void run() {
                UnionSdkManager.getSdkPluginManager(UnionSdkManager.this).queryOrders();
            }
        });
        PayReporter.reportEvent(this.appContext, StringCipher.decrypt(new byte[]{}, 6), new String[0]);
    }

    /**
     * Messages that arrive before initMissOrderHandler has built the manager are dropped.
     */
    public void onMissOrderMessage(String message) {
        if (this.sdkPluginManager != null) this.sdkPluginManager.handleQueryResult(message);
    }

    /**
     * Dropped when there is no connection. When the assistant lacks pay ability, only a warning is
     * logged.
     */
    public void gameVibrate(int effectId) {
        final int effectIdFinal = effectId;
        runOnMainThread(new Runnable() {
            public void run() {
                if (UnionSdkManager.isLoginReady(UnionSdkManager.this)) {
                    if (!UnionSdkManager.getAssistant(UnionSdkManager.this).supportsPayAbility()) {
                        LOG.w(StringDecryptor.decrypt(new byte[]{}, 216), StringDecryptor.decrypt(new byte[]{}, 143));
                    } else {
                        GameVibrateCommand command = new GameVibrateCommand();
                        command.setEffectID(effectIdFinal);
                        CommandClient.getInstance().sendCommandToServer(UnionSdkManager.getAppContext(UnionSdkManager.this).getPackageName(), command);
                    }
                }
            }
        });
    }

    /**
     * Uses the same gating as gameVibrate.
     */
    public void cancelVibrate() {
        runOnMainThread(new Runnable() {
            public void run() {
                if (UnionSdkManager.isLoginReady(UnionSdkManager.this)) {
                    if (!UnionSdkManager.getAssistant(UnionSdkManager.this).supportsPayAbility()) {
                        LOG.w(StringCipher.decrypt(new byte[]{}, 138), StringDecryptor.decrypt(new byte[]{}, 181));
                    } else {
                        CancelVibrateCommand command = new CancelVibrateCommand();
                        CommandClient.getInstance().sendCommandToServer(UnionSdkManager.getAppContext(UnionSdkManager.this).getPackageName(), command);
                    }
                }
            }
        });
    }

    /**
     * A null pay info or activity is ignored. For app type 2, the host name is taken from the ext
     * uid at once, before the posted work runs.
     */
    public void startPay(final Activity activity, final VivoPayInfo payInfo, final VivoPayCallback callback) {
        if (payInfo == null) return;
        if (activity == null) return;

        if (this.appType == 2) {
            SdkRegistry.getInstance().setHostName(payInfo.getExtUid());
        }
        runOnMainThread(new Runnable() {
            public void run() {
                if (UnionSdkManager.isLoginReady(UnionSdkManager.this)) {
                    UnionSdkManager.setPendingAction(UnionSdkManager.this, -1);
                    // Only pay infos with a second number need the extra version check, and
                    // failing it ends the request without calling the callback here.
                    if (payInfo.hasSecondNum()) {
                        if (!UnionSdkManager.getAssistant(UnionSdkManager.this).checkPayVersion(activity)) {
                            return;
                        }
                    }
                    // The callback is stored under the pay info's callback key only after the
                    // assistant accepts the request, so a result for a rejected request finds no
                    // callback.
                    if (UnionSdkManager.getAssistant(UnionSdkManager.this).startPayWithCallback(activity, payInfo, callback,
                            UnionSdkManager.appTypeOf(UnionSdkManager.this))) {
                        UnionSdkManager.reportPayStarted(UnionSdkManager.this);
                        UnionSdkManager.getPayCallbackMap(UnionSdkManager.this).put(payInfo.getCallbackKey(), callback);
                        int version = Helpers.getAppVersionCode(UnionSdkManager.getAppContext(UnionSdkManager.this),
                                StringDecryptor.decrypt(new byte[]{}, 183));

                        JumpCommand command = null;
                        // The command type is chosen in order: withhold pay uses 45 with
                        // createPayParams; an ext uid or access openid uses 3; otherwise version
                        // 1500 or above uses 39 with the plain map.
                        if (payInfo.isWithHoldPay()) {
                            command = new JumpCommand(activity, 45, UnionSdkManager.createPayParams(UnionSdkManager.this, payInfo));
                        } else if (!TextUtils.isEmpty(payInfo.getExtUid()) || !TextUtils.isEmpty(payInfo.getAccessOpenid())) {
                            if (version < 1500) {
                                // Below version 1500 the remote client is registered with this app
                                // type, and an unset type of -1 counts as 1.
                                int appType = UnionSdkManager.appTypeOf(UnionSdkManager.this) != -1 ? UnionSdkManager.appTypeOf(UnionSdkManager.this) : 1;
                                Connector connector = UnionSdkManager.getPayManager(UnionSdkManager.this).getConnector();
                                if (connector instanceof RemotePluginClient) ((RemotePluginClient)connector).registerClient(appType);
                            }
                            Map<String, String> params = UnionSdkManager.createPayParams(UnionSdkManager.this, payInfo);
                            command = new JumpCommand(activity, 3, params);
                        } else {
                            if (version >= 1500) {
                                command = new JumpCommand(activity, 39, payInfo.toMapParams());
                            } else {
                                // Below version 1500 the units are converted and the client is
                                // registered as type 0. Command 27 is built only when the
                                // connector is a RemotePluginClient.
                                payInfo.unitConvert();
                                Connector connector = UnionSdkManager.getPayManager(UnionSdkManager.this).getConnector();
                                if (connector instanceof RemotePluginClient) {
                                    ((RemotePluginClient)connector).registerClient(0);
                                    command = new JumpCommand(activity, 27, payInfo.toMapParams());
                                }
                            }
                        }
                        UnionSdkManager.printPayInfo(UnionSdkManager.this, payInfo);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                        PayReporter.reportPayInfo(activity, payInfo);
                    }
                } else {
                    // Not connected: the request is parked as action 1 with a loading dialog, and
                    // onConnectResult replays it and then clears the parked fields.
                    UnionSdkManager.setPendingAction(UnionSdkManager.this, 1);
                    UnionSdkManager.setCurrentActivity(UnionSdkManager.this, activity);
                    UnionSdkManager.setPayInfo(UnionSdkManager.this, payInfo);
                    UnionSdkManager.setPayCallback(UnionSdkManager.this, callback);
                    UnionSdkManager.showLoadingDialog(UnionSdkManager.this, activity);
                }
            }
        });
    }

    /**
     * A missing order number is answered with -1 through sendPayResult, which does nothing if the
     * built result or the callback is null. Otherwise the pay info is flagged as pushed by the
     * SDK.
     */
    public void payWithPushCheck(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            sendPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
            return;
        }
        payInfo.setPushBySdk(true);
        startPay(activity, payInfo, callback);
    }

    /**
     * Applies the same order-number check and push flag as payWithPushCheck, then passes the type
     * through to startPayWithType.
     */
    public void payWithType(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int type) {
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            sendPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
            return;
        }
        payInfo.setPushBySdk(true);
        startPayWithType(activity, payInfo, callback, type);
    }

    public void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        payWithPushCheck(activity, payInfo, callback);
    }

    /**
     * Requires an agreement number. The withhold flag then makes startPay pick command type 45.
     */
    public void payWithHoldCheck(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpAgreementNo())) {
            sendPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
            return;
        }
        payInfo.setWithHoldPay(true);
        payWithPushCheck(activity, payInfo, callback);
    }

    /**
     * A null pay info or activity is ignored, and isThirdPartLaunch is true exactly when the ext
     * uid is non-empty.
     */
    public void startPayWithType(final Activity activity, final VivoPayInfo payInfo, final VivoPayCallback callback, final int type) {
        if (payInfo == null) return;
        if (activity == null) return;

        runOnMainThread(new Runnable() {
            public void run() {
                if (UnionSdkManager.isLoginReady(UnionSdkManager.this)) {
                    UnionSdkManager.setPendingAction(UnionSdkManager.this, -1);
                    boolean isThirdPartLaunch = !TextUtils.isEmpty(payInfo.getExtUid());
                    if (payInfo.hasSecondNum()) {
                        if (!UnionSdkManager.getAssistant(UnionSdkManager.this).checkPayVersion(activity)) {
                            return;
                        }
                    }
                    if (UnionSdkManager.getAssistant(UnionSdkManager.this).jumpToPayActivity(activity, payInfo, callback, type,
                            UnionSdkManager.appTypeOf(UnionSdkManager.this), isThirdPartLaunch)) {
                        UnionSdkManager.reportPayStarted(UnionSdkManager.this);
                        UnionSdkManager.getPayCallbackMap(UnionSdkManager.this).put(payInfo.getCallbackKey(), callback);
                        JumpCommand command = null;

                        // Without an ext uid and without an access openid, the type is added to
                        // the plain map. Below version 1500 the units are converted and command 27
                        // is used only with a RemotePluginClient; from 1500 on, command 39 is
                        // used.
                        if (TextUtils.isEmpty(payInfo.getExtUid()) && TextUtils.isEmpty(payInfo.getAccessOpenid())) {
                            int version = Helpers.getAppVersionCode(UnionSdkManager.getAppContext(UnionSdkManager.this),
                                    StringCipher.decrypt(new byte[]{}, 182));
                            if (version < 1500) {
                                payInfo.unitConvert();
                                Map<String, String> params = payInfo.toMapParams();
                                params.put(StringDecryptor.decrypt(new byte[]{}, 179), String.valueOf(type));
                                Connector connector = UnionSdkManager.getPayManager(UnionSdkManager.this).getConnector();
                                if (connector instanceof RemotePluginClient) {
                                    ((RemotePluginClient)connector).registerClient(0);
                                    command = new JumpCommand(activity, 27, params);
                                }
                            } else {
                                Map<String, String> params = payInfo.toMapParams();
                                params.put(StringCipher.decrypt(new byte[]{}, 23), String.valueOf(type));
                                command = new JumpCommand(activity, 39, params);
                            }
                        } else {
                            // With an ext uid or openid, the parameters come from buildPayParams
                            // plus the type, and command 40 is built only for a
                            // RemotePluginClient.
                            Connector connector = UnionSdkManager.getPayManager(UnionSdkManager.this).getConnector();
                            Map<String, String> params = UnionSdkManager.createPayParams(UnionSdkManager.this, payInfo);
                            params.put(StringDecryptor.decrypt(new byte[]{}, 44), String.valueOf(type));
                            if (connector instanceof RemotePluginClient) {
                                command = new JumpCommand(activity, 40, params);
                            }
                        }

                        UnionSdkManager.printPayInfo(UnionSdkManager.this, payInfo);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                        PayReporter.reportPayInfo(activity, payInfo);
                    }
                } else {
                    // Not connected: parked as action 2 together with the type in payRequestCode.
                    // Case 2 of onConnectResult does not clear these fields.
                    UnionSdkManager.setPendingAction(UnionSdkManager.this, 2);
                    UnionSdkManager.setCurrentActivity(UnionSdkManager.this, activity);
                    UnionSdkManager.setPayInfo(UnionSdkManager.this, payInfo);
                    UnionSdkManager.setPayCallback(UnionSdkManager.this, callback);
                    UnionSdkManager.setPayRequestCode(UnionSdkManager.this, type);
                    UnionSdkManager.showLoadingDialog(UnionSdkManager.this, activity);
                }
            }
        });
    }

    /**
     * A null callback makes the call do nothing. A null or invalid sign-pay info gets -3, and a
     * failed version check gets -1, all without contacting the server.
     */
    public void startSignPay(final Activity activity, final SignPayInfo signPayInfo, final SignPayResultCallback callback) {
        if (callback == null) return;
        if (signPayInfo == null) {
            callback.onSignPayResult(-3, null);
            return;
        }
        if (activity == null) return;

        runOnMainThread(new Runnable() {
            public void run() {
                if (UnionSdkManager.isLoginReady(UnionSdkManager.this)) {
                    UnionSdkManager.setPendingAction(UnionSdkManager.this, -1);
                    if (!signPayInfo.check()) {
                        String info = signPayInfo.toString();
                        LOG.d(StringDecryptor.decrypt(new byte[]{}, 46), info);
                        callback.onSignPayResult(-3, null);
                        return;
                    }

                    if (!UnionSdkManager.getAssistant(UnionSdkManager.this).checkVersion(activity)) {
                        callback.onSignPayResult(-1, null);
                        return;
                    }

                    // Stored under the agreement number, which is the key that handleSignPayResult
                    // later removes.
                    UnionSdkManager.getSignPayCallbackMap(UnionSdkManager.this).put(signPayInfo.getCpAgreementNo(), callback);
                    // An empty uid is filled from this package's registry entry when one exists,
                    // and is left empty otherwise.
                    if (TextUtils.isEmpty(signPayInfo.getUid())) {
                        PluginInfo info = SdkRegistry.getInstance().getInfoByPackage(UnionSdkManager.getPackageName(UnionSdkManager.this));
                        if (info != null) signPayInfo.setUid(info.getUid());
                    }
                    JumpCommand command = new JumpCommand(activity, 49, signPayInfo.toMapParams());
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                } else {
                    // Not connected: parked as action 5. Case 5 of onConnectResult replays it and
                    // then clears the activity, info and callback.
                    UnionSdkManager.setPendingAction(UnionSdkManager.this, 5);
                    UnionSdkManager.setCurrentActivity(UnionSdkManager.this, activity);
                    UnionSdkManager.setSignPayInfo(UnionSdkManager.this, signPayInfo);
                    UnionSdkManager.setSignPayCallback(UnionSdkManager.this, callback);
                    UnionSdkManager.showLoadingDialog(UnionSdkManager.this, activity);
                }
            }
        });
    }

    /**
     * Each connected call gets a fresh transaction number from nextRequestId: the first recharge
     * in the process gets 0, the next 1. The callback is stored under that number.
     */
    public void recharge(final Activity activity, final VivoRechargeInfo rechargeInfo, final VivoPayCallback callback) {
        if (activity == null) return;

        runOnMainThread(new Runnable() {
            public void run() {
                if (UnionSdkManager.isLoginReady(UnionSdkManager.this)) {
                    UnionSdkManager.setPendingAction(UnionSdkManager.this, -1);
                    rechargeInfo.setTransNo(String.valueOf(UnionSdkManager.nextRequestId()));
                    Map<String, String> params = rechargeInfo.toMapParams();
                    UnionSdkManager.getPayCallbackMap(UnionSdkManager.this).put(rechargeInfo.getTransNo(), callback);
                    params.put(StringDecryptor.decrypt(new byte[]{}, 150), String.valueOf(true));
                    int version = Helpers.getAppVersionCode(activity, StringCipher.decrypt(new byte[]{}, 93));
                    // Below version 622 the stored callback is answered at once with -1 and a
                    // result that carries only the transaction number, and is then removed. From
                    // 622 on, command 13 is sent.
                    if (version < 622) {
                        String transNo = rechargeInfo.getTransNo();
                        OrderResultInfo resultInfo = new OrderResultInfo.Builder()
                            .transNo(transNo)
                            .build();
                        UnionSdkManager.this.sendPayResult(-1, resultInfo,
                            (VivoPayCallback)UnionSdkManager.getPayCallbackMap(UnionSdkManager.this).get(transNo));
                        UnionSdkManager.getPayCallbackMap(UnionSdkManager.this).remove(transNo);
                    } else {
                        JumpCommand command = new JumpCommand(activity, 13, params);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                    }
                } else {
                    UnionSdkManager.setPendingAction(UnionSdkManager.this, 3);
                    UnionSdkManager.setCurrentActivity(UnionSdkManager.this, activity);
                    UnionSdkManager.setRechargeInfo(UnionSdkManager.this, rechargeInfo);
                    UnionSdkManager.setPayCallback(UnionSdkManager.this, callback);
                    UnionSdkManager.showLoadingDialog(UnionSdkManager.this, activity);
                }
            }
        });
    }

    /**
     * A null context is ignored, and when there is no connection the callback is never called.
     */
    public void sendVivoUnionCommand(final Context context, final String key, final String extra, final VivoCallback callback) {
        LOG.d(StringDecryptor.decrypt(new byte[]{}, 211), StringCipher.decrypt(new byte[]{}, 99) + key);

        if (context == null) return;

        runOnMainThread(new Runnable() {
            public void run() {
                if (!UnionSdkManager.isLoginReady(UnionSdkManager.this)) return;
                int version = Helpers.getAppVersionCode(context, StringCipher.decrypt(new byte[]{}, 95));
                // The limit is inclusive: version 640 gets the immediate fixed reply with an empty
                // result here, while queryRealNameInfo already sends its command at 640.
                if (version <= 640) {
                    callback.onCallbackResult(key, StringCipher.decrypt(new byte[]{}, 67), "");
                } else {
                    UnionSdkManager.getCallbackMap(UnionSdkManager.this).put(key, callback);
                    VivoUnionCommand command = new VivoUnionCommand();
                    command.setCommandParams(key, extra);
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
                }
            }
        });
    }

    /**
     * showAssistView and restoreAssistView differ only in the action string passed on to
     * updateAssistView.
     */
    public void showAssistView() {
        updateAssistView(StringDecryptor.decrypt(new byte[]{}, 213));
    }

    public void restoreAssistView() {
        updateAssistView(StringDecryptor.decrypt(new byte[]{}, 94));
    }

    /**
     * A successful order is looked up by its order number and a failed one by its transNo. The
     * callback gets code 0 in both cases, and the entry is removed even if none was found.
     */
    public void onOrderResult(OrderResultInfo payInfo, boolean success) {
        LOG.d(StringCipher.decrypt(new byte[]{}, 125), StringDecryptor.decrypt(new byte[]{}, 62) + payInfo.toString());
        String key = success ? payInfo.getCpOrderNumber() : payInfo.getTransNo();
        sendPayResult(0, payInfo, this.payCallbackMap.get(key));
        removePayCallback(key);
    }

    /**
     * The fallback flag selects the key, and the code is -1 whatever success says, since success
     * is only logged.
     */
    public void onPayResult(OrderResultInfo payInfo, boolean success, boolean fallback) {
        LOG.d(StringDecryptor.decrypt(new byte[]{}, 146), StringCipher.decrypt(new byte[]{}, 226) + payInfo.toString()
                + StringDecryptor.decrypt(new byte[]{}, 77) + success);
        String key = fallback ? payInfo.getCpOrderNumber() : payInfo.getTransNo();
        sendPayResult(-1, payInfo, this.payCallbackMap.get(key));
        removePayCallback(key);
    }

    public static void reportPayStarted(UnionSdkManager manager) {
        manager.reportPayStartedEvent();
    }

    /**
     * The transNo is only logged. Logout with reason 20000 runs before the exit callback confirms,
     * and the assistant is reset even when no exit callback was waiting.
     */
    public void handleExitConfirm(String transNo) {
        LOG.d(StringCipher.decrypt(new byte[]{}, 14), StringDecryptor.decrypt(new byte[]{}, 127) + transNo);
        if (this.exitCallback != null) {
            requestLogout(20000);
            this.exitCallback.onExitConfirm();
            this.exitCallback = null;
        }
        if (this.assistant != null) this.assistant.reset();
    }

    /**
     * Dropped when there is no connection. When the assistant lacks command ability, only a
     * warning is logged.
     */
    public void showCoolLight(final int level) {
        runOnMainThread(new Runnable() {
            public void run() {
                if (UnionSdkManager.isLoginReady(UnionSdkManager.this)) {
                    if (!UnionSdkManager.getAssistant(UnionSdkManager.this).supportsCommandAbility()) {
                        LOG.w(StringCipher.decrypt(new byte[]{}, 207), StringDecryptor.decrypt(new byte[]{}, 58));
                    } else {
                        ShowCoolLightCommand command = new ShowCoolLightCommand();
                        command.setLevel(level);
                        CommandClient.getInstance().sendCommandToServer(UnionSdkManager.getAppContext(UnionSdkManager.this).getPackageName(), command);
                    }
                }
            }
        });
    }

    /**
     * A null activity is ignored. When connected, channel info is fetched first, and the page
     * opens only if the assistant's startPay check passes.
     */
    public void openPluginPage(final Activity activity) {
        if (activity == null) return;
        runOnMainThread(new Runnable() {
            public void run() {
                if (UnionSdkManager.isLoginReady(UnionSdkManager.this)) {
                    ChannelInfoManager.getInstance().fetchChannelInfo();
                    UnionSdkManager.setPendingAction(UnionSdkManager.this, -1);
                    if (UnionSdkManager.getAssistant(UnionSdkManager.this).startPay(activity, UnionSdkManager.appTypeOf(UnionSdkManager.this))) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put(StringCipher.decrypt(new byte[]{}, 165), String.valueOf(false));
                        String openid = AccountStore.getInstance(UnionSdkManager.getAppContext(UnionSdkManager.this)).getLoginExtra();
                        params.put(StringCipher.decrypt(new byte[]{}, 246), openid);
                        // The extra true flag is added only when ChannelStore holds true for this
                        // package.
                        if (ChannelStore.getInstance(activity).getBoolean(activity.getPackageName(), false)) {
                            LOG.i(StringDecryptor.decrypt(new byte[]{}, 9), StringCipher.decrypt(new byte[]{}, 97));
                            params.put(StringDecryptor.decrypt(new byte[]{}, 206), String.valueOf(true));
                        }
                        PayReporter.reportEvent(UnionSdkManager.getAppContext(UnionSdkManager.this), StringCipher.decrypt(new byte[]{}, 41), new String[0]);
                        JumpCommand command = new JumpCommand(activity, 2, params);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                    }
                } else {
                    // Not connected: parked as action 0. Case 0 of onConnectResult reopens the
                    // page for the stored activity.
                    UnionSdkManager.setPendingAction(UnionSdkManager.this, 0);
                    UnionSdkManager.setCurrentActivity(UnionSdkManager.this, activity);
                    UnionSdkManager.showLoadingDialog(UnionSdkManager.this, activity);
                    LOG.i(StringDecryptor.decrypt(new byte[]{}, 114), StringCipher.decrypt(new byte[]{}, 252));
                }
            }
        });
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized UnionSdkManager getInstance() {
        if (instance == null) instance = new UnionSdkManager();
        return instance;
    }

    /**
     * Codes 0 and 1 are passed to the account callbacks as a logout. Any other code only resets
     * the assistant, and the assistant view is asked to hide in every case.
     */
    public void onLogoutResult(int resultCode) {
        LOG.i(StringCipher.decrypt(new byte[]{}, 251), StringCipher.decrypt(new byte[]{}, 4) + resultCode);
        if (resultCode == 0 || resultCode == 1) {
            notifyLoginResult(2, null, resultCode);
        } else if (this.assistant != null) {
            this.assistant.reset();
        }
        sendHideAssistView(this.appContext.getPackageName(), 0L, StringDecryptor.decrypt(new byte[]{}, 54));
    }

    /**
     * An empty agreement number is ignored. The code defaults to -100 when it is empty or not a
     * number: "abc" gives -100 and "0" gives 0.
     */
    public void handleSignPayResult(String code, String message, String cpAgreementNo) {
        LOG.d(StringCipher.decrypt(new byte[]{}, 12), StringDecryptor.decrypt(new byte[]{}, 96) + code
                + StringCipher.decrypt(new byte[]{}, 21) + message + StringCipher.decrypt(new byte[]{}, 1) + cpAgreementNo);
        if (TextUtils.isEmpty(cpAgreementNo)) return;
        int resultCode = -100;
        try {
            if (!TextUtils.isEmpty(code)) {
                resultCode = Integer.valueOf(code);
            }
        } catch (NumberFormatException e) {
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 50), e.toString());
        }
        // Removing before calling means the entry goes away even when no callback was stored.
        SignPayResultCallback callback = this.signPayCallbackMap.remove(cpAgreementNo);
        if (callback != null) callback.onSignPayResult(resultCode, message);
    }

    /**
     * Calls the exit callback's cancel once and clears it, without any logout.
     */
    public void handleExitCancel(String extra) {
        LOG.d(StringDecryptor.decrypt(new byte[]{}, 90), StringCipher.decrypt(new byte[]{}, 202) + extra);
        if (this.exitCallback != null) {
            this.exitCallback.onExitCancel();
            this.exitCallback = null;
        }
    }

    /**
     * Runs after each connect attempt. While DeviceFlagManager is disabled, it only records the
     * state and returns, before the state or context checks.
     */
    public void onConnectResult(int state) {
        LOG.i(StringDecryptor.decrypt(new byte[]{}, 13), StringDecryptor.decrypt(new byte[]{}, 241) + state
            + StringDecryptor.decrypt(new byte[]{}, 225) + String.valueOf(this.payManager.getConnector())
            + StringCipher.decrypt(new byte[]{}, 13) + (this.appContext == null ? null : getAppType(this.appContext, this.appContext.getPackageName()))
            + StringDecryptor.decrypt(new byte[]{}, 253) + "4771" + StringDecryptor.decrypt(new byte[]{}, 147)
            + StringDecryptor.decrypt(new byte[]{}, 161)
            + StringDecryptor.decrypt(new byte[]{}, 144) + (this.appContext == null ? null : this.appContext.getPackageName()));

        if (!DeviceFlagManager.getInstance().isEnabled()) {
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 116), StringDecryptor.decrypt(new byte[]{}, 126));
            DeviceFlagManager.getInstance().setType(state);
            return;
        }

        // Only state 0 with a live context goes on to set up the session.
        if (state != 0) return;
        if (this.appContext == null) return;

        // The registry and the command client are initialised, and the client is switched to the
        // current connector, before any command below is sent or any registry lookup is made.
        SdkRegistry.getInstance().init(this.appContext);
        CommandClient.getInstance().init(this.appContext);
        CommandClient.getInstance().onInvokerChanged(this.payManager.getConnector());

        // Sends the launch command first, carrying the channel parameters and the formatted
        // package version, then the reconnect command.
        ClientLaunchCommand launchCommand = new ClientLaunchCommand();
        launchCommand.setParams(ChannelInfoManager.getInstance().getChannelParamsValue(),
            Helpers.formatPackageVersion(this.appContext));
        CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(), launchCommand);

        ClientReconnectRemoteCommand reconnectCommand = new ClientReconnectRemoteCommand();
        CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(), reconnectCommand);

        // A stored registry entry is restored on the server. When that entry has a registry key
        // that resolves to another entry, the parent is attached too.
        PluginInfo plugin = SdkRegistry.getInstance().getInfoByPackage(this.appContext.getPackageName());
        if (plugin != null) {
            LOG.d(StringDecryptor.decrypt(new byte[]{}, 88), StringCipher.decrypt(new byte[]{}, 160) + plugin.getOpenId());
            RestoreLoginStateCommand restoreCommand = new RestoreLoginStateCommand();
            restoreCommand.setCommandPrams(plugin);

            if (plugin.hasRegistryKey()) {
                PluginInfo parent = SdkRegistry.getInstance().findInfo(plugin.getRegistryKey());
                if (parent != null) {
                    LOG.d(StringCipher.decrypt(new byte[]{}, 247), StringDecryptor.decrypt(new byte[]{}, 203) + parent.getOpenId());
                    restoreCommand.addParentParam(parent);
                }
            }
            CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(), restoreCommand);
        }

        // Leftover pending assistant state and report cookies from an earlier connection are
        // cleared before any parked request is replayed.
        this.assistant.clearPending();
        PayReporter.clearCookies(this.appContext);

        if (this.appType == 0 || this.appType == 1) this.stateMachine.onConnected();

        // The hook thread is built once and hides the assistant view at process exit.
        if (this.shutdownHook == null)
            this.shutdownHook = ThreadUtils.sThreadFactory.newThread(new Runnable() {
                public void run() {
                    LOG.i(StringDecryptor.decrypt(new byte[]{}, 95), StringCipher.decrypt(new byte[]{}, 71));
                    UnionSdkManager.hideAssistViewNow(UnionSdkManager.this,
                        UnionSdkManager.getPackageName(UnionSdkManager.this), 0L, StringCipher.decrypt(new byte[]{}, 40));
                }
            });
        // The runtime rejects a second registration of the same hook thread by throwing, and this
        // catch logs that on later connects.
        try {
            Runtime.getRuntime().addShutdownHook(this.shutdownHook);
        } catch (Exception e) {
            LOG.e(StringCipher.decrypt(new byte[]{}, 200), StringDecryptor.decrypt(new byte[]{}, 93), e);
        }

        updateAssistView(StringCipher.decrypt(new byte[]{}, 213));

        // Replays the parked request. Each replay goes back through the public method, which posts
        // again and rechecks the connection, so a connection that drops again parks the request
        // anew.
        switch (this.pendingAction) {
        case -1:
            break;
        case 0:
            dismissProgressDialog(this.currentActivity);
            if (this.currentActivity != null) openPluginPage(this.currentActivity);
            break;
        case 1:
            dismissProgressDialog(this.currentActivity);
            if (this.currentActivity != null && this.payInfo != null && this.payCallback != null) {
                startPay(this.currentActivity, this.payInfo, this.payCallback);
                this.currentActivity = null;
                this.payInfo = null;
                this.payCallback = null;
            }
            break;
        case 2:
            dismissProgressDialog(this.currentActivity);
            if (this.currentActivity != null && this.payInfo != null && this.payCallback != null)
                startPayWithType(this.currentActivity, this.payInfo, this.payCallback, this.payRequestCode);
            break;
        case 3:
            dismissProgressDialog(this.currentActivity);
            if (this.currentActivity != null && this.rechargeInfo != null && this.payCallback != null)
                recharge(this.currentActivity, this.rechargeInfo, this.payCallback);
            break;
        case 4:
            dismissProgressDialog(this.currentActivity);
            if (this.currentActivity != null && this.pendingLoginName != null)
                registerLogin(this.currentActivity, this.pendingLoginName, this.pendingLoginId,
                    this.pendingLoginToken, this.pendingLoginExtra);
            break;
        case 5:
            dismissProgressDialog(this.currentActivity);
            if (this.currentActivity != null && this.signPayInfo != null && this.signPayCallback != null) {
                startSignPay(this.currentActivity, this.signPayInfo, this.signPayCallback);
                this.currentActivity = null;
                this.signPayInfo = null;
                this.signPayCallback = null;
            }
            break;
        // Case 6 builds the missed-order manager directly and shows no dialog.
        case 6:
            initMissOrderHandler();
            break;
        }
    }

    /**
     * Every pending pay callback gets -100 with a result that holds only its key as the transNo,
     * and the map is then emptied.
     */
    public void onDestroy() {
        boolean pluginAvailable = StateManager.getInstance().getActivity() != null;
        LOG.i(StringDecryptor.decrypt(new byte[]{}, 150), StringDecryptor.decrypt(new byte[]{}, 76) + pluginAvailable);
        try {
            for (Map.Entry<String, VivoPayCallback> entry : this.payCallbackMap.entrySet()) {
                String transNo = entry.getKey();
                VivoPayCallback callback = entry.getValue();
                sendPayResult(-100, new OrderResultInfo.Builder().transNo(transNo).build(), callback);
            }
            this.payCallbackMap.clear();

            // Refreshes the assistant view only for a non-legacy RemotePluginClient while an
            // activity is present, and at most 5 times over all onDestroy calls.
            if (this.payManager.getConnector() instanceof RemotePluginClient &&
                        pluginAvailable &&
                        !((RemotePluginClient)this.payManager.getConnector()).isLegacyPlugin() &&
                        this.retryCount < 5) {
                this.retryCount++;
                LOG.d(StringDecryptor.decrypt(new byte[]{}, 171), StringCipher.decrypt(new byte[]{}, 91));
                updateAssistView(StringDecryptor.decrypt(new byte[]{}, 164));
            }
        } catch (Exception e) {
            LOG.e(StringDecryptor.decrypt(new byte[]{}, 7), StringCipher.decrypt(new byte[]{}, 83) + e);
        }
    }

    public void onPayStateChanged(boolean visible, boolean likely, int code) {
        this.assistant.onPayStateChanged(visible, likely, code);
    }

    public static int appTypeOf(UnionSdkManager manager) {
        return manager.appType;
    }

    /**
     * Before init the stored package is empty, so this returns false.
     */
    private static boolean isSamePackage(Context context) {
        String packageName = getInstance().currentPackageName();
        return !TextUtils.isEmpty(packageName) && packageName.equals(context.getPackageName());
    }

    /**
     * App type 1 fills the uid, ext uid and token from this package's registry entry, and uses its
     * open id as the extra uid value. App type 2 copies the ext uid into the uid. Other types only
     * log, and the extra value stays null.
     */
    private Map<String, String> buildPayParams(VivoPayInfo payInfo) {
        String uid = null;
        if (this.appType == 1) {
            PluginInfo plugin = SdkRegistry.getInstance().getInfoByPackage(this.packageName);
            if (plugin != null) {
                uid = plugin.getOpenId();
                payInfo.setUid(plugin.getUid());
                payInfo.setExtUid(plugin.getOpenId());
                payInfo.setToken(plugin.getToken());
            }
        } else if (this.appType == 2) {
            payInfo.setUid(payInfo.getExtUid());
        } else {
            LOG.e(StringDecryptor.decrypt(new byte[]{}, 64), StringDecryptor.decrypt(new byte[]{}, 224));
        }

        Map<String, String> params = payInfo.toMapParams();
        params.put(StringCipher.decrypt(new byte[]{}, 180), uid);
        return params;
    }

    /**
     * Passing true means that a missing connection also shows a toast to the user.
     */
    private boolean isAppConnected() {
        return ensureConnected(true);
    }

    /**
     * Returns early while a context is set, so only the first call configures the manager, until
     * release clears the context.
     */
    public void init(Context context, String app_id, boolean selfCheck, VivoConfigInfo configInfo) {
        if (this.appContext != null) {
            LOG.w(StringCipher.decrypt(new byte[]{}, 109), StringDecryptor.decrypt(new byte[]{}, 47));
            return;
        }

        this.appContext = context.getApplicationContext();
        this.initialized = true;
        AuthConfig.getInstance().init(context, app_id, configInfo);
        this.selfCheck = configInfo.isSelfCheck();
        this.appType = configInfo.getAppType();
        this.packageName = this.appContext.getPackageName();
        LOG.i(StringCipher.decrypt(new byte[]{}, 212), StringDecryptor.decrypt(new byte[]{}, 30) + this.packageName);

        // The main handler must exist before the receiver and the listeners, because their
        // callbacks post to it.
        this.mainHandler = new Handler(this.appContext.getMainLooper());
        this.stateMachine = new AppStateMachine(this.appContext, this.appType);
        registerNetworkReceiver();
        this.assistant = new PayController(this.appContext);
        this.payManager = new ConnectController(this.appContext, app_id, this.appType);
        // While DeviceFlagManager is disabled, no connect is started here.
        if (DeviceFlagManager.getInstance().isEnabled()) this.payManager.connect();

        registerPluginListeners();
    }

    /**
     * Clears only the context: receivers, listeners and stored callbacks stay. Methods that check
     * the context then return early, and ensureConnected throws.
     */
    public void release() {
        this.appContext = null;
    }

    public Connector getConnector() {
        return this.payManager == null ? null : this.payManager.getConnector();
    }

    public Activity getActivity() {
        return StateManager.getInstance().getActivity();
    }

    /**
     * A missing or finishing activity shows nothing. An older dialog is dismissed before a new
     * one, which the user cannot cancel, is shown.
     */
    private void showProgressDialog(final Activity activity) {
        if (activity != null) {
            if (activity.isFinishing()) return;
            if (this.progressDialog != null) this.progressDialog.dismiss();
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage(StringResources.getString(StringCipher.decrypt(new byte[]{}, 0)));
            if (!this.progressDialog.isShowing()) this.progressDialog.show();
            // After 3 seconds the dialog is dismissed anyway, and a toast is shown if the
            // controller still does not report state 0.
            this.mainHandler.postDelayed(new Runnable() {
                public void run() {
                    UnionSdkManager.hideLoadingDialog(UnionSdkManager.this, activity);
                    if (UnionSdkManager.getPayManager(UnionSdkManager.this) != null &&
                        UnionSdkManager.getPayManager(UnionSdkManager.this).getState() != 0) {
                        Toast.makeText(UnionSdkManager.getAppContext(UnionSdkManager.this),
                            StringResources.getString(StringCipher.decrypt(new byte[]{}, 208)), 0).show();
                    }
                }
            }, 3000L);
        }
    }

    /**
     * Leaves the dialog alone when the activity is missing or finishing.
     */
    private void dismissProgressDialog(Activity activity) {
        if (activity != null) {
            if (activity.isFinishing()) return;
            if (this.progressDialog != null) this.progressDialog.dismiss();
        }
    }

    /**
     * Sends only when ensureConnected(false) reports state 0, so it never shows a toast.
     */
    private void sendShowAssistView(String packageName, int screenWidth, int screenHeight, boolean fullScreen, String action) {
        if (!ensureConnected(false)) return;
        ShowAssitViewCommand command = new ShowAssitViewCommand();
        command.setCommandParams(screenWidth, screenHeight, fullScreen, action);
        CommandClient.getInstance().sendCommandToServer(packageName, command);
    }

    /**
     * Uses the same silent connection check as sendShowAssistView.
     */
    private void sendHideAssistView(String packageName, long delay, String action) {
        if (!ensureConnected(false)) return;
        HideAssitViewCommand command = new HideAssitViewCommand();
        command.setCommandParams(delay, action);
        CommandClient.getInstance().sendCommandToServer(packageName, command);
    }

    /**
     * Skips the update when the registry has no entry and either the version code is below 1500 or
     * initialized is false. With no entry, version 1600 and initialized true, it goes on.
     */
    private void updateAssistView(String action) {
        LOG.d(StringDecryptor.decrypt(new byte[]{}, 116), StringDecryptor.decrypt(new byte[]{}, 141));
        boolean isPluginActive = SdkRegistry.getInstance().getInfoByPackage(this.appContext.getPackageName()) != null;
        boolean isOldVersion = Helpers.getAppVersionCode(this.appContext, StringCipher.decrypt(new byte[]{}, 0)) < 1500;
        if (!isPluginActive && (isOldVersion || !this.initialized)) {
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 8), StringDecryptor.decrypt(new byte[]{}, 245) + isPluginActive
                + StringDecryptor.decrypt(new byte[]{}, 5) + isOldVersion
                + StringDecryptor.decrypt(new byte[]{}, 224) + this.initialized);
            return;
        }
        // The show command is sent only while StateManager is in state 4. With no current activity
        // the view counts as full screen.
        if (StateManager.getInstance().getState() == 4) {
            if (this.screenSize == null) this.screenSize = AccountStore.getInstance(this.appContext).getScreenSize();
            Activity activity = getActivity();
            boolean fullScreen = activity != null ? Helpers.isFullScreen(activity) : true;
            sendShowAssistView(this.appContext.getPackageName(), this.screenSize[0], this.screenSize[1], fullScreen, action);
        }
    }

    /**
     * Hides only when StateManager is not in state 4, so a state-4 listener call that shows the
     * view is not undone.
     */
    private void hideAssistViewAfter(long delay, String action) {
        LOG.d(StringCipher.decrypt(new byte[]{}, 222), StringCipher.decrypt(new byte[]{}, 37) + action);
        if (StateManager.getInstance().getState() != 4)
            sendHideAssistView(this.appContext.getPackageName(), delay, action);
    }

    /**
     * A missing context throws. States other than 0 and 2 log a warning, and show a toast when
     * asked. State 1 returns false without reconnecting, state 3 posts a connect and returns
     * false, state 2 returns false silently, and only state 0 returns true.
     */
    private boolean ensureConnected(boolean needDialog) {
        if (this.appContext == null) throw new IllegalArgumentException(StringCipher.decrypt(new byte[]{}, 172));

        final int state = this.payManager.getState();
        if (state != 2 && state != 0) {
            if (needDialog) Toast.makeText(this.appContext,
                StringResources.getString(StringDecryptor.decrypt(new byte[]{}, 14)), 0).show();
            LOG.w(StringCipher.decrypt(new byte[]{}, 152), StringCipher.decrypt(new byte[]{}, 73) + state, new Throwable());
        }

        // Throws when the context's package differs from the one stored by init.
        if (!isSamePackage(this.appContext))
            throw new IllegalArgumentException(StringCipher.decrypt(new byte[]{}, 238));

        if (state != 0 && state != 2 && state != 1) {
            runOnMainThread(new Runnable() {
                public void run() {
                    LOG.i(StringDecryptor.decrypt(new byte[]{}, 144), StringCipher.decrypt(new byte[]{}, 25) + state);
                    UnionSdkManager.getPayManager(UnionSdkManager.this).connect();
                }
            });
            return false;
        }
        return state == 0;
    }

    /**
     * Posts even when already on the main thread, so the work always runs later. Before init the
     * handler is null and the runnable is dropped.
     */
    private void runOnMainThread(Runnable runnable) {
        if (this.mainHandler != null) this.mainHandler.post(runnable);
    }

    public void login(PluginInfo info) {
        login(info, false, StringDecryptor.decrypt(new byte[]{}, 77));
    }

    /**
     * Refreshes the assistant view, then sends a login command built from AccountStore's stored
     * parameters.
     */
    public void login(PluginInfo info, boolean isQuick, String reason) {
        LOG.i(StringDecryptor.decrypt(new byte[]{}, 87), StringCipher.decrypt(new byte[]{}, 163) + isQuick);
        if (this.appContext == null) return;

        updateAssistView(StringCipher.decrypt(new byte[]{}, 202));
        ClientLoginCommand command = new ClientLoginCommand();
        command.setCommandParams(AccountStore.getInstance(this.appContext).getLoginParams(), isQuick);
        CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(), command);

        // A quick login sends only the command. Account callbacks and the report run only for a
        // non-quick login.
        if (!isQuick) {
            notifyLoginResult(0, info, -1);
            PayReporter.reportEvent(this.appContext, StringDecryptor.decrypt(new byte[]{}, 236), new String[0]);
        }
    }

    /**
     * Success selects the order-number key and failure the transNo key. The code becomes -100 when
     * it is empty or not a number, and the entry is removed whether or not a callback was found.
     */
    public void onOrderResultWithCode(OrderResultInfo payInfo, String code, boolean success) {
        LOG.d(StringCipher.decrypt(new byte[]{}, 227), StringDecryptor.decrypt(new byte[]{}, 71) + payInfo.toString()
                + StringCipher.decrypt(new byte[]{}, 82) + code);
        String key = success ? payInfo.getCpOrderNumber() : payInfo.getTransNo();
        VivoPayCallback callback = this.payCallbackMap.get(key);
        if (callback != null) {
            int resultCode = -100;
            try {
                if (!TextUtils.isEmpty(code)) resultCode = Integer.valueOf(code);
            } catch (NumberFormatException e) {
                LOG.i(StringDecryptor.decrypt(new byte[]{}, 74), e.toString());
            }
            sendPayResult(resultCode, payInfo, callback);
        }
        removePayCallback(key);
    }

    private void removePayCallback(String key) {
        LOG.d(StringCipher.decrypt(new byte[]{}, 215), StringDecryptor.decrypt(new byte[]{}, 147) + key);
        this.payCallbackMap.remove(key);
    }

    /**
     * Chooses the forum route by registry entry and version code. With an entry, 1540 or above
     * uses an indirect jump command and 600 to 1539 opens a URL with this package put in.
     */
    private void jumpToForum() {
        boolean pluginAvailable = false;
        int version = Helpers.getAppVersionCode(this.appContext, StringCipher.decrypt(new byte[]{}, 215));
        PluginInfo plugin = SdkRegistry.getInstance().getInfoByPackage(this.packageName);
        if (plugin != null) pluginAvailable = true;

        if (pluginAvailable && version >= 600) {
            if (version >= 1540) {
                JumpIndirectCommand command = new JumpIndirectCommand();
                command.setParams(VivoConstants.JumpType.FORUM);
                CommandClient.getInstance().sendCommandToServer(this.packageName, command);
            } else {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put(StringCipher.decrypt(new byte[]{}, 176), StringCipher.decrypt(new byte[]{}, 233));
                params.put(StringDecryptor.decrypt(new byte[]{}, 41), StringDecryptor.decrypt(new byte[]{}, 86));
                String url = StringDecryptor.decrypt(new byte[]{}, 167).replace(StringCipher.decrypt(new byte[]{}, 224), this.packageName);
                JumpUtils.jumpTo(getActivity(), url, this.packageName, params);
            }
        } else if (!pluginAvailable && version >= 1500) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(StringDecryptor.decrypt(new byte[]{}, 3), String.valueOf(true));
            JumpUtils.jumpTo(getActivity(), 2, this.packageName, params);
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(StringDecryptor.decrypt(new byte[]{}, 246), String.valueOf(26));
            params.put(StringCipher.decrypt(new byte[]{}, 124), String.valueOf(true));
            Activity activity = getActivity();
            String packageName = this.appContext.getPackageName();
            JumpUtils.jumpToClientActivity(activity, StringCipher.decrypt(new byte[]{}, 198), packageName, params);
        }
    }

    /**
     * Does nothing without a waiting callback. parseBoolean ignores case, so only "true" in any
     * case gives status 1; null and every other string give 2.
     */
    public void onRealNameResult(String finalState, String isRealName) {
        LOG.d(StringCipher.decrypt(new byte[]{}, 153), StringCipher.decrypt(new byte[]{}, 231) + finalState
                + StringDecryptor.decrypt(new byte[]{}, 252) + isRealName);
        if (this.fillRealNameCallback == null) return;
        if (isRealName != null) {
            if (Boolean.parseBoolean(isRealName)) notifyRealNameStatus(1);
            else notifyRealNameStatus(2);
        } else {
            notifyRealNameStatus(2);
        }
    }

    /**
     * Forwards directly to the assistant, so it needs init to have run.
     */
    public void finishPay(int resultCode, boolean hasCallback) {
        this.assistant.finishWithCode(resultCode, hasCallback);
    }

    /**
     * Does nothing when the result or the callback is null. The report is made after the callback
     * has been called, and its first field is null.
     */
    public void sendPayResult(int code, OrderResultInfo payInfo, VivoPayCallback callback) {
        if (payInfo == null || callback == null) return;
        callback.onVivoPayResult(code, payInfo);
        PayReporter.reportEvent(this.appContext, StringDecryptor.decrypt(new byte[]{}, 121), new String[] {
            null, String.valueOf(code), payInfo.getTransNo() });
    }

    /**
     * The key is removed even when no callback was stored under it.
     */
    public void onCallbackResult(String key, String code, String result) {
        VivoCallback callback = this.callbackMap.get(key);
        if (callback != null) callback.onCallbackResult(key, code, result);
        this.callbackMap.remove(key);
    }

    public boolean isSelfCheck() {
        return this.selfCheck;
    }

    /**
     * The preference flag is true only for a login event that comes with an entry, and commit
     * writes it synchronously. The uid is saved whenever an entry is given.
     */
    private void notifyLoginResult(int eventType, PluginInfo plugin, int errorCode) {
        if (this.appContext != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.appContext);
            boolean hasLogin = (eventType == 0 && plugin != null);
            prefs.edit().putBoolean(StringDecryptor.decrypt(new byte[]{}, 139), hasLogin).commit();
            if (plugin != null) AccountStore.getInstance(this.appContext).saveUid(plugin.getUid());
        }

        if (this.accountCallbacks != null)
            for (VivoAccountCallback callback : this.accountCallbacks) {
                if (callback == null) continue;
                LOG.d(StringDecryptor.decrypt(new byte[]{}, 5), StringCipher.decrypt(new byte[]{}, 120) + callback.toString());
                // A login uses the auth token, or the access token when the auth token is empty.
                // loadPluginInfo runs once per callback, so three callbacks load the same entry
                // three times and none load it when the set is empty.
                if (eventType == 0) {
                    String authToken = plugin.getAuthToken();
                    if (TextUtils.isEmpty(authToken)) {
                        LOG.i(StringCipher.decrypt(new byte[]{}, 113), StringCipher.decrypt(new byte[]{}, 254));
                        authToken = plugin.getAccessToken();
                    }
                    callback.onVivoAccountLogin(plugin.getResolvedName(), plugin.getOpenId(), authToken);
                    PayManager.getInstance().loadPluginInfo(plugin);
                } else if (eventType == 2) {
                    callback.onVivoAccountLogout(errorCode);
                } else {
                    callback.onVivoAccountLoginCancel();
                }
            }
    }

    /**
     * Not synchronized. recharge calls it from the main thread through its posted runnable.
     */
    public static int nextRequestId() {
        return requestCounter++;
    }

    /**
     * Each static setter stores its argument and returns the stored value, so callers can chain on
     * it.
     */
    public static SignPayResultCallback setSignPayCallback(UnionSdkManager manager, SignPayResultCallback callback) {
        manager.signPayCallback = callback;
        return manager.signPayCallback;
    }

    public static VivoPayInfo setPayInfo(UnionSdkManager manager, VivoPayInfo payInfo) {
        manager.payInfo = payInfo;
        return manager.payInfo;
    }

    private void logPayInfo(VivoPayInfo payInfo) {
        LOG.d(StringCipher.decrypt(new byte[]{}, 121), StringDecryptor.decrypt(new byte[]{}, 69) + payInfo);
    }

    public static void printPayInfo(UnionSdkManager manager, VivoPayInfo payInfo) {
        manager.logPayInfo(payInfo);
    }

    public static HashSet setAccountCallbacks(UnionSdkManager manager, HashSet callbacks) {
        manager.accountCallbacks = callbacks;
        return manager.accountCallbacks;
    }

    public static Map createPayParams(UnionSdkManager manager, VivoPayInfo payInfo) {
        return manager.buildPayParams(payInfo);
    }

    public static void showAssistViewFor(UnionSdkManager manager, String action) {
        manager.updateAssistView(action);
    }

    public static VibrateStatusCallback setVibrateStatusCallback(UnionSdkManager manager, VibrateStatusCallback callback) {
        manager.vibrateStatusCallback = callback;
        return manager.vibrateStatusCallback;
    }

    public static void showLoadingDialog(UnionSdkManager manager, Activity activity) {
        manager.showProgressDialog(activity);
    }

    public static HashMap getPayCallbackMap(UnionSdkManager manager) {
        return manager.payCallbackMap;
    }

    public static Runnable getReconnectTask(UnionSdkManager manager) {
        return manager.reconnectTask;
    }

    public static VivoExitCallback getExitCallback(UnionSdkManager manager) {
        return manager.exitCallback;
    }

    public static int setPendingAction(UnionSdkManager manager, int action) {
        manager.pendingAction = action;
        return manager.pendingAction;
    }

    public static int setPayRequestCode(UnionSdkManager manager, int code) {
        manager.payRequestCode = code;
        return manager.payRequestCode;
    }

    public static Activity setCurrentActivity(UnionSdkManager manager, Activity activity) {
        manager.currentActivity = activity;
        return manager.currentActivity;
    }

    public static SignPayInfo setSignPayInfo(UnionSdkManager manager, SignPayInfo signPayInfo) {
        manager.signPayInfo = signPayInfo;
        return manager.signPayInfo;
    }

    public static Context getAppContext(UnionSdkManager manager) {
        return manager.appContext;
    }

    public static String getPackageName(UnionSdkManager manager) {
        return manager.packageName;
    }

    public static ConnectController getPayManager(UnionSdkManager manager) {
        return manager.payManager;
    }

    public static Handler getMainHandler(UnionSdkManager manager) {
        return manager.mainHandler;
    }

    /**
     * Goes through isAppConnected, so callers get a toast when there is no connection and a
     * reconnect when the state is not 0, 1 or 2.
     */
    public static boolean isLoginReady(UnionSdkManager manager) {
        return manager.isAppConnected();
    }

    /**
     * Shows the toast only when needDialog is true. It has the same results and throws as
     * ensureConnected.
     */
    public static boolean checkConnected(UnionSdkManager manager, boolean needDialog) {
        return manager.ensureConnected(needDialog);
    }

    /**
     * The hide is still skipped while StateManager is in state 4.
     */
    public static void hideAssistViewDelayed(UnionSdkManager manager, long delay, String action) {
        manager.hideAssistViewAfter(delay, action);
    }

    /**
     * Skips hideAssistViewAfter's state check and sends the hide command directly whenever the
     * connection is ready.
     */
    public static void hideAssistViewNow(UnionSdkManager manager, String packageName, long delay, String action) {
        manager.sendHideAssistView(packageName, delay, action);
    }

    public static MissedOrderManager getSdkPluginManager(UnionSdkManager manager) {
        return manager.sdkPluginManager;
    }

    public static VivoRealNameInfoCallback getRealNameInfoCallback(UnionSdkManager manager) {
        return manager.realNameInfoCallback;
    }

    public static VivoRealNameInfoCallback setRealNameInfoCallback(UnionSdkManager manager, VivoRealNameInfoCallback callback) {
        manager.realNameInfoCallback = callback;
        return manager.realNameInfoCallback;
    }

    public static PayController getAssistant(UnionSdkManager manager) {
        return manager.assistant;
    }

    /**
     * Reads the channel name from ChannelStore using the app context, so it needs init to have
     * run.
     */
    public String getChannelName() {
        return ChannelStore.getInstance(this.appContext).getChannelName();
    }

    public static HashSet getAccountCallbacks(UnionSdkManager manager) {
        return manager.accountCallbacks;
    }

    public static HashMap getSignPayCallbackMap(UnionSdkManager manager) {
        return manager.signPayCallbackMap;
    }

    public static VivoRechargeInfo setRechargeInfo(UnionSdkManager manager, VivoRechargeInfo rechargeInfo) {
        manager.rechargeInfo = rechargeInfo;
        return manager.rechargeInfo;
    }

    public static void hideLoadingDialog(UnionSdkManager manager, Activity activity) {
        manager.dismissProgressDialog(activity);
    }

    public static AppStateMachine getStateMachine(UnionSdkManager manager) {
        return manager.stateMachine;
    }

    public static VivoExitCallback setExitCallback(UnionSdkManager manager, VivoExitCallback callback) {
        manager.exitCallback = callback;
        return manager.exitCallback;
    }

    public static Map getCallbackMap(UnionSdkManager manager) {
        return manager.callbackMap;
    }

    public static VivoCommunityCallback getCommunityCallback(UnionSdkManager manager) {
        return manager.communityCallback;
    }

    public static VivoCommunityCallback setCommunityCallback(UnionSdkManager manager, VivoCommunityCallback callback) {
        manager.communityCallback = callback;
        return manager.communityCallback;
    }

    public static VivoPayCallback setPayCallback(UnionSdkManager manager, VivoPayCallback callback) {
        manager.payCallback = callback;
        return manager.payCallback;
    }
}

/*
 * Process-wide link between the game and the service app. init stores the application context and
 * registers one callback object for each answer key. onInvokerChanged sets the current connector.
 * sendCommandToServer sends commands over that connector's AIDL service when one is bound.
 * onReceiveServerCommand looks up the answer by key, fills the registered callback from the JSON
 * and runs it on the main thread. init must run before answers arrive, or no key matches and
 * doExec would get a null context.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.SparseArray;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.pay.PayCallback;
import com.vivo.sdkplugin.pay.PayResultCallback;
import com.vivo.unionsdk.pluginclient.Connector;
import com.vivo.unionsdk.pluginclient.RemotePluginClient;
import com.vivo.unionsdk.utils.LOG;

/**
 * Sends the game's commands to the service app through the current connector and runs the callbacks
 * the service app sends back.
 */
public class CommandClient {
    private static final String TAG = "CommandClient";
    private static final CommandClient INSTANCE = new CommandClient();

    private Context context;
    private Connector invoker;
    /**
     * One reusable callback per key. register keeps only the last callback for a key, so two
     * callbacks sharing a key would leave just the later one.
     */
    private final SparseArray<Callback> callbacks = new SparseArray<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static CommandClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        register(new PayCallback());
        register(new PayResultCallback());
        register(new LogoutResultCallback());
        register(new ExitResultCallback());
        register(new RealNameInfoCallback());
        register(new PayStateCallback());
        register(new FinishPayCallback());
        register(new SignPayCallback());
        register(new MissOrderCallback());
        register(new CommunityResultCallback());
        register(new SecretaryEnableCallback());
        register(new SecretaryMessageCallback());
        register(new UnionCommandResultCallback());
        register(new RealNameResultCallback());
        register(new VibrateStatusResultCallback());
        register(new LoginResultCallback());
        register(new OrderResultCallback());
    }

    private void register(Callback callback) {
        callbacks.put(callback.getCommandKey(), callback);
    }

    public void onInvokerChanged(Connector connector) {
        this.invoker = connector;
    }

    private ExecuteServiceAIDL getService() {
        // The service exists only when the current connector is a RemotePluginClient. Any other
        // connector, or none, yields null.
        return invoker instanceof RemotePluginClient ? ((RemotePluginClient) invoker).getExecuteService() : null;
    }

    public void sendCommandToServer(String packageName, BaseCommand command) {
        // A null command is ignored silently, without logging.
        if (command == null) {
            return;
        }
        ExecuteServiceAIDL service = getService();
        if (service == null) {
            // A RemotePluginClient without a bound service gets the command to dispatch itself.
            // Any other connector, or a null one, drops it with a warning.
            if (invoker instanceof RemotePluginClient) {
                // the service is gone: bind again, the command is sent once connected
                ((RemotePluginClient) invoker).dispatchCommand(command);
            } else {
                LOG.w(TAG, "no service app connection, dropped " + command);
            }
            return;
        }
        try {
            // The key and JSON parameters travel as separate arguments. A RemoteException is
            // logged and the command is not retried.
            service.doCommand(command.getCommandKey(), command.getJsonArg(), packageName, 4771);
        } catch (RemoteException e) {
            LOG.e(TAG, "send failed " + command, e);
        }
    }

    /**
     * Returns false when there is no bound service or the remote call fails, so a broken
     * connection reads as the ability being absent.
     */
    public boolean checkApkAbility(String packageName) {
        ExecuteServiceAIDL service = getService();
        if (service == null) {
            return false;
        }
        try {
            return service.checkApkAbility(packageName, null, null);
        } catch (RemoteException e) {
            return false;
        }
    }

    /** A command the service app sent back: runs the callback registered under its key. */
    public void onReceiveServerCommand(int commandKey, final String jsonArg, final boolean isSupport) {
        final Callback callback = callbacks.get(commandKey);
        // An unknown key is logged and dropped, and nothing is posted.
        if (callback == null) {
            LOG.w(TAG, "no callback for " + commandKey);
            return;
        }
        // the answer comes on a binder thread; the game's callbacks and the pages run on the main thread
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Reading and running happen in the same posted task. Tasks on the main looper run
                // one after another, so a second answer for the same key cannot overwrite the
                // parameters while the first one is running.
                callback.readJsonArg(jsonArg);
                callback.doExec(context, isSupport);
            }
        });
    }
}

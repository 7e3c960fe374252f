/*
 * Singleton that drives SDK startup and fronts the loaded client. init stores the application
 * context, prepares config, crash and activity tracking, builds the proxy, may install a
 * process-wide hostname verifier, and asks ClientCreator for a client. ClientInitListener later
 * stores the result through the static setters. Callers use the ISdkClient proxy, which drops
 * repeated guarded calls and queues every other call on the dispatcher instead of calling the
 * client directly. initWithConfig hands the raw client and the collected config params to that
 * same dispatcher.
 */
package com.vivo.unionsdk.core;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.SdkGlobals;
import com.vivo.unionsdk.activity.tracker.ActivityTracker;
import com.vivo.unionsdk.auth.DeviceFlagManager;
import com.vivo.unionsdk.config.ConfigCache;
import com.vivo.unionsdk.core.dispatch.MethodCall;
import com.vivo.unionsdk.core.dispatch.SdkInitDispatcher;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.manifest.SdkStartupChecker;
import com.vivo.unionsdk.open.MiitIds;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.ssl.StrictHostnameVerifier;
import com.vivo.unionsdk.utils.DoubleCallInterceptor;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class SdkClientManager {
    /**
     * Method names guarded against repeat calls in the proxy; filled in the static block.
     */
    private static final Set<String> primaryMethodNames = new HashSet();
    /**
     * Superset of primaryMethodNames plus three more names; a call to any of them triggers the
     * MiitIds lookup.
     */
    private static final Set<String> extendedMethodNames;
    private Context appContext;
    private ISdkClient proxyClient;
    /**
     * Both rawClient and sdkClient stay null until ClientInitListener.onClientReady sets them.
     */
    private ISdkClient rawClient;
    private ISdkClient sdkClient;
    private SdkInitCallback initCallback;
    /**
     * Defaults to 1 until init copies the value from the config.
     */
    private int appType = 1;
    /**
     * Base verifier that the installed default verifier delegates to for hosts that are not
     * blocked.
     */
    private final HostnameVerifier hostnameVerifier = new StrictHostnameVerifier(false);
    private final Map<String, String> configParams = new HashMap<>();
    private final SdkInitDispatcher dispatcher = new SdkInitDispatcher();
    /**
     * Set to null by collectActivityInfo; after that, init skips registration and later collection
     * returns an empty array.
     */
    private ActivityTracker activityCollector = new ActivityTracker();

    private SdkClientManager() {
    }

    public static HostnameVerifier getHostnameVerifier(SdkClientManager manager) {
        return manager.hostnameVerifier;
    }

    public static Context getAppContext(SdkClientManager manager) {
        return manager.appContext;
    }

    public static ISdkClient getSdkClient(SdkClientManager manager) {
        return manager.sdkClient;
    }

    public static SdkInitCallback getInitCallback(SdkClientManager manager) {
        return manager.initCallback;
    }

    public static SdkInitDispatcher getDispatcher(SdkClientManager manager) {
        return manager.dispatcher;
    }

    public static Map getConfigParams(SdkClientManager manager) {
        return manager.configParams;
    }

    public static ISdkClient setRawClient(SdkClientManager manager, ISdkClient client) {
        manager.rawClient = client;
        return client;
    }

    public static ISdkClient setSdkClient(SdkClientManager manager, ISdkClient client) {
        manager.sdkClient = client;
        return client;
    }

    public static int getAppType(SdkClientManager manager) {
        return manager.appType;
    }

    public static Set getPrimaryMethodNames() {
        return primaryMethodNames;
    }

    public static Set getExtendedMethodNames() {
        return extendedMethodNames;
    }

    /**
     * Built lazily on first use; init calls this so the proxy exists before any client arrives.
     */
    public ISdkClient getProxyClient() {
        if (this.proxyClient == null) {
            this.proxyClient = createProxyClient();
        }
        return this.proxyClient;
    }

    private ISdkClient createProxyClient() {
        InvocationHandler invocationHandler = new InvocationHandler() {
            @Override // java.lang.reflect.InvocationHandler
            public Object invoke(Object proxy, Method method, Object[] args) {
                // A primary method is dropped, returning null, when DoubleCallInterceptor flags
                // its generic signature; methods outside that set are never intercepted here.
                if (SdkClientManager.getPrimaryMethodNames().contains(method.getName()) && DoubleCallInterceptor.intercept(method.toGenericString())) {
                    String interceptedMessage = StringDecryptor.decryptString(new byte[0], 189) + method.toGenericString();
                    LOG.e(StringDecoderA.decryptString(new byte[0], 142), interceptedMessage);
                    return null;
                }
                String callMessage = StringDecoderA.decryptString(new byte[0], 116) + method.toGenericString() + StringDecryptor.decryptString(new byte[0], 185) + Helpers.isDynamicEnv();
                LOG.d(StringDecoderA.decryptString(new byte[0], 196), callMessage);
                String name = method.getName();
                // One specific method name reconfigures device flags with privacy passed as true
                // and the current appType.
                if (TextUtils.equals(StringDecryptor.decryptString(new byte[0], 251), name)) {
                    DeviceFlagManager.getInstance().configure(true, SdkClientManager.this.appType);
                }
                if (SdkClientManager.getExtendedMethodNames().contains(method.getName())) {
                    MiitIds.getDeviceAvalidIds(SdkClientManager.getAppContext(SdkClientManager.this));
                }
                // Every call is handed to the dispatcher; the proxy itself always returns null
                MethodCall methodCall = new MethodCall(method, args);
                SdkClientManager.getDispatcher(SdkClientManager.this).enqueue(methodCall);
                // Only a warning: the call was already queued whether or not a client exists.
                if (SdkClientManager.getSdkClient(SdkClientManager.this) == null) {
                    String noClientMessage = StringDecoderA.decryptString(new byte[0], 178) + method.toGenericString();
                    LOG.w(StringDecoderA.decryptString(new byte[0], 54), noClientMessage);
                    return null;
                }
                return null;
            }
        };
        // The proxy is defined in this class's loader and implements only ISdkClient.
        return (ISdkClient) Proxy.newProxyInstance(SdkClientManager.class.getClassLoader(), new Class[]{ISdkClient.class}, invocationHandler);
    }

    /**
     * Before a client is ready this returns the loader of this class; afterwards it returns the
     * loader that defined the client's class.
     */
    public ClassLoader getClientClassLoader() {
        ISdkClient client = this.sdkClient;
        if (client == null) {
            return SdkClientManager.class.getClassLoader();
        }
        return client.getClass().getClassLoader();
    }

    public static SdkClientManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The instance is created during holder class initialization, which the JVM performs once, on
     * first access through getInstance.
     */
    public static class SingletonHolder {
        private static final SdkClientManager instance = new SdkClientManager();

        public static SdkClientManager getInstance() {
            return instance;
        }
    }

    static {
        primaryMethodNames.add(StringDecoderA.decryptString(new byte[0], 114));
        primaryMethodNames.add(StringDecryptor.decryptString(new byte[0], 216));
        primaryMethodNames.add(StringDecoderA.decryptString(new byte[0], 255));
        // Built after primaryMethodNames is filled, so addAll copies all three of its names.
        HashSet hashSet = new HashSet();
        extendedMethodNames = hashSet;
        hashSet.addAll(primaryMethodNames);
        extendedMethodNames.add(StringDecryptor.decryptString(new byte[0], 227));
        extendedMethodNames.add(StringDecryptor.decryptString(new byte[0], 94));
        extendedMethodNames.add(StringDecoderA.decryptString(new byte[0], 161));
    }

    private void configureHostnameVerifier(Context context) {
        try {
            // Three config gates run in order, each able to return early: a switch value equal to
            // a fixed string disables the feature, the app's package must appear in an
            // enabled-packages value, and the blocked hosts are read last.
            String config = ConfigCache.getInstance().getConfig(StringDecryptor.decryptString(new byte[0], 83), StringDecoderA.decryptString(new byte[0], 158));
            if (TextUtils.equals(config, StringDecoderA.decryptString(new byte[0], 57))) {
                return;
            }
            String enabledPackages = ConfigCache.getInstance().getConfig(StringDecryptor.decryptString(new byte[0], 52), "");
            // This is a substring test on the whole config string; with the default empty value it
            // never matches, so nothing is installed.
            if (!enabledPackages.contains(context.getPackageName())) {
                return;
            }
            final String blockedHosts = ConfigCache.getInstance().getConfig(StringDecryptor.decryptString(new byte[0], 32), "");
            // Hosts listed in blockedHosts are rejected; all others go through the default verifier
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override // javax.net.ssl.HostnameVerifier
                public boolean verify(String hostname, SSLSession session) {
                    // Also a substring test; an empty list sends every host to the strict
                    // verifier, and any exception it throws counts as a failed check.
                    if (TextUtils.isEmpty(blockedHosts) || !blockedHosts.contains(hostname)) {
                        try {
                            return SdkClientManager.getHostnameVerifier(SdkClientManager.this).verify(hostname, session);
                        } catch (Exception unused) {
                            return false;
                        }
                    }
                    LOG.e(StringDecryptor.decryptString(new byte[0], 65), StringDecryptor.decryptString(new byte[0], 43));
                    return false;
                }
            });
        } catch (Exception e) {
            // Any exception while reading config or installing the verifier is logged, and the
            // existing default verifier stays in place.
            LOG.e(StringDecryptor.decryptString(new byte[0], 241), StringDecryptor.decryptString(new byte[0], 37), e);
        }
    }

    public void init(Context context, String appId, VivoConfigInfo configInfo) {
        SdkGlobals.appContext = context.getApplicationContext();
        SdkStartupChecker.verifyClientInterfaces();
        // ConfigCache must be initialized here, before configureHostnameVerifier reads from it
        // further down.
        ConfigCache.getInstance().init(context);
        StabilityReporter.StabilityRecord record = new StabilityReporter.StabilityRecord();
        // curTime is the start point for both clientCreateMillis and totalMillis.
        long curTime = System.currentTimeMillis();
        this.appContext = context.getApplicationContext();
        CrashReporter.getInstance().init(context);
        ActivityTracker activityTracker = this.activityCollector;
        if (activityTracker != null) {
            activityTracker.register(context);
        }
        configInfo.appendToMap(this.configParams);
        // appType is read here, before DeviceFlagManager and the proxy handler use it.
        this.appType = configInfo.getAppType();
        DeviceFlagManager.getInstance().configure(configInfo.isPassPrivacy(), this.appType);
        getProxyClient();
        configureHostnameVerifier(context);
        ClientCreator clientCreator = new ClientCreator();
        clientCreator.requestClient(context, new ClientInitListener(this, clientCreator, record, curTime, context, appId, configInfo), configInfo.getAppType());
        // Measured right after requestClient returns, so it covers init's own steps;
        // clientCreateMillis is set whenever onClientReady runs.
        record.totalMillis = System.currentTimeMillis() - curTime;
    }

    public void setInitCallback(SdkInitCallback callback) {
        this.initCallback = callback;
    }

    public void putConfig(String key, String value) {
        this.configParams.put(key, value);
    }

    /**
     * Uses rawClient as it stands, which is still null before onClientReady. Config params are
     * appended again before dispatch. The inner callback only logs, and the config's own init
     * callback is passed as the last argument.
     */
    public void initWithConfig(Context context, String appId, VivoConfigInfo configInfo) {
        configInfo.appendToMap(this.configParams);
        this.dispatcher.init(this.rawClient, context, appId, this.configParams, new SdkInitCallback() {
            @Override // com.vivo.unionsdk.open.SdkInitCallback
            public void onInitFinished() {
                LOG.i(StringDecoderA.decryptString(new byte[0], 222), StringDecoderA.decryptString(new byte[0], 183));
            }
        }, configInfo.getInitCallback());
    }

    public void reportSdkEvent(Context context, String eventType, String message) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decryptString(new byte[0], 115), StringDecryptor.decryptString(new byte[0], 62));
        map.put(StringDecryptor.decryptString(new byte[0], 93), eventType);
        map.put(StringDecryptor.decryptString(new byte[0], 54), message);
        // The fourth value depends on whether eventType equals one fixed string; any other type,
        // including null, gets the alternative value.
        map.put(StringDecoderA.decryptString(new byte[0], 143), TextUtils.equals(StringDecoderA.decryptString(new byte[0], 219), eventType) ? StringDecoderA.decryptString(new byte[0], 192) : StringDecryptor.decryptString(new byte[0], 85));
        PayReporter.reportData(map, context);
    }

    /**
     * One-shot: it unregisters the tracker, returns what it collected, and drops it, so a second
     * call returns an empty SparseArray.
     */
    public SparseArray<ActivityInfo> collectActivityInfo(Context context) {
        if (this.activityCollector == null) {
            return new SparseArray<>();
        }
        this.activityCollector.unregister(context);
        SparseArray<ActivityInfo> activities = this.activityCollector.getActivities();
        this.activityCollector = null;
        return activities;
    }
}

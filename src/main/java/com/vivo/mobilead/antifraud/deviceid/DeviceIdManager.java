/*
 * Obtains a device identifier from a server and hands it out to callers through one shared
 * instance held by SingletonHolder. startPolling runs pollTask, which waits by rescheduling itself
 * once a second up to the server's retry limit and then builds a RequestTask from config.
 * RequestTask takes the body from getParams and the app id from getAppId, both implemented here,
 * and reports back to responseHandler. A successful reply goes through handleResponse, which
 * stores the id, shares it through AppContextHolder.deviceId and notifies the server-id callback.
 * Failures are mapped to negative error codes and the body is saved for later, while getDeviceId
 * answers at once from a cached id, a stored id or collected device data.
 */
package com.vivo.mobilead.antifraud.deviceid;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.cell.EnvironmentDetector;
import com.vivo.mobilead.antifraud.codec.BytesEncoder;
import com.vivo.mobilead.antifraud.codec.StringHelper;
import com.vivo.mobilead.antifraud.net.RequestSender.RequestState;
import com.vivo.mobilead.antifraud.net.RequestSender.ResponseCallback;
import com.vivo.mobilead.antifraud.report.ConfigHolder;
import com.vivo.mobilead.antifraud.report.AppContextHolder;
import com.vivo.mobilead.antifraud.report.CrashReporter;
import com.vivo.mobilead.antifraud.report.ServerConfig;
import com.vivo.mobilead.antifraud.report.pending.PendingRequestStore;
import com.vivo.mobilead.antifraud.report.ConfigStore;
import com.vivo.mobilead.antifraud.task.DelayedTask;
import com.vivo.mobilead.antifraud.task.TaskScheduler;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Acts as both ParamProvider and AppInfoProvider for its own default RequestConfig, so requests
 * built from that config draw their body and app id from this instance.
 */
public class DeviceIdManager 
    implements ParamProvider, AppInfoProvider {
    
    private static int defaultErrorCode = -4;
    /**
     * Counts pollTask runs toward the server retry limit; it is reset to 0 once the limit is
     * passed, so the next startPolling begins a fresh wait. Exposed to other classes through
     * getRetryCount.
     */
    private AtomicInteger retryCount;
    /**
     * Default request settings, built last in the constructor so they can hold the already created
     * responseHandler.
     */
    private RequestConfig config;
    private DelayedTask pollTask;
    private ResponseCallback<Object> responseHandler;
    
    /**
     * Order matters: responseHandler must exist before config is built, because RequestConfig
     * keeps the handler reference it is given; pollTask reads config only later, when it runs.
     */
    private DeviceIdManager() {
        this.retryCount = new AtomicInteger(0);
        
        // Initialize poll task
        this.pollTask = new DelayedTask(true, 1) {
            @Override
            public final void run() {
                try {
                    ServerConfig serverConfig = ConfigHolder.getInstance().getServerConfig();
                    
                    // Reschedule while the retry limit allows it
                    if (serverConfig != null && serverConfig.getRetryLimit() > 0
                            && !EnvironmentDetector.isEmulatorBuild()
                            && DeviceIdManager.this.retryCount.incrementAndGet() <= serverConfig.getRetryLimit()) {
                        // A 1000 ms reschedule turns the counter into a wait. With a retry limit
                        // of 3, runs one to three reschedule, and the fourth run sees a count of
                        // 4, resets it and sends. A missing config, a limit of 0 or less, or an
                        // emulator build skips the wait and sends at once.
                        TaskScheduler.getInstance().schedule(this, 1, 1000L, false);
                        return;
                    }
                    
                    // Reset retry count
                    DeviceIdManager.this.retryCount.set(0);
                    
                    // Execute the task
                    RequestConfig config = DeviceIdManager.this.config;
                    // The config's cacheable flag becomes the first DelayedTask argument of the
                    // new RequestTask.
                    boolean useCache = config.cacheable;
                    
                    // Check if requests are enabled
                    if (VivoAntiFraud.option.isRequestEnabled()) {
                        // Nothing is sent when requests are disabled, but the counter has already
                        // been reset.
                        new RequestTask(config, useCache, config.priority, false, 0L, false).execute();
                    }
                } catch (Exception ex) {
                    // Any failure, including a null option, ends this run silently with no
                    // reschedule.
                    return;
                }
            }
            
        };
        // Create response callback
        this.responseHandler = new ResponseCallback<Object>(true, 2) {
            @Override
            public final void onSuccess(String result) {
                try {
                    // The reply must be a JSON object whose status field equals 1100; any other
                    // status goes to onError with that code, while a parse failure is swallowed by
                    // the catch without calling onError.
                    JSONObject responseJson = new JSONObject(result);
                    int responseCode = responseJson.getInt(
                        StringDecryptor.decryptString(new byte[]{}, 214));
                    
                    // Check response code
                    if (responseCode != 1100) {
                        this.onError("", responseCode);
                        return;
                    }
                    
                    // Check if request is invalid
                    if (this.request.invalid) {
                        // An invalid request reports ERROR_CODE_INVALID (-3) even though the
                        // status was accepted, and handleResponse is not called.
                        VivoAntiFraud.getServerIdCallback().onError(ERROR_CODE_INVALID);
                        return;
                    }
                    
                    // Handle successful response
                    if (!DeviceIdManager.this.handleResponse(responseJson)) {
                        // handleResponse returning false, for a missing data object or an empty
                        // id, is treated as an error carrying the 1100 status.
                        this.onError("", responseCode);
                    }
                } catch (Exception ex) {
                    return;
                }
            }
            
            @Override
            public final boolean onError(String error, int errorCode) {
                // Rebuild the request body while retries remain
                if (errorCode == 1902) {
                    // For status 1902 the body is recollected with the current collect-all flag
                    // before the base class decides on retrying, but only while a retry is left:
                    // with maxRetries 3, retryCount 0 and 1 rebuild, retryCount 2 does not.
                    RequestState request = this.request;
                    if (request.retryCount + 1 < request.maxRetries) {
                        boolean collectAll = VivoAntiFraud.option.isCollectAll();
                        int flags = collectAll ? 0x1 : 0x0;
                        DeviceInfoCollector collector = DeviceInfoCollector.getInstance();
                        String params = collector.collectInfo(flags);
                        this.request.body = params.getBytes();
                    }
                }
                
                // The base class decides whether the failure is final; only then is the body saved
                // to PendingRequestStore under the request tag and an error passed to the
                // server-id callback.
                boolean handled = super.onError(error, errorCode);
                if (handled) {
                    PendingRequestStore.getInstance().save(new String(this.request.body), this.request.tag);
                    
                    // Codes 0 and 1 become ERROR_CODE_UNKNOWN (-1), 2 and 3 become
                    // ERROR_CODE_FAILED (-2), and every other code, including 1902, becomes
                    // ERROR_CODE_INVALID (-3).
                    int mappedError;
                    if (errorCode != 0 && errorCode != 1) {
                        if (errorCode == 2 || errorCode == 3) {
                            mappedError = ERROR_CODE_FAILED;
                        } else {
                            mappedError = ERROR_CODE_INVALID;
                        }
                    } else {
                        mappedError = ERROR_CODE_UNKNOWN;
                    }
                    
                    if (VivoAntiFraud.getServerIdCallback() != null) {
                        VivoAntiFraud.getServerIdCallback().onError(mappedError);
                    }
                }
                return handled;
            }
            
        };
        // Default request config
        this.config = new RequestConfig(this, this, true, 1, this.responseHandler, "");
    }
    
    /**
     * Public entry to the private constructor; the byte argument is ignored. SingletonHolder uses
     * it to build the shared instance.
     */
    public DeviceIdManager(byte unused) {
        this();
    }
    
    /**
     * The instance is created when SingletonHolder is first loaded, relying on JVM class
     * initialization to build it once.
     */
    public static DeviceIdManager getInstance() {
        return SingletonHolder.getInstance();
    }
    
    /**
     * Joins a prefix, base and value into one string. An empty value returns null, an empty base
     * is replaced by a built-in default, and a value that already has a marked start is returned
     * unchanged. When the base has its own marked start no prefix is added; otherwise a base equal
     * to the value is swapped for another constant, and primary picks one of two prefixes, giving
     * prefix + base + value.
     */
    public static String compose(String base, String value, boolean primary) {
        // Check if value is empty
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        if (TextUtils.isEmpty(base)) {
            base = StringDecryptor.decryptString(new byte[]{}, 75);
        }
        
        if (value.startsWith(StringDecryptor.decryptString(new byte[]{}, 8))) {
            return value;
        }
        
        StringBuilder builder;
        if (base.startsWith(StringDecryptor.decryptString(new byte[]{}, 149))) {
            builder = new StringBuilder();
        } else {
            if (base.equals(value)) {
                base = StringDecryptor.decryptString(new byte[]{}, 37);
            }
            
            // Choose the prefix
            if (primary) {
                builder = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 213));
            } else {
                builder = new StringBuilder(StringDecoder.decryptString(new byte[]{}, 216));
            }
        }

        builder.append(base).append(value);
        
        return builder.toString();
    }
    
    /**
     * These static accessors hand out the live fields, so changes made through them affect the
     * manager itself.
     */
    public static AtomicInteger getRetryCount(DeviceIdManager manager) {
        return manager.retryCount;
    }
    
    public static RequestConfig getConfig(DeviceIdManager manager) {
        return manager.config;
    }
    
    /**
     * Reads two integer limits, each defaulting to -1 when absent or not numeric, and stores them
     * only when both are zero or more; the second value is passed first to updateLimits, the same
     * order handleResponse uses.
     */
    private static void applyLimits(JSONObject log) {
        int firstLimit = log.optInt(StringDecoder.decryptString(new byte[]{}, 59), -1);
        int secondLimit = log.optInt(StringDecryptor.decryptString(new byte[]{}, 12), -1);
        
        // Store only when both values are present
        if (firstLimit >= 0 && secondLimit >= 0) {
            ConfigStore.getInstance().updateLimits(secondLimit, firstLimit);
        }
    }
    
    
    /**
     * Requests the device id on a background thread
     * @param callback Callback for result
     * @param useFullInfo Flag passed to the request task
     */
    public final void requestDeviceId(VivoAntiFraud.IDeviceIdCallback callback, boolean useFullInfo) {
        
        // Each call starts a new plain thread; the result reaches callback through
        // DeviceIdRequestTask, not through this method.
        DeviceIdRequestTask executeTask = new DeviceIdRequestTask(this, useFullInfo, callback);
        new Thread(executeTask).start();
    }
    
    /**
     * Handle a successful server response
     * @param response JSON response
     * @return false if the response carries no id
     */
    public final boolean handleResponse(JSONObject response) {
        
        // Check response validity
        try {
            // The reply must hold a nested data object, else the outer catch returns false. Limits
            // from it are stored even when no id is present, since that update runs before the
            // empty-id check.
            JSONObject dataObject = response.getJSONObject(StringHelper.decodeString(StringDecryptor.decryptString(new byte[]{}, 196)));
            
            String serverId = dataObject.optString(StringHelper.decodeString(StringDecoder.decryptString(new byte[]{}, 169)));

            int firstLimit = dataObject.optInt(StringDecoder.decryptString(new byte[]{}, 58), -1);
            int secondLimit = dataObject.optInt(StringDecoder.decryptString(new byte[]{}, 42), -1);

            if (firstLimit >= 0 && secondLimit >= 0) {
                ConfigStore.getInstance().updateLimits(secondLimit, firstLimit);
            }

            if (TextUtils.isEmpty(serverId)) {
                return false;
            }

            try {
                DeviceIdentity identity = DeviceIdentity.getInstance();
                // The id is stored before any callback; AppContextHolder.deviceId is set only when
                // a server-id callback is registered, and that callback gets the id behind a fixed
                // prefix.
                identity.store(serverId);

                // Notify callback
                if (VivoAntiFraud.getServerIdCallback() != null) {
                    AppContextHolder.deviceId = serverId;
                    VivoAntiFraud.getServerIdCallback().onSuccess(
                        new StringBuilder(StringDecoder.decryptString(new byte[]{}, 251)).append(serverId).toString());
                }
                
                // Cancelling all scheduled tasks stops any pending poll reschedule once an id is
                // known. A failure in this block is swallowed and the method still returns true,
                // because an id was present.
                TaskScheduler.cancelAll();
            } catch (Exception ex) {
                // Silently handle exception
            }

        } catch (Exception ex) {
            // Silently handle exception
            return false;
        }

        return true;
    }
    
    /**
     * Get device ID, or an encoded error report if none is available
     * @return Device ID string
     */
    public final synchronized String getDeviceId() {
        
        // Check if we already have a device ID
        if (!TextUtils.isEmpty(AppContextHolder.deviceId)) {
            // Lookup order: cached id, stored source id, collected device id, then encoded device
            // data; each source gets its own prefix so callers can tell them apart. synchronized
            // keeps the read and fill of the cached id in one step across threads.
            return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 39))
                .append(AppContextHolder.deviceId).toString();
        }
        
        // Get source ID
        DeviceIdentity identity = DeviceIdentity.getInstance();
        String sourceId = identity.getSourceId();
        
        // Check if we have a valid source ID
        if (!TextUtils.isEmpty(sourceId)) {
            // Caching the source id means later calls leave through the first branch, with that
            // branch's prefix rather than this one.
            AppContextHolder.deviceId = sourceId;
            return new StringBuilder(StringDecoder.decryptString(new byte[]{}, 220))
                .append(AppContextHolder.deviceId).toString();
        }
        
        // If no source ID, try to collect device info
        DeviceInfoCollector collector = DeviceInfoCollector.getInstance();
        // A collected id is returned but not cached, so it is collected again on the next call.
        String deviceId = collector.getDeviceId();
        
        // Check if device ID was collected
        if (!TextUtils.isEmpty(deviceId)) {
            return new StringBuilder(StringDecoder.decryptString(new byte[]{}, 101)).append(deviceId).toString();
        }
        
        // If no device info, try to fall back
        VivoAntiFraud.VivoOption option = VivoAntiFraud.option;
        if (option == null) {
            // Without an option there is no collect-all flag, so an error report built around an
            // IllegalAccessException is encoded with BytesEncoder and returned instead.
            String errorMsg = StringHelper.decodeString(StringDecoder.decryptString(new byte[]{}, 98));
            try {
                // Encode an error report instead
                CrashReporter reporter = CrashReporter.getInstance();
                String errorReport = reporter.buildErrorReport(new IllegalAccessException(errorMsg));
                String encoded = BytesEncoder.encode(errorReport.getBytes());
                return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 199))
                    .append(encoded).toString();
            } catch (Exception ex) {
                // Fallback to encoded error message
                return new StringBuilder(StringDecoder.decryptString(new byte[]{}, 223))
                    .append(Base64.encodeToString((errorMsg + StringDecoder.decryptString(new byte[]{}, 208) + ex).getBytes(), Base64.DEFAULT)).toString();
            }
        } else {
            boolean collectAll = option.isCollectAll();
            int flags = collectAll ? 0x1 : 0x0;
            // Full device data is encoded as the last answer; if encoding fails, a report of that
            // failure is encoded instead, and if that fails too, the exception text is
            // Base64-encoded.
            String allDeviceInfo = collector.collectInfo(flags);
            
            if (!TextUtils.isEmpty(allDeviceInfo)) {
                try {
                    String encoded = BytesEncoder.encode(allDeviceInfo.getBytes());
                    return new StringBuilder(StringDecoder.decryptString(new byte[]{}, 111)).append(encoded).toString();
                } catch (Exception ex) {
                    try {
                        CrashReporter reporter = CrashReporter.getInstance();
                        String errorReport = reporter.buildErrorReport(ex);
                        String encoded = BytesEncoder.encode(errorReport.getBytes());
                        return new StringBuilder(StringDecoder.decryptString(new byte[]{}, 33)).append(encoded).toString();
                    } catch (Exception e) {
                        return new StringBuilder(StringDecoder.decryptString(new byte[]{}, 199))
                            .append(Base64.encodeToString(e.toString().getBytes(), Base64.DEFAULT)).toString();
                    }
                }
            } else {
                try {
                    CrashReporter reporter = CrashReporter.getInstance();
                    // Empty collected data yields an encoded report of an IllegalStateException;
                    // only IOException is caught here, so other failures reach the caller.
                    String errorReport = reporter.buildErrorReport(new IllegalStateException());
                    String encoded = BytesEncoder.encode(errorReport.getBytes());
                    return new StringBuilder(StringDecoder.decryptString(new byte[]{}, 246))
                        .append(encoded).toString();
                } catch (IOException ex) {
                    return new StringBuilder(StringDecoder.decryptString(new byte[]{}, 208))
                        .append(Base64.encodeToString(ex.toString().getBytes(), Base64.DEFAULT)).toString();
                }
            }
        }
    }
    
    @Override
    public String getParams() {
        ServerConfig serverConfig = ConfigHolder.getInstance().getServerConfig();
        // Builds the request body for RequestTask. Bit 0x1 follows the collect-all option and bit
        // 0x2 the server config, with a missing config counting as enabled: collect-all on and no
        // config gives 0x3, collect-all off and a disabled config gives 0x0.
        boolean serverEnabled = serverConfig == null || serverConfig.isEnabled();
        
        boolean collectAll = VivoAntiFraud.option.isCollectAll();
        int flags = (collectAll ? 0x1 : 0x0) | (serverEnabled ? 0x2 : 0x0);
        DeviceInfoCollector collector = DeviceInfoCollector.getInstance();
        return collector.collectInfo(flags);
    }
    
    public final void startPolling() {
        // The request is sent only after the wait inside pollTask's run method.
        this.pollTask.execute();
    }
    
    @Override
    public String getAppId() {
        // RequestTask uses this as the request signature; a null VivoAntiFraud.option makes it
        // throw, which RequestTask's catch absorbs.
        return VivoAntiFraud.option.getAppId();
    }
        
    /**
     * Carries one request's providers, flags and handler. RequestTask overwrites payload and
     * signature before each send, so every task built from the same config shares and changes
     * these fields.
     */
    public static class RequestConfig {
        // Fields
        private ParamProvider provider = null;
        private AppInfoProvider appInfo = null;
        boolean cacheable;
        int priority;
        private String url = null;
        private String payload = null;
        private String signature = null;
        private static String packageName = "com.vivo.mobilead.antifraud";
        private static String buildType = "release";
        private static String extraInfo = "";
        private static int retryLimit = -1;
        private static String channel = "";
        private static boolean enabled = false;
        private static boolean debugEnabled = false;
        ResponseCallback<?> handler = null;
        
        public RequestConfig() {
        }
        
        // Constructor with parameters
        public RequestConfig(ParamProvider provider, AppInfoProvider appInfo, 
            boolean cacheable, int priority, ResponseCallback<?> handler, String url) {
            this.provider = provider;
            this.appInfo = appInfo;
            this.cacheable = true;
            this.priority = 1;
            this.handler = handler;
            this.url = url;
        }
        
        // Accessors
        public static ParamProvider getProvider(RequestConfig config) {
            // The accessors read and write the live fields, and each setter returns the value it
            // stored.
            return config.provider;
        }
        
        public static String setPayload(RequestConfig config, String payload) {
            config.payload = payload;
            return payload;
        }
        
        /**
         * Sends only when requests are enabled; the argument becomes the first DelayedTask flag.
         */
        private void runTask(boolean requestSend) {
            boolean enabled = VivoAntiFraud.option.isRequestEnabled();
            if (enabled) {
                new RequestTask(this, requestSend, this.priority, false, 0L, false).execute();
            }
        }
        
        public static String getSignature(RequestConfig config) {
            return config.signature;
        }
        
        public static String getPayload(RequestConfig config) {
            return config.payload;
        }
        
        public static AppInfoProvider getAppInfo(RequestConfig config) {
            return config.appInfo;
        }
        
        public static String setSignature(RequestConfig config, String signature) {
            config.signature = signature;
            return signature;
        }
        
        /**
         * Same send path as pollTask, but without its waiting loop.
         */
        public final void execute() {
            runTask(this.cacheable);
        }
    }
    
    public static final class SingletonHolder {
        private static final DeviceIdManager instance = new DeviceIdManager((byte) 0);
        private SingletonHolder() {}
        public static DeviceIdManager getInstance() {
            return instance;
        }
    }

    private static final String emptyValue = null;

    /**
     * Negative codes given to the server-id callback, chosen by the mapping in onError.
     */
    private static final int ERROR_CODE_UNKNOWN = -1;

    private static final int ERROR_CODE_FAILED = -2;

    private static final int ERROR_CODE_INVALID = -3;
}

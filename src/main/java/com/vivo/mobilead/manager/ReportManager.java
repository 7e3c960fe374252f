/*
 * Queues ad event records for HTTP delivery and sends one-off error reports. flushPending reads
 * the stored AdRequest records from AdRecordStore and submits a batch summary request plus up to
 * 100 individual requests. Each submitted request goes through sendEventRequest, which appends app
 * and device parameters, substitutes placeholders, encrypts the URL and sends it. Failed sends go
 * to dispatchEvent, which writes the record back and resubmits it once from status 0; successful
 * sends, and requests at status 5 or more, are deleted. When flushPending sees network type 0 it
 * registers a ReportReceiver, and unregisterReceiver2 removes it; the reporting flag, the static
 * EMPTY_BYTES lock and the receiver field are shared across these calls.
 */
package com.vivo.mobilead.manager;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.storage.PrefsCache;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.net.HttpRequest;
import com.vivo.mobilead.net.UrlUtils;
import com.vivo.mobilead.receiver.ReportReceiver;
import com.vivo.mobilead.antifraud.deviceid.DeviceIdManager;
import com.vivo.mobilead.database.AdRecordStore;
import com.vivo.mobilead.database.AdRequest;
import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.DeviceInfoUtils;
import com.vivo.mobilead.util.AppSignUtils;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.ProcessUtils;
import com.vivo.mobilead.util.AppUtils;
import com.vivo.mobilead.util.EncryptUtils;
import com.vivo.mobilead.util.ReportConfig;
import com.vivo.mobilead.util.SystemInfoUtils;
import com.vivo.mobilead.util.ThreadUtils3;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadPoolHelper;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.secboxsdk.SecBoxCipherException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Used as a single instance held by InstanceHolder; the constructor is private, so getInstance is
 * the way to obtain it.
 */
public class ReportManager {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * The core size is the CPU count minus one, kept between 2 and 4: 8 CPUs give min(7, 4) = 4,
     * while 2 CPUs give min(1, 4) = 1, which is raised to 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * The upper thread bound for the error-report pool, for example 8 * 2 + 1 = 17 on an 8-CPU
     * device.
     */
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * Serves only as a monitor for flushPending's delayed task. Because it is static, two batch
     * scans never run at the same time.
     */
    private static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Gives each pool thread a decrypted prefix followed by a counter that starts at 1 and rises
     * with every new thread, so threads of this pool can be told apart.
     */
    private ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, StringDecoderA.decryptString(new byte[]{}, 166) + counter.getAndIncrement());
        }
    };

    /**
     * Runs only the sendReport tasks; event requests from submit run on ThreadPoolHelper instead.
     */
    private Executor executor;
    /**
     * true:正在上报
     * false:没在上报
     */
    private Boolean reporting = false;
    /**
     * Non-null while a receiver is registered, and also after a registration attempt that threw.
     * registerReceiver2 and unregisterReceiver2 check it to avoid registering or removing twice.
     */
    private ReportReceiver connectivityReceiver;
    private String tag = StringDecoderA.decryptString(new byte[]{}, 167);

    /**
     * 单例
     */
    private ReportManager() {
        ThreadPoolExecutor poolExecutor = new java.util.concurrent.ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), threadFactory);
        // With core time-out enabled, every thread, core ones included, ends after 30 idle
        // seconds, so the pool keeps no threads while no error reports are pending.
        poolExecutor.allowCoreThreadTimeOut(true);
        this.executor = poolExecutor;
    }

    public static ReportManager getInstance() {
        return InstanceHolder.getSingleton();
    }

    /**
     * Builds an error-report URL on a pool thread and sends it once with HttpRequest. It starts
     * from a decrypted base and appends the error code, the message, the product name, the version
     * name, the SDK level, the screen width, a constant 5, the key version and type from
     * EncryptUtils, values from DeviceInfoUtils and the system version code. The URL is neither
     * encrypted nor stored, so a failed send is not repeated.
     */
    public void sendReport(final Context context, final String errorCode, final String message, final boolean isSilence, final String traceId,
                           final String slotId, final String payload) {
        try {
            executor.execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    String url = StringDecryptor.decryptString(new byte[]{}, 168);
                    try {
                        url = appendEncodedParam(url, StringDecoderA.decryptString(new byte[]{}, 103), StringDecoderA.decryptString(new byte[]{}, 222));
                        url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 71), String.valueOf(errorCode));
                        url = appendEncodedParam(url, StringDecoderA.decryptString(new byte[]{}, 7), String.valueOf(message));
                        url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 159), SystemUtils.getProductName());
                        // The version name is the only value that needs a context, so a null
                        // context just leaves that parameter out.
                        if (context != null) {
                            url = appendEncodedParam(url, StringDecoderA.decryptString(new byte[]{}, 233), AppUtils.from(context).getVersionName());
                        }
                        url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 29), Uri.encode(String.valueOf(Build.VERSION.SDK_INT)));
                        url = appendEncodedParam(url, StringDecoderA.decryptString(new byte[]{}, 210), String.valueOf(ScreenUtils.getScreenWidth()));
                        url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 94), String.valueOf(5));
                        url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 27), String.valueOf(EncryptUtils.getInstance().getKeyVersion()));
                        url = appendEncodedParam(url, StringDecoderA.decryptString(new byte[]{}, 152), String.valueOf(EncryptUtils.getInstance().getKeyType()));
                        url = appendEncodedParam(url, StringDecoderA.decryptString(new byte[]{}, 166), DeviceInfoUtils.getImei());
                        url = appendEncodedParam(url, StringDecoderA.decryptString(new byte[]{}, 61), String.valueOf(DeviceInfoUtils.getAndroidId()));
                        url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 39), StringDecryptor.decryptString(new byte[]{}, 175));
                        url = appendEncodedParam(url, StringDecoderA.decryptString(new byte[]{}, 38), String.valueOf(SystemInfoUtils.info.getVersionCode()));
                        HttpRequest httpRequest = new HttpRequest();
                        httpRequest.send(url);
                    } catch (Exception e) {
                        // the error report is dropped silently
                    }
                }
            });
        } catch (Exception e) {
            // Reached when the executor refuses the task or execute throws; in that case the
            // report is only logged.
            String logInfo = StringDecryptor.decryptString(new byte[]{}, 185) + e.getMessage();
            VADLog.e(StringDecryptor.decryptString(new byte[]{}, 30), logInfo);
        }
    }

    /**
     * 异步上报异常
     */
    public void reportError(Throwable error, boolean enabled, String channel, String adId, String sessionId) {
        // A null throwable sends nothing.
        if (error == null) {
            return;
        }
        String traceId = "";
        // Only a SecBoxCipherException adds an error code. For any other throwable the code stays
        // the empty string.
        if (error instanceof SecBoxCipherException)
            traceId += ((SecBoxCipherException) error).getErrorCode();

        String slotId = "";
        String msg = error.getMessage();
        if (!TextUtils.isEmpty(msg)) {
            // Messages longer than 108 characters are cut, so a 300-character message sends only
            // characters 0 to 107.
            if (msg.length() > 108)
                msg = msg.substring(0, 108);
            slotId += msg;
        }
        // The arguments map by position: the error code goes to errorCode, the trimmed message to
        // message, enabled to isSilence, and channel, adId and sessionId to traceId, slotId and
        // payload.
        getInstance().sendReport(GalbeTecHelper.from().getContext(), traceId, slotId, enabled, channel, adId, sessionId);
    }

    /**
     * 上报定时任务
     */
    public void flushPending() {
        // A scan in progress turns this call into a no-op. The flag is checked again inside the
        // lock because another call can pass this check during the delay.
        if (reporting) return;
        // When NetworkUtils reports type 0, nothing is scheduled and a ReportReceiver is
        // registered instead. With a null context this check is skipped and the scan is scheduled
        // anyway.
        if (GalbeTecHelper.from().getContext() != null && NetworkUtils.getNetworkType(GalbeTecHelper.from().getContext()) == 0) {
            VADLog.w(StringDecryptor.decryptString(new byte[]{}, 48), StringDecryptor.decryptString(new byte[]{}, 238));
            registerReceiver2();
            return;
        }

        // The scan runs later through ThreadUtils3.runDelayed with a delay argument of 10000, not
        // on the calling thread.
        ThreadUtils3.runDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                synchronized (EMPTY_BYTES) {
                    List<AdRequest> requests = AdRecordStore.getInstance().queryAll();
                    if (null != requests && requests.size() > 0) {
                        VADLog.w(StringDecoderA.decryptString(new byte[]{}, 169), StringDecoderA.decryptString(new byte[]{}, 26) + requests.size());
                        if (reporting) {
                            VADLog.d(StringDecoderA.decryptString(new byte[]{}, 242), StringDecryptor.decryptString(new byte[]{}, 227));
                            return;
                        }
                        // The flag is set inside the lock and cleared at the end, so a
                        // flushPending call that arrives while the loop runs returns at once.
                        reporting = true;
                        // The summary counts and lists every stored record, while the loop submits
                        // at most 100. With 250 records, the summary reports 250 and 100
                        // individual requests are queued.
                        enqueueBatch(requests.size(), requests);
                        final int size = Math.min(requests.size(), 100);
                        for (int i = 0; i < size; i++) {
                            AdRequest adRequest = requests.get(i);
                            // Records whose page value equals one decrypted constant appear only
                            // in the batch summary and are never submitted on their own.
                            if (!TextUtils.equals(adRequest.parsePage(), StringDecoderA.decryptString(new byte[]{}, 120))) {
                                submit(adRequest);
                            }
                        }
                        // submit only queues work, so the flag is cleared once the requests are
                        // queued, before any of them has been sent.
                        reporting = false;

                    } else {
                        VADLog.i(StringDecryptor.decryptString(new byte[]{}, 188), StringDecoderA.decryptString(new byte[]{}, 198));
                    }
                }
            }
        }, 10000);
    }

    /**
     * 重发失败的上报：网络已恢复，不再等待网络广播；失败的事件留在库中，由 flushPending 同待发事件一起发出
     */
    public void retryFailedReports() {
        // Calling this with no receiver registered does nothing, because unregisterReceiver2
        // checks the field first.
        unregisterReceiver2();
    }

    /**
     * Runs sendEventRequest on the ThreadPoolHelper pool. It is used for individual records, for
     * the batch summary and for resubmissions from dispatchEvent. A refused task is only logged.
     */
    public void submit(final AdRequest adRequest) {
        try {
            ThreadPoolHelper.getInstance().execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    sendEventRequest(adRequest);
                }
            });
        } catch (Exception e) {
            String logInfo = StringDecryptor.decryptString(new byte[]{}, 248) + e.getMessage();
            VADLog.e(StringDecoderA.decryptString(new byte[]{}, 132), logInfo);
        }
    }

    private void registerReceiver2() {
        // Registers at most once while the field is set. The field is assigned before registering,
        // so if registration throws it stays set, and later calls skip registration until
        // unregisterReceiver2 clears it.
        if (connectivityReceiver == null) {

            connectivityReceiver = new ReportReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringDecryptor.decryptString(new byte[]{}, 147));
            try {
                // The three-argument registerReceiver with flags is used from API 26 on; older
                // releases use the two-argument form.
                if (Build.VERSION.SDK_INT >= 26) {
                    GalbeTecHelper.from().getContext().registerReceiver(connectivityReceiver, intentFilter, Context.RECEIVER_EXPORTED);
                } else {
                    GalbeTecHelper.from().getContext().registerReceiver(connectivityReceiver, intentFilter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The field is cleared even when unregisterReceiver throws, so the next registerReceiver2 call
     * creates and registers a new receiver.
     */
    public void unregisterReceiver2() {
        if (connectivityReceiver != null) {
            try {
                GalbeTecHelper.from().getContext().unregisterReceiver(connectivityReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            connectivityReceiver = null;
        }
    }

    /**
     * 批量上报
     */
    private void enqueueBatch(final int size, final List<AdRequest> adRequests) {
        // Builds one summary request from the page value of every record passed in, including the
        // records that flushPending later skips.
        List<String> pageUrls = new ArrayList<>();
        for (AdRequest adRequest : adRequests) {
            pageUrls.add(adRequest.parsePage());
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pageUrls.size(); i++) {
            // The separator goes only between entries: pages a, b and c give a, separator, b,
            // separator, c, with nothing before the first or after the last.
            if (i < pageUrls.size() && i > 0) {
                sb.append(StringDecoderA.decryptString(new byte[]{}, 155));
            }
            sb.append(pageUrls.get(i));
        }

        // Sets three parameters: one fixed value, the count received from the caller and the
        // joined page list.
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoderA.decryptString(new byte[]{}, 8), StringDecoderA.decryptString(new byte[]{}, 119));
        params.put(StringDecoderA.decryptString(new byte[]{}, 62), String.valueOf(size));
        params.put(StringDecryptor.decryptString(new byte[]{}, 54), sb.toString());

        // The summary becomes a new AdRequest and passes through submit and sendEventRequest like
        // a stored record, with the same parameter appending, encryption and result handling.
        AdRequest adRequest = new AdRequest(AdRequest.buildUrl(StringDecoderA.decryptString(new byte[]{}, 192), params),
                StringDecryptor.decryptString(new byte[]{}, 48));
        getInstance().submit(adRequest);
    }

    /**
     * 发送事件
     */
    private void sendEventRequest(AdRequest adRequest) {
        if (adRequest == null) {
            return;
        }
        // Without a source URL, or when a non-null context reports no network available, the
        // method returns without sending and leaves the record as it is.
        if (!TextUtils.isEmpty(adRequest.getSourceUrl()) && (GalbeTecHelper.from().getContext() == null || NetworkUtils.isNetworkAvailable(GalbeTecHelper.from().getContext()))) {
            String url = adRequest.getSourceUrl();
            // A request with a status above 0, such as one resubmitted by dispatchEvent with
            // status 1, carries that status through appendIntParam.
            if (adRequest.getStatus() > 0) {
                url = appendIntParam(url, adRequest.getStatus());
            }

            int retryCount = adRequest.getRetryCount();
            boolean isSilence = false;

            // Requests with a retry count of 1 skip both the extra parameters and the encryption
            // below. Their source URL is sent with only the status and placeholder changes.
            if (retryCount != 1) {
                if (!TextUtils.isEmpty(adRequest.getSlotId())) {
                    url = appendEncodedParam(url, StringDecoderA.decryptString(new byte[]{}, 11), adRequest.getSlotId());
                }

                if (!TextUtils.isEmpty(adRequest.getTraceId())) {
                    url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 181), adRequest.getTraceId());
                }
                // If any lookup in this block throws, appending stops at that point and the
                // parameters added so far are kept; the request still goes on to encryption and
                // sending.
                try {
                    url = appendEncodedParam(url, StringDecoderA.decryptString(new byte[]{}, 232), String.valueOf(adRequest.getAdId()));
                    url = appendEncodedParam(url, StringDecoderA.decryptString(new byte[]{}, 25), String.valueOf(adRequest.getSessionId()));
                    url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 63), SystemUtils.getProductName());
                    url = appendEncodedParam(url, StringDecoderA.decryptString(new byte[]{}, 89), String.valueOf(System.currentTimeMillis()));
                    url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 171), String.valueOf(NetworkUtils.getNetworkType(GalbeTecHelper.from().getContext())));
                    url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 167), String.valueOf(SystemInfoUtils.info.getVersionCode()));
                    url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 161), String.valueOf(ScreenUtils.getScreenWidth()));
                    url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 76), String.valueOf(5));
                    url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 223), ReportConfig.getInstance().getSdkVersion());
                    url = appendEncodedParam(url, StringDecoderA.decryptString(new byte[]{}, 226), Uri.encode(String.valueOf(Build.MANUFACTURER)));
                    url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 67), Uri.encode(ReportConfig.getInstance().getPackageName()));
                    url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 16), Uri.encode(String.valueOf(Build.VERSION.SDK_INT)));
                    url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 148), adRequest.getPageUrl());
                    url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 56), StringDecoderA.decryptString(new byte[]{}, 31));
                    url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 22), String.valueOf(adRequest.getTimestamp()));
                    url = appendEncodedParam(url, StringDecoderA.decryptString(new byte[]{}, 243), GalbeTecHelper.from().getAppId());
                    url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 77), ActivityTracker.getInstance().getTopActivityName());
                    url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 135), ReportConfig.getInstance().getAppId());
                    url = appendEncodedParam(url, StringDecoderA.decryptString(new byte[]{}, 226), ReportConfig.getInstance().getChannelId());
                    if (!TextUtils.isEmpty(adRequest.getCacheKey()) && !StringDecryptor.decryptString(new byte[]{}, 36).equals(adRequest.getCacheKey())) {
                        url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 123), adRequest.getCacheKey());
                    }
                    url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 41), Uri.encode(String.valueOf(GalbeTecHelper.from().getVersionCode())));
                    url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 184), Uri.encode(AppUtils.from(GalbeTecHelper.from().getContext()).getPackageName()));
                    url = appendEncodedParam(url, StringDecoderA.decryptString(new byte[]{}, 5), String.valueOf(SystemInfoUtils.getDeviceType()));
                    url = appendEncodedParam(url, StringDecryptor.decryptString(new byte[]{}, 68), String.valueOf(ProcessUtils.getProcessType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // When the URL contains one decrypted marker, a second marker is replaced with the
            // request's page number.
            if (url.contains(StringDecryptor.decryptString(new byte[]{}, 171))) {
                String pageNums = String.valueOf(adRequest.getPageNum());
                url = url.replace(StringDecryptor.decryptString(new byte[]{}, 189), pageNums);
            }


            // Placeholder substitution and UrlUtils.processUrl run only for requests with a page
            // index of 1.
            if (adRequest.getPageIndex() == 1) {


                String deviceId = DeviceIdManager.getInstance().getDeviceId();
                boolean gen4Ad = adRequest.getAdEntity() == AdSource.AdEntity.GEN4 || adRequest.getAdEntity() == AdSource.AdEntity.GEN4_EXT;

                // The device id replaces its placeholder only for GEN4 and GEN4_EXT ads and only
                // when the id is non-empty; otherwise the placeholder stays in the URL.
                if (gen4Ad && url.contains(StringDecryptor.decryptString(new byte[]{}, 197)) && !TextUtils.isEmpty(deviceId)) {
                    url = url.replace(StringDecoderA.decryptString(new byte[]{}, 16), deviceId);
                }

                // For the same ad types, the AppSignUtils signature replaces its placeholder
                // without any empty check.
                if (gen4Ad && url.contains(StringDecoderA.decryptString(new byte[]{}, 105))) {
                    String signature = AppSignUtils.getSignature();

                    url = url.replace(StringDecoderA.decryptString(new byte[]{}, 246), signature);
                }
                url = UrlUtils.processUrl(url);
            }

            boolean encodeSuccess = false;
            // The whole URL is encrypted with EncryptUtils' current key. On failure, the error
            // goes through reportError and the request goes to dispatchEvent without being sent.
            if (adRequest.getRetryCount() != 1) {
                EncryptUtils encryptUtils = EncryptUtils.getInstance();
                try {
                    url = encryptUtils.encrypt(url, encryptUtils.getKey());
                    encodeSuccess = true;
                } catch (Throwable e) {
                    reportError(e, adRequest.isEnabled(), adRequest.getChannel(), adRequest.getAdId(), adRequest.getSessionId());
                    String msg = e.getMessage();
                    String result = StringDecryptor.decryptString(new byte[]{}, 172) + msg;
                    VOpenLog.w(StringDecryptor.decryptString(new byte[]{}, 228), result);
                    url = "";
                    encodeSuccess = false;
                }

                if (!encodeSuccess) {
                    dispatchEvent(adRequest);
                    return;
                }
            }
            HttpRequest report = new HttpRequest();
            // The boolean returned by HttpRequest.send decides the outcome: true deletes the
            // record, and false re-queues it while the status is below 5.
            isSilence = report.send(url);
            String log = StringDecoderA.decryptString(new byte[]{}, 24) + isSilence
                    + StringDecoderA.decryptString(new byte[]{}, 175) + adRequest.getExpireTime()
                    + StringDecryptor.decryptString(new byte[]{}, 241) + adRequest.getStatus();
            VADLog.d(StringDecoderA.decryptString(new byte[]{}, 168), log);
            // failed requests are retried until the status reaches 5
            if (!isSilence && adRequest.getStatus() < 5) {
                // A status-0 request is resubmitted once from dispatchEvent; with a status of 1 to
                // 4 it is only written back to the store.
                dispatchEvent(adRequest);
            } else {
                // Reached on a successful send or when the status is 5 or more. The record is
                // removed and PrefsCache.release is called, so a request at status 5 is dropped
                // even when this send failed.
                AdRecordStore.getInstance().deleteRecord(adRequest);
                PrefsCache.getInstance().release();
            }
        }
    }

    /**
     * http请求失败即认为需要重新上报
     */
    private void dispatchEvent(AdRequest adRequest) {
        // Writes the request back to AdRecordStore, then resubmits only when the status is 0,
        // after setting it to 1, so each request gets at most one immediate resubmission. For
        // example, a status-0 request that fails becomes 1 and is resubmitted; if that send fails
        // too, it is written back again and not resubmitted here.
        if (adRequest == null) {
            return;
        }
        AdRecordStore.getInstance().updateRecord(adRequest);
        if (adRequest.getStatus() == 0) {
            adRequest.setStatus(1);
            VADLog.d(StringDecryptor.decryptString(new byte[]{}, 99), StringDecoderA.decryptString(new byte[]{}, 122));
            submit(adRequest);
        }
    }

    /**
     * Adds the status value unless the URL already contains a decrypted marker; in that case the
     * URL comes back unchanged. The joining text depends on whether the URL contains another
     * string, and the value is appended as a plain integer with no encoding.
     */
    private String appendIntParam(String url, int value) {
        boolean found = url.contains(StringDecryptor.decryptString(new byte[]{}, 171));
        if (!found) {
            if (url.contains(StringDecoderA.decryptString(new byte[]{}, 180))) {
                url = url + StringDecryptor.decryptString(new byte[]{}, 55) + StringDecoderA.decryptString(new byte[]{}, 57) + StringDecoderA.decryptString(new byte[]{}, 219) + value;
            } else {
                url = url + StringDecryptor.decryptString(new byte[]{}, 235) + StringDecryptor.decryptString(new byte[]{}, 218) + StringDecoderA.decryptString(new byte[]{}, 152) + value;
            }
        }

        return url;
    }

    /**
     * Picks one of two joiner pairs depending on whether the URL already contains a decrypted
     * marker, then appends the key and the UrlUtils-encoded value; the key itself is not encoded.
     * Chained calls grow the URL one parameter at a time, so each call sees the previous result.
     */
    public static String appendEncodedParam(String url, String key, String value) {
        return url.contains(StringDecoderA.decryptString(new byte[]{}, 92)) ? url + StringDecoderA.decryptString(new byte[]{}, 70) + key + StringDecoderA.decryptString(new byte[]{}, 228) + UrlUtils.encode(value) : url + StringDecoderA.decryptString(new byte[]{}, 35) + key + StringDecoderA.decryptString(new byte[]{}, 39) + UrlUtils.encode(value);
    }

    /**
     * The holder class is initialized only on the first getSingleton call, and class
     * initialization runs once, so one ReportManager and its pool are created lazily.
     */
    public static class InstanceHolder {
        private static final ReportManager INSTANCE = new ReportManager();

        public static ReportManager getSingleton() {
            return ReportManager.InstanceHolder.INSTANCE;
        }
    }
}

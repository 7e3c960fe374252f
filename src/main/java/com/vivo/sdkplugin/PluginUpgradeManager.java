/*
 * Checks a server for a required plugin upgrade and, when one is due, counts down and then opens
 * an in-app update page or ends the process. start stores the context and app id and sends the
 * first check; each successful response goes through handleResponse on the main looper, which
 * either launches the page at once or starts a ReminderTimer and schedules the next periodic
 * query. Failed requests only reschedule the query. All timers and delayed runnables share one
 * main-thread Handler, and fillCommonParams reads the context, so start must be called before any
 * request is made.
 */
package com.vivo.sdkplugin;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.model.OrderData;
import com.vivo.sdkplugin.parser.OrderDataParser;
import com.vivo.unionsdk.StringResources;
import com.vivo.unionsdk.auth.AccountManager;
import com.vivo.unionsdk.config.OaidReader;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.EventReporter;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.request.ParsedData;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

public class PluginUpgradeManager {

    /**
     * Returns the one shared instance held by InstanceHolder; the JVM creates it when getInstance
     * first touches that class.
     */
    public static PluginUpgradeManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Periodic follow-up query, posted by scheduleNextCheck; it sends the last stored update URL
     * and status so the server sees what the client already holds.
     */
    private void queryPluginInfoRequest() {
        HashMap<String, String> params = new HashMap<>();

        fillCommonParams(params);

        // pluginInfo starts as an empty OrderData, so before any response this is skipped when its
        // URL is empty.
        if (pluginInfo != null && !TextUtils.isEmpty(pluginInfo.getUpdateUrl())) {
            String updateUrl = pluginInfo.getUpdateUrl();
            params.put(StringDecoderA.decode(new byte[]{}, 111), updateUrl);
            String statusStr = String.valueOf(pluginInfo.getStatus());
            params.put(StringDecryptor.decode(new byte[]{}, 205), statusStr);
        }

        EventReporter.loadData(StringResources.pluginQueryUrl, params, new DataLoadListener() {
            @Override
            public void onDataLoadSucceeded(ParsedData data) {
                handleResponse(data);
            }

            @Override
            public void onDataLoadFailed(LoadError error) {
                scheduleNextCheck();
            }
        }, new OrderDataParser());
    }

    /**
     * Shared success path for both requests. Only status 1 is acted on; any other status or
     * payload type stores nothing and schedules no further query.
     */
    private void handleResponse(final ParsedData data) {
        LOG.i(StringDecoderA.decode(new byte[]{}, 48), StringDecoderA.decode(new byte[]{}, 59));
        // Posting to the main looper keeps pluginInfo, intervalMinutes and the timer changed on
        // the same thread as the handler's delayed runnables.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (data instanceof OrderData) {
                    OrderData info = (OrderData) data;
                    if (info.getStatus() == 1) {
                        pluginInfo = info;
                        int delayedMinutes = info.getCheckMinutes();
                        // A positive check time means a countdown first; zero or less means the
                        // update page opens immediately.
                        if (delayedMinutes > 0) {
                            int minutes = info.getIntervalMinutes();
                            // A non-positive interval from the server leaves the previous polling
                            // interval (10 minutes by default) in place.
                            if (minutes > 0) {
                                intervalMinutes = minutes;
                            }
                            // Cancels an older countdown so that a fresh response never leaves two
                            // timers both reaching onFinish.
                            if(reminderTimer != null) {
                                reminderTimer.cancel();
                            }
                            // Converts minutes to milliseconds with long math, e.g. 5 minutes
                            // gives 300000 ms, ticking every 30000 ms.
                            reminderTimer = new ReminderTimer(delayedMinutes * 60L * 1000, 30 * 1000);
                            reminderTimer.start();

                            scheduleNextCheck();
                        } else {
                            launchUpdatePage();
                        }
                    }
                }
            }
        });

    }

    /**
     * Replaces any pending query with a new one, so at most one delayed query stays queued at a
     * time.
     */
    private void scheduleNextCheck() {
        try {
            handler.removeCallbacks(hideRunnable);
        } catch (Exception e) {
            LOG.i(StringDecryptor.decode(new byte[]{}, 54), StringDecoderA.decode(new byte[]{}, 232) + e);
        }

        hideRunnable = new Runnable() {
            @Override
            public void run() {
                queryPluginInfoRequest();
            }
        };
        // With the default 10 minutes this posts the query 600000 ms later; intervalMinutes is a
        // long, so the product is computed as a long.
        handler.postDelayed(hideRunnable, intervalMinutes * 60 * 1000);
    }

    /**
     * First check sent from start; a failure falls back to the periodic query instead of stopping.
     */
    public void requestUpdate() {
        LOG.i(StringDecoderA.decode(new byte[]{}, 121), StringDecoderA.decode(new byte[]{}, 121));
        HashMap<String, String> params = new HashMap<>();

        fillCommonParams(params);

        EventReporter.loadData(StringResources.pluginCheckUrl, params,
                new DataLoadListener() {
                    @Override
                    public void onDataLoadFailed(LoadError error) {
                        String errorStr = StringDecoderA.decode(new byte[]{}, 174) + error.toString();
                        LOG.i(StringDecoderA.decode(new byte[]{}, 240), errorStr);
                        scheduleNextCheck();
                    }

                    @Override
                    public void onDataLoadSucceeded(final ParsedData data) {

                        LOG.i(StringDecryptor.decode(new byte[]{}, 125), StringDecoderA.decode(new byte[]{}, 91));
                        handleResponse(data);
                    }
                },
                new OrderDataParser());
    }

    @SuppressLint("LongLOGTag")
    public void launchUpdatePage() {
        LOG.i(StringDecryptor.decode(new byte[]{}, 88),
                StringDecoderA.decode(new byte[]{}, 26) + AccountManager.getInstance().isAnyPageActive());
        // Once isDismissed is true, nothing is reported or launched.
        if (isDismissed) {
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put(StringDecoderA.decode(new byte[]{}, 68), StringDecryptor.decode(new byte[]{}, 217));
        // With no SDK page showing, the event is reported and the process is ended 2 seconds
        // later, which gives the report time to be handed off.
        if (!AccountManager.getInstance().isAnyPageActive()) {
            data.put(StringDecryptor.decode(new byte[]{}, 33), StringDecoderA.decode(new byte[]{}, 206));
            PayReporter.reportData(data, context);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Helpers.killCurrentProcess();
                }
            }, 2000);
            return;
        }

        try {
            Intent intent = new Intent(StringDecoderA.decode(new byte[]{}, 138));
            HashMap<String, String> params = new HashMap<>();
            // Two parameter sets: the first when the flag is false and the network is up, the
            // second otherwise, which also adds the plugin version when known.
            if (!notifyOnly && NetworkUnit.isNetConnected(context)) {
                data.put(StringDecryptor.decode(new byte[]{}, 102), StringDecoderA.decode(new byte[]{}, 187));
                params.put(StringDecoderA.decode(new byte[]{}, 36), StringDecryptor.decode(new byte[]{}, 211));
                params.put(StringDecryptor.decode(new byte[]{}, 168), StringDecoderA.decode(new byte[]{}, 129));
                params.put(StringDecoderA.decode(new byte[]{}, 218), String.valueOf(1001));
            } else {
                data.put(StringDecoderA.decode(new byte[]{}, 147), StringDecoderA.decode(new byte[]{}, 175));
                params.put(StringDecryptor.decode(new byte[]{}, 122), String.valueOf(1004));
                if (pluginInfo != null) {
                    params.put(StringDecryptor.decode(new byte[]{}, 38), pluginInfo.getPluginVersion());
                }
                params.put(StringDecoderA.decode(new byte[]{}, 224), context.getPackageName());
            }
            PayReporter.reportData(data, context);

            params.put(StringDecoderA.decode(new byte[]{}, 76), context.getPackageName());
            // NEW_TASK is needed because the context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.parse(UrlHelpers.appendParams(StringDecoderA.decode(new byte[]{}, 33), params));
            intent.setData(uri);
            // Limiting the intent to this app's package keeps the update page from resolving to
            // another app.
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            String exceptionStr = StringDecryptor.decode(new byte[]{}, 196) + e;
            LOG.e(StringDecoderA.decode(new byte[]{}, 87), exceptionStr);
        }
    }

    @SuppressLint("LongLOGTag")
    public void start(Context context, String appId, boolean allowExternal) {
        LOG.i(StringDecryptor.decode(new byte[]{}, 178), StringDecoderA.decode(new byte[]{}, 12));
        this.context = context;
        this.appId = appId;
        this.notifyOnly = allowExternal;
        requestUpdate();
    }

    /**
     * Shows the message only while an SDK page is active.
     */
    private void showToast(String message) {
        if (!AccountManager.getInstance().isAnyPageActive()) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Countdown started by handleResponse; its base class receives the total and tick interval in
     * milliseconds as passed, then calls onTick and onFinish.
     */
    public class ReminderTimer extends AdRequestException {

        /**
         * Ensures the reminder fires once even if several ticks round to the same minute.
         */
        private boolean reminderSent = false;

        public ReminderTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("LongLOGTag")
        @Override
        public void onTick(long remain) {
            LOG.i(StringDecoderA.decode(new byte[]{}, 208), StringDecryptor.decode(new byte[]{}, 183) + remain);
            // remaining time rounded up to whole minutes
            int minutesUntilFinished = (int) ((remain + 60 * 1000 - 1) / (60 * 1000));
            // Rounded minutes equal 10 for remain from 540001 to 600000 ms, e.g. 540001 gives
            // 600000/60000 = 10, while 600001 gives 11.
            if (minutesUntilFinished == 10 && !reminderSent) {
                reminderSent = true;
                OaidReader oaidReader = new OaidReader(PluginUpgradeManager.this.context);
                String oaid = oaidReader.read(StringDecoderA.decode(new byte[]{}, 141),
                        StringDecryptor.decode(new byte[]{}, 245));
                showToast(oaid);
            }
        }

        @SuppressLint("LongLOGTag")
        @Override
        public void onFinish() {
            LOG.i(StringDecryptor.decode(new byte[]{}, 53), StringDecryptor.decode(new byte[]{}, 205));
            // When the countdown ends, the same launch path runs as for a zero check time.
            launchUpdatePage();
        }
    }

    public static class InstanceHolder {
        public static final PluginUpgradeManager INSTANCE = new PluginUpgradeManager();
    }

    private Context context;
    private String appId;
    private boolean isDismissed = false;
    /**
     * Defaults to true; start overwrites it with the caller's allowExternal value.
     */
    private boolean notifyOnly = true;
    /**
     * Bound to the main looper, so every delayed query, process kill and posted response runs on
     * the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept so scheduleNextCheck can remove the query it posted earlier.
     */
    private Runnable hideRunnable;
    /**
     * Polling interval in minutes; the server may replace it with a positive value.
     */
    private long intervalMinutes = 10;
    /**
     * Last accepted response with status 1; its URL, status and version feed later queries and the
     * update page.
     */
    private OrderData pluginInfo = new OrderData();
    private ReminderTimer reminderTimer;

    /**
     * Adds app id, package name, a fixed pair and device data to every request; an extra pair goes
     * in only on non-vivo devices.
     */
    private void fillCommonParams(HashMap<String, String> params) {
        params.put(StringDecryptor.decode(new byte[]{}, 40), appId);

        if (!Helpers.isVivoMobile()) {
            params.put(StringDecryptor.decode(new byte[]{}, 162), StringDecryptor.decode(new byte[]{}, 39));
        }

        String pkgName = context.getPackageName();
        params.put(StringDecryptor.decode(new byte[]{}, 103), pkgName);
        params.put(StringDecoderA.decode(new byte[]{}, 196), StringDecoderA.decode(new byte[]{}, 129));
        UrlHelpers.appendDeviceParams(context, params);
    }
}

/*
 * Client SDK entry points that hand work to AccountManager, PayManager and MissedOrderManager and
 * report events through PayReporter. initSdk must run first in the main process: it stores the
 * context, appId and start time that later calls read. registerOrderResultEventHandler depends on
 * that stored context and creates the order handler that queryOrderResult and reportOrderComplete
 * need. Several methods answer their callback at once with fixed values and do no other work.
 * getRealNameInfo builds a request from stored cookie credentials and turns the JSON reply into a
 * RealNameResult.
 */
package com.vivo.unionsdk.client;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.sdkplugin.data.SdkRegistry;
import com.vivo.sdkplugin.order.MissedOrderManager;
import com.vivo.unionsdk.SdkGlobals;
import com.vivo.unionsdk.auth.AccountManager;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.n.PayManager;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.EventReporter;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.request.ParsedData;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 客户端SDK
 */
public class VivoSdkImpl extends BaseSdkClient {
    /**
     * Set by initSdk and passed to the missed-order query and report tasks.
     */
    private String appId;
    /**
     * Null until initSdk runs in the main process; registerOrderResultEventHandler throws while it
     * is null there, and jumpTo and the exit report use it.
     */
    private Context context;
    /**
     * Null until registerOrderResultEventHandler runs; until then queryOrderResult throws and
     * reportOrderComplete does nothing.
     */
    private MissedOrderManager orderHandler;
    /**
     * Start time in epoch milliseconds; exit reports now minus this, e.g. init at 1000 and confirm
     * at 61000 gives 60000. It stays 0 if initSdk returned early, so the difference is then the
     * whole current time.
     */
    private long initTime;

    @Override
    public void initSdk(Context context, String appId, Map<String, String> customParameters, SdkInitCallback sdkInitListener, InitCallback initListener) {
        super.initSdk(context, appId, customParameters, sdkInitListener, initListener);
        // When the base init flags another process, only log and return, leaving context and appId
        // null and skipping the init report.
        if (otherProcess) {
            LOG.d(StringDecoder.decode(new byte[]{}, 159), StringDecryptor.decode(new byte[]{}, 100));
            return;
        }
        AccountManager.getInstance().init(context, configInfo);
        this.context = context;
        this.appId = appId;
        SdkRegistry.getInstance().init(this.context);
        // Recorded here so the exit confirmation can compute how long the SDK has been running.
        initTime = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decode(new byte[]{}, 180), String.valueOf(initTime));
        map.put(StringDecoder.decode(new byte[]{}, 236), StringDecryptor.decode(new byte[]{}, 179));
        map.put(StringDecryptor.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 181));
        PayReporter.reportData(map, context, 1, context.getPackageName(), null);
    }

    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback accountCallback) {
        AccountManager.getInstance().registerCallback(activity, accountCallback);
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler handler) {
        // Before initSdk in the main process this is a usage error; in another process the call is
        // ignored and no handler is created.
        if (this.context == null && !otherProcess) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 235));
        }
        if (otherProcess) {
            return;
        }
        orderHandler = new MissedOrderManager(this.context, handler);
        PayManager.getInstance().setTestMode(true);
    }

    @Override
    public PluginInfo getUserInfo(String packageName) {
        // The package name is not used; the same account info is returned for any argument.
        return AccountManager.getInstance().getAccountInfo();
    }

    @Override
    public void exit(final Activity activity, final VivoExitCallback exitCallback) {
        // With a null activity or callback no dialog is shown and no callback fires.
        if (activity == null) {
            return;
        }
        if (exitCallback == null) {
            return;
        }
        // Cancel calls onExitCancel only; confirm calls onExitConfirm, releases PayManager and
        // reports the run duration.
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(StringDecoder.decode(new byte[]{}, 54)).setNegativeButton(StringDecryptor.decode(new byte[]{}, 237), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                exitCallback.onExitCancel();
            }

        }).setPositiveButton(StringDecoder.decode(new byte[]{}, 39), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                exitCallback.onExitConfirm();
                PayManager.getInstance().release();
                long exceptTime = System.currentTimeMillis() - initTime;
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(StringDecoder.decode(new byte[]{}, 113), String.valueOf(System.currentTimeMillis()));
                map.put(StringDecoder.decode(new byte[]{}, 251), StringDecryptor.decode(new byte[]{}, 78));
                map.put(StringDecoder.decode(new byte[]{}, 59), String.valueOf(exceptTime));
                PayReporter.reportData(map, context, 1, context.getPackageName(), null);
            }

        }).setCancelable(false).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void queryOrderResult(final String transNo) {
        // Calling this before registerOrderResultEventHandler throws instead of dropping the
        // query.
        if (orderHandler == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 228));
        }
        // The query is posted to the UI thread, so the event report below can run before the query
        // does.
        ThreadUtils.runOnUiThread(new SafetyTask() {

            @Override
            public void doTask() {
                orderHandler.queryMissedOrders(transNo, appId);
            }
        });
        PayReporter.reportEvent(context, StringDecryptor.decode(new byte[]{}, 125));
    }

    @Override
    public void reportOrderComplete(final List<String> transNos, boolean isSuccess) {
        // Unlike queryOrderResult, a missing handler is silently ignored here.
        if (orderHandler == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new SafetyTask() {

            @Override
            public void doTask() {
                orderHandler.reportMissedOrders(transNos, appId);
            }
        });
        // Joins the numbers with a separator between items only, e.g. three numbers give one
        // string with two separators and none at the end.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < transNos.size(); i++) {
            sb.append(transNos.get(i));
            if (i < transNos.size() - 1) {
                sb.append(StringDecryptor.decode(new byte[]{}, 44));
            }
        }

        // Checked at once on the calling thread, possibly before the posted report task has run.
        boolean isTransNoValid = orderHandler.hasMatchingTransNo(transNos);
        // An empty list, or one holding only empty strings, yields an empty string, so no event is
        // sent.
        if (!TextUtils.isEmpty(sb.toString())) {
            PayReporter.reportEvent(context, StringDecryptor.decode(new byte[]{}, 2),
                    isTransNoValid ? StringDecoder.decode(new byte[]{}, 120) : StringDecoder.decode(new byte[]{}, 158), sb.toString());
        }
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler handler) {
        // A null handler throws; any other handler is told at once that the secretary is disabled,
        // with code 4.
        if (handler == null) {
            throw new RuntimeException(StringDecryptor.decode(new byte[]{}, 115));
        }
        handler.onSecretaryEnable(false, 4);
    }

    @Override
    public void login(Activity mainActivity) {
        // Login runs off the calling thread in a LoginTask that keeps this client and the
        // activity.
        ThreadUtils.runOnWorkerThread(new LoginTask(this, mainActivity));
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback communityCallback) {
        // Answers at once with false and two empty strings; nothing is requested.
        communityCallback.onCommunityResult(false, "", "");
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback vibrateCallback) {
        // Always reports status 3 at once.
        vibrateCallback.onReceivedVibrateStatus(3);
    }

    @Override
    public void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback) {
        PayManager.getInstance().pay(activity, payInfo, payCallback);
    }

    @Override
    public void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback, int positionId) {
        PayManager.getInstance().payWithType(activity, payInfo, payCallback, positionId);
    }

    @Override
    public void jumpTo(VivoConstants.JumpType jumpType) {
        // The jump type is ignored; only a short toast is shown, using the context stored by
        // initSdk.
        Toast.makeText(context, StringDecoder.decode(new byte[]{}, 251), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback payCallback) {
        // No recharge is started; the callback gets -11 and null straight away.
        payCallback.onVivoPayResult(-11, null);
    }

    /**
     * Does nothing, so the given callback is never invoked.
     */
    @Override
    @Deprecated
    public void fillRealNameInfo(Activity activity, FillRealNameCallback fillRealNameCallback) {
    }

    @Override
    public void getRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Credentials come from the cookie read with the global app context, not the passed
        // activity; their openId and auth token go into the request parameters.
        PluginInfo pluginInfo = CookieHelper.parseOrderInfo(SdkGlobals.appContext);
        String openId = pluginInfo.getOpenId();
        map.put(StringDecoder.decode(new byte[]{}, 95), openId);
        String authToken = pluginInfo.getAuthToken();
        map.put(StringDecryptor.decode(new byte[]{}, 242), authToken);
        UrlHelpers.appendAccountGeneralParams(activity, map);
        DataLoadListener loadListener = new DataLoadListener() {

            @Override
            public void onDataLoadSucceeded(ParsedData parsedData) {
                // The cast holds because the parser below only ever returns a RealNameResult.
                RealNameResult result = (RealNameResult) parsedData;
                int status = result.getStatus();
                // A reply counts only when isSuccess passes; any other reply or a load error ends
                // in onGetRealNameInfoFailed.
                if (result.isSuccess()) {
                    callback.onGetRealNameInfoSucc(true, status);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }

            @Override
            public void onDataLoadFailed(LoadError error) {
                callback.onGetRealNameInfoFailed();
            }
        };
        DataParser dataParser = new DataParser() {

            @Override
            public ParsedData parseData(JSONObject object) {
                RealNameResult result = new RealNameResult();
                // The response code is read into the result here so isSuccess can check it
                // afterwards.
                result.setCode(JsonParser.getInt(object, StringDecoder.decode(new byte[]{}, 120)));
                result.setStatus(JsonParser.getInt(object, StringDecryptor.decode(new byte[]{}, 214)));
                return result;
            }

            @Override
            public boolean ignorResultCodeCheck() {
                return true;
            }
        };
        // Sends the request with the built parameters; results come back through the listener
        // after the parser has run.
        EventReporter.load(StringDecryptor.decode(new byte[]{}, 29), map, loadListener, dataParser);
    }

    /**
     * Holds the code and status read from the real-name reply; the private constructor keeps
     * creation inside VivoSdkImpl, here in the parser.
     */
    public static class RealNameResult extends ParsedData {
        int code;

        int status;

        private RealNameResult() {
        }

        public int getStatus() {
            return status;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isSuccess() {
            // Needs both conditions, e.g. code 200 with status 1 succeeds, while code 200 with
            // status -1 or code 500 with any status fails.
            return (code == 200) && status != -1;
        }
    }
}

/*
 * Tracks payment orders that may have been missed for the host package. queryMissedOrders posts
 * device, package, account and order-info parameters, and its parser hands the returned array to
 * handleQueryResult. handleQueryResult builds OrderResultInfo objects, reports an event, stores
 * their transaction numbers with saveTransNos and passes the orders to the handler. Those stored
 * numbers in transNos are the state that hasMatchingTransNo later compares against.
 * reportCompleteOrders and queryOrders send commands through CommandClient, while
 * reportMissedOrders posts a joined number list with device data to a separate URL.
 */
package com.vivo.sdkplugin.order;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.unionsdk.StringResources;
import com.vivo.unionsdk.auth.AccountManager;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.cmd.SendCompleteOrderCommand;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.report.DeviceInfoReporter;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.EventReporter;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.request.ParsedData;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissedOrderManager {

    /**
     * Replaced as a whole by saveTransNos, so it holds exactly the last non-null list saved,
     * duplicates included.
     */
    private final List<String> transNos = new ArrayList<String>();  // 本地保存的订单号
    private Context context;
    /**
     * May be null, in which case handleQueryResult returns before parsing anything.
     */
    private MissOrderEventHandler handler;

    public MissedOrderManager(Context context, MissOrderEventHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 把订单号列表拼成字符串，最多100个订单号
     */
    private String joinTransNos(List<String> transNoArray) {
        if (null == transNoArray || transNoArray.isEmpty()) {
            return null;
        }

        // Only the first 100 entries are examined, so with 150 entries the last 50 are dropped,
        // and empty entries among those 100 are skipped rather than replaced by later ones.
        int nLength = Math.min(transNoArray.size(), 100);
        StringBuffer sbTransNo = new StringBuffer();
        for (int i = 0; i < nLength; i++) {
            if (!TextUtils.isEmpty(transNoArray.get(i))) {
                // The separator goes only before the second or a later kept entry, so ["a", "",
                // "b"] gives a, separator, b with no leading or doubled separator.
                if (sbTransNo.length() > 0) {
                    sbTransNo.append(StringDecoderA.decryptString(new byte[]{}, 74));
                }
                sbTransNo.append(transNoArray.get(i));
            }
        }
        // Gives an empty string, not null, when every examined entry is empty; both callers treat
        // that like null through TextUtils.isEmpty.
        return sbTransNo.toString();
    }

    /**
     * 判断transNo列表中是否有保存过的transNo
     *
     * @param transNoArray 要检查的id列表
     */
    public boolean hasMatchingTransNo(List<String> transNoArray) {
        // An empty saved list or an empty or null argument counts as no match.
        if (0 == transNos.size() || null == transNoArray || 0 == transNoArray.size()) {
            return false;
        }
        boolean result = false;
        try {
            // disjoint is true when the lists share no element, so the negation is true as soon as
            // one number appears in both.
            result = !Collections.disjoint(transNoArray, transNos);
        } catch (Exception e) {
            LOG.e(StringDecoderA.decryptString(new byte[]{}, 131),
                StringDecryptor.decryptString(new byte[]{}, 238), e);
            // A failure while comparing is logged and reported as no match.
            result = false;
        }
        return result;
    }

    /**
     * 通过命令把订单号上报给服务器，上报的条数最大为100条
     *
     * @param transNoArray 订单号列表
     */
    public void reportCompleteOrders(List<String> transNoArray) {
        String strTransNo = joinTransNos(transNoArray);
        // Nothing is sent for a null list or a list whose first 100 entries are all empty.
        if (!TextUtils.isEmpty(strTransNo)) {
            // cmd命令请求
            SendCompleteOrderCommand orderCmd = new SendCompleteOrderCommand();
            orderCmd.setParams(strTransNo);
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), orderCmd);
        }
    }

    /**
     * 本地保存订单号列表
     */
    public void saveTransNos(List<String> transNoList) {
        try {
            // A null list keeps the previously saved numbers, while an empty list clears them.
            if (transNoList != null) {
                transNos.clear();
                transNos.addAll(transNoList);
            }
        } catch (Exception e) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 53),
                StringDecoderA.decryptString(new byte[]{}, 231), e);
        }
    }

    /**
     * 把订单号和设备信息上报给服务器
     *
     * @param transNoArray 需要上传的订单号列表
     */
    public void reportMissedOrders(List<String> transNoArray, String channelCode) {
        String strTransNo = joinTransNos(transNoArray);
        if (TextUtils.isEmpty(strTransNo)) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // 设备id信息
        DeviceInfoReporter.fillDeviceIds(params, context);
        String version = Helpers.formatPackageVersion(context);
        params.put(StringDecoderA.decryptString(new byte[]{}, 225), version);
        params.put(StringDecryptor.decryptString(new byte[]{}, 148), StringDecryptor.decryptString(new byte[]{}, 139));
        String package_name = context.getPackageName();
        params.put(StringDecryptor.decryptString(new byte[]{}, 59), package_name);
        // The IMEI is added only below API level 29, so on newer releases that key is absent.
        if (Build.VERSION.SDK_INT < 29) {
            String imei = Device.getImei(context);
            params.put(StringDecoderA.decryptString(new byte[]{}, 206), imei);
        }
        String model = Device.getProductName();
        params.put(StringDecryptor.decryptString(new byte[]{}, 83), model);
        params.put(StringDecoderA.decryptString(new byte[]{}, 250), strTransNo);

        // The user identifier here comes from stored order info rather than AccountManager, and
        // the key is omitted when that lookup returns null.
        PluginInfo orderInfo = CookieHelper.parseOrderInfo(StringResources.ORDER_INFO_KEY);
        if (orderInfo != null) {
            String uuid = orderInfo.getDisplayName();
            params.put(StringDecryptor.decryptString(new byte[]{}, 243), uuid);
        }
        params.put(StringDecoderA.decryptString(new byte[]{}, 64), channelCode);

        // Both callbacks only log and the parser discards the body, so the caller learns nothing
        // about the outcome.
        EventReporter.report(StringResources.REPORT_MISSED_URL, params, new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError error) {
                LOG.d(StringDecoderA.decryptString(new byte[]{}, 82), StringDecoderA.decryptString(new byte[]{}, 94));
            }

            @Override
            public void onDataLoadSucceeded(ParsedData result) {
                LOG.d(StringDecoderA.decryptString(new byte[]{}, 184), StringDecoderA.decryptString(new byte[]{}, 32));
            }

        }, new DataParser() {
            @Override
            public ParsedData parseData(JSONObject json) {
                return new ParsedData();
            }
        });
    }

    /**
     * 发送查询订单命令
     */
    public void queryOrders() {
        // The command carries no parameters, and its reply is not handled in this class.
        QueryOrderCommand mQueryOrderCommand = new QueryOrderCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), mQueryOrderCommand);
    }

    /**
     * 向服务器查询订单并处理结果
     */
    public void queryMissedOrders(String channelCode, String orderInfoContent) {
        HashMap<String, String> params = new HashMap<String, String>();
        // 设备id信息
        DeviceInfoReporter.fillDeviceIds(params, context);
        String version = Helpers.formatPackageVersion(context);
        params.put(StringDecryptor.decryptString(new byte[]{}, 131), version);
        params.put(StringDecoderA.decryptString(new byte[]{}, 181), StringDecoderA.decryptString(new byte[]{}, 185));
        String package_name = context.getPackageName();
        params.put(StringDecryptor.decryptString(new byte[]{}, 8), package_name);
        if (Build.VERSION.SDK_INT < 29) {
            String imei = Device.getImei(context);
            params.put(StringDecoderA.decryptString(new byte[]{}, 158), imei);
        }
        String model = Device.getProductName();
        params.put(StringDecoderA.decryptString(new byte[]{}, 43), model);
        // Without an account the user key is left out instead of being sent empty.
        PluginInfo accountInfo = AccountManager.getInstance().getAccountInfo();
        if (accountInfo != null) {
            String uuid = accountInfo.getDisplayName();
            params.put(StringDecryptor.decryptString(new byte[]{}, 149), uuid);
        }
        params.put(StringDecryptor.decryptString(new byte[]{}, 90), orderInfoContent);

        EventReporter.report(StringResources.QUERY_MISSED_URL, params, new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError error) {
                LOG.d(StringDecoderA.decryptString(new byte[]{}, 142), StringDecryptor.decryptString(new byte[]{}, 65));
            }

            @Override
            public void onDataLoadSucceeded(ParsedData result) {
                LOG.d(StringDecryptor.decryptString(new byte[]{}, 188), StringDecryptor.decryptString(new byte[]{}, 235));
            }
        }, new DataParser() {
            @Override
            public ParsedData parseData(JSONObject json) throws JSONException {
                // A missing or non-array value makes getJSONArray throw JSONException, which
                // leaves this parser.
                JSONArray jsonArray = json.getJSONArray(StringDecoderA.decryptString(new byte[]{}, 121));

                if (jsonArray == null) {
                    LOG.e(StringDecryptor.decryptString(new byte[]{}, 223), StringDecoderA.decryptString(new byte[]{}, 181));
                    return null;
                }
                // The array is serialized and parsed again by handleQueryResult, so the order
                // handling runs inside the parser rather than in the success callback.
                MissedOrderManager.this.handleQueryResult(jsonArray.toString());
                return null;
            }
        });
    }

    /**
     * 处理查询结果
     *
     * @param result 结果数组
     */
    public void handleQueryResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        if (null == handler) {
            return;
        }
        try {
            List<OrderResultInfo> orderList = new ArrayList<>();
            final List<String> transList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(result);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Every element must be an object with all three keys; a missing key throws
                // JSONException and abandons the whole batch, so no event, save or handler call
                // happens.
                JSONObject orderObj = (JSONObject) jsonArray.get(i);
                OrderResultInfo orderResultInfo = new OrderResultInfo.Builder()
                    .cpOrderNumber(orderObj.getString(StringDecoderA.decryptString(new byte[]{}, 255)))
                    .transNo(orderObj.getString(StringDecoderA.decryptString(new byte[]{}, 210))).build();
                orderList.add(orderResultInfo);
                transList.add(orderResultInfo.getTransNo());
                stringBuilder.append(orderObj.getString(StringDecryptor.decryptString(new byte[]{}, 160)));
                // The separator is placed between values only, so three orders give v1, sep, v2,
                // sep, v3.
                if (i < jsonArray.length() - 1) {
                    stringBuilder.append(StringDecoderA.decryptString(new byte[]{}, 77));
                }
            }
            // An empty array ends here, leaving the saved numbers and the handler untouched.
            if (orderList.isEmpty()) {
                return;
            }
            PayReporter.reportEvent(context, StringDecoderA.decryptString(new byte[]{}, 242), new String[]{stringBuilder.toString()});
            // Saving before handler.process means hasMatchingTransNo already sees these numbers
            // while the handler runs.
            saveTransNos(transList);
            handler.process(orderList);
        } catch (JSONException e) {
            String message = e.getMessage();
            LOG.e(StringDecoderA.decryptString(new byte[]{}, 147), message);
        }
    }
}

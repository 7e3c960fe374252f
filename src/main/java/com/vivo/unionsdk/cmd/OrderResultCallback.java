package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.auth.UnionSdkManager;
import com.vivo.unionsdk.open.OrderResultInfo;

/**
 * The service app's answer to a pay page from version 600 on, where the pay callback of older service apps is
 * not registered: paid or not, and the order. The game's callback was kept under the order's cp number, or
 * its trans number where it has none.
 */
public class OrderResultCallback extends Callback {
    public OrderResultCallback() {
        super(50217);
    }

    @Override
    public void doExec(Context context, boolean isSupport) {
        String cpOrderNumber = getParam("cpOrderNumber");
        OrderResultInfo orderInfo = new OrderResultInfo.Builder().transNo(getParam("transNo")).cpOrderNumber(cpOrderNumber).build();
        boolean byCpOrder = !TextUtils.isEmpty(cpOrderNumber);
        String msg = getParam("msg");
        if (Boolean.parseBoolean(getParam("payResult"))) {
            UnionSdkManager.getInstance().onOrderResult(orderInfo, byCpOrder);
        } else if (TextUtils.isEmpty(msg)) {
            UnionSdkManager.getInstance().onPayResult(orderInfo, false, byCpOrder);
        } else {
            UnionSdkManager.getInstance().onOrderResultWithCode(orderInfo, msg, byCpOrder);
        }
    }
}

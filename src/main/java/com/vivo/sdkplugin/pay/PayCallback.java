/*
 * A command callback with id 50203 that reads payment fields from its parameters into a
 * VivoPayInfo and passes that object to UnionSdkManager. doExec builds the info and then notifies,
 * using neither the context nor the support flag.
 */
package com.vivo.sdkplugin.pay;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.auth.UnionSdkManager;
import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.LOG;

public class PayCallback extends Callback {
    public PayCallback() {
        super(50203);
    }

    private VivoPayInfo buildPayInfo() {
        // The order number is read once and used both for the log message and for the comparison
        // below.
        String orderNo = getParam(StringDecoder.decryptString(new byte[]{}, 79));

        String message = StringDecryptor.decryptString(new byte[]{}, 52) + orderNo;
        LOG.d(StringDecoder.decryptString(new byte[]{}, 39), message);

        // Only an order number equal to the decoded constant goes on to build a pay info.
        // TextUtils.equals also treats two nulls as equal. Any other value returns null before the
        // builder is created.
        if (!TextUtils.equals(orderNo, StringDecoder.decryptString(new byte[]{}, 243))) {
            return null;
        }
        VivoPayInfo.Builder payBuilder = new VivoPayInfo.Builder();
        payBuilder.setAppId(getParam(StringDecoder.decryptString(new byte[]{}, 226)));
        payBuilder.setCpOrderNo(getParam(StringDecryptor.decryptString(new byte[]{}, 193)));
        payBuilder.setProductName(getParam(StringDecryptor.decryptString(new byte[]{}, 15)));
        payBuilder.setProductDesc(getParam(StringDecryptor.decryptString(new byte[]{}, 112)));
        payBuilder.setOrderAmount(getParam(StringDecryptor.decryptString(new byte[]{}, 25)));
        payBuilder.setVivoSignature(getParam(StringDecryptor.decryptString(new byte[]{}, 184)));
        payBuilder.setExtUid(getParam(StringDecoder.decryptString(new byte[]{}, 136)));
        payBuilder.setNotifyUrl(getParam(StringDecoder.decryptString(new byte[]{}, 129)));
        payBuilder.setExpireTime(getParam(StringDecryptor.decryptString(new byte[]{}, 199)));
        // A fixed key and value pair goes into the extension parameters, and the next call adds
        // the order style read from the parameters to the same map.
        payBuilder.appendExtParams(StringDecryptor.decryptString(new byte[]{}, 159), StringDecoder.decryptString(new byte[]{}, 61));

        String orderStyle = getParam(StringDecoder.decryptString(new byte[]{}, 201));
        payBuilder.appendExtParams(StringDecoder.decryptString(new byte[]{}, 115), orderStyle);
        payBuilder.setExtInfo(getParam(StringDecryptor.decryptString(new byte[]{}, 157)));

        return payBuilder.build();
    }

    @Override
    public void doExec(Context context, boolean isSupport) {
        VivoPayInfo payInfo = buildPayInfo();
        // payInfo is null when the order number check failed, and it is still forwarded to the
        // manager.
        UnionSdkManager.getInstance().notifyPayInfo(payInfo);
    }


}

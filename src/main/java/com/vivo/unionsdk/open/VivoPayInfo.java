/*
 * Carries one pay order as a set of string fields plus two flags and turns it into a string map
 * with toMapParams. The Builder fills the order fields, while uid, token, extUid, withHoldPay and
 * pushBySdk have plain setters outside it. getCallbackKey picks the key a result is matched by.
 * hasSecondNum and unitConvert check and change the amount format.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** The game's order for a pay request; built with Builder, sent to the service app as a parameter map. */
public class VivoPayInfo {
    private String appId;
    private String cpOrderNo;
    private String productName;
    private String productDesc;
    private String orderAmount;
    private String vivoSignature;
    private String extUid;
    private String notifyUrl;
    private String expireTime;
    private String extInfo;
    private String transNo;
    private String uid;
    private String token;
    private String accessOpenid;
    private String cpAgreementNo;
    private boolean withHoldPay;
    private boolean pushBySdk;
    /**
     * Extra parameters from appendExtParams; toMapParams copies them first, so a named field with
     * the same key wins.
     */
    private final Map<String, String> extraMap = new HashMap<>();

    public String getAppId() {
        return appId;
    }

    public String getCpOrderNo() {
        return cpOrderNo;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getExtUid() {
        return extUid;
    }

    public void setExtUid(String extUid) {
        this.extUid = extUid;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccessOpenid() {
        return accessOpenid;
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public boolean isWithHoldPay() {
        return withHoldPay;
    }

    public void setWithHoldPay(boolean withHoldPay) {
        this.withHoldPay = withHoldPay;
    }

    public void setPushBySdk(boolean pushBySdk) {
        this.pushBySdk = pushBySdk;
    }

    /**
     * Returns the live map, so changes made through it reach later toMapParams calls.
     */
    public Map<String, String> getExtraMap() {
        return extraMap;
    }

    /** The key the pay callback is kept under: the result comes back with the cp order number (or the trans no). */
    public String getCallbackKey() {
        // A null or empty cp order number falls back to transNo: cpOrderNo "" with transNo "T1"
        // gives "T1".
        return TextUtils.isEmpty(cpOrderNo) ? transNo : cpOrderNo;
    }

    /** The amount is written with a decimal part, which older service apps cannot take. */
    public boolean hasSecondNum() {
        // For example, "6.00" gives true, while "600" and a null amount give false.
        return orderAmount != null && orderAmount.contains(".");
    }

    /** Older service apps take the amount in yuan: converts the amount given in fen. */
    public void unitConvert() {
        try {
            // The amount is read as whole fen and divided by 100 with two decimals, so "600"
            // becomes "6.00" and "5" becomes "0.05". A null, decimal or other non-integer amount
            // throws NumberFormatException and stays unchanged. For this reason a second call does
            // nothing once the dot is present.
            orderAmount = String.format(java.util.Locale.US, "%.2f", Long.parseLong(orderAmount) / 100.0);
        } catch (NumberFormatException e) {
            // left as given
        }
    }

    public Map<String, String> toMapParams() {
        // Starting from a copy of the extras means the fixed keys below overwrite any extra of the
        // same name; unset fields go in as null values and the two flags as "true" or "false".
        Map<String, String> map = new HashMap<>(extraMap);
        map.put("appId", appId);
        // The map key is cpOrderNumber, not the field name.
        map.put("cpOrderNumber", cpOrderNo);
        map.put("productName", productName);
        map.put("productDesc", productDesc);
        map.put("orderAmount", orderAmount);
        map.put("vivoSignature", vivoSignature);
        map.put("extUid", extUid);
        map.put("notifyUrl", notifyUrl);
        map.put("expireTime", expireTime);
        map.put("extInfo", extInfo);
        map.put("transNo", transNo);
        map.put("uid", uid);
        map.put("token", token);
        map.put("accessOpenid", accessOpenid);
        map.put("cpAgreementNo", cpAgreementNo);
        map.put("withHoldPay", String.valueOf(withHoldPay));
        map.put("pushBySdk", String.valueOf(pushBySdk));
        return map;
    }

    @Override
    public String toString() {
        return "VivoPayInfo" + toMapParams();
    }

    public static class Builder {
        /**
         * build hands back this one instance, so setters called after build still change the
         * returned order, and a second build returns the same object.
         */
        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setAppId(String appId) {
            info.appId = appId;
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            info.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setProductName(String productName) {
            info.productName = productName;
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            info.productDesc = productDesc;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            info.orderAmount = orderAmount;
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            info.vivoSignature = vivoSignature;
            return this;
        }

        public Builder setExtUid(String extUid) {
            info.extUid = extUid;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            info.notifyUrl = notifyUrl;
            return this;
        }

        public Builder setExpireTime(String expireTime) {
            info.expireTime = expireTime;
            return this;
        }

        public Builder setExtInfo(String extInfo) {
            info.extInfo = extInfo;
            return this;
        }

        public Builder setCpAgreementNo(String cpAgreementNo) {
            info.cpAgreementNo = cpAgreementNo;
            return this;
        }

        public Builder setAccessOpenid(String accessOpenid) {
            info.accessOpenid = accessOpenid;
            return this;
        }

        public Builder appendExtParams(String key, String value) {
            info.extraMap.put(key, value);
            return this;
        }

        public VivoPayInfo build() {
            return info;
        }
    }
}

/*
 * Holds four result fields that only the nested Builder sets, either directly or through
 * fromOrderResultInfo. resultCode stays 0 unless resultCode is called on the builder.
 */
package com.vivo.unionsdk.open;

/** Result of a pay/recharge handed to VivoPayCallback.onVivoPayResult. */
public class OrderResultInfo {
    private String transNo;
    private String cpOrderNumber;
    private String productPrice;
    private int resultCode;

    public String getTransNo() {
        return transNo;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public int getResultCode() {
        return resultCode;
    }

    /** The result for a pay request that ends before it reached the service (no payInfo: an empty result). */
    public static OrderResultInfo fromOrderResultInfo(VivoPayInfo payInfo) {
        Builder builder = new Builder();
        // Without payInfo the builder stays empty, so every string field is null and resultCode is
        // 0.
        if (payInfo != null) {
            // The pay info's order amount becomes productPrice, and resultCode is left at 0.
            builder.transNo(payInfo.getTransNo()).cpOrderNumber(payInfo.getCpOrderNo()).productPrice(payInfo.getOrderAmount());
        }
        return builder.build();
    }

    @Override
    public String toString() {
        return "OrderResultInfo{transNo=" + transNo + ", cpOrderNumber=" + cpOrderNumber
                + ", productPrice=" + productPrice + ", resultCode=" + resultCode + "}";
    }

    public static class Builder {
        /**
         * Each Builder wraps exactly one instance and build returns that same instance. Setters
         * called after build therefore change the object already handed out, and a second build
         * returns the same object.
         */
        private final OrderResultInfo info = new OrderResultInfo();

        public Builder transNo(String transNo) {
            info.transNo = transNo;
            return this;
        }

        public Builder cpOrderNumber(String cpOrderNumber) {
            info.cpOrderNumber = cpOrderNumber;
            return this;
        }

        public Builder productPrice(String productPrice) {
            info.productPrice = productPrice;
            return this;
        }

        public Builder resultCode(int resultCode) {
            info.resultCode = resultCode;
            return this;
        }

        public OrderResultInfo build() {
            return info;
        }
    }
}

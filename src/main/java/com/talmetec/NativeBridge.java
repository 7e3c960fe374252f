package com.talmetec;

import android.support.util.AI6ZPD;

import java.util.HashMap;

public final class NativeBridge {
    static { AI6ZPD.classesInit0(530); }
    private NativeBridge() {}

    public static native void emNMwcKs();

    public static native void ZZKSgVsIecYBN(String key, String value);

    public static native void hAQxkBeGdPHZ(String event, String paramsJson);

    private static native HashMap<String, String> ooo0ooO(String paramsJson);

    public static native void AeujZQoyVqTLEShZ(String event, HashMap<String, String> params);

    public static native void OJbFgwT(double orderAmount, double price, int qty);

    public static native void oguoLprm(double amountTotal, String currency, int itemCount, double promo, int orderId);
}

package com.privolia;

import android.support.util.AI6ZPD;

public class SdkBridge {
    public interface ResponseListener {
        void onResponse(int reqHandle, String errKind, String payload);
    }

    private static ResponseListener listener;

    static {
        AI6ZPD.classes2Init0(29);
    }

    public static native void PKYeYfVj(int adId);

    public static native void CvwfGhhXKGddexbNYl();

    public static native void DhBtONWRrieUkrn();

    public static native void CogBYZuUZRxwGdvK(int x, int y);

    public static native void ItlPfjlKvoMNJclUEbZ();

    public static native void qgZWt(int adId, String word, String resultType);

    public static native void iXGdeTblVKbcfgxTkeo(int reqHandle);

    public static native void ooo0ooO(ResponseListener cb);

    public static native void eHhJxWeZRuGSr(int widthRatio, float viewPercent);

    public static native void uScncYGSHHGSAHDnY(String code, String optional, String category, String extra);

    public static native void UtiFChRynoMOQQUf(int adId, int widthRatio);

    public static native void VVvmbPVqrA();
    public static native void dKQBtOYcucTSFwAbBC();

}

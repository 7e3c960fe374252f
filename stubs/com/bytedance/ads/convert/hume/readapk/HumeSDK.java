// Stand-in for the Ocean Engine (bytedance) Hume channel SDK: no channel is packed into this APK.
package com.bytedance.ads.convert.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }
}

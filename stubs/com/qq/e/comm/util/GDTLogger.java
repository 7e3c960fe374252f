// Stand-in for the GDT ad SDK's logger (com.qq.e.comm.util.GDTLogger), on android.util.Log.
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
    public static void d(String msg) {
        Log.d("gdt_ad_mob", String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e("gdt_ad_mob", String.valueOf(msg));
    }
}

/*
 * Both report overloads only write a card-shown log line with the title; the longer one adds the
 * type and scene. bindTitle is the only method that touches a view.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;

/**
 * 卡片展示的上报。上报服务不在本工程内：这里只记日志，不发出请求。
 */
public class AdReporter {
    private static final String TAG = "AdReporter";

    public static void report(Context context, AdConfig adConfig, TextView titleView, String title, View actionView, View container) {
        VADLog.d(TAG, "card shown: " + title);
    }

    public static void report(Context context, AdConfig adConfig, TextView titleView, String title, View actionView,
                              View container, int reportType, int scene) {
        VADLog.d(TAG, "card shown: " + title + " type=" + reportType + " scene=" + scene);
    }

    /** 把标题显示到标题视图上。 */
    public static void bindTitle(Context context, AdConfig adConfig, TextView titleView, String title) {
        // A null view is tolerated, and the title is still logged.
        if (titleView != null) {
            titleView.setText(title);
        }
        VADLog.d(TAG, "card title: " + title);
    }
}

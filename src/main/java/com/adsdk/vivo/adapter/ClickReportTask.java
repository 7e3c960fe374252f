/*
 * A Runnable that bundles a SplashAdManager, a URL string, an AdPlacement and an AdHostCallback.
 * All four are final and assigned once in the constructor, so the native run sees the values
 * captured when the task was created, even if it runs later.
 */
package com.adsdk.vivo.adapter;

import android.support.util.AI6ZPD;

import com.adsdk.agent.AdHostCallback;
import com.adsdk.agent.core.AdPlacement;

public class ClickReportTask implements Runnable {
    public final SplashAdManager reporter;

    public final String url;

    public final AdPlacement adParam;

    public final AdHostCallback slotInfo;

    public ClickReportTask(
            SplashAdManager reporter,
            String url,
            AdPlacement adParam,
            AdHostCallback slotInfo
    ) {
        this.reporter = reporter;
        this.url = url;
        this.adParam = adParam;
        this.slotInfo = slotInfo;
    }

    @Override
    public native void run();

    static {
        AI6ZPD.classesInit0(356);
    }
}

package com.vivo.mobilead.manager;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.report.AppContextHolder;
import com.vivo.mobilead.cache2.ImageCache;
import com.vivo.mobilead.database.AdRecordStore;
import com.vivo.mobilead.download.DownloadUtils;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.receiver.LogSwitchReceiver;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VADLog;

/**
 * The bundled ad SDK's entry: starts it for the app (media id from VAdConfig) and keeps the app
 * context and the user's privacy consent.
 */
public class GalbeTecHelper {

    private static final String TAG = "GalbeTecHelper";
    private static final int INIT_PARAM_ERROR = -1;

    private static final GalbeTecHelper INSTANCE = new GalbeTecHelper();

    private Context context;
    private VAdConfig config;
    private volatile boolean initialized;
    private volatile boolean agreePrivacyStrategy;

    public static GalbeTecHelper from() {
        return INSTANCE;
    }

    public void applicationInit(Application application, VAdConfig adConfig, VInitCallback callback) {
        if (application == null || adConfig == null || TextUtils.isEmpty(adConfig.getMediaId())) {
            VADLog.e(TAG, "init without application or media id");
            if (callback != null) {
                callback.failed(new VivoAdError(INIT_PARAM_ERROR, "init without application or media id"));
            }
            return;
        }
        context = application.getApplicationContext();
        config = adConfig;
        // the SDK's own parts: the store of unsent reports, the image cache, the downloader, the anti-fraud
        // part's context, the log switch, then what is still unsent
        AdRecordStore.getInstance().init(context);
        ImageCache.getInstance().init(context);
        DownloadUtils.initDownloader(context);
        AppContextHolder.context = context;
        LogSwitchReceiver.register(context);
        ReportManager.getInstance().flushPending();
        initialized = true;
        if (callback != null) {
            callback.suceess();
        }
    }

    public void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }

    public boolean isAgreePrivacyStrategy() {
        return agreePrivacyStrategy;
    }

    public Context getContext() {
        return context;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** The media id the app started the SDK with. */
    public String getAppId() {
        return config == null ? "" : config.getMediaId();
    }

    /** The app's version code, 0 before init. */
    public int getVersionCode() {
        if (context == null) {
            return 0;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public int getAppVersion() {
        return getVersionCode();
    }

    private volatile boolean monitorEnabled;
    private volatile int adType;

    /** Whether the small-card activity monitor is on. */
    public boolean isMonitorEnabled() {
        return monitorEnabled;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }
}

/*
 * Drives one ad request from start to finish and leaves the ad-type details to subclasses through
 * getAdType, getReportKey and loadAdCore. A loadAd* call builds an AdRequestTask that calls back
 * onAdLoaded or onAdFailed. onAdLoaded keeps the first ad in adItem, binds it for bidding and
 * starts two jobs: a background download of every material, and a MaterialPreloadTask that answers
 * through onMaterialReady or onMaterialFailed. awaitAndLoadView later turns the ad's cached
 * template into a rendered VafViewHolder, and every outcome is sent to AdReportUtils or
 * FailReportUtils. The shared state is traceId, adItem, requestTime and the request counters; the
 * flags reported, needReport and firstRequest decide which reports are sent.
 */
package com.vivo.mobilead.loader;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AdSlot;
import com.vivo.ad.model.ApiResult;
import com.vivo.ad.model.TitledConfig;
import com.vivo.ad.model.AdError;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.Helper.ImageLoader;
import com.vivo.advv.vaf.virtualview.core.ELIllegalArgumentException;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.bridge.HostInterface;
import com.vivo.mobilead.cache2.ImageCache;
import com.vivo.mobilead.cache.MaterialDownloadListener;
import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.listener.LoadResultListener;
import com.vivo.mobilead.manager.AdCacheManager;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.WxManager;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.model.VafViewHolder;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.monitor.StatusChecker;
import com.vivo.mobilead.net.AdHttpExecutor;
import com.vivo.mobilead.net.DownloadRequest;
import com.vivo.mobilead.net.HttpException;
import com.vivo.mobilead.net.InteractRequest;
import com.vivo.mobilead.net.RequestCallback;
import com.vivo.mobilead.parser.BaseParser;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdRequestTask;
import com.vivo.mobilead.unified.base.MaterialPreloadTask;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.bridge.AdRequestListener;
import com.vivo.mobilead.unified.base.bridge.MaterialLoadListener;
import com.vivo.mobilead.unified.base.vaf.DynamicCondition;
import com.vivo.mobilead.unified.base.vaf.widget.AdButtonView;
import com.vivo.mobilead.unified.base.widget.AdColorView;
import com.vivo.mobilead.unified.base.vaf.widget.AdCustomView;
import com.vivo.mobilead.unified.base.vaf.widget.AdDynamicView;
import com.vivo.mobilead.unified.base.widget.AdTextView;
import com.vivo.mobilead.unified.base.vaf.widget.image.AdImageViewBuilder;
import com.vivo.mobilead.unified.base.vaf.widget.media.AdMediaViewBuilder;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloadAdManager;
import com.vivo.mobilead.util.AdLoadResult;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdTracker;
import com.vivo.mobilead.util.BlurUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.FailReportUtils;
import com.vivo.mobilead.util.MapFactory;
import com.vivo.mobilead.util.ProcessUtils;
import com.vivo.mobilead.util.SystemInfoUtils;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.ThreadUtils3;
import com.vivo.mobilead.util.UrlUtils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.broadcast.AdIdHelper;
import com.vivo.mobilead.util.imageload.ImageLoader2;
import com.vivo.mobilead.util.imageload.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Base class for ad loaders: builds the ad request, handles its callbacks,
 * reports the results and caches the ad materials.
 */
public abstract class BaseAdLoader implements AdRequestListener, MaterialLoadListener, IBidding {

    /**
     * Log tag used by every VADLog and VOpenLog call in this class.
     */
    private static final String TAG = StringDecryptor.decryptString(new byte[]{}, 128);

    protected Context context;
    /**
     * Starts with a generated value; reportRequest replaces it on every request after the first,
     * so later reports carry the new id.
     */
    protected String traceId;
    /**
     * Sent with the interact-load reports in reportAdResources; it is never regenerated, unlike
     * traceId.
     */
    protected String sessionId;
    /**
     * Ad chosen by handleAdLoaded. It is read by preloading, material downloads, template
     * rendering and every report, so it must be set before those run.
     */
    protected AdConfig adItem;

    /**
     * Set in handleAdLoaded just before preloading starts, so material result reports measure from
     * that moment.
     */
    protected long requestTime;
    protected long elapsedTime;

    /**
     * True until the first reportRequest, which uses it to tell a first request (type 1) from a
     * repeated one (type 2).
     */
    private volatile boolean firstRequest = true;
    /**
     * 缓存的渠道
     */
    private int cachedChannel = -1;
    /**
     * Guard for reportExposureOnce, so the loaded report goes out only while this is still false.
     */
    protected volatile boolean reported = false;
    /**
     * Cleared by onMaterialFailed so the error that follows is not reported a second time by
     * logAndReportError. Only the no-image branch of preloadAds sets it back to true.
     */
    private volatile boolean needReport = true;

    protected LoadResultListener callback;
    protected AdParams adParams;

    protected AdBidder bidManager;

    /**
     * Holds the count argument of the last loadAdWithExtras call.
     */
    protected int requestIndex;
    /**
     * 1 for the first request of this loader, 2 for every later one; set by reportRequest.
     */
    protected int requestType;
    protected int requestNum;
    /**
     * Only read by reports and the request task; the loadAd* methods never assign it.
     */
    protected int loadMode = 1;
    protected int subType;
    /**
     * Stored only when the bidder answers a win notification with 2.
     */
    protected int winPrice;

    protected String appendInfo;

    protected HashMap<Integer, String> extras;

    protected Future<Object> loadFuture;

    protected boolean cacheEnabled = false;

    /**
     * The trace id, session id, extras map and bidder are all created here, so reporting works
     * even before the first load.
     */
    public BaseAdLoader(Context ctx, AdParams adParams) {
        this.context = ctx;
        this.adParams = adParams;
        traceId = UrlUtils.generateTraceId();
        sessionId = UrlUtils.generateSessionId();
        extras = MapFactory.createIntMap();
        bidManager = new AdBidder();
    }

    @Override
    public void onMaterialReady(@NonNull AdConfig adConfig) {
        AdReportUtils.reportMaterialResult(getReportKey(), adConfig, traceId, requestTime, 1);

        if (adConfig != null) {
            VADLog.d(TAG, StringDecoderA.decode(new byte[]{}, 33) + traceId
                    + StringDecoderA.decode(new byte[]{}, 40) + adConfig.getTitle() + StringDecryptor.decryptString(new byte[]{}, 68) + adConfig.getAdId()
                    + StringDecryptor.decryptString(new byte[]{}, 125) + adConfig.getTemplateType()
                    + StringDecryptor.decryptString(new byte[]{}, 169) + adConfig.getSceneType());
        }

        reportExposureOnce();
    }

    /**
     * Passes the bid outcome to the bidder that handleAdLoaded bound the ad to.
     */
    public final void reportBidResult(AdConfig adConfig, boolean needReport, int winPrice, int sendLossReason, int level, String adsourceId) {
        bidManager.reportResult(adConfig, needReport, winPrice, sendLossReason, level, adsourceId);
    }

    @Override
    public void onAdFailed(@NonNull AdError adError) {
        logAndReportError(adError);
    }

    public void setCallback(LoadResultListener callback) {
        this.callback = callback;
    }

    /**
     * Empty hook. reportAdResources calls it on the main thread when the interact request throws
     * an HttpException.
     */
    public void onRequestError(HttpException e) {

    }

    /**
     * Empty hook. It receives the interact result, on the main thread when the resource is already
     * cached or from the request callback when it has just been fetched.
     */
    public void onMaterialLoaded(InteractRequest.Result data) {

    }

    public void reportAdList(List<AdConfig> adItemList) {
        // Reports the whole loaded list, not just the ad kept in adItem.
        AdReportUtils.reportAdList(adItemList, getReportKey(), adParams.getSourceAppend(), getChannel(), requestType, loadMode, BaseParser.Constants.SOURCE.intValue(), requestIndex, isCacheEnabled());
    }

    @Override
    public void onAdLoaded(@NonNull List<AdConfig> adConfig, long time) {

        //异常判断
        if (adConfig.size() == 0 || adConfig.get(0) == null) {
            // An empty list or a null first entry ends the request as error 40218; nothing is
            // bound or preloaded.
            onAdFailed(new AdError(40218, StringDecoderA.decode(new byte[]{}, 215), traceId, null, null));
            return;
        }

        AdConfig adItem = adConfig.get(0);
        VADLog.d(TAG, StringDecoderA.decode(new byte[]{}, 210) + adItem.getPolicyText()
                + StringDecryptor.decryptString(new byte[]{}, 41) + adItem.getTemplateType()
                + StringDecoderA.decode(new byte[]{}, 21) + adItem.getAdId()
                + StringDecoderA.decode(new byte[]{}, 14) + adItem.getTitle()
                + StringDecoderA.decode(new byte[]{}, 35) + adItem.getSceneType());

        if (handleAdLoaded(adItem, time)) {

            reportAdList(adConfig);
        }

    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * Returns true only when a preload task was started; its outcome then arrives later through
     * onMaterialReady or onMaterialFailed. The background material download is started before the
     * image check, so it runs even when this returns false.
     */
    public boolean preloadAds(long timeLimit) {
        if (adItem == null) {
            return false;
        }

        // Runs on a worker thread and reads adItem when it runs, not now.
        reportAdResources();

        AdMaterialInfo materialInfo = adItem.getPositionConfig();
        // Preloading needs at least one image URL in the position config; a null or empty list
        // counts as missing.
        if (materialInfo != null && materialInfo.getImageUrls() != null && materialInfo.getImageUrls().size() > 0) {
            ThreadUtils3.submit(MaterialPreloadTask.create()
                    .setAdConfig(adItem)
                    .setTimeLimit(timeLimit)
                    .setListener(this));
            return true;
        } else {
            // Re-arms error reporting, which a previous onMaterialFailed may have switched off, so
            // error 40219 is reported.
            needReport = true;
            onAdFailed(new AdError(40219, StringDecryptor.decryptString(new byte[]{}, 247), adItem.getPolicyText(), adItem.getTitleText(), adItem.getSortIds()));
            return false;
        }
    }

    public boolean isAdValid(AdConfig adConfig, int winnerCpm) {
        // The bidder decides whether the ad's price stands against the winning CPM.
        return bidManager.isPriceValid(adConfig, winnerCpm);
    }

    /**
     * Returns false when preloading could not start. In that case the preload failure is also
     * reported here, on top of the 40219 error raised inside preloadAds.
     */
    public boolean handleAdLoaded(@NonNull AdConfig adConfig, long time) {

        // Must come first: preloadAds, reportAdResources and every later report read the field,
        // not the argument.
        adItem = adConfig;

        //绑定
        String sourceAppend = adParams == null ? "" : adParams.getSourceAppend();
        bidManager.bindAd(adConfig, sourceAppend);

        // Fills in the ad's ids before it is tracked or reported.
        AdIdHelper.fillIds(adConfig);

        adConfig.getPolicy().setRequestNum(requestNum);
        adConfig.setSourceUrl(adParams.getWxAppId());
        // Start time for the material result reports, taken just before preloading.
        requestTime = System.currentTimeMillis();

        // 预加载失败的处理
        if (!preloadAds(time)) {
            //素材加载失败上报错误
            String appId = SystemInfoUtils.getAppId();
            String sceneType = String.valueOf(adConfig.getSceneType());
            String nativeType = String.valueOf(0);

            // Native type is 1 only when the native config exists and its count is exactly 1,
            // otherwise 0. For example, a count of 3 reports 0.
            TitledConfig nativeConfig = adConfig.getNativeConfig();
            if (nativeConfig != null) {
                if (1 == nativeConfig.getCount()) {
                    nativeType = String.valueOf(1);
                }
            }
            FailReportUtils.reportPreloadFail(
                    adParams.getPositionId(),
                    appId,
                    sceneType,
                    nativeType,
                    traceId,
                    adConfig.getAppId(),
                    StringDecoderA.decode(new byte[]{}, 30),
                    String.valueOf(requestNum),
                    String.valueOf(loadMode),
                    String.valueOf(getAdType())
            );
            // The ad is tracked whether or not preloading started.
            AdTracker.track(adConfig);
            return false;
        }


        AdTracker.track(adConfig);

        return true;
    }

    /**
     * Needs adItem to be set, because its deep link config is read without a null check. Returns
     * null when that config or the future is missing. Otherwise it may wait for the future, then
     * renders the cached template and records in the config's enabled flag whether rendering gave
     * a view.
     */
    public VafViewHolder awaitAndLoadView(boolean adCache, Future future, long timeOut, long startTime) {
        AdSlot deepLinkConfig = adItem.getDeepLinkConfig();
        if (deepLinkConfig == null) {
            return null;
        }

        if (future == null) {
            return null;
        }

        // Channel 1 maps to ad type 1 and every other channel to type 2.
        if (getChannel() == 1) {
            deepLinkConfig.setAdType(1);
        } else {
            deepLinkConfig.setAdType(2);
        }

        // The wait is the config's timestamp capped by what is left of the overall timeout. For
        // example, with timeOut 3000, startTime 1000 ms ago and timestamp 500, leftTime is 2000
        // and the wait is 500. A timestamp of 0 or less skips the wait.
        if (deepLinkConfig.getTimestamp() > 0) {
            long leftTime = timeOut - (System.currentTimeMillis() - startTime);
            long waitMillis = deepLinkConfig.getTimestamp() < leftTime ? deepLinkConfig.getTimestamp() : leftTime;

            try {
                future.get(waitMillis, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                AdReportUtils.reportTemplateLoad(getReportKey(), adItem, 0, 1, "");
                VOpenLog.w(TAG, StringDecoderA.decode(new byte[]{}, 146) + e.getMessage());
            } catch (Throwable t) {
                // Any other failure is reported with status 2. The message is cut to its first 108
                // characters, and a null or empty message becomes "".
                String msg = t.getMessage();
                if (!TextUtils.isEmpty(msg)) {
                    msg = msg.length() > 108 ? msg.substring(0, 108) : msg;
                } else {
                    msg = "";
                }

                AdReportUtils.reportTemplateLoad(getReportKey(), adItem, 0, 2, msg);
                VOpenLog.w(TAG, StringDecryptor.decryptString(new byte[]{}, 3) + t.getMessage());
            }
        }

        VafViewHolder viewHolder = null;
        String pathFile = deepLinkConfig.getUrl();
        String backUrl = deepLinkConfig.getBackupUrl();
        // Rendering needs both the locally cached template file for the config's URL and the
        // backup URL, which loadVafView uses as the container name. If either is empty, no view is
        // built and the config is marked disabled.
        String templatePath = ImageCache.getInstance().getTertiaryPath(context, pathFile);
        if (!TextUtils.isEmpty(templatePath) && !TextUtils.isEmpty(backUrl)) {
            AdReportUtils.reportTemplateLoad(getReportKey(), adItem, 1, -1, "");
            viewHolder = loadVafView(adCache, templatePath, backUrl);
        }

        if (viewHolder == null) {
            deepLinkConfig.setEnabled(false);
        } else {
            deepLinkConfig.setEnabled(true);
            AdReportUtils.reportTemplateRender(getReportKey(), adItem, 1, 1, "");
        }

        return viewHolder;
    }

    /**
     * Builds a VafContext with custom widget builders and an image adapter, loads the template
     * binary and builds the named container. It then binds the position JSON and returns the view
     * wrapped with its scale. Each failure returns null after reporting a render status: 1 for a
     * missing or empty view or data, 2 for an ELIllegalArgumentException, 3 for missing images and
     * 4 for any other throwable, JSON parse errors included.
     */
    private VafViewHolder loadVafView(boolean adCache, String binFilePath, String backUrl) {
        VafViewHolder viewHolder = null;
        try {
            VafContext vafContext = new VafContext(context);
            vafContext.setDynamicCondition(buildDynamicCondition());
            // Shared with the image adapter below, which sets it whenever an image that must
            // already exist is missing; it is checked only after the data has been bound.
            final AtomicBoolean isLoadFailed = new AtomicBoolean(false);
            vafContext.setImageLoaderAdapter(new ImageLoader.DefaultImageLoaderAdapter() {
                @Override
                public boolean checkExist(String url, ViewBase viewBase) {
                    if (TextUtils.isEmpty(url)) {
                        return false;
                    }

                    if (!url.startsWith(StringDecryptor.decryptString(new byte[]{}, 165))
                            && ImageCache.getInstance().getImageSize(url) == null) {
                        isLoadFailed.set(true);
                        return false;
                    }
                    return true;
                }

                @Override
                public void getBitmap(boolean checkExist, final String url, final ViewBase viewBase, int width, int height, final ImageLoader.Listener listener) {
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }

                    if (url.startsWith(StringDecryptor.decryptString(new byte[]{}, 60))) {
                        try {
                            // The first 8 characters, the prefix tested above, are stripped before
                            // the drawable lookup.
                            final Drawable bitmap = DrawableUtils.getDrawable(BaseAdLoader.this.context, url.substring(8));
                            if (bitmap != null) {
                                if (listener != null) {
                                    TaskExecutor.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onImageLoadSuccess(bitmap);
                                        }
                                    });
                                }
                            } else {
                                if (listener != null) {
                                    TaskExecutor.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onImageLoadFailed();
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            VADLog.w(TAG, "" + e.getMessage());
                            if (listener != null) {
                                TaskExecutor.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onImageLoadFailed();
                                    }
                                });
                            }
                        }
                    } else {
                        try {
                            boolean loadSuccess = false;

                            // URLs with this suffix are handed over as raw bytes or as a file,
                            // without decoding and without setting the view's auto size.
                            if (!TextUtils.isEmpty(url) && url.endsWith(StringDecryptor.decryptString(new byte[]{}, 252))) {
                                final byte[] bytes = ImageCache.getInstance().getBytes(url);
                                final File file = ImageCache.getInstance().getFile(url);
                                if (bytes != null || file != null) {
                                    if (listener != null) {
                                        TaskExecutor.getInstance().post(new SafeRunnable() {
                                            @Override
                                            public void safelyRun() {
                                                listener.onImageLoadSuccess(bytes, file);
                                            }
                                        });
                                    }
                                    loadSuccess = true;
                                }
                            } else {
                                // The sample size stays 1 unless both target sizes are positive,
                                // in which case the cache picks a size from the requested width
                                // and height.
                                int sample = 1;
                                if (width > 0 && height > 0) {
                                    sample = ImageCache.getInstance().getSampleSize(url, width, height);
                                }
                                final Bitmap bitmap = ImageCache.getInstance().getScaledBitmap(url, sample);
                                if (bitmap != null) {
                                    // The view's automatic size follows the decoded bitmap, so the
                                    // template can size itself to it.
                                    viewBase.setAutoDimX(bitmap.getWidth());
                                    viewBase.setAutoDimY(bitmap.getHeight());

                                    if (listener != null) {
                                        TaskExecutor.getInstance().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onImageLoadSuccess(bitmap);
                                            }
                                        });
                                    }
                                    loadSuccess = true;
                                }
                            }
                            if (!loadSuccess) { //没加载成功
                                // When the image had to exist, a miss marks the whole render as
                                // failed; otherwise it falls back to a network load, whose result
                                // can arrive after the render has been checked.
                                if (checkExist) {
                                    isLoadFailed.set(true);
                                    if (listener != null) {
                                        TaskExecutor.getInstance().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onImageLoadFailed();
                                            }
                                        });
                                    }
                                } else {
                                    loadRemoteImage(url, listener);
                                }
                            }
                        } catch (Exception e) {
                            // An exception is treated like a miss: a required image fails the
                            // render, and any other image is fetched remotely.
                            if (checkExist) {
                                isLoadFailed.set(true);
                                if (listener != null) {
                                    TaskExecutor.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onImageLoadFailed();
                                        }
                                    });
                                }
                            } else {
                                loadRemoteImage(url, listener);
                            }
                            VADLog.w(TAG, "" + e.getMessage());
                        }
                    }
                }

                @Override
                public void getBlurBitmap(Bitmap src, ViewBase viewBase, float radius, int radiusInt, final ImageLoader.Listener listener) {
                    // A radius of 0 returns without calling the listener. Otherwise the scale is
                    // 1/radius, for example 0.25 for a radius of 4.
                    if (radius == 0) return;
                    BlurUtils.blur(src, 1.0f / radius, radiusInt, new BlurUtils.BlurCallback() {
                        @Override
                        public void onFailed() {
                            // Blur results go to the listener directly, not through TaskExecutor.
                            if (listener != null) {
                                listener.onImageLoadFailed();
                            }
                        }

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (listener != null) {
                                listener.onImageLoadSuccess(bitmap);
                            }
                        }
                    });
                }

                // Loads an image that is not in the local cache
                public void loadRemoteImage(String url, final ImageLoader.Listener listener) {
                    // Each callback first runs the base ImageLoadCallback handling, then passes
                    // the result to the template's listener unchanged.
                    ImageLoader2.getInstance().loadImage(url, new ImageLoadCallback() {
                        @Override
                        public void onFailed(GalbeTecError error) {
                            super.onFailed(error);

                            if (listener != null) {
                                listener.onImageLoadFailed();
                            }
                        }

                        @Override
                        public void onBitmapLoaded(String uri, Bitmap bitmap) {
                            super.onBitmapLoaded(uri, bitmap);

                            if (listener != null) {
                                listener.onImageLoadSuccess(bitmap);
                            }
                        }

                        @Override
                        public void onBytesLoaded(String uri, byte[] bytes, File file) {
                            super.onBytesLoaded(uri, bytes, file);

                            if (listener != null) {
                                listener.onImageLoadSuccess(bytes, file);
                            }
                        }
                    });
                }
            });
            ViewManager viewManager = vafContext.getViewManager();
            viewManager.init(context, getViewWidth());
            viewManager.setUedScreen(getUedScreen());
            // Widget type ids 8001 to 8007 are mapped to the ad builders. 8005, the dynamic view,
            // is registered only for cached ads, so templates that use it build no such widget
            // otherwise.
            viewManager.getViewFactory().registerBuilder(8001, new AdCustomView.Builder());
            viewManager.getViewFactory().registerBuilder(8002, new AdImageViewBuilder());
            viewManager.getViewFactory().registerBuilder(8003, new AdMediaViewBuilder());
            viewManager.getViewFactory().registerBuilder(8004, new AdColorView.AdColorViewBuilder());
            if (adCache) {
                viewManager.getViewFactory().registerBuilder(8005, new AdDynamicView.AdDynamicViewBuilder());
            }
            viewManager.getViewFactory().registerBuilder(8006, new AdButtonView.AdButtonViewBuilder());
            viewManager.getViewFactory().registerBuilder(8007, new AdTextView.AdTextViewBuilder());
            // Loads the template binary synchronously, so the container lookup below can find the
            // backup URL.
            viewManager.loadBinFileSync(binFilePath);

            //加载容器
            float viewScale = getViewScale();
            View view = null;
            // For cached ads the container is built on the main thread while this thread blocks on
            // the latch. The countDown sits in finally so the wait ends even if building throws;
            // in that case the reference stays null and is reported as a missing view.
            if (adCache) {
                final AtomicReference<View> viewReference = new AtomicReference<>();
                final CountDownLatch latch = new CountDownLatch(1);
                ThreadUtils.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        try {
                            View container = vafContext.getContainerService().getContainer(backUrl, true, viewScale);
                            viewReference.set(container);
                        } finally {
                            latch.countDown();
                        }
                    }
                });

                try {
                    // If the wait is interrupted, the reference may still be empty and is treated
                    // as a missing view.
                    latch.await();
                } catch (Exception e) {
                    //ignore
                }
                view = viewReference.get();
            } else {
                try {
                    // Outside the cache path the container is built on the calling thread, and any
                    // error leaves the view null.
                    view = vafContext.getContainerService().getContainer(backUrl, true, viewScale);
                } catch (Throwable e) {
                    //ignore
                }
            }

            if (view == null) {
                AdReportUtils.reportTemplateRender(getReportKey(), adItem, 0, 1, "");
                return null;
            }

            if (view instanceof ViewGroup) {
                // A container with no children is treated as a render failure.
                if (((ViewGroup) view).getChildCount() == 0) {
                    AdReportUtils.reportTemplateRender(getReportKey(), adItem, 0, 1, StringDecoderA.decode(new byte[]{}, 49));
                    return null;
                }
            }

            AdSlot deepLinkConfig = adItem.getDeepLinkConfig();
            if (deepLinkConfig == null || deepLinkConfig.getJson() == null) {
                AdReportUtils.reportTemplateRender(getReportKey(), adItem, 0, 1, StringDecryptor.decryptString(new byte[]{}, 65));
                return null;
            }

            // The JSON bound to the template is the config's position id string; it must be
            // present and non-empty.
            String json = deepLinkConfig.getPosId();

            if (TextUtils.isEmpty(json)) {
                AdReportUtils.reportTemplateRender(getReportKey(), adItem, 0, 1, StringDecoderA.decode(new byte[]{}, 52));
                return null;
            }

            JSONObject jsonObject = new JSONObject(json);
            // 填充数据
            ((IContainer) view).getVirtualView().setVData(jsonObject);

            if (isLoadFailed.get()) {
                AdReportUtils.reportTemplateRender(getReportKey(), adItem, 0, 3, StringDecoderA.decode(new byte[]{}, 113));
                return null;
            }

            // The virtual view's own size and margins are copied into FrameLayout params, so the
            // caller is expected to add the view to a FrameLayout.
            Layout.Params params = ((IContainer) view).getVirtualView().getComLayoutParams();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(params.mLayoutWidth, params.mLayoutHeight);
            lp.leftMargin = params.mLayoutMarginLeft;
            lp.topMargin = params.mLayoutMarginTop;
            lp.rightMargin = params.mLayoutMarginRight;
            lp.bottomMargin = params.mLayoutMarginBottom;
            view.setLayoutParams(lp);

            viewHolder = new VafViewHolder(vafContext, view);
            viewHolder.setScale(viewScale);
            return viewHolder;
        } catch (ELIllegalArgumentException e) {
            String msg = e.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                msg = msg.length() > 108 ? msg.substring(0, 108) : msg;
            } else {
                msg = "";
            }
            AdReportUtils.reportTemplateRender(getReportKey(), adItem, 0, 2, msg);
            VOpenLog.w(TAG, StringDecoderA.decode(new byte[]{}, 220) + e.getMessage());
        } catch (Throwable t) {
            String msg = t.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                msg = msg.length() > 108 ? msg.substring(0, 108) : msg;
            } else {
                msg = "";
            }
            AdReportUtils.reportTemplateRender(getReportKey(), adItem, 0, 4, msg);
            VOpenLog.w(TAG, StringDecoderA.decode(new byte[]{}, 165) + t.getMessage());
        }
        // Reached only after a caught error, so it is still null here.
        return viewHolder;
    }

    // Downloads the material if it needs caching and is not cached yet
    private void cacheMaterial(AdItem material) {
        // Downloads only materials flagged as needing the cache that the secondary cache does not
        // hold yet. A null material is ignored.
        if (material != null && material.needCache() && !ImageCache.getInstance().hasSecondary(material.getUrl())) {
            long start = System.currentTimeMillis();
            String url = material.getUrl();
            // The download listener is bound to the current adItem and URL, not to the material
            // object.
            DownloadRequest request = new DownloadRequest(url, new MaterialDownloadListener(this.adItem, url));
            AdHttpExecutor executor = new AdHttpExecutor(request);
            try {
                executor.execute();
            } catch (HttpException e) {
                AdConfig adConfig = this.adItem;
                if (adConfig != null) {
                    AdReportUtils.reportDownloadFail(getReportKey(), adConfig, adConfig.getPolicyText(), start, 0, url, 0L);
                }
            }
        }
    }

    /**
     * Static bridge that lets the anonymous runnable in reportAdResources reach the private
     * cacheMaterial.
     */
    public static void cacheMaterialFor(BaseAdLoader baseAdLoader, AdItem adItem) {
        baseAdLoader.cacheMaterial(adItem);
    }

    private boolean isWxAppInstalled(String appId) {
        return WxManager.getInstance(context).isInstalled(appId);
    }

    /**
     * The first call keeps the trace id made in the constructor and reports type 1. Every later
     * call makes a new trace id and reports type 2, so all requests after the first are traced
     * separately. subType and loadMode are read from the fields, so they must be set before this
     * runs.
     */
    private void reportRequest(int requestIndex, int requestNum) {
        if (firstRequest) {
            firstRequest = false;
            requestType = 1;
        } else {
            refreshTraceId();
            requestType = 2;
        }

        AdReportUtils.reportRequest(
                getReportKey(),
                traceId,
                adParams.getPositionId(),
                adParams.getSourceAppend(),
                getChannel(),
                requestIndex,
                requestType,
                loadMode,
                requestNum,
                subType,
                adParams.getFloorPrice(),
                BaseParser.Constants.SOURCE.intValue(),
                isCacheEnabled());
    }

    /**
     * Every value is null-safe, so this can run without an ad or params. Native type is 1 only for
     * a native config whose count is exactly 1.
     */
    private void reportAdInfo(AdConfig adConfig) {
        FailReportUtils.reportFail(
                adConfig == null ? "" : adConfig.getTitleText(),
                adParams != null ? adParams.getPositionId() : "",
                SystemInfoUtils.getAppId(),
                adConfig == null ? "" : String.valueOf(adConfig.getSceneType()),
                String.valueOf((adConfig == null ? null : adConfig.getNativeConfig()) != null && 1 == (adConfig == null ? null : adConfig.getNativeConfig()).getCount() ? 1 : 0),
                traceId,
                String.valueOf(requestIndex),
                adConfig == null ? "" : adConfig.getAppId(),
                StringDecoderA.decode(new byte[]{}, 3),
                String.valueOf(requestNum),
                String.valueOf(loadMode),
                String.valueOf(getAdType())
        );
    }

    /**
     * The failure is always logged. It is reported only while needReport is true, which
     * onMaterialFailed switches off so its own failure report is not repeated.
     */
    private void logAndReportError(@NonNull AdError adError) {
        if (adError != null) {
            VADLog.d(TAG, StringDecryptor.decryptString(new byte[]{}, 83) + traceId
                    + StringDecryptor.decryptString(new byte[]{}, 163) + adError.getSubCode()
                    + StringDecryptor.decryptString(new byte[]{}, 154) + adError.getSubMsg());
        }

        if (!needReport) {
            return;
        }

        AdReportUtils.reportError(adError,
                adParams.getPositionId(),
                adParams.getSourceAppend(),
                getReportKey(),
                getChannel(),
                requestType,
                loadMode,
                requestNum,
                BaseParser.Constants.SOURCE.intValue(),
                requestIndex,
                isCacheEnabled());
    }

    private int getAppVersionCode() {
        return ProcessUtils.getIntValue(context,
                StringDecryptor.decryptString(new byte[]{}, 18));
    }

    /**
     * The condition always carries adItem, even a null one. The dynamic config is added only when
     * the ad has a deep link config.
     */
    private DynamicCondition buildDynamicCondition() {
        DynamicCondition dynamicCondition = new DynamicCondition();
        AdConfig adData = adItem;
        dynamicCondition.setAdConfig(adData);
        if (adData != null) {
            AdSlot deepLinkConfig = adData.getDeepLinkConfig();
            if (deepLinkConfig != null) {
                dynamicCondition.setDynamicConfig(deepLinkConfig.getDynamicConfig());
            }
        }
        return dynamicCondition;
    }

    private void refreshTraceId() {
        traceId = UrlUtils.generateTraceId();
    }

    /**
     * Each shorter overload fills in defaults and ends in loadAdWithExtras. For example,
     * loadAdDefault becomes loadAdWithExtras(1, 1, -1, true, null): the second argument of
     * loadAdByType and loadAdWithFloor arrives there as requestNum.
     */
    public void loadAd2(int count) {
        loadAdByType(count, 1);
    }

    public void loadAdByType(int count, int loadMode) {
        loadAdWithFloor(count, loadMode, -1);
    }

    public void loadAdWithFloor(int count, int loadMode, int subType) {
        loadAdWithBidding(count, loadMode, subType, true);
    }

    /**
     * 加载广告
     */
    public void loadAdWithBidding(int count, int requestNum, int subType, boolean isBidding) {
        // Passes no extra request parameters.
        loadAdWithExtras(count, requestNum, subType, isBidding, null);
    }

    /**
     * 加载广告 [extras作为透传参数处理]
     */
    public void loadAdWithExtras(final int count, final int requestNum, final int subType, boolean bidding, Map<String, String> map) {
        // These fields must be set before reportRequest, which reads subType from the field.
        this.requestNum = requestNum;
        this.requestIndex = count;
        this.subType = subType;

        boolean needInitCommon = ProcessUtils.isInitNeeded();
        HostInterface hostInterface = ProcessUtils.getHostInterface();
        if (hostInterface != null) {
            hostInterface.touchUpdatePlugin();
        }

        // When common init is still needed, activity tracking is registered on a worker thread,
        // and only when the application context really is an Application.
        if (needInitCommon) {
            ThreadUtils3.execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (BaseAdLoader.this.context.getApplicationContext() instanceof Application) {
                        ActivityTracker.getInstance().register((Application) BaseAdLoader.this.context.getApplicationContext());
                    }
                }
            });
        }

        reportRequest(count, requestNum);
        // Flushes pending reports, so the request report goes out before the request itself.
        AdReportUtils.flush();

        // The exit float ad is loaded on every request except ad type 5 with subType 43.
        if (getAdType() != 5 || subType != 43) {
            UnifiedVivoExitFloadAdManager.from().loadAd();
        }

        long requestStartTime = System.currentTimeMillis();

        AdRequestTask builder = AdRequestTask.create()
                .setTraceId(traceId)
                .setAdType(getAdType())
                .setRequestIndex(count)
                .setPositionId(adParams.getPositionId())
                .setPackageName(context == null ? "" : context.getPackageName())
                .setTimeout(getTimeout())
                .setSubType(subType)
                .setSourceAppend(adParams.getSourceAppend())
                .setRequestNum(requestNum)
                .setSdkConfig(ProcessUtils.getSdkConfig())
                .setBidding(bidding)
                .setFloorPrice(adParams.getFloorPrice())
                .setWxAppId(adParams.getWxAppId())
                .setAppVersionCode(getAppVersionCode())
                .setExtras(map)
                .setLoadMode(loadMode)
                .setAdCount(adParams.getAdCount())
                .setListener(this);
        // The installed flag is set only when params carry a non-empty app id, so the check is
        // skipped otherwise.
        if (!TextUtils.isEmpty(adParams.getWxAppId())) {
            builder.setWxInstalled(isWxAppInstalled(adParams.getWxAppId()));
        }

        VADLog.d(TAG, StringDecoderA.decode(new byte[]{}, 131) + traceId
                + StringDecoderA.decode(new byte[]{}, 164) + getAdType()
                + StringDecryptor.decryptString(new byte[]{}, 129) + adParams.getPositionId());

        // Runs the request on a worker thread; this method returns before any result.
        ThreadUtils3.submit(builder);

        StatusChecker.getInstance().check();
    }

    @Override
    public void onMaterialFailed(@NonNull AdError adError) {
        AdReportUtils.reportMaterialResult(getReportKey(), adItem, traceId, requestTime, 0);
        reportAdInfo(adItem);

        needReport = false;
        if (adItem != null) {
            VADLog.d(TAG, StringDecoderA.decode(new byte[]{}, 237) + adError.getRequestId()
                    + StringDecryptor.decryptString(new byte[]{}, 162) + adItem.getTitle()
                    + StringDecryptor.decryptString(new byte[]{}, 202) + adItem.getAdId() + StringDecoderA.decode(new byte[]{}, 17)
                    + adItem.getTemplateType() + StringDecoderA.decode(new byte[]{}, 237)
                    + adItem.getSceneType());
        }

        onAdFailed(new AdError(40214, StringDecoderA.decode(new byte[]{}, 95), adError.getRequestId(), adError.getToken(), adError.getShowPriority()));
    }

    public void setAppendInfo(String appendInfo) {
        this.appendInfo = appendInfo;
    }

    public void reportAdResources() {
        // All downloads run one after another on a single worker thread. adItem is read when the
        // runnable runs, and nothing happens if it is null by then.
        ThreadUtils3.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (adItem != null) {
                    // Strategy materials and the splash and banner materials of the deep link
                    // config go through cacheMaterial, which skips null and already cached
                    // entries.
                    BaseAdLoader.cacheMaterialFor(BaseAdLoader.this, adItem.getDefaultStrategy());
                    BaseAdLoader.cacheMaterialFor(BaseAdLoader.this, adItem.getStrategyType2());

                    AdSlot deepLinkConfig = adItem.getDeepLinkConfig();
                    if (deepLinkConfig != null) {
                        BaseAdLoader.cacheMaterialFor(BaseAdLoader.this, deepLinkConfig.getSplashAd());
                        BaseAdLoader.cacheMaterialFor(BaseAdLoader.this, deepLinkConfig.getBannerAd());
                    }

                    // A single start time is shared by every download-failure report below, so
                    // their durations all count from here.
                    long start = System.currentTimeMillis();
                    ApiResult apiResult = adItem.getInteractConfig();
                    // Only an active interact config is fetched. If its resource is already
                    // cached, the hook is called on the main thread with an empty result and no
                    // request or report is made.
                    if (apiResult != null && apiResult.active) {
                        final String url = apiResult.getErrorMessage();
                        String imgUrl = ImageCache.getInstance().getCachedPath(url);
                        if (!TextUtils.isEmpty(imgUrl)) {
                            ThreadUtils.runOnMainThread(new SafeRunnable() {
                                @Override
                                public void safelyRun() {
                                    onMaterialLoaded(new InteractRequest.Result());
                                }
                            });
                        } else {
                            long s = System.currentTimeMillis();
                            InteractRequest requestV = new InteractRequest(url, new RequestCallback<InteractRequest.Result>() {

                                @Override
                                public void onSuccess(final InteractRequest.Result vAdData) {
                                    //响应成功回调
                                    onMaterialLoaded(vAdData);

                                    //上报
                                    long e = System.currentTimeMillis();
                                    // The report carries the interact duration from the response
                                    // together with the measured request time.
                                    long requestTime = e - s;
                                    AdReportUtils.reportInteractLoad(adItem, getReportKey(), sessionId, vAdData.duration, requestTime, StringDecoderA.decode(new byte[]{}, 165), 1);
                                }
                            });
                            AdHttpExecutor executor = new AdHttpExecutor(requestV);
                            try {
                                executor.execute();
                            } catch (final HttpException e) {
                                //响应失败上报
                                ThreadUtils.runOnMainThread(new SafeRunnable() {
                                    @Override
                                    public void safelyRun() {
                                        onRequestError(e);
                                        AdReportUtils.reportInteractLoad(adItem, getReportKey(), sessionId, 0L, 0L, StringDecryptor.decryptString(new byte[]{}, 146), 0);
                                    }
                                });
                            }
                        }
                    }

                    if (adItem.getSlotConfig() != null) {
                        // The slot's preload resource is downloaded only when it is enabled, has a
                        // non-empty URL and is not cached yet.
                        if (adItem.getSlotConfig().getPreloadResource() != null && adItem.getSlotConfig().getPreloadResource().isEnabled()) {
                            if (!TextUtils.isEmpty(adItem.getSlotConfig().getPreloadResource().getUrl())) {
                                if (!ImageCache.getInstance().hasSecondary(adItem.getSlotConfig().getPreloadResource().getUrl())) {
                                    DownloadRequest request = new DownloadRequest(adItem.getSlotConfig().getPreloadResource().getUrl(),
                                            new MaterialDownloadListener(adItem, adItem.getSlotConfig().getPreloadResource().getUrl()));
                                    AdHttpExecutor executor = new AdHttpExecutor(request);
                                    try {
                                        executor.execute();
                                    } catch (HttpException e) {
                                        AdReportUtils.reportDownloadFail(getReportKey(), adItem, adItem.getPolicyText(), start, 0,
                                                adItem.getSlotConfig().getPreloadResource().getUrl(), 0L);
                                    }
                                }
                            }
                        }
                    }

                    List<String> list = adItem.getUrlList();
                    if (list != null && list.size() > 0) {
                        for (String url : list) {
                            // Empty URLs and URLs already in the secondary cache are skipped. A
                            // failed download is reported and the loop goes on.
                            if (TextUtils.isEmpty(url) || ImageCache.getInstance().hasSecondary(url)) {
                                // 正在下载或者已经下载过都不处理
                                continue;
                            }
                            DownloadRequest request = new DownloadRequest(url, new MaterialDownloadListener(adItem, url));
                            AdHttpExecutor executor = new AdHttpExecutor(request);
                            try {
                                executor.execute();
                            } catch (HttpException e) {
                                AdReportUtils.reportDownloadFail(getReportKey(), adItem, adItem.getPolicyText(), start, 0, url, 0L);
                            }
                        }
                    }

                    if (adItem.getDeepLinkConfig() != null) {
                        List<String> vafList = adItem.getDeepLinkConfig().getResourceUrls();
                        if (vafList != null && vafList.size() > 0) {
                            // The template resources follow the same skip rules as the URL list
                            // above.
                            for (String vafPath : vafList) {
                                if (TextUtils.isEmpty(vafPath) || ImageCache.getInstance().hasSecondary(vafPath)) {
                                    continue;
                                }
                                DownloadRequest request = new DownloadRequest(vafPath, new MaterialDownloadListener(adItem, vafPath));
                                AdHttpExecutor executor = new AdHttpExecutor(request);
                                try {
                                    executor.execute();
                                } catch (HttpException e) {
                                    AdReportUtils.reportDownloadFail(getReportKey(), adItem, adItem.getPolicyText(), start, 0, vafPath, 0L);
                                }
                            }
                        }
                    }

                    // The splash config is cached only when the cache manager says this ad should
                    // be preloaded.
                    if (AdCacheManager.getInstance().shouldPreload(adItem)) {
                        BaseAdLoader.cacheMaterialFor(BaseAdLoader.this, adItem.getSplashConfig());
                    }
                }
            }
        });
    }

    /**
     * Turns the error into a failed AdLoadResult. The callback is copied to a local first, so the
     * null check and the call see the same listener.
     */
    public void notifyLoadFailed(@NonNull AdError adError) {
        LoadResultListener callback = this.callback;
        if (callback != null) {
            callback.onResult(new AdLoadResult()
                    .setSource(BaseParser.Constants.SOURCE)
                    .setSuccess(false)
                    .setAdId(adError.getADID())
                    .setToken(adError.getToken())
                    .setShowPriority(adError.getShowPriority())
                    .setErrorCode(adError.getErrorCode())
                    .setErrorMsg(adError.getErrorMsg()));
        }
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void destroy() {
    }

    /**
     * Request timeout in milliseconds passed to every AdRequestTask; subclasses may override it.
     */
    public long getTimeout() {
        return 10000L;
    }

    public abstract int getAdType();

    @Override
    public int getPrice() {
        return bidManager.getPrice();
    }

    @Override
    public String getPriceLevel() {
        return bidManager.getPriceLevel();
    }

    /**
     * Computed once and then cached. Ad type 2 reads the stored preference and falls back to 1,
     * and every other type uses the process default. A computed value of -1 is not kept and is
     * computed again on each call.
     */
    public int getChannel() {
        if (cachedChannel != -1) {
            return cachedChannel;
        }
        cachedChannel = getAdType() == 2 ? ConfigManager.getPreferences().getInt(StringDecryptor.decryptString(new byte[]{}, 51), 1) : ProcessUtils.getDefaultChannel();
        return cachedChannel;
    }

    public abstract String getReportKey();

    /**
     * Screen width used as the base width when the template ViewManager is set up.
     */
    public int getViewWidth() {
        return SystemInfoUtils.getScreenWidth(context);
    }

    /**
     * Design screen width handed to the template engine: 2160 on high-resolution screens, 1080
     * otherwise.
     */
    public int getUedScreen() {
        if (SystemInfoUtils.isHighResolution(context)) {
            return 2160;
        }
        return 1080;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * 设置广告加载时间
     */
    public void setAdTime(long t) {
        // Does nothing before an ad has been loaded.
        if (adItem != null) {
            adItem.setLastLoadTime(t);
        }
    }

    public void loadAdDefault() {
        loadAd2(1);
    }

    /**
     * Records the load time, then sends a successful AdLoadResult. If a callback is set, adItem
     * must not be null, because its fields fill the result.
     */
    public void reportSuccess() {
        setAdTime(System.currentTimeMillis());
        if (callback != null) {
            callback.onResult(new AdLoadResult()
                    .setSource(BaseParser.Constants.SOURCE)
                    .setSuccess(true)
                    .setAdId(adItem.getAppId())
                    .setToken(adItem.getTitleText())
                    .setShowPriority(adItem.getSortIds())
                    .setRequestId(adItem.getPolicyText()));
        }
    }

    /**
     * Scale used when building the template container; subclasses may override it.
     */
    public float getViewScale() {
        return 1f;
    }

    public abstract void loadAdCore();

    /**
     * Sends the loaded report only while reported is false, so repeated material-ready callbacks
     * produce it once per loader.
     */
    public void reportExposureOnce() {
        if (!reported) {
            reported = true;
            AdReportUtils.reportLoaded(adItem, AdSource.AdEntity.LOADED, adParams.getSourceAppend(), null);
        }
    }

    /**
     * win notice
     */
    @Override
    public void sendWinNotification(int winPrice) {
        // The bidder's answer decides what follows: 2 stores the win price, 3 logs it and starts
        // loadAdCore again, and any other value does nothing.
        int result = bidManager.reportWin(winPrice);
        if (result == 2) {
            this.winPrice = winPrice;
        } else if (result == 3) {
            VOpenLog.w(TAG, StringDecoderA.decode(new byte[]{}, 23) + winPrice + StringDecoderA.decode(new byte[]{}, 198));
            loadAdCore();
        }
    }

    /**
     * loss notice
     */
    @Override
    public void sendLossNotification(int winPrice, int lossReason, int adSource, String adSourceId) {
        // The loss is handled entirely by the bidder; no field of this loader changes.
        bidManager.sendLossNotification(winPrice, lossReason, adSource, adSourceId);
    }
}

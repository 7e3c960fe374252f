/*
 * Runs one advertised app's download and install flow. It finds or creates a DownloadManager
 * record, then pauses, resumes or cancels it, and shows each state change on every registered
 * DownloadButton on the main thread. The int status holds the last download status and actionType
 * records how far installation got; computeStatusCode combines both with the file-cache check into
 * a small code. After a verified download, launchInstall fires an install intent and schedules two
 * main-thread checks, one after 3 s and one after 10 minutes. When the app is found installed or
 * the flow gives up, the controller clears its buttons and removes itself from
 * DownloadControllerRegistry under its package name.
 */
package com.vivo.mobilead.download;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.ad.file.FileProviderUtils;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache.DownloadFileCache;
import com.vivo.mobilead.manager.AutoInstallManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.base.view.DownloadButton;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.UrlUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AppDownloadController {
    /**
     * Stays null when the constructor gets null; tryStart, onInstallCheckResult, computeStatusCode
     * and isInstalledFor then skip their reward-config reads through their null checks.
     */
    private AdConfig adInfo;

    /**
     * Key for the cache checks, the download record, the installed check and
     * DownloadControllerRegistry. Only the constructor sets it; updateAdInfo refreshes the three
     * fields below but not this one.
     */
    private String packageName;
    /**
     * Passed with packageName to findDownloadId and written into each new download record.
     */
    private String sourceUrl;
    private String appId;
    private String appName;

    /**
     * Comes from DownloadManager.start or DownloadUtils.findDownloadId. Pause and resume treat 1
     * or less as unknown and look it up first, while startDownloadTask treats -1 as no existing
     * record.
     */
    private long downloadId;
    /**
     * The copy-on-write list lets main-thread loops iterate while other threads add, remove or
     * clear it. addListener keeps entries unique.
     */
    private final CopyOnWriteArrayList<DownloadButton> listeners = new CopyOnWriteArrayList<>();
    /**
     * The three flags below are one-shot guards for handleState, so repeated taps issue at most
     * one resume, pause or start. Only resetState clears them.
     */
    private final AtomicBoolean resumeRequested = new AtomicBoolean(false);
    private final AtomicBoolean pauseRequested = new AtomicBoolean(false);
    private final AtomicBoolean startRequested = new AtomicBoolean(false);

    /**
     * Counts timeoutTask runs. cancelDownload resets it to 0.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);

    /**
     * 1 is the idle value tested by isIdle and isActionable. Several methods overwrite the field
     * directly, and computeStatusCode refreshes it from DownloadUtils.
     */
    private int status = 1;
    /**
     * Generated once per controller and sent with every download report.
     */
    private String sessionId;

    // 0: download, 1: install started, 2: installed
    private int actionType = 0;

    /**
     * Defaults that handleState overwrites. reportImpression sends both; resumeDownload sends
     * reportType.
     */
    private int reportType = 9;
    private int reportPosition = 1;
    /**
     * Each of these three flags limits its report to one send per controller, and nothing resets
     * them.
     */
    private volatile boolean impressionReported = false;
    private volatile boolean clickReported = false;
    private volatile boolean downloadClickReported = false;
    /**
     * Set when an install was launched or the file was already cached at construction. While it is
     * set, onInstallCheckResult won't launch the install again.
     */
    private boolean installTracked = false;
    /**
     * launchInstall sets it. cancelInstallCheck (reports 1), removeCheckTask (reports 0) and
     * onInstallCheckResult (no report) clear it, so each launch sends at most one install-check
     * report.
     */
    private boolean checkPending = false;
    /**
     * Keeps onInstalled from sending the installed report twice. startDownloadTask clears it
     * whenever it creates a new record.
     */
    private boolean notifiedInstalled = false;

    /**
     * A null config returns before sessionId is generated, so every field, sessionId included,
     * keeps its default.
     */
    public AppDownloadController(AdConfig adInfo) {
        if (adInfo == null) return;
        this.adInfo = adInfo;
        AdInfo adInfo1 = this.adInfo.getRewardConfig();
        if (adInfo1 != null) {
            this.sourceUrl = adInfo1.getTitle();
            this.appId = adInfo1.getLogoUrl();
            this.appName = adInfo1.getPackageName();

            this.packageName = adInfo1.getAppPackageName();

            // getDuration supplies the expected value that the file cache compares against. Every
            // cache check in this class uses this same read.
            long expected = adInfo1.getDuration();
            boolean isCache = DownloadFileCache.getInstance().
                    isCached(GalbeTecHelper.from().getContext(), this.packageName, expected);

            if (isCache) {
                installTracked = true;
            }
        }
        this.sessionId = UrlUtils.generateSessionId();
    }

    /**
     * Acts only while a check is pending. It removes the 3-second poll and reports 1, so a later
     * poll run finds nothing left to report. The 10-minute timeout stays scheduled.
     */
    public void cancelInstallCheck(){
        if (checkPending) {
            checkPending = false;
            ThreadUtils.removeFromMainThread(pollRunnable);
            AdReportUtils.reportInstallCheck(this.adInfo, 1);
        }
    }

    /**
     * Only the first call reports. Later calls return early, whatever eventType they pass.
     */
    public void reportEvent(int eventType) {
        if (clickReported) {
            return;
        }
        clickReported = true;
        AdReportUtils.reportDownloadEvent(this.adInfo, 0,
                eventType, this.sessionId);
    }

    /**
     * Holds the controller weakly, so a scheduled poll doesn't keep a dropped controller alive.
     * When it runs it calls removeCheckTask.
     */
    private final Runnable pollRunnable = new PendingCheckRunnable(this);

    /**
     * Runs on a worker 15 s after each updateStatus. Each run increments retryCount from its last
     * reset. Runs 1 to 4 only call scheduleRetry to start a fresh record. The fifth run with no
     * cancelDownload in between gives up: it relabels the buttons, shows a toast naming the app,
     * cancels the download and unregisters the controller.
     */
    private SafeRunnable timeoutTask =
            new SafeRunnable() {
                @Override
                public void safelyRun() {
                    int current = retryCount.incrementAndGet();
                    if (current <= 4) {
                        scheduleRetry();
                    } else {
                        ThreadUtils.runOnMainThread(new SafeRunnable() {
                            @Override
                            public void safelyRun() {
                                Iterator iterator = listeners.iterator();
                                while(iterator.hasNext()){
                                    DownloadButton view = (DownloadButton) iterator.next();
                                    view.setInstallText(StringDecryptor.decryptString(new byte[]{} ,125));
                                }
                                showToastPrefix(appName);
                            }
                        });
                        // The status goes back to idle. cancelDownload also resets retryCount to
                        // 0, so a later failure starts counting again from one.
                        status = 1;
                        cancelDownload();
                        listeners.clear();
                        DownloadControllerRegistry.getInstance().remove(packageName);
                    }
                }
            };

    /**
     * Holds the controller weakly like pollRunnable. When it runs it calls applyInstallState for
     * the final install decision.
     */
    private final Runnable timeoutRunnable = new PendingTimeoutRunnable(this);

    private void scheduleTimers() {
        // Both go to the main thread: the poll after 3,000 ms and the final decision after 600,000
        // ms (10 minutes).
        ThreadUtils.runOnMainThreadDelayed(pollRunnable, 3000);
        ThreadUtils.runOnMainThreadDelayed(timeoutRunnable, 600000);
    }

    public void reportImpression() {
        if (impressionReported) {
            return;
        }
        impressionReported = true;
        // Sends the reportType and reportPosition current at the first call. handleState may have
        // changed them before this call.
        AdReportUtils.reportDownloadStart(this.adInfo, this.reportType, this.reportPosition, this.sessionId);
    }

    public void reportDownloadClick() {
        if (downloadClickReported) {
            return;
        }
        downloadClickReported = true;
        // Sent once, with the fixed arguments 1 and -1.
        AdReportUtils.reportDownloadEvent(adInfo, 1, -1, this.sessionId);
    }

    /**
     * Failure path, which tryStart reaches with 495. It stores the status, relabels the buttons
     * and dismisses the notification on the main thread, cancels by package name, then arms
     * timeoutTask to retry or give up.
     */
    public void updateStatus(int status) {
        this.status = status;
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Iterator iterator = listeners.iterator();
                while(iterator.hasNext()){
                    DownloadButton view = (DownloadButton) iterator.next();
                    view.setInstallText(StringDecoderA.decode(new byte[]{}, 185));
                }
                DownloadNotification.getInstance().cancel();
            }
        });
        DownloadUtils.cancelDownload(packageName);
        // retried with a delay after a failure
        ThreadUtils.executeDelayed(timeoutTask, 15000);
    }

    /**
     * The file at path must pass verifyFile and then be added to the cache; either failure goes
     * through updateStatus(495) and returns false. With no config or no reward config, both checks
     * are skipped.
     */
    public boolean tryStart(int status, String path) {
        if (adInfo != null) {
            AdInfo adInfo1 = adInfo.getRewardConfig();
            if (adInfo1 != null) {
                long expected = adInfo1.getDuration();
                boolean verified = DownloadFileCache.getInstance().verifyFile(GalbeTecHelper.from().getContext(), path, expected);
                if (!verified) {
                    updateStatus(495);
                    return false;
                }
                boolean added = DownloadFileCache.getInstance().addToCache(GalbeTecHelper.from().getContext(), packageName, expected);
                if (!added) {
                    updateStatus(495);
                    return false;
                }
            }
        }

        // When auto install is enabled, launchInstall overwrites this with 200 right after.
        this.status = status;

        if (AutoInstallManager.getInstance().isEnabled()) {
            launchInstall();
        }
        // Cancels the current downloadId, resets retryCount and dismisses the notification.
        cancelDownload();
        return true;
    }

    /**
     * Null and already-registered buttons are ignored.
     */
    public void addListener(DownloadButton view) {
        if (view == null) {
            return;
        }
        if (listeners.contains(view)) {
            return;
        }
        listeners.add(view);
    }

    public void removeListener(DownloadButton view) {
        if (view == null) {
            return;
        }
        listeners.remove(view);
    }

    /**
     * Shows name followed by a decoded suffix. It does nothing when name is null or empty or no
     * context is available. Here it is called from a main-thread runnable, which Toast needs.
     */
    public void showToastPrefix(final String name) {
        final Context context = GalbeTecHelper.from().getContext();
        if (!(TextUtils.isEmpty(name) || context == null)) {
            Toast.makeText(context,
                    name + StringDecryptor.decryptString(new byte[]{} ,208), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same rules as showToastPrefix, but the decoded text comes before name. startDownloadTask
     * calls it through the main thread.
     */
    public void showToastSuffix(final String name) {
        final Context context = GalbeTecHelper.from().getContext();
        if (!(TextUtils.isEmpty(name) || context == null)) {
            Toast.makeText(context,
                    StringDecoderA.decode(new byte[]{}, 23) + name, Toast.LENGTH_SHORT).show();
        }
    }

    public void notifyStatus(int status) {
        // While the stored status is a paused one, updates are dropped, so a pause isn't
        // overwritten until resetState or another direct write changes the field.
        if (Downloads.Impl.isStatusPause(this.status)) {
            return;
        }
        this.status = status;

        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Iterator iterator = listeners.iterator();
                while(iterator.hasNext()){
                    DownloadButton view = (DownloadButton) iterator.next();
                    view.setInstallText(StringDecoderA.decode(new byte[]{} ,197));
                }
            }
        });
        AdReportUtils.reportDownloadStatus(AppDownloadController.this.adInfo, AppDownloadController.this.sessionId);
    }

    /**
     * True when the status is idle, paused or successfully finished.
     */
    public boolean isActionable() {
        return status == 1 ||
                Downloads.Impl.isStatusPause(status) ||
                Downloads.Impl.isStatusSuccess(status);
    }

    public void pauseDownload() {
        // Skipped once the cached file is valid and the status is a success. The id lookup and the
        // pause run on a worker.
        if (isInstalledFor(status)) {
            return;
        }
        ThreadUtils.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (downloadId <= 1) {
                    downloadId = DownloadUtils.findDownloadId(sourceUrl, packageName);
                }
                DownloadManager.getInstance().pause(downloadId);
            }
        });
    }

    public void resumeDownload() {
        // Same skip rule as pauseDownload. The resume report is sent right away from the calling
        // thread, before the worker task runs.
        if (isInstalledFor(status)) {
            return;
        }
        ThreadUtils.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (downloadId <= 1) {
                    downloadId = DownloadUtils.findDownloadId(sourceUrl, packageName);
                }
                DownloadManager.getInstance().resume(downloadId);
            }
        });
        AdReportUtils.reportDownloadResume(this.adInfo, this.reportType, this.sessionId);
    }

    /**
     * Clears all three handleState guards so the next tap is accepted. On the main thread it picks
     * a label: one when the argument is 192, another when the field holds a paused status, none
     * otherwise.
     */
    public void resetState(int status) {
        startRequested.set(false);
        resumeRequested.set(false);
        pauseRequested.set(false);
        this.status = status;

        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (status == 192) {
                    Iterator iterator = listeners.iterator();
                    while(iterator.hasNext()){
                        DownloadButton view = (DownloadButton) iterator.next();
                        view.setInstallText(StringDecoderA.decode(new byte[]{}, 237));
                    }
                } else {
                    boolean pause = Downloads.Impl.isStatusPause(AppDownloadController.this.status);
                    if (pause) {
                        Iterator iterator = listeners.iterator();
                        while(iterator.hasNext()){
                            DownloadButton view = (DownloadButton) iterator.next();
                            view.setInstallText(StringDecryptor.decryptString(new byte[]{} ,160));
                        }
                    }
                }

            }
        });
    }

    /**
     * Resets retryCount first, then cancels the current downloadId on a worker and dismisses the
     * notification on the main thread.
     */
    public void cancelDownload() {
        retryCount.set(0);
        ThreadUtils.execute(new SafeRunnable() {

            @Override
            public void safelyRun() {
                DownloadManager.getInstance().cancel(downloadId);
            }
        });
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadNotification.getInstance().cancel();
            }
        });
    }

    public void scheduleRetry() {
        ThreadUtils.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                startDownloadRecord();
            }
        });
    }

    /**
     * Builds a record keyed by decoded column names: sourceUrl, a decoded constant, the download
     * file path for the encoded package name, the integer 3 and packageName. Any exception is
     * swallowed, so downloadId keeps its previous value.
     */
    private void startDownloadRecord() {
        try {
            ContentValues values = new ContentValues();
            values.put(StringDecoderA.decode(new byte[]{}, 21), sourceUrl);
            values.put(StringDecoderA.decode(new byte[]{}, 152),
                    StringDecryptor.decryptString(new byte[]{} ,26));
            values.put(StringDecryptor.decryptString(new byte[]{} ,224),
                    DownloadUtils.getDownloadFilePath(GalbeTecHelper.from().getContext(), DownloadUtils.encodeFileName(packageName)));
            values.put(StringDecoderA.decode(new byte[]{}, 57),
                    3);
            values.put(StringDecryptor.decryptString(new byte[]{} ,92), packageName);
            downloadId = DownloadManager.getInstance().start(values);
        } catch (Exception ignored) {
        }
    }

    /**
     * On a worker, a record found for sourceUrl and packageName (id not -1) is resumed and the
     * state is reset with 192. Otherwise notifiedInstalled is cleared, a new record is started and
     * a toast is shown on the main thread.
     */
    public void startDownloadTask() {
        ThreadUtils.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                downloadId = DownloadUtils.findDownloadId(sourceUrl, packageName);
                if (downloadId != -1) {
                    resumeDownload();
                    resetState(192);
                } else {
                    notifiedInstalled = false;
                    startDownloadRecord();
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            showToastSuffix(appName);
                        }
                    });
                }
            }
        });
    }

    /**
     * Relabels each button unless its text already equals one decoded label, then sends a
     * percentage to the notification. Multiplying before dividing keeps precision: 3,500,000 of
     * 10,000,000 gives 350,000,000 / 10,000,000 = 35. A total of zero or less returns before
     * dividing.
     */
    public void reportProgress(final long soFar, final long total) {
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Iterator iterator = listeners.iterator();
                while(iterator.hasNext()){
                    DownloadButton view = (DownloadButton) iterator.next();
                    String current = view.getText().toString();
                    if(!StringDecoderA.decode(new byte[]{}, 42).equals(current)){
                        view.setInstallText(StringDecoderA.decode(new byte[]{}, 131));
                    }
                }
                if (total <= 0) {
                    return;
                }
                DownloadNotification.getInstance().updateProgress(soFar * 100 / total, appId, packageName);
            }
        });
    }

    /**
     * Sets status 200, actionType 1 and checkPending before starting the installer. If anything
     * throws, the exception is swallowed and the later steps are skipped: no timers are scheduled
     * and installTracked stays unchanged.
     */
    public void launchInstall() {
        try {
            status = 200;
            String path = DownloadUtils.getCacheFilePath(GalbeTecHelper.from().getContext(), packageName);
            ThreadUtils.runOnMainThread(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    Iterator iterator = listeners.iterator();
                    while(iterator.hasNext()){
                        DownloadButton view = (DownloadButton) iterator.next();
                        view.setInstallText(StringDecoderA.decode(new byte[]{}, 17));
                    }
                }
            });
            AdReportUtils.reportInstallStart(adInfo);
            actionType = 1;
            checkPending = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installApk(GalbeTecHelper.from().getContext(), path);
            } else {
                openApkFile(GalbeTecHelper.from().getContext(), path);
            }
            scheduleTimers();
            installTracked = true;
        } catch (Exception ignored) {
        }
    }

    /**
     * Tap dispatcher keyed on the current status. Paused resumes once; downloading pauses once
     * unless reportType is 14; an error only relabels; anything else starts a task once. Example:
     * two quick taps while paused give one resume, because the second tap finds resumeRequested
     * set. The guards stay set until resetState.
     */
    public void handleState(int reportType, int reportPosition) {
        if (Downloads.Impl.isStatusPause(status)) {
            if (resumeRequested.get()) {
                return;
            }
            resumeRequested.set(true);
            this.reportType = reportType;
            resumeDownload();
        } else if (Downloads.Impl.isDownloading(status)) {
            if (reportType == 14) {
                return;
            }
            if(pauseRequested.get()){
                return;
            }
            pauseRequested.set(true);
            pauseDownload();
        } else if(Downloads.Impl.isStatusError(status)){
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Iterator iterator = listeners.iterator();
                    while(iterator.hasNext()){
                        DownloadButton view = (DownloadButton) iterator.next();
                        view.setInstallText(StringDecryptor.decryptString(new byte[]{} ,223));
                    }
                }
            });
        } else {
            if(startRequested.get()){
                return;
            }
            // Goes back to idle before dispatching the start; the start task itself runs on a
            // worker.
            status = 1;
            startRequested.set(true);
            this.reportType = reportType;
            startDownloadTask();
            this.reportPosition = reportPosition;
        }
    }

    /**
     * Ignores a null config or reward config. It keeps packageName and sessionId, so the registry
     * key, the cache checks and the report session don't change.
     */
    public void updateAdInfo(com.vivo.ad.model.AdConfig adInfo) {
        if (adInfo == null || adInfo.getRewardConfig() == null) {
            return;
        }
        this.adInfo = adInfo;
        AdInfo adInfo1 = this.adInfo.getRewardConfig();
        this.sourceUrl = adInfo1.getTitle();
        this.appId = adInfo1.getLogoUrl();
        this.appName = adInfo1.getPackageName();
    }

    /**
     * The authority is the host package name plus a decoded suffix. FLAG_ACTIVITY_NEW_TASK is
     * needed when the context is not an Activity.
     */
    public void installApk(Context context, String apkPath) {
        Uri apkUri = FileProviderUtils.getUriForFile(
                context,
                context.getPackageName() + StringDecryptor.decryptString(new byte[]{} ,106),
                new File(apkPath));
        Intent startInstall = new Intent(StringDecryptor.decryptString(new byte[]{} ,141));
        startInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startInstall.setDataAndType(apkUri, StringDecoderA.decode(new byte[]{}, 118));
        context.startActivity(startInstall);
    }

    /**
     * Used before Android N. It builds the data Uri by parsing a decoded prefix joined to the raw
     * path.
     */
    private void openApkFile(Context context, String path) {
        Intent intent = new Intent(StringDecoderA.decode(new byte[]{}, 177));
        intent.setDataAndType(Uri.parse(StringDecoderA.decode(new byte[]{}, 55) + path),
                StringDecryptor.decryptString(new byte[]{} ,249));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Clears checkPending without a report. If the package is installed, it finishes through
     * onInstalled. Otherwise it launches the install again only when the cached file is valid and
     * no install was tracked yet.
     */
    public void onInstallCheckResult() {
        checkPending = false;
        if (CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), packageName)) {
            onInstalled();
            return;
        }
        if (adInfo != null && adInfo.getRewardConfig() != null) {
            long expected = adInfo.getRewardConfig().getDuration();
            boolean isCachedValid = DownloadFileCache.getInstance().
                    isCached(GalbeTecHelper.from().getContext(), this.packageName, expected);
            if (isCachedValid && !installTracked) {
                launchInstall();
            }
        }
    }

    /**
     * Runs from the 3-second poll. If the check is still pending it reports 0, the counterpart of
     * the 1 that cancelInstallCheck sends.
     */
    private void removeCheckTask(PendingCheckRunnable pollingCheckTask) {
        ThreadUtils.removeFromMainThread(pollingCheckTask);
        if (checkPending) {
            checkPending = false;
            AdReportUtils.reportInstallCheck(adInfo, 0);
        }
    }

    /**
     * Runs from the 10-minute timeout. Installed gives status 200 and onInstalled; not installed
     * gives idle and resetToIdle. Either branch clears the buttons and unregisters the controller.
     */
    private void applyInstallState(Runnable installCheckTask) {
        ThreadUtils.removeFromMainThread(installCheckTask);
        if (CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), packageName)) {
            this.status = 200;
            onInstalled();
        } else {
            this.status = 1;
            resetToIdle();
        }
    }

    /**
     * Sends the installed report at most once. actionType 2 makes computeStatusCode return 7 once
     * the file is cached or the download succeeded. Afterwards no button receives updates and the
     * registry drops this controller.
     */
    private void onInstalled() {
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Iterator iterator = listeners.iterator();
                while(iterator.hasNext()){
                    DownloadButton view = (DownloadButton) iterator.next();
                    view.setInstallText(StringDecoderA.decode(new byte[]{}, 118));
                }
            }
        });
        if (!notifiedInstalled) {
            this.notifiedInstalled = true;
            AdReportUtils.reportInstallState(this.adInfo, 1);
        }
        actionType = 2;
        listeners.clear();
        DownloadControllerRegistry.getInstance().remove(packageName);
    }

    /**
     * Unlike onInstalled, the not-installed report (0) has no once-only guard. The buttons are
     * cleared and the controller unregistered here as well.
     */
    private void resetToIdle() {
        actionType = 0;
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Iterator iterator = listeners.iterator();
                while(iterator.hasNext()){
                    DownloadButton view = (DownloadButton) iterator.next();
                    view.setInstallText(StringDecoderA.decode(new byte[]{}, 188));
                }
            }
        });
        AdReportUtils.reportInstallState(this.adInfo, 0);
        listeners.clear();
        DownloadControllerRegistry.getInstance().remove(this.packageName);
    }

    /**
     * Static nested class with a weak reference, so a queued run does nothing once the controller
     * has been collected.
     */
    public static class PendingCheckRunnable extends SafeRunnable {
        private WeakReference<AppDownloadController> owner;

        public PendingCheckRunnable(AppDownloadController ctrl) {
            owner = new WeakReference<>(ctrl);
        }

        @Override
        public void safelyRun() {
            AppDownloadController ctrl = owner.get();
            if (ctrl == null) return;
            ctrl.removeCheckTask(this);
        }
    }

    /**
     * Same weak-reference pattern as PendingCheckRunnable, driving applyInstallState.
     */
    public static class PendingTimeoutRunnable extends SafeRunnable {
        private WeakReference<AppDownloadController> owner;

        public PendingTimeoutRunnable(AppDownloadController ctrl) {
            owner = new WeakReference<>(ctrl);
        }

        @Override
        public void safelyRun() {
            AppDownloadController ctrl = owner.get();
            if (ctrl == null) return;
            ctrl.applyInstallState(this);
        }
    }

    public boolean isIdle() {
        return status == 1;
    }

    /**
     * Overwrites status with the queried value on every call. A valid cached file takes priority:
     * 7 after install, 6 while installing, 4 otherwise. Otherwise a success status maps the same
     * way, then error 5, pause 2, 190 gives 8, downloading 3, else 1. Example: actionType 1 with a
     * cached file returns 6 even when the query reports an error.
     */
    public int computeStatusCode() {
        this.status = DownloadUtils.queryDownloadStatus(this.packageName);

        if (this.adInfo != null && this.adInfo.getRewardConfig() != null) {
            AdInfo adInfo = this.adInfo.getRewardConfig();
            long expected = adInfo.getDuration();
            boolean isCachedValid = DownloadFileCache.getInstance().
                    isCached(GalbeTecHelper.from().getContext(), this.packageName, expected);
            if (isCachedValid) {
                if (this.actionType == 2) {
                    return 7;
                } else if (this.actionType == 1) {
                    return 6;
                } else {
                    return 4;
                }
            }
        }
        // With a success status and an actionType other than 0, 1 or 2, no branch returns, and the
        // call falls through to 1.
        if (Downloads.Impl.isStatusSuccess(this.status)) {
            if (this.actionType == 2) {
                return 7;
            } else if (this.actionType == 1) {
                return 6;
            } else if (this.actionType == 0) {
                return 4;
            }
        } else if (Downloads.Impl.isStatusError(this.status)) {
            return 5;
        } else if (Downloads.Impl.isStatusPause(this.status)) {
            return 2;
        } else if (this.status == 190) {
            return 8;
        } else if (Downloads.Impl.isDownloading(this.status)) {
            return 3;
        }
        return 1;
    }

    /**
     * True only when the cached file passes isCached and the given code is a success status. It is
     * false without a config. Pause and resume use it to skip finished downloads.
     */
    public boolean isInstalledFor(int statusCode) {
        boolean isCachedValid = false;
        if (this.adInfo != null && this.adInfo.getRewardConfig() != null) {
            long expected = this.adInfo.getRewardConfig().getDuration();
            isCachedValid = DownloadFileCache.getInstance().
                    isCached(GalbeTecHelper.from().getContext(), this.packageName, expected);
        }
        return isCachedValid && Downloads.Impl.isStatusSuccess(statusCode);
    }
}

/*
 * Central ad coordinator reached through getInstance. It holds the AdItem list, a JSON
 * configuration array, state and show listener lists, a loading counter and show, ready and pause
 * flags. Lifecycle hooks, loading, showing, closing, touch dispatch and listener management are
 * implemented natively. The static helpers at the end give other classes direct reads or writes of
 * single fields. Lists are CopyOnWriteArrayList so they can be iterated while other threads add or
 * remove entries.
 */
package com.adsdk.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.AI6ZPD;
import android.view.MotionEvent;
import android.view.View;

import com.renrato.render.NativeAdView;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import base.BaseAdNode;

import org.json.JSONArray;

public class AdManager extends BaseAdNode {

    public HashMap<String, Boolean> adStates = new HashMap<>();

    public View bannerView;
    /**
     * Static, so one value is shared by every AdManager instance rather than kept per manager.
     */
    public static boolean sInitialized;

    static {
        AI6ZPD.classes2Init0(53);
    }

    public static native AdManager getInstance();

    /**
     * 广告记录列表
     */
    public final List<AdItem> adItems = new CopyOnWriteArrayList<>();

    /**
     * 配置JSON
     */
    public JSONArray configJson = null;

    /**
     * Copy-on-write: each add or remove copies the backing array, so a loop notifying listeners
     * works on a stable snapshot and never throws ConcurrentModificationException.
     */
    public List<AdStateListener> stateListeners = new CopyOnWriteArrayList<>();

    /**
     * Same copy-on-write behaviour as the state listener list, used for show listeners.
     */
    public List<AdShowListener> adListeners = new CopyOnWriteArrayList<>();

    /**
     * Changed from Java only through getError (post-increment) and getData (post-decrement); both
     * return the value before the change.
     */
    public int loadingCount = 0;
    public boolean isPaused = false;
    public long lastTime = 0L;

    public final native void attachContext(Context context);

    /**
     * 生命周期管理
     */
    public native void applicationAttachBaseContext(Application application, Context base);

    public native void applicationOnCreate(Application application);

    public native void activityOnCreate(Activity activity);

    public native void activityOnResume(Activity activity);

    public native void activityOnPause(Activity activity);

    /**
     * 初始化
     */
    public native void init();

    public final native boolean canLoadAd(String code);

    public native boolean isLoading(String inst);

    public final native void setShowListener(AdShowListener adShowListener);

    public native boolean checkFrame(String codeId, int x, int y, int width, int height);

    public native boolean canShow(String codeId);

    public native boolean checkSize(String codeId, int x, int y, int drawType);

    public native Activity getActivity();

    public native void loadAll();

    public final native void loadRecord(AdRecord record);

    public native void addShowListener(AdShowListener listener);

    public native void removeAd(String codeId);

    public native void pauseRecord(AdRecord record);

    public native void updateRecord(AdRecord record);

    public native void bindActivity(Activity activity);

    public native void registerRecord(AdRecord record);

    public native void onRecordReady(AdRecord record);

    public native void reportFailure(int code, String info, AdRecord record);

    public native void destroyRecord(AdRecord record);

    public native void closeRecord(AdRecord record);

    public native void dispatchTouch(MotionEvent motionEvent);

    public native void clearCache(String codeId);

    public native void refreshItem(AdItem item);

    public native void showView(AdRecord adInfo);

    public native void sendInfo(NativeAdView view, String failMsg);

    public native void notifyFailed(AdRecord adInfo, AdConfig adError);

    public native void notifyError(AdRecord record, AdConfig error);

    /**
     * 监听管理
     */
    public native void addStateListener(AdStateListener listener);

    public native void removeStateListener(AdStateListener listener);

    /**
     * Read through getTo; no Java code here assigns it after the initial 0.
     */
    public int retryCount = 0;

    public native void release();

    /**
     * 广告状态
     */
    public boolean isShowing = false;
    /**
     * Defaults to false; read through getFrom.
     */
    public boolean isReady;

    public native void setBannerSize(int bannerWidth, int bannerHeight);

    /**
     * Writes isShowing on the given manager and hands back the same value, so it can sit inside an
     * expression: flagIsShowing(m, true) yields true and leaves m.isShowing true.
     */
    public static boolean flagIsShowing(AdManager manager, boolean value) {
        manager.isShowing = value;
        return value;
    }

    /**
     * Returns retryCount unchanged.
     */
    public static int getTo(AdManager manager) {
        return manager.retryCount;
    }

    /**
     * Returns isReady unchanged.
     */
    public static boolean getFrom(AdManager manager) {
        return manager.isReady;
    }

    /**
     * Gives static access to the final native canLoadAd, passing the code through unchanged.
     */
    public static boolean checkLoad(AdManager manager, String code) {
        return manager.canLoadAd(code);
    }

    /**
     * Reads loadingCount; isPaused is not involved.
     */
    public static int getPaused(AdManager manager) {
        return manager.loadingCount;
    }

    /**
     * Returns the manager's own adItems list, raw-typed; it is the same reference, so changes made
     * through it show up in the manager.
     */
    public static List dispatch(AdManager manager) {
        return manager.adItems;
    }

    /**
     * Post-decrement: with loadingCount at 3 it returns 3 and leaves 2. There is no lower bound,
     * so repeated calls can push the count below zero.
     */
    public static int getData(AdManager manager) {
        return manager.loadingCount--;
    }

    /**
     * Returns isShowing unchanged.
     */
    public static boolean getSuccess(AdManager manager) {
        return manager.isShowing;
    }

    /**
     * Post-increment: with loadingCount at 0 it returns 0 and leaves 1.
     */
    public static int getError(AdManager manager) {
        return manager.loadingCount++;
    }
}

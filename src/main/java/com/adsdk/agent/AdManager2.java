/*
 * Central ad manager. It keeps a list of placements, a concurrent map from integer id to AdRecord,
 * per-key caches of FrameLayout views and a string map of extras, and exposes hooks named after
 * Application and Activity lifecycle events. Nearly all behavior lives in native methods. The only
 * Java logic is the constructor, which sets the starting state, and the static getRetryCount
 * accessor. The task classes AdLoadTask, AdShowTask, AdCloseTask, AdOpenTask, AdToggleTask and
 * AdUpdateTask each hold a manager reference and run native work against it.
 */
package com.adsdk.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.util.AI6ZPD;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renrato.render.NativeAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import base.BaseAdNode;

public final class AdManager2 extends BaseAdNode {
    /**
     * Static, so one list is shared by every instance; it is created in the static block after the
     * AI6ZPD call. It is an ArrayList, not one of the concurrent collections used for the instance
     * maps.
     */
    public static final List<String> pendingKeys;
    /**
     * Two-level cache mapping an outer string key to a HashMap of FrameLayouts by inner key. Only
     * the outer map is concurrent.
     */
    public ConcurrentHashMap<String, HashMap<String, FrameLayout>> viewCache;
    public Application application;
    /**
     * Plain ArrayList of BaseAdAgent, empty at construction.
     */
    public List<BaseAdAgent> placements;
    /**
     * Records by integer id. ConcurrentHashMap allows access from several threads but rejects null
     * keys and values, and the same holds for extras and viewCache.
     */
    public ConcurrentHashMap<Integer, AdRecord> adRecords;
    public ConcurrentHashMap<String, String> extras;
    public int currentIndex;
    public boolean enabled;
    public int loadState;
    public int retryCount;
    public int lastError;

    static {
        AI6ZPD.classes2Init0(144);
        pendingKeys = new ArrayList<String>();
    }

    public AdManager2() {
        // The main-looper handler is created but not kept.
        new Handler(Looper.getMainLooper());
        // Each instance gets fresh containers, so every collection starts empty and non-null,
        // while application stays null until set elsewhere.
        viewCache = new ConcurrentHashMap<String, HashMap<String, FrameLayout>>();
        application = null;
        placements = new ArrayList<BaseAdAgent>();
        adRecords = new ConcurrentHashMap<Integer, AdRecord>();
        extras = new ConcurrentHashMap<String, String>();
        // Starts at -1, which is not a valid index into any list.
        currentIndex = -1;
        // enabled starts true, loadState starts at 1, retryCount at 0 and lastError at -3.
        enabled = true;
        loadState = 1;
        retryCount = 0;
        lastError = -3;
    }

    /**
     * Reads the field directly without going through native code; a null manager throws
     * NullPointerException.
     */
    public static int getRetryCount(AdManager2 manager) {
        return manager.retryCount;
    }

    public static native AdManager2 getInstance();
    public native void cancelLoad(String key);
    public native void destroyAd(String key);
    public native NativeAdView getBannerInfo(String key);
    public native void init();
    public native boolean isReady();
    public native void pauseAll();
    /**
     * These hooks are named after Activity and Application lifecycle callbacks and take the
     * Activity or Application concerned; each is native.
     */
    public native void activityOnCreate(Activity activityOnCreate);
    public native void activityOnDestroy(Activity activityOnDestroy);
    public native void activityOnPause(Activity activityOnPause);
    public native void activityOnResume(Activity activityOnResume);
    public native void applicationAttachBaseContext(Application application, Context context);
    public native void applicationOnCreate(Application application);
    public native void clearCache();
    public native int getStatus(int code);
    public native AdRecord getRecord(int key);
    public native int[] getSizes();
    public native void hideBanner(String params);
    public native void load(String key, boolean params, int delay);
    public native void loadAd(String params);
    public native void onTouch(MotionEvent event);
    public native void refreshAll();
    public native void removeAd(String params);
    public native void removeView(FrameLayout fl);
    public native void setEnabled(boolean params);
    public native void updateState(boolean state);
    public native void setFrameVisible(FrameLayout frame, boolean visible);
    public native void setStatus(int code);
    public native void showBanner(String params);
    public native void stop();
    public native FrameLayout createView(String params, final AdRecord ad);
    public native void bindView(View view, String recId, AdRecord ad);
    public native FrameLayout getViewForKey(String key);

    /**
     * findRecord and buildRecord take the same HashMap<String, String> type that AdRecord's map
     * constructor stores in its params field.
     */
    public final native AdRecord findRecord(HashMap<String, String> params);
    public final native AdRecord buildRecord(HashMap<String, String> params, boolean share);
    public final native FrameLayout buildFrame(AdRecord ad, Activity activity, HashMap<String, FrameLayout> map);
    public final native void attachView(View view, String key, ViewGroup parent);

    public final native void registerRecord(AdRecord record);
    public final native void removeRecord(AdRecord record);
    public native BaseAdAgent findPlacement(String placementId);
    public final native void setPlacement(String key);
    public final native FrameLayout createFrame(Activity activity, String key, AdRecord ad);
    public final native void release();
    public native boolean hasActive();
    public native void reset();
    public native void pauseRecord(AdRecord ad);
    public native void resumeRecord(AdRecord ad);
    public native AdRecord getRecordByKey(String key);

    public native void dispatchClick(String key);

    public native NativeAdView getInfoOf(final AdRecord ad);
    public native NativeAdView buildInfo(String key, int width, int height, int paddingTop, int paddingBottom);

    public native List<AdRecord> getRecordsByKey(String key);
    public native ConcurrentHashMap<Integer, AdRecord> getAdRecords();
    public native Application getApplication();
    public native Activity getActivity();
    public native AdHostCallback findHost(AdRecord ad);
    public native boolean isRecordHost(AdRecord ad, AdHostCallback host);
    public native boolean isRecordActive(AdRecord ad);
    public native boolean matchHost(NativeAdView info, AdHostCallback host);

    public native int getRecordCount();
    public native void setViewState(View view, String state);
    public native boolean applyFilter(AdSourceConfig config);
    public native void setTag(String tag);
    public native void reportError(String msg, int code);
}

/*
 * Serializable record describing one ad instance: request parameters, ids, size, a flag for each
 * stage such as loaded, shown, clicked and closed, tracking strings, and listener references. Both
 * constructors stamp createdAt from NativeBridge.currentTime. The map constructor also stores the
 * parameter map and reads one integer through native parseIntParam, using it as both sequence and
 * rank. Every other method, including loading, showing, timers and parameter access, is native.
 */
package com.adsdk.agent;

import com.app.bridge.NativeBridge;

import app.crypto.StringDecryptor;

import android.support.util.AI6ZPD;
import android.util.ArrayMap;

import com.renrato.render.NativeAdView;

import java.io.Serializable;
import java.util.HashMap;

public class AdRecord implements Serializable {
    /**
     * The type codes are static but not final, so they are not compile-time constants and cannot
     * serve as switch case labels; each holds a distinct value, such as 3 for TYPE_INTERSTITIAL
     * and 4 for TYPE_REWARD.
     */
    public static int TYPE_DEFAULT = 1;
    public static int TYPE_NATIVE = 6;
    public static int TYPE_INTERSTITIAL = 3;
    public static int TYPE_REWARD = 4;
    public static int TYPE_FEED = 5;
    public static int TYPE_SPLASH = 10;
    public static int TYPE_BANNER = 8;
    /**
     * Static, so one value is shared by all records; it starts at 0.
     */
    public static long baseTimestamp;

    public HashMap<String, String> params = null;

    /**
     * labelKey has no initializer and starts null, unlike tag, which starts as an empty string.
     */
    public String labelKey;
    public String tag = "";

    public String adUnitId = "";
    public String sdkKey = "";
    /**
     * format defaults to AdFormat.DEFAULT, while session, config and extras start null.
     */
    public AdFormat format = AdFormat.DEFAULT;
    public AdStateCallback session = null;

    public int rank;
    public int index = 0;
    public int loadCount = 0;
    /**
     * Sizes start at -1, apart from any real pixel size, while priority, index, loadCount and the
     * counters below start at 0.
     */
    public int width = -1;
    public int height = -1;
    public int maxWidth = -1;
    public int priority = 0;

    public long createdAt = 0;
    public long updatedAt = 0;
    public int sequence = 0;
    public int retries = 0;

    /**
     * fullScreen has no initializer and starts false.
     */
    public boolean fullScreen;
    public AdConfig config = null;
    public ArrayMap<String, String> extras = null;
    /**
     * Of the flags in this block, enabled, visible, ready and autoRefresh start true and all
     * others start false.
     */
    public boolean loaded = false;
    public boolean clicked = false;
    public boolean closed = false;
    public boolean enabled = true;
    public boolean paused = false;
    public boolean rewarded = false;
    public boolean expired = false;
    public boolean hasError = false;
    public boolean destroyed = false;
    public boolean visible = true;
    public boolean landscape = false;
    public boolean muted = false;
    public boolean shown = false;
    public boolean ready = true;
    public boolean autoRefresh = true;
    public boolean tracked = false;

    public String landingUrl = "";
    public String metaData = "";

    /**
     * The four listener references start null.
     */
    public AdEventListener infoListener;
    public AdStatusCallback indexListener;
    public AdValueTransformer transformer;

    public AdDoneCallback doneListener;

    static {
        AI6ZPD.classes2Init0(248);
    }

    /**
     * params stays null here, so sequence and rank keep their default of 0.
     */
    public AdRecord() {
        this.createdAt = NativeBridge.currentTime();
    }

    public AdRecord(HashMap<String, String> map) {
        // The caller's map object itself is stored, so later changes made through the caller's
        // reference are visible in params.
        this.params = map;
        // The lookup key comes from decryptString at run time, and the native parseIntParam turns
        // the entry into an int.
        int parsed = parseIntParam(StringDecryptor.decryptString(new byte[]{ 77, 85, 85, 107, 85, 67, 86, 87, 10 }, 66));

        // One parsed value seeds both fields: an entry that parses to 7 gives sequence 7 and rank
        // 7.
        this.sequence = parsed;
        this.rank = parsed;
        this.createdAt = NativeBridge.currentTime();
    }

    public native boolean hasParam(String key);

    public final native String formatKey(AdFormat format);
    public native HashMap<String, String> buildParams(AdFormat format);
    public native String getAdUnitId();
    public native String getChannel();
    public native String getCreative();
    public native String getDescription();
    public native String getFormatName();
    public native String getHost();
    public native String getLabel();
    public native String getLandingUrl();
    public native String getParam(String key);
    public native String getPlacementId();
    public native String getSessionId();
    public native String getSessionTag();
    public native String getTitle();
    public native String getUserAgent();
    public native ArrayMap<String, String> getExtras();
    public native HashMap<String, String> getParams();
    public native boolean isRewarded();
    public native boolean isValid();
    public native boolean isLoaded();
    public native boolean isVisible();
    public native boolean sameAs(AdRecord other);
    public native boolean isMuted();
    public native boolean isExpired();
    public native boolean isReady();
    public native int getHeight();
    public native int getIndex();
    public native int getLoadState();
    public native int getIntParam(String key, int defaultValue);
    public native int getOrder();
    public native int getPriority();
    public native int getRank();
    public native int getRetries();
    public native int getWidth();
    public native int parseIntParam(String params);
    public native int getAdFormat();
    public native int applyTransform(int value);
    public native void addParam(String key, String value);
    public native void applyConfig(AdConfig transferData);
    public native void applyInfo(NativeAdView info);
    public native void cancelTimer();
    public native void clearListeners();
    public native void recycle();
    public native void clearParams();
    public native void close();
    public native void copyFrom(AdRecord other);
    public native void copyInto(AdRecord into);
    public native void dismiss();
    public native void hideNow();
    public native void load(int delay);
    public native void loadNext();
    public native void markClicked();
    public native void markLoaded();
    public native void markShown();
    public native void notifyClick();
    public native void notifyReady();
    public native void onClose();
    public native void pause();
    public native void pauseTimers();
    public native void putExtra(String record, String value);
    public native void putHeader(String key, String value);
    public native void putParams(HashMap<String, String> content);
    public native void refresh();
    public native void reload();
    public native void reset();
    public native void resetTimer();
    public native void resetState();
    public native void setAdUnitId(String params);
    public native void setAutoRefresh(boolean requestHost);
    public native void setChannel(String channel);
    public native void setDescription(String params);
    public native void setDoneListener(AdDoneCallback doneListener);
    public native void setFullScreen(boolean fullScreen);
    public native void setIndex(int index);
    public native void setIntParam(String key, String value);
    public native void setFormat(AdFormat targetTimeOffset);
    public native void setInfoListener(AdEventListener listener);
    public native void setLabel(String label);
    public native void setLandscape(boolean landscape);
    public native void setLoadCount(int count);
    public native void setMetadata(String content, String width, String height, String maxWidth);
    public native void setMuted(boolean muted);
    public native void setPriority(int priority);
    public native void setRank(int rank);
    public native void setRetries(int retries);
    public native void setSequence(int sequence);
    public native void setTitle(String title);
    public native void setTrackingUrls(String cancelUrl, String skipUrl, String clickThroughUrl, String viewableImpressionUrl);
    public native void setVisible(boolean visible);
    public native void show();
    public final native void startTimer();
    public static native void logFormat(String msg, AdFormat ad, String color);

    public final native void storeParam(String key, String value);
    public final native void setSize(boolean fullScreen, int size);
}

/*
 * Abstract base for one ad agent. Subclasses supply checkAD and getName, while lifecycle hooks,
 * load, load-and-show, open, close, splash and native-ad retrieval are implemented natively. It
 * keeps six model references for the splash, init, banner, reward video, interstitial and message
 * roles, each with its own model type. TAG is filled from getLogTag during construction, so that
 * call happens before any subclass constructor body runs.
 */
package com.adsdk.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.AI6ZPD;
import android.view.MotionEvent;

import app.base.AbstractBaseModel;
import app.base.AbstractCountModel;
import app.base.AbstractEventModel;
import app.base.AbstractSessionModel;
import app.base.AbstractTimerModel;
import app.base.ModelHolder;

import com.renrato.render.NativeAdData;

public abstract class BaseAdAgent {
    public AbstractTimerModel baseSplashAgent;
    public ModelHolder baseInitAgent;
    public AbstractBaseModel baseBannerAgent;
    public AbstractCountModel baseRewardVideoAgent;
    public AbstractEventModel baseIntersitialAgent;
    public AbstractSessionModel baseMsgAgent;

    static {
        AI6ZPD.classes2Init0(33);
    }

    /**
     * Implemented by each concrete agent; receives the record to check.
     */
    public abstract void checkAD(AdRecord adRecord);

    /**
     * Agent name, supplied by the concrete subclass.
     */
    public abstract String getName();

    public native String getLogTag();

    public native void setDelayLoadAdTime(int delayLoadAdTime);

    public native int getDelayLoadAdTime();

    public native void dispatchTouchEvent(MotionEvent motionEvent);

    public native void onResume();

    public native void onPause();

    public native void onDestroy();

    public native void clearTimeOutAd(AdRecord adRecord);

    /**
     * Private, so only this class's own methods can call it.
     */
    private native void reportError(String errorCode, AdRecord adRecord);

    public native boolean init(Activity activity);

    public native void applicationAttachBaseContext(Application application, Context context);

    public native void applicationOnCreate(Application application);

    public native boolean onBackPressed();

    public native void loadAdSource(AdSourceConfig adSourceConfig);

    public native void loadAD(AdRecord adRecord);

    public native void loadAndShowAD(AdRecord adRecord);

    /**
     * Takes the AdHostCallback so the agent can insert its ad view and reach the current Activity.
     */
    public native void openAD(AdRecord adRecord, AdHostCallback adManagerHostCallback);

    /**
     * Splash opening takes raw identifier strings instead of an AdRecord, so it can run without a
     * record.
     */
    public native void openSplash(String appId, String slotId, String siteId, String template);

    public native void closeAD(AdRecord adRecord);

    public native NativeAdData getNativeAd(AdRecord adRecord);

    /**
     * Evaluated once per instance as part of BaseAdAgent construction; later changes to what
     * getLogTag returns do not update this field.
     */
    public String TAG = getLogTag();
    private int loadCounter = 0;
}

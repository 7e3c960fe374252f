/*
 * A singleton that turns activity lifecycle callbacks into app state. A list of resolved activity
 * names decides whether a pause is of the top activity and so means background. A started counter
 * detects the last stop. Each event goes to the registered observers, and when the gate allows, to
 * the small-card helper. register passes the callback object to ActivityMonitor, which replays
 * activities already present before registering it. Foreground and background changes also go to
 * the optional listener and to AppStateManager.
 */
package com.vivo.mobilead.lifecycle;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.manager.AppStateManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.smallcard.SmallCardController;
import com.vivo.mobilead.smallcard.SmallCardMonitor;
import com.vivo.mobilead.util.ActivityDestroyHandler;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.VADLog;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityTracker {
    private static final String TAG;
    private Activity currentActivity; // 当前Activity
    private final Handler handler;
    /**
     * A name is appended on create and its last occurrence removed on destroy. The last entry
     * counts as the top activity, and duplicate names are kept, one per instance.
     */
    private final LinkedList<String> activityNames;
    private boolean paused;
    private int startedCount;
    private boolean restarted;
    /**
     * This is a copy-on-write list, so each dispatch loop iterates over a snapshot, and observers
     * added or removed during a callback do not change the running loop.
     */
    private final List<LifecycleObserver2> observers;
    private ForegroundListener listener;
    private SmallCardMonitor adHelper;
    private ActivityDestroyHandler helper = null;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            VADLog.d(TAG, StringDecoderA.decode(new byte[]{}
                    , 226));
            addActivityName(activity);
            for (LifecycleObserver2 observer : observers) {
                observer.onActivityCreated(activity, savedInstanceState);
            }
            // The small-card helper gets an event only when it is set, SmallCardController accepts
            // the activity and GalbeTecHelper has monitoring enabled. Every callback uses this
            // same gate.
            if (adHelper != null && SmallCardController.getInstance().shouldShow(activity) && GalbeTecHelper.from().isMonitorEnabled()) {
                adHelper.onActivityCreated(activity);
            }
        }

        public void onActivityStarted(Activity activity) {
            startedCount++;
            // restarted records that the last stop sent the app to background, and the next start
            // clears it.
            if(restarted) {
                VADLog.d(TAG, StringDecoderA.decode(new byte[]{}, 81));
                restarted = false;
            }
            for (LifecycleObserver2 observer : observers) {
                observer.onActivityStarted(activity);
            }

            if (adHelper != null && SmallCardController.getInstance().shouldShow(activity)  && GalbeTecHelper.from().isMonitorEnabled()) {
                adHelper.onActivityStarted(activity);
            }
        }

        public void onActivityResumed(Activity activity) {
            VADLog.d(TAG,
                    StringDecryptor.decryptString(new byte[]{}, 192));
            paused = false;
            if(listener!=null){
                listener.onForeground();
            }
            AppStateManager.getInstance().onForeground();
            // paused was just cleared, so this always reports foreground.
            AppStateManager.getInstance().setForeground(!paused);
            currentActivity = activity;
            for (LifecycleObserver2 observer : observers) {
                observer.onActivityResumed(activity);
            }
            if (adHelper != null && SmallCardController.getInstance().shouldShow(activity)  && GalbeTecHelper.from().isMonitorEnabled()) {
                adHelper.onActivityResumed(activity);
            }

        }

        // Only a pause of the top-named activity means background. Pauses of other activities
        // reach the observers but not the listener, AppStateManager or the small-card helper.
        public void onActivityPaused(Activity activity) {
            VADLog.d(TAG, StringDecryptor.decryptString(new byte[]{}, 26));
            // 判断是否是最后一个 Activity
            if (isTopActivity(activity)) {
                paused = true;
                if(listener!=null){
                    listener.onBackground();
                }
                AppStateManager.getInstance().onBackground();
                AppStateManager.getInstance().setForeground(!paused);


                if (adHelper != null && SmallCardController.getInstance().shouldShow(activity)  && GalbeTecHelper.from().isMonitorEnabled()) {
                    adHelper.onActivityPaused(activity);
                }
            }

            for (LifecycleObserver2 observer : observers) {
                observer.onActivityPaused(activity);
            }
        }

        public void onActivityStopped(Activity activity) {
            VADLog.d(TAG, StringDecryptor.decryptString(new byte[]{}, 56));
            startedCount--;
            for (LifecycleObserver2 observer : observers) {
                observer.onActivityStopped(activity);
                // The zero check runs inside the loop, so each observer gets onAppBackground right
                // after its own stop event. With no observers, restarted is never set.
                if(startedCount == 0) {
                    VADLog.d(TAG, StringDecoderA.decode(new byte[]{}, 74));
                    restarted = true;
                    observer.onAppBackground();
                }
            }

            if (adHelper != null && SmallCardController.getInstance().shouldShow(activity)  && GalbeTecHelper.from()
                    .isMonitorEnabled()) {
                adHelper.onActivityStopped(activity);
            }
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        public void onActivityDestroyed(Activity activity) {
            VADLog.d(TAG, StringDecoderA.decode(new byte[]{}
                    , 240));
            if (helper != null) {
                helper.onDestroy();
                throw null;
            }
            removeActivityName(activity);

            // Removing the last tracked name releases NetworkUtils.
            if(activityNames.size()==0){
                VADLog.d(TAG, StringDecoderA.decode(new byte[]{}, 102));
                NetworkUtils.release();

            }
            for (LifecycleObserver2 observer : observers) {
                observer.onActivityDestroyed(activity);
            }

            if (adHelper != null && SmallCardController.getInstance().shouldShow(activity) && GalbeTecHelper.from().isMonitorEnabled()) {
                adHelper.onActivityDestroyed(activity);
            }

        }
    };
    private Map<String, Activity> activities = new LinkedHashMap<>();

    private ActivityMonitor dispatcher = new ActivityMonitor();

    private ActivityTracker() {
        handler = new Handler(Looper.getMainLooper());
        activityNames = new LinkedList<>();
        paused = false;
        startedCount = 0;
        restarted = false;
        observers = new CopyOnWriteArrayList<>();
    }

    static {
        TAG = StringDecryptor.decryptString(new byte[]{}, 114);
    }

    public static ActivityTracker getInstance() {
        return ActivityTracker.InstanceHolder.getInstance();
    }

    /**
     * Uses a non-empty intent extra and keeps only the text after the last separator. If the
     * separator is absent, lastIndexOf gives -1 and the whole extra is kept. Otherwise the default
     * name is used.
     */
    private static String resolveActivityName(Intent intent, String defName) {
        String action = intent.getStringExtra(StringDecryptor.decryptString(new byte[]{}
                , 158));
        return !TextUtils.isEmpty(action) ? action.substring(action.lastIndexOf(StringDecoderA.decode(new byte[]{}, 166)) + 1) : defName;
    }

    /**
     * A null application is ignored. Repeated calls reach attach, which does its setup only once.
     */
    public void register(Application application) {
        if (application == null) return;

        dispatcher.attach(application, lifecycleCallbacks);
    }

    private void addActivityName(Activity activity) {
        String defName;
        // Activities whose class has an empty simple name, such as anonymous classes, are not
        // tracked.
        if (activity != null && !TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            defName = activity.getClass().getSimpleName();
            Intent intent = activity.getIntent();
            if (intent != null) {
                defName = resolveActivityName(intent, defName);
            }

            activityNames.add(defName);

        }
    }

    public void addObserver(LifecycleObserver2 observer) {
        if (observer != null) {
            observers.add(observer);
        }
    }

    public void setStateListener(ForegroundListener listener){
        this.listener = listener;
    }

    public void setAdHelper(SmallCardMonitor adHelper) {
        this.adHelper = adHelper;
    }

    public void removeObserver(LifecycleObserver2 observer) {
        if (observer != null) {
            observers.remove(observer);
        }
    }

    /**
     * Returns true when nothing is tracked or the activity has no simple name, so such a pause
     * counts as background. An extra that ends in the separator resolves to an empty name, and the
     * method then returns false.
     */
    public boolean isTopActivity(Activity activity) {
        if (activityNames.size() == 0 || activity == null || TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            return true;
        }
        String defName = activity.getClass().getSimpleName();
        Intent intent = activity.getIntent();
        if (intent != null) {
            defName = resolveActivityName(intent, defName);
        }

        if (TextUtils.isEmpty(defName)) {
            return false;
        } else {
            return defName.equals(activityNames.get(activityNames.size() - 1));
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Returns the live list, so changes made by a caller affect the top-activity checks.
     */
    public LinkedList<String> getActivityNames() {
        return activityNames;
    }

    public String getTopActivityName() {
        return activityNames.isEmpty() ? "" : activityNames.getLast();
    }

    private void removeActivityName(Activity activity) {
        String defName;
        if (activity != null && !TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            defName = activity.getClass().getSimpleName();
            Intent intent = activity.getIntent();
            if (intent != null) {
                defName = resolveActivityName(intent, defName);
            }

            // Removing the last occurrence drops the newest entry with that name and leaves the
            // order of the others unchanged.
            activityNames.removeLastOccurrence(defName);
        }
    }

    /**
     * True from a pause of the top activity until the next resume.
     */
    public boolean isInBackground() {
        return this.paused;
    }

    /**
     * The JVM creates INSTANCE once, when the holder class is first used by getInstance.
     */
    public static class InstanceHolder {
        private static final ActivityTracker INSTANCE = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }
}

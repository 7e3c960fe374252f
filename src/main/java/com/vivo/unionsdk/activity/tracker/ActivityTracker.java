/*
 * Records the lifecycle state of each Activity in the app, keyed by the Activity's hashCode, by
 * hooking the Application lifecycle callbacks. Each callback maps to a state code (1 created, 2
 * started, 3 resumed, 4 paused, 5 stopped, 6 destroyed) and goes through updateActivityState,
 * which a subclass can override to act before or after the shared map changes. Nothing is recorded
 * until register hooks the callbacks, and unregister with the same instance removes them.
 */
package com.vivo.unionsdk.activity.tracker;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

public class ActivityTracker {

    /**
     * Map from Activity hashCode to its ActivityInfo; an entry exists from the first tracked event
     * until destroy removes it.
     */
    protected SparseArray<ActivityInfo> activities = new SparseArray<>();

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            updateActivityState(activity, 1);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            updateActivityState(activity, 2);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            updateActivityState(activity, 3);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            updateActivityState(activity, 4);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            updateActivityState(activity, 5);
        }

        // Saving instance state does not count as a state change, so nothing is recorded here.
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            updateActivityState(activity, 6);
        }
    };

    /**
     * The application context is cast to Application, so this throws ClassCastException if that
     * context is not an Application instance.
     */
    public void register(Context context) {
        Context applicationContext = context.getApplicationContext();
        Application application = ( Application ) applicationContext;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void unregister(Context context) {
        Context applicationContext = context.getApplicationContext();
        Application application = ( Application ) applicationContext;
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }


    /**
     * Destroy (6) drops the entry, and any other state updates the stored entry or creates one.
     * For example, a resume of an activity with hash 42 stores state 3 under key 42, and its later
     * destroy removes key 42 entirely.
     */
    public void updateActivityState(Activity activity, int state) {
        int activityHash = activity.hashCode();

        String o = StringDecryptor.decrypt(new byte[]{}, 182);
        LOG.d(o, StringDecoder2.decode(new byte[]{}, 47) + activityHash
                + StringDecryptor.decrypt(new byte[]{}, 94) + state);

        // 6: destroyed
        if (state == 6) {
            activities.remove(activityHash);
        }
        else {
            if (activities.get(activityHash) != null) {
                activities.get(activityHash).mState = state;
            }
            else {
                ActivityInfo newActivityInfo = new ActivityInfo(activity, state);
                activities.put(activityHash, newActivityInfo);
            }
        }
    }

    public SparseArray<ActivityInfo> getActivities() {
        return activities;
    }
}

/*
 * Holds a single integer state, starting at 1, and the listeners that must follow it. setState
 * notifies listeners on the caller's thread, and only when the value changes. addListener also
 * replays to the new listener, on the UI thread, the steps from 1 up to the state at the time of
 * the call. init wires up the foreground activity tracker that getActivity reads.
 */
package com.vivo.unionsdk.auth.state;

import app.crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.activity.tracker.ForegroundActivityTracker;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class StateManager {

    /**
     * Starts at 1, which matches the first step every replay sends.
     */
    private int state = 1;

    private List<ActivityEventListener> listeners = new ArrayList<>();

    private ForegroundActivityTracker activityTracker = new ForegroundActivityTracker();

    public static StateManager getInstance() {
        return Holder.getInstance();
    }

    private static class Holder {
        /**
         * Created when the Holder class is first loaded, which happens on the first getInstance
         * call; class loading makes that creation thread-safe.
         */
        private final static StateManager instance = new StateManager();
        public static StateManager getInstance() {
            return instance;
        }
    }

    public int getState() {
        return state;
    }

    public void removeListener(ActivityEventListener listener) {
        listeners.remove(listener);
    }

    private StateManager() {}

    // Replays the states leading up to the current one to a newly added listener.
    private void dispatchStateToListener(ActivityEventListener listener) {
        // The state is read now, so changes made before the UI task runs are not part of the
        // replay.
        final int currentState = state;
        final ActivityEventListener activityEventListener = listener;
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                activityEventListener.onStateChanged(1);
                // Replay by state: 4 sends 1, 2, 3, 4; 3 or 5 sends 1, 2, 3; 2 or 6 sends 1, 2;
                // any other value sends only 1.
                if (currentState == 2
                        || currentState == 6) {
                    activityEventListener.onStateChanged(2);
                }
                if (currentState == 3
                        || currentState == 5) {
                    activityEventListener.onStateChanged(2);
                    activityEventListener.onStateChanged(3);
                }
                if (currentState == 4) {
                    activityEventListener.onStateChanged(2);
                    activityEventListener.onStateChanged(3);
                    activityEventListener.onStateChanged(4);
                }
            }
        });
    }

    public void init(Context context, SparseArray<ActivityInfo> activitiesInfo) {
        // The tracker is registered before the saved activities are restored into it.
        activityTracker.register(context);
        activityTracker.restoreActivities(activitiesInfo);
    }

    public Activity getActivity() {
        return activityTracker.getActiveActivity();
    }

    public void addListener(ActivityEventListener activityEventListener) {
        // A listener is never added twice, but the replay runs on every call, so adding a listener
        // again replays the states to it again.
        if (!listeners.contains(activityEventListener)) {
            listeners.add(activityEventListener);
        }
        dispatchStateToListener(activityEventListener);
    }

    /**
     * Updates the state and notifies all listeners; an unchanged state is ignored.
     */
    public void setState(int state) {
        if (this.state == state) {
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 128), StringDecoder2.decode(new byte[]{}, 69) + state);
            return;
        }
        this.state = state;
        LOG.d(StringDecoder2.decode(new byte[]{}, 212), StringDecryptor.decryptString(new byte[]{}, 232) + state);
        // Loops over a copy, so a listener can remove itself or others during the callback without
        // breaking the loop.
        for (ActivityEventListener activityEventListener : new ArrayList<ActivityEventListener>(listeners)) {
            activityEventListener.onStateChanged(state);
        }
    }

}

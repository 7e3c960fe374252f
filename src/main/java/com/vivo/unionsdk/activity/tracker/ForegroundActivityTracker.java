/*
 * Extends the activity tracker to follow which activity is in front and to push app-level states
 * into the StateManager singleton. On resume it remembers the activity as the main one when
 * ActivityFilter classifies it so, and as the other one otherwise; getActiveActivity returns the
 * main one if it is still tracked, else the other. updateActivityState works out its flags before
 * the base class updates the map, then sends states in a fixed order after it. restoreActivities
 * seeds the map from an earlier tracker and listens to StateManager until it reports state 2, at
 * which point it replays the current state.
 */
package com.vivo.unionsdk.activity.tracker;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.util.SparseArray;

import com.vivo.unionsdk.ActivityFilter;
import com.vivo.unionsdk.auth.state.ActivityEventListener;
import com.vivo.unionsdk.auth.state.StateManager;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

public class ForegroundActivityTracker extends ActivityTracker
        implements ActivityEventListener {

    /**
     * Hash of the last resumed activity classed as main, or of a resumed activity from restored
     * data; 0 until set.
     */
    private int mainActivityHash;
    private int otherActivityHash;

    /**
     * A destroyed activity has no entry, so a stale hash yields null and the lookup falls back to
     * the other activity, ending in null when neither is tracked.
     */
    public Activity getActiveActivity() {

        ActivityInfo activityInfo = activities.get(mainActivityHash);
        String o1 = StringDecryptor.decrypt(new byte[]{}, 231);
        LOG.d(o1, StringDecryptor.decrypt(new byte[]{}, 196) + mainActivityHash
                + StringDecoder2.decode(new byte[]{}, 214) + activityInfo);

        if (activityInfo != null) {
            return activityInfo.mActivity;
        }
        else {
            activityInfo = activities.get(otherActivityHash);
            return activityInfo != null ? activityInfo.mActivity : null;
        }
    }

    /**
     * Entries already in the map win over restored ones with the same hash; a restored entry in
     * state 3 becomes the main activity, and when several are resumed the last one in key order
     * wins.
     */
    public void restoreActivities(SparseArray<ActivityInfo> oldActivityInfos) {
        for (int i = 0; i < oldActivityInfos.size(); i++) {

            int activityHash = oldActivityInfos.keyAt(i);

            String o = StringDecoder2.decode(new byte[]{}, 253);
            LOG.d(o, StringDecryptor.decrypt(new byte[]{}, 21) + activityHash);

            if (activities.get(activityHash) == null) {
                activities.put(activityHash, oldActivityInfos.valueAt(i));
                // 3: resumed
                if (oldActivityInfos.valueAt(i).mState == 3) {
                    mainActivityHash = activityHash;
                }
            }
        }

        StateManager.getInstance().addListener(this);
    }


    @Override
    public void updateActivityState(Activity activity, int state) {
        boolean mainActivityResumed = false;
        boolean mainActivityStopped = false;
        boolean mainActivityPaused = false;

        int activityHash = activity.hashCode();

        // This test has to run before super.updateActivityState, because the base call adds the
        // first entry; so the first event seen with an empty map leads to state 3.
        if ( activities.size() == 0) {
            mainActivityResumed = true;
        }

        // 3: resumed, 4: paused, 5: stopped
        if (state == 3) {
            if (ActivityFilter.isMainActivity(activity.getClass().getCanonicalName())) {
                String o = StringDecryptor.decrypt(new byte[]{}, 110);
                LOG.d(o, StringDecoder2.decode(new byte[]{}, 157));
                mainActivityHash = activityHash;
            }
            else {
                String o = StringDecoder2.decode(new byte[]{}, 14);
                LOG.d(o, StringDecoder2.decode(new byte[]{}, 64));
                otherActivityHash = activityHash;
            }
        }
        else if (mainActivityHash == activityHash && state == 5) {
            String o = StringDecryptor.decrypt(new byte[]{}, 162);
            LOG.d(o, StringDecryptor.decrypt(new byte[]{}, 122));
            mainActivityStopped = true;
        }
        else if (mainActivityHash == activityHash && state == 4) {
            String o = StringDecryptor.decrypt(new byte[]{}, 223);
            LOG.d(o, StringDecryptor.decrypt(new byte[]{}, 35));
            mainActivityPaused = true;
        }

        String o = StringDecryptor.decrypt(new byte[]{}, 29);
        LOG.i(o, StringDecryptor.decrypt(new byte[]{}, 160) + activityHash
                + StringDecoder2.decode(new byte[]{}, 115) + state);

        super.updateActivityState(activity, state);

        // While StateManager reports state 1, the map is still updated but no state is sent.
        if (StateManager.getInstance().getState() == 1) {
            return;
        }

        // One event can send several states in this order. For example, a main activity resumed
        // into an empty map sends 3 then 4, and destroying the last tracked activity empties the
        // map and sends 6 last.
        if (mainActivityResumed) {
            StateManager.getInstance().setState(3);
        }

        if (mainActivityStopped) {
            StateManager.getInstance().setState(7);
        }

        if (mainActivityPaused) {
            StateManager.getInstance().setState(5);
        }
        else if (state == 3 && ActivityFilter.isMainActivity(activity.getClass().getCanonicalName())) {
            StateManager.getInstance().setState(4);
        }

        if (activities.size() == 0) {
            StateManager.getInstance().setState(6);
        }
    }

    @Override
    public void onStateChanged(int newState) {
        // Removing the listener makes this a one-shot reaction to state 2; it then sends 3 if any
        // activity is tracked, and 4 after it if the main activity is still tracked.
        if (newState == 2) {

            StateManager.getInstance().removeListener(this);

            if (activities.size() > 0) {
                StateManager.getInstance().setState(3);
            }

            if (activities.get(mainActivityHash) != null) {
                StateManager.getInstance().setState(4);
            }
        }
    }
}

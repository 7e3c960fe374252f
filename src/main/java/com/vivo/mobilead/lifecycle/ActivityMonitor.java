/*
 * Counts activities as created and resumed so that the wrapped callbacks see app-level
 * transitions. A create or resume is forwarded only when its counter rises to one while its
 * dispatch flag is set. A pause is forwarded 700 ms after the resumed count falls to zero, unless
 * a resume cancels it first. attach stores the callbacks, replays activities that already exist
 * through the same counters and flags, and then registers the callbacks with the Application.
 */
package com.vivo.mobilead.lifecycle;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.ThreadUtils2;
import com.vivo.mobilead.util.VADLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ActivityMonitor {
    // Activities marked as created count.
    private int createdCount = 0;

    // Activities marked as resumed count.
    private int resumedCount = 0;

    /**
     * Cleared after a resume is forwarded and set again by onPaused. onStopped also requires it,
     * so a stop is forwarded only after a pause has been.
     */
    private boolean dispatchResume = true;
    /**
     * Cleared after create and start are forwarded, and set again by onStopped once no activity
     * counts as created.
     */
    private boolean dispatchCreate = true;

    private final AtomicBoolean attached = new AtomicBoolean(false);

    private Application.ActivityLifecycleCallbacks callbacks = null;

    /**
     * Uses the main looper, so the deferred pause and stop run on the UI thread. Message what 1
     * comes from scheduleDeferredPause and is removed by onResumed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Activity activity = (Activity) msg.obj;
            switch (msg.what) {
                case 1:
                    // If the activity died during the delay, nothing is forwarded and both
                    // dispatch flags keep their values.
                    if (ThreadUtils2.isActivityAlive(activity)) {
                        onPaused(activity);
                        onStopped(activity);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Registering callbacks does not report earlier events, so this replays existing activities.
     * It loads a class by a decoded name, calls a static no-argument method on it and reads a map
     * field from the result, then reads an activity and two booleans from each value by
     * reflection.
     */
    private void scanExistingActivities() {
        try {
            Class<?> activityThreadClass = Class.forName(StringDecoderA.decode(new byte[]{}, 59));
            Method currentActivityThreadMethod = activityThreadClass.getMethod(StringDecryptor.decryptString(new byte[]{}, 176));
            Object activityThread = currentActivityThreadMethod.invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField(StringDecryptor.decryptString(new byte[]{}, 81));
            activitiesField.setAccessible(true);
            Map<?, ?> activities = (Map<?, ?>) activitiesField.get(activityThread);

            if (activities == null || activities.size() <= 0) {
                VADLog.d(StringDecryptor.decryptString(new byte[]{}, 185), StringDecoderA.decode(new byte[]{}, 69));
                return;
            } else {
                for (Object activityRecord : activities.values()) {
                    Class<?> activityRecordClass = activityRecord.getClass();

                    Field activityField = activityRecordClass.getDeclaredField(StringDecoderA.decode(new byte[]{}, 38));
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);

                    Field startedField = activityRecordClass.getDeclaredField(StringDecryptor.decryptString(new byte[]{}, 89));
                    startedField.setAccessible(true);
                    boolean started = startedField.getBoolean(activityRecord);

                    Field stopField = activityRecordClass.getDeclaredField(StringDecoderA.decode(new byte[]{}, 245));
                    stopField.setAccessible(true);
                    boolean stopped = stopField.getBoolean(activityRecord);

                    VADLog.d(StringDecryptor.decryptString(new byte[]{}, 32), StringDecoderA.decode(new byte[]{}, 32) + activity + StringDecryptor.decryptString(new byte[]{}, 195) + started + StringDecryptor.decryptString(new byte[]{}, 182) + stopped);

                    // Every branch counts the activity as created and resumed. Started records
                    // then drop the resumed count, and stopped ones also drop the created count.
                    // Example, one record that is started and stopped: create, start and resume
                    // are forwarded. The deferred pause takes resumedCount to 0 and posts the
                    // message. onDestroyed takes createdCount to 0, but no stop is forwarded
                    // because dispatchResume is false. After 700 ms onPaused forwards the pause,
                    // then onStopped forwards the stop.
                    if (!started && !stopped) {
                        onCreated(activity);
                        onResumed(activity);
                    } else {
                        if (started && !stopped) {
                            onCreated(activity);
                            onResumed(activity);
                            scheduleDeferredPause(activity);
                        } else {
                            onCreated(activity);
                            onResumed(activity);
                            scheduleDeferredPause(activity);
                            onDestroyed(activity);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // A failure is logged and swallowed, so attach still registers. Counts from earlier
            // records stay applied.
            VADLog.d(StringDecoderA.decode(new byte[]{}, 77), StringDecoderA.decode(new byte[]{}, 112), e);
        }
    }

    /**
     * Runs its setup once per instance. If the application context is not an Application, the
     * callbacks stay unregistered.
     */
    public ActivityMonitor attach(Context context, Application.ActivityLifecycleCallbacks callbacks) {
        if (!attached.get()) {
            attached.set(true);

            this.callbacks = callbacks;

            // catch existing activities
            scanExistingActivities();

            context = context.getApplicationContext();
            if (context instanceof Application) {
                ((Application) context).registerActivityLifecycleCallbacks(this.callbacks);
            }
        }
        return this;
    }

    /**
     * Only the drop to zero posts the delayed message, so no pause is queued while another
     * activity still counts as resumed.
     */
    public void scheduleDeferredPause(Activity activity) {
        resumedCount--;
        if (resumedCount == 0) {
            Message message = new Message();
            message.what = 1;
            message.obj = activity;
            handler.sendMessageDelayed(message, 700);
        }
    }

    /**
     * When the count reaches one while dispatchResume is still false, the pending deferred pause
     * is removed instead. So a return within 700 ms forwards neither a pause nor a resume.
     */
    public void onResumed(Activity activity) {
        if (++resumedCount == 1) {
            if (dispatchResume) {
                if (ThreadUtils2.isActivityAlive(activity)) {
                    if (callbacks != null) {
                        callbacks.onActivityResumed(activity);
                    }
                }
                dispatchResume = false;
            } else {
                handler.removeMessages(1);
            }
        }
    }

    /**
     * Start is forwarded with create, and create gets a null saved-state bundle.
     */
    public void onCreated(Activity activity) {
        if (++createdCount == 1) {
            if (dispatchCreate) {
                if (ThreadUtils2.isActivityAlive(activity)) {
                    if (callbacks != null) {
                        callbacks.onActivityCreated(activity, null);
                        callbacks.onActivityStarted(activity);
                    }
                }
                dispatchCreate = false;
            }
        }
    }

    /**
     * Lowers the count before the stop check, so the last destroyed activity can forward a stop
     * once a pause has been forwarded.
     */
    public void onDestroyed(Activity activity) {
        createdCount--;

        onStopped(activity);
    }

    public void onPaused(Activity activity) {
        if (resumedCount == 0) {
            dispatchResume = true;

            if (ThreadUtils2.isActivityAlive(activity)) {
                if (callbacks != null) {
                    callbacks.onActivityPaused(activity);
                }
            }
        }
    }

    /**
     * A stop is forwarded only when nothing counts as created and a pause was already forwarded.
     * It then re-arms create forwarding.
     */
    public void onStopped(Activity activity) {
        if (createdCount == 0) {
            if (dispatchResume) {
                dispatchCreate = true;

                if (ThreadUtils2.isActivityAlive(activity)) {
                    if (callbacks != null) {
                        callbacks.onActivityStopped(activity);
                    }
                }
            }
        }
    }
}

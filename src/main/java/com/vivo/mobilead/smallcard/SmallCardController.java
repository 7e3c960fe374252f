/*
 * Shows a small-card ad on top of an activity once a countdown set by the ad config has run out.
 * The single controller keeps one SmallCardState per activity. A lifecycle observer registered in
 * init feeds that state through updateActivityState and removeState, and the main-thread handler
 * drives the countdown and exposure events. The card is attached to an overlay in the activity's
 * content view only when the activity is resumed and the delay has passed. shouldShow limits how
 * often cards are allowed by an interval from ConfigManager.
 */
package com.vivo.mobilead.smallcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.DimensionConfig;
import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.model.NativeAdModel;
import com.vivo.mobilead.small.VivoNativeSmallCardListener;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.ThreadUtils2;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

public class SmallCardController {

    /**
     * The instance is built when the holder class is first loaded, which happens on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        private static final SmallCardController INSTANCE = new SmallCardController();

        public static SmallCardController getInstance() {
            return INSTANCE;
        }
    }

    public static SmallCardController getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Keyed by the activity object itself; an entry is added only through updateActivityState with
     * state 1 and removed in removeState.
     */
    private Map<Activity, SmallCardState> activityStates;

    private NativeAdModel ad;
    private boolean initialized;

    String placementId;

    private long lastShowTime;

    /**
     * Start of the current interval window in shouldShow; 0 means no window has started yet.
     */
    private long lastCheckTime;

    VivoNativeSmallCardListener listener;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            final Activity activity = (Activity) msg.obj;
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 0: {
                    // Exposure is reported on a worker thread, and only when a card is stored and
                    // the activity is still alive.
                    ThreadUtils.execute(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            NativeCardHolder card = getCard(activity);
                            if (card != null) {
                                if (ThreadUtils2.isActivityAlive(activity)) {
                                    card.onExposed();
                                }
                            }
                        }
                    });
                }
                break;
                case 2: {
                    // counts elapsed seconds until the card's delay has passed, then tries to show it
                    SmallCardState cardState = activityStates.get(activity);
                    if (cardState != null) {
                        int timer = cardState.getElapsedSeconds();
                        // With a delay of 3, the first message moves the count from 0 to 1, the
                        // next two move it to 2 and 3, and the message after that shows the card,
                        // about 3 seconds after the first.
                        if (timer >= cardState.getDelaySeconds()) {
                            tryShowCard(activity);
                        } else {
                            timer++;
                            cardState.setElapsedSeconds(timer);
                            sendDelayedMessage(activity, MSG_COUNTDOWN, 1000);
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    private static final int MSG_COUNTDOWN = 2;

    private ActivityObserver lifecycleCallback = new LifecycleObserver(this);

    public SmallCardController() {
        lastShowTime = 0L;
        initialized = false;
        lastCheckTime = 0L;
        activityStates = new HashMap<>();
    }

    private boolean hasState(Activity activity) {
        // An entry that exists but holds null counts as missing, so every helper below treats it
        // like an untracked activity.
        return activity != null && activityStates.containsKey(activity) && activityStates.get(activity) != null;
    }

    void removeState(Activity activity) {
        if (hasState(activity)) {
            SmallCardState state = activityStates.remove(activity);
            if (state != null) {
                // onAdClose fires here only for a card that was displayed and not already closed;
                // onCardClosed sets closed first, so the listener is not told twice.
                if (!state.isClosed()) {
                    if (state.isDisplayed()) {
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }
                }
                state.release();
            }
        }
    }

    /**
     * Uses View.isShown, which is false when the view or any of its parents is not visible.
     */
    private boolean isCardShown(Activity activity) {
        if (hasState(activity)) {
            SmallCardState state = activityStates.get(activity);
            if (state != null) {
                View view = state.getCardView();
                if (view != null) {
                    return view.isShown();
                }
            }
        }
        return false;
    }

    private NativeCardHolder getCard(Activity activity) {
        if (hasState(activity)) {
            SmallCardState state = activityStates.get(activity);
            if (state != null) {
                return state.getCard();
            }
        }
        return null;
    }

    private SmallCardView getCardView(Activity activity) {
        if (hasState(activity)) {
            SmallCardState state = activityStates.get(activity);
            if (state != null) {
                return state.getCardView();
            }
        }
        return null;
    }

    public void init(@NonNull Application app, VivoNativeSmallCardListener listener, String placementId) {
        if (app == null) {
            return;
        }
        // Only the first call with a non-null app stores the listener and placement and registers
        // the lifecycle observer; later calls change nothing.
        if (initialized) {
            return;
        }
        initialized = true;
        this.listener = listener;
        this.placementId = placementId;
        ActivityTracker.getInstance().addObserver(lifecycleCallback);
    }


    public boolean shouldShow(Activity activity) {
        if (TextUtils.isEmpty(ConfigManager.getInstance().getSmallCardPositionId())) {
            return false;
        }
        // The config interval is in seconds; for example 30 gives 30000 ms.
        long cooldownTime = ConfigManager.getInstance().getSmallCardInterval() * 1000L;
        if (cooldownTime == 0L) {
            return true;
        }
        // The first call opens a window and returns true. With 30000 ms, a call 10 s later returns
        // false unless the activity is already tracked, and a call at 30 s or later opens a new
        // window.
        if (lastCheckTime == 0L) {
            lastCheckTime = System.currentTimeMillis();
            return true;
        }
        if (System.currentTimeMillis() - lastCheckTime >= cooldownTime) {
            lastCheckTime = System.currentTimeMillis();
            return true;
        }
        if (hasState(activity)) {
            return true;
        }
        return false;
    }

    void sendDelayedMessage(Activity activity, int what, long delayMillis) {
        Message msg = new Message();
        msg.obj = activity;
        msg.what = what;
        handler.sendMessageDelayed(msg, delayMillis);
    }

    private static final int MSG_DEFAULT = 1;
    private static final int MSG_RESUME = 3;
    private static final int MSG_PAUSE = 4;

    /**
     * State 1 only creates an entry for an untracked activity; for a tracked one, any other state
     * is stored as the lifecycle state that tryShowCard later checks.
     */
    void updateActivityState(Activity activity, int state, NativeCardHolder card) {
        if (hasState(activity)) {
            SmallCardState cardState = activityStates.get(activity);
            if (cardState != null) {
                if (state != MSG_DEFAULT) {
                    cardState.setLifecycleState(state);
                }
                NativeCardHolder storedCard = cardState.getCard();
                // The first card stored is kept, and later calls use it instead of the card passed
                // in.
                if (storedCard == null) {
                    cardState.setCard(card);
                } else {
                    card = storedCard;
                }
                if (card != null) {
                    SmallCardView smallCardView = cardState.getCardView();
                    // States 3 and 4 resume or pause playback, but only while the card view is
                    // visible.
                    if (isCardShown(activity)) {
                        if (MSG_RESUME == state) {
                            smallCardView.resumePlayback();
                        } else if (MSG_PAUSE == state) {
                            smallCardView.pausePlayback();
                        }
                    }
                }
            }
        } else {
            if (MSG_DEFAULT == state) {
                SmallCardState newState = new SmallCardState(state, card);
                activityStates.put(activity, newState);
            }
        }
    }



    /**
     * Stores the delay and the view only when the slot's extend config has a positive type and
     * delay; otherwise the state has no view and tryShowCard has nothing to show.
     */
    private void bindAdInfo(Activity activity, SmallCardView card, AdConfig adConfig) {
        if (!hasState(activity) || card == null || adConfig == null
                || adConfig.getSlotConfig() == null || adConfig.getSlotConfig().getExtendConfig() == null) {
            return;
        }
        SmallCardState state = activityStates.get(activity);
        DimensionConfig size = adConfig.getSlotConfig().getExtendConfig();
        if (state == null || size.getType() <= 0 || size.getDelaySeconds() <= 0) {
            return;
        }
        state.setDelaySeconds(size.getDelaySeconds());
        state.setCardView(card);
    }

    private void showCardIfNeeded(Activity activity, SmallCardView card, SmallCardState state, int reason) {
        if (!ThreadUtils2.isActivityAlive(activity)) {
            return;
        }
        // Only the resumed lifecycle state (3) allows showing, so a paused or stopped activity
        // gets no card.
        if (card == null || reason != MSG_RESUME || isCardShown(activity)) {
            return;
        }
        if (state.getElapsedSeconds() < state.getDelaySeconds()) {
            return;
        }

        // The state is marked displayed before the overlay is attached, so removeState will report
        // a close for this card.
        state.setDisplayed(true);
        // An overlay already on the activity is reused, and one that is showing blocks a second
        // card; a new overlay is added over the whole content view.
        SmallCardOverlay overlay = SmallCardOverlay.find(activity);
        if (overlay == null) {
            overlay = new SmallCardOverlay(activity);
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            View decorView = window.getDecorView();
            if (decorView == null) {
                return;
            }
            ViewGroup contentWrapper = decorView.findViewById(android.R.id.content);
            if (contentWrapper == null) {
                return;
            }
            contentWrapper.addView(overlay, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            if (overlay.isShowing()) {
                return;
            }
        }
        overlay.show(card);
    }

    /**
     * Passes the stored lifecycle state as the reason, so the card appears only if the activity
     * was last reported as resumed.
     */
    void tryShowCard(Activity activity) {
        if (hasState(activity)) {
            SmallCardState state = activityStates.get(activity);
            if (state != null) {
                showCardIfNeeded(activity, state.getCardView(), state, state.getLifecycleState());
            }
        }
    }

    /**
     * Marks the state closed before removeState so that the listener hears onAdClose once.
     */
    private void onCardClosed(SmallCardView card, Activity activity) {
        if (listener != null) {
            listener.onAdClose();
        }
        if (hasState(activity)) {
            SmallCardState state = activityStates.get(activity);
            state.setClosed(true);
        }
        removeState(activity);
    }
}

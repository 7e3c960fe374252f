/*
 * Drives the end of a reward video in RewardVideoAdView and in the EndCardLayout end card. Every
 * listener callback is recorded as a short string in calls, so each test can assert the exact
 * order. setUp builds a set-up activity, initialises the SDK and makes an AdConfig from JSON
 * holding one nested empty object. Each test binds the ad, calls onShow and fires the video's
 * completion listener through the VideoView shadow. It then checks the close through the recorded
 * list, the activity's finishing state, the confirm dialog and HttpRequest's log via reportSent.
 */
package com.vivo.mobilead.unified.base.card2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The reward video's end (reward, full-screen component, close) and the end card. */
@RunWith(RobolectricTestRunner.class)
public class RewardEndScreenTest {
    /**
     * Shared by both listeners so that their callbacks interleave in one ordered record, e.g.
     * [start, show, complete, reward, error 402129].
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private AdConfig ad;

    private final UnifiedVivoRewardVideoAdListener rewardListener = new UnifiedVivoRewardVideoAdListener() {
        public void onAdReady() { calls.add("ready"); }
        public void onAdFailed(VivoAdError error) { calls.add("failed"); }
        public void onAdClick() { calls.add("click"); }
        public void onAdShow() { calls.add("show"); }
        public void onAdClose() { calls.add("close"); }
        public void onRewardVerify() { calls.add("reward"); }
    };
    private final MediaListener mediaListener = new MediaListener() {
        public void onVideoStart() { calls.add("start"); }
        public void onVideoPlay() { calls.add("play"); }
        public void onVideoPause() { calls.add("pause"); }
        public void onVideoCompletion() { calls.add("complete"); }
        // The code is kept in the entry so that the 402129 the view reports shows up in the
        // assertions.
        public void onVideoError(VivoAdError error) { calls.add("error " + error.getErrorCode()); }
        public void onVideoCached() { calls.add("cached"); }
    };

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GalbeTecHelper.from().applicationInit(activity.getApplication(), new VAdConfig("media"), null);
        ad = new AdConfig(new JSONObject().put("", new JSONObject()));
    }

    @Test
    public void rewardVideoEndRewardsThenClosesWithoutFullScreenComponent() throws Exception {
        RewardVideoAdView view = new RewardVideoAdView(activity);
        view.setRewardVideoAdListener(rewardListener);
        view.setMediaListener(mediaListener);
        // The fourth argument is the play mode: 0 here, 1 in the confirm test.
        view.bindAd(ad, new BackUrlInfo(), "slot", 0, 0, false);
        view.onShow();
        // Completion is fired straight through the listener the view set on its VideoView; null
        // takes the place of the MediaPlayer argument.
        shadowOf(view.videoView).getOnCompletionListener().onCompletion(null);
        // the stand-in renders no full-screen component: the view reports it and offers close
        assertEquals("[start, show, complete, reward, error 402129]", calls.toString());
        // The reward has already been given, so onClose closes without asking and finishes the
        // activity.
        view.onClose();
        assertEquals("close", calls.get(calls.size() - 1));
        assertTrue(activity.isFinishing());
        // the close reaches ReportManager, whose address is built from hidden strings: its sender fails there
        assertTrue(reportSent("close%20ad%3D"));
    }

    /** In play mode 1 a close before the reward only asks to confirm; the close is heard once it is confirmed. */
    @Test
    public void closeBeforeTheRewardInPlayModeOneWaitsForTheConfirm() {
        RewardVideoAdView view = new RewardVideoAdView(activity);
        view.setRewardVideoAdListener(rewardListener);
        // Play mode 1 with no media listener set, so only the reward listener's calls are
        // recorded.
        view.bindAd(ad, new BackUrlInfo(), "slot", 1, 0, false);
        view.onShow();
        shadowOf(view.videoView).getOnCompletionListener().onCompletion(null);
        // Both closes only raise the confirm dialog: calls stays at [show], so no reward or close
        // has reached the listener yet.
        view.onClose();
        view.onClose();
        assertEquals("[show]", calls.toString());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[show, close]", calls.toString());
    }

    /** An ad without an interactive part ends like one whose part cannot be shown. */
    @Test
    public void rewardVideoWithoutInteractConfigEndsWithoutCrashing() throws Exception {
        RewardVideoAdView view = new RewardVideoAdView(activity);
        view.setRewardVideoAdListener(rewardListener);
        view.setMediaListener(mediaListener);
        // An AdConfig made from an empty JSON object has no interact config; the end must still
        // reach the 402129 error without throwing.
        view.bindAd(new AdConfig(new JSONObject()), new BackUrlInfo(), "slot", 0, 0, false);
        view.onShow();
        shadowOf(view.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals("error 402129", calls.get(calls.size() - 1));
    }

    /**
     * Waits up to 100 × 50 ms (about 5 seconds) for an HttpRequest log entry containing part,
     * since the report is sent off the test thread.
     */
    static boolean reportSent(String part) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HttpRequest")) {
                if (item.msg.contains(part)) return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The end card's app info row builds a JumpAreaView, whose hidden string ({48}) is bad base-64. */
    @Test
    public void endCardRewardsThenStopsAtItsAppInfoViewsHiddenString() {
        EndCardLayout card = new EndCardLayout(activity);
        card.setRewardVideoAdListener(rewardListener);
        card.bindAd(ad, new BackUrlInfo(), "slot", 0, 0, false);
        try {
            // The reward is given before the app info row is built, so the listener has recorded
            // reward even though building then throws.
            card.onVideoComplete();
            fail("AppInfoView cannot be built");
        } catch (IllegalArgumentException expected) {
            assertEquals("bad base-64", expected.getMessage());
        }
        assertEquals("[reward]", calls.toString());
    }
}

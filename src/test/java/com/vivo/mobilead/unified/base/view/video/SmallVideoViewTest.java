/*
 * Runs SmallVideoView twice against Robolectric's shadow media player, with both views reporting
 * through one MediaListenerProxy into one step list. First it is bound to an ad with no video,
 * where play only reports an error. Then it is bound to an ad whose video material holds a
 * registered URL and is played through pause, resume and completion. Time advances by idling the
 * main looper, which also drives the shadow player's clock.
 */
package com.vivo.mobilead.unified.base.view.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.bridge.MediaListenerProxy;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The small card's video (bound and driven as SmallCardView does): it plays the ad's video and reports each step. */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoViewTest {

    @Test
    public void playsTheBoundVideoAndReportsStartPauseResumeAndCompletion_orAnErrorWithoutVideo() throws Exception {
        String url = "http://127.0.0.1/video.mp4";
        // Registers a 3000 ms clip with a 100 ms preparation delay for this exact URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 100));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the ad's fields are read under hidden keys, which all come out as "": the video's address lands in its video material
        AdConfig ad = new AdConfig(new JSONObject().put("", new JSONObject().put("", url)));
        List<String> steps = new ArrayList<>();
        MediaListenerProxy proxy = new MediaListenerProxy();
        proxy.setListener(new MediaListener() {
            public void onVideoStart() { steps.add("start"); }
            public void onVideoPlay() { steps.add("play"); }
            public void onVideoPause() { steps.add("pause"); }
            public void onVideoCompletion() { steps.add("completion"); }
            public void onVideoError(VivoAdError error) { steps.add("error"); }
            public void onVideoCached() { steps.add("cached"); }
        });
        SmallVideoView view = new SmallVideoView(activity, 12);
        view.setMediaListener(proxy);

        view.bindData(new AdConfig(new JSONObject()), "src", "scene", null); // an ad with no video
        view.play();
        // Only an error is reported, with no start, and the view does not count as playing.
        assertEquals(List.of("error"), steps);
        assertFalse(view.isPlaying());
        steps.clear();

        // A fresh view for the second run, so nothing from the failed play carries over.
        view = new SmallVideoView(activity, 12);
        view.setMediaListener(proxy);
        view.bindData(ad, "src", "scene", null);
        view.play();
        // 1100 ms covers the 100 ms preparation plus about one second of the 3000 ms clip before
        // the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.pause();
        // A play on a paused view is reported as play, not as a second start.
        view.play();
        // 3000 ms more is longer than the roughly 2000 ms left, so the clip reaches its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        assertEquals(List.of("start", "pause", "play", "completion"), steps);
        // Once completed, the view reports completed and not playing.
        assertTrue(view.isCompleted());
        assertFalse(view.isPlaying());
    }
}

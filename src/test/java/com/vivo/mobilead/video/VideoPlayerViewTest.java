/*
 * Drives VideoPlayerView through an ad image that a local HTTP server refuses, then through start,
 * pause and resume, recording each MediaCallback call. SDK init and the privacy agreement are set
 * before the view is built. The player, the agreement and the server are reset in finally. Work
 * finishes off the main thread, so the test alternates short sleeps with idling the main looper to
 * run what gets posted there.
 */
package com.vivo.mobilead.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerViewTest {
    /**
     * A concurrent list, since the test reads it while other work may still be adding events.
     */
    final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * Records each callback as a short string; progress keeps its position and duration so the
     * default duration can be checked.
     */
    class Recorder implements MediaCallback {
        public void onVideoLoading() { events.add("loading"); }
        public void onVideoBuffering(int p) { events.add("buffering"); }
        public void onVideoPrepared() { events.add("prepared"); }
        public void onVideoStart() { events.add("start"); }
        public void onVideoProgress(long pos, long dur) { events.add("progress " + pos + "/" + dur); }
        public void onVideoPause() { events.add("pause"); }
        public void onVideoResume() { events.add("resume"); }
        public void onVideoCompletion() { events.add("complete"); }
        public void onVideoError(int code, int what, String msg) { events.add("error " + code); }
    }

    @Test
    public void adImageLoadsThenPlaysPausesAndResumes() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from getAddress when
        // building the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers 404 with no body (length -1), so any image load fails.
        server.createContext("/", ex -> { ex.sendResponseHeaders(404, -1); ex.close(); });
        server.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GalbeTecHelper.from().applicationInit(activity.getApplication(), new VAdConfig("media"), null);
        GalbeTecHelper.from().setAgreePrivacyStrategy(true);
        VideoPlayerView view = new VideoPlayerView(activity);
        view.setMediaCallback(new Recorder());
        try {
            // The ad's keys are hidden strings, "" in this build: its image list sits under "".
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v.png";
            view.setAdData(new AdConfig(new JSONObject("{\"\":{\"\":[\"" + url + "\"]}}")));
            // Polls up to 100 times at 50 ms, about 5 s, stopping as soon as any event arrives.
            for (int i = 0; i < 100 && events.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle(); // the load's answer comes on the main thread
            }
            // Exactly one event: the failed load reports no loading or prepared step.
            assertEquals(List.of("error 40214"), events); // the server has no such image
            events.clear();

            view.onPlayStarted(); // what a loaded image starts
            shadowOf(Looper.getMainLooper()).idle();
            // 200 ms gives the timer time to tick before the pause.
            Thread.sleep(200); // the progress timer ticks on its own thread
            shadowOf(Looper.getMainLooper()).idle();
            view.pauseVideo();
            shadowOf(Looper.getMainLooper()).idle();
            view.resumeVideo();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("start", events.get(0));
            assertTrue(events.contains("progress 0/15000")); // duration: the slot's 15 s default
            // nothing ticks while paused; the resumed timer's first tick may come before the last idle ends
            int pause = events.indexOf("pause");
            // Only the two events starting at pause are checked, because progress ticks may follow
            // the resume.
            assertEquals(List.of("pause", "resume"), events.subList(pause, pause + 2));
        } finally {
            // Runs even when an assertion fails, so the player, the privacy flag and the server
            // are reset every time.
            view.resetPlayer();
            GalbeTecHelper.from().setAgreePrivacyStrategy(false);
            server.stop(0);
        }
    }
}

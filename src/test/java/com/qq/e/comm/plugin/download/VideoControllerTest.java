/*
 * VideoController receives named commands through handleCommand, each with a JsonValue, and
 * applies them to the VideoPlayer of its VideoView. The test wires the view into the controller's
 * videoView field by hand. Commands given before a player exists are stored: the callback is kept
 * and a mute is held. Both are applied when command "91" with a URL creates the player.
 * ShadowMediaPlayer is given the URL's media info so preparing succeeds, and idling the main
 * looper lets loading, ready and start arrive in that order. Volume is read from the shadow of the
 * player's private mediaPlayer field.
 */
package com.qq.e.comm.plugin.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import app.json.JsonValue;
import app.player.PlayerState;
import app.player.VideoCallback;
import app.player.VideoPlayer;
import app.service.ServiceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** VideoController's named commands driving its view's VideoPlayer. */
@RunWith(RobolectricTestRunner.class)
public class VideoControllerTest {

    @Test
    public void commandsCreateThePlayerAndDriveIt() {
        String url = "file:///sdcard/ad.mp4";
        // Registering media info lets the shadow player accept this URL as a data source; 3000 is
        // the duration and 0 the preparation delay, both in milliseconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));

        VideoController controller = new VideoController();
        VideoController.VideoView view = new VideoController.VideoView(controller, RuntimeEnvironment.getApplication(), new ServiceConfig(0));
        controller.videoView = view;

        final List<String> events = new ArrayList<>();
        VideoCallback callback = new VideoCallback() {
            public void onLoading() { events.add("loading"); }
            public void onBuffering() { events.add("buffering"); }
            public void onBuffered() { events.add("buffered"); }
            public void onError(int code, Exception exception) { events.add("error"); }
            public void onVideoComplete() { events.add("complete"); }
            public void onVideoPause() { events.add("pause"); }
            public void onVideoReady() { events.add("ready"); }
            public void onVideoResume() { events.add("resume"); }
            public void onVideoStart() { events.add("start"); }
            public void onVideoStop() { events.add("stop"); }
        };
        // Before the player exists the callback is only kept and muting is held for the player.
        assertTrue(controller.handleCommand("callback", new JsonValue(callback)));
        assertTrue(controller.handleCommand("muted", new JsonValue(1)));
        assertNull(view.getPlayer());

        // A non-empty "91" creates the player, which takes the held mute, and plays the URL.
        assertTrue(controller.handleCommand("91", new JsonValue(url)));
        VideoPlayer player = view.getPlayer();
        // Preparation and the start callbacks run as main-looper tasks, so the state is only
        // PLAYING after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayerState.PLAYING, player.getVideoState());
        assertEquals(List.of("loading", "ready", "start"), events);
        ShadowMediaPlayer media = shadowOf(ReflectionHelpers.<MediaPlayer>getField(player, "mediaPlayer"));
        // Left volume 0 shows that the mute held before creation was applied to the new player.
        assertEquals(0f, media.getLeftVolume(), 0f);

        // "muted" turns the playing video's volume off and on again
        assertTrue(controller.handleCommand("muted", new JsonValue(1)));
        assertEquals(0f, media.getLeftVolume(), 0f);
        assertTrue(controller.handleCommand("muted", new JsonValue(0)));
        assertEquals(1f, media.getLeftVolume(), 0f);

        assertTrue(controller.handleCommand("replay", new JsonValue(1)));
        assertTrue(view.isLooping());

        // A name it does not handle falls through to FloatView, which handles none.
        assertFalse(controller.handleCommand("unknown", new JsonValue("x")));
    }
}

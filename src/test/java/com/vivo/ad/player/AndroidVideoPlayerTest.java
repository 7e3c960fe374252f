/*
 * Drives AndroidVideoPlayer over Robolectric's ShadowMediaPlayer and records, in order, each
 * PlayerListener call it makes. Media info or an open failure is registered on the shadow for a
 * URL before setDataSource, and the main looper is idled so preparation posted there completes.
 * Reflection reaches the private mediaPlayer field, either to fire the shadow's error listener or
 * to swap in a player whose stop throws, covering normal playback, a source that cannot be opened
 * and a release before preparation.
 */
package com.vivo.ad.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The MediaPlayer wrapper tells its listener of each playback step. */
@RunWith(RobolectricTestRunner.class)
public class AndroidVideoPlayerTest {

    @Test
    public void playbackStepsReachTheListener() throws Exception {
        // The .invalid domain never resolves; the shadow answers from the media info registered
        // next, so no network is used.
        String url = "https://media.invalid/ad.mp4";
        // Registers a 5000 ms duration for this URL; the 0 is the shadow's preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        final List<String> steps = new ArrayList<>();
        AndroidVideoPlayer player = new AndroidVideoPlayer();
        player.setPlayerListener(new VideoPlayer.PlayerListener() {
            public void onPrepared() { steps.add("prepared"); }
            public void onInfo(int videoWidth, int videoHeight) { steps.add("info"); }
            public void onLoading() { steps.add("loading"); }
            public void onLoadEnd() { steps.add("loadEnd"); }
            public void onError(int what, int extra, Exception e) { steps.add("error " + what); }
            public void onCompletion() { steps.add("completion"); }
            public void onStart() { steps.add("start"); }
            public void onPause() { steps.add("pause"); }
            public void onRelease() { steps.add("release"); }
        });

        player.setDataSource(url);
        player.prepare();
        // Runs what preparation posted to the main looper, so onPrepared arrives before the
        // duration is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(5000, player.getDuration());
        player.start();
        player.pause();
        // The wrapper keeps its MediaPlayer private; reflection fetches it so the shadow can fire
        // an error as a device would.
        Field field = AndroidVideoPlayer.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        // Fires what 1 and extra 2; only what appears in the recorded step, as "error 1".
        shadowOf((MediaPlayer) field.get(player)).invokeErrorListener(1, 2);
        player.release(); // an unhandled error (listener answers false) also completes playback

        // The expected order also shows that no info, loading or loadEnd step occurs on this path.
        assertEquals("[prepared, start, pause, error 1, completion, release]", steps.toString());
    }

    @Test
    public void aSourceThatCannotBeOpenedReachesTheListenerAsAnError() {
        String url = "https://media.invalid/missing.mp4";
        // The shadow throws this IOException when this URL is set as the data source; its message
        // reaches onError through e.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new java.io.IOException("not found"));
        final List<String> steps = new ArrayList<>();
        AndroidVideoPlayer player = new AndroidVideoPlayer();
        player.setPlayerListener(new VideoPlayer.PlayerListener() {
            public void onPrepared() { steps.add("prepared"); }
            public void onInfo(int videoWidth, int videoHeight) { }
            public void onLoading() { }
            public void onLoadEnd() { }
            public void onError(int what, int extra, Exception e) { steps.add("error " + e.getMessage()); }
            public void onCompletion() { }
            public void onStart() { }
            public void onPause() { }
            public void onRelease() { }
        });
        player.setDataSource(url);
        player.prepare();
        // Only the error step is recorded after setDataSource and prepare, so a source that could
        // not be opened yields no onPrepared.
        assertEquals("[error not found]", steps.toString());
    }

    @Test
    public void releaseBeforePreparationStillReleasesThePlayer() throws Exception {
        final List<String> steps = new ArrayList<>();
        AndroidVideoPlayer player = new AndroidVideoPlayer();
        player.setPlayerListener(new VideoPlayer.PlayerListener() {
            public void onPrepared() { }
            public void onInfo(int videoWidth, int videoHeight) { }
            public void onLoading() { }
            public void onLoadEnd() { }
            public void onError(int what, int extra, Exception e) { }
            public void onCompletion() { }
            public void onStart() { }
            public void onPause() { }
            public void onRelease() { steps.add("release"); }
        });
        // The private player is replaced by one whose stop throws, as an unprepared player does on
        // a device.
        Field field = AndroidVideoPlayer.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        // as on a device, stop() before the player is prepared throws
        MediaPlayer unprepared = new MediaPlayer() {
            @Override
            public void stop() {
                throw new IllegalStateException("stop called in state 1");
            }
        };
        field.set(player, unprepared);
        // release must absorb the failing stop and still both release the player and tell the
        // listener.
        player.release();
        assertEquals("[release]", steps.toString());
        // END is the shadow's state after MediaPlayer.release, so the wrapper reached release even
        // though stop threw.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(unprepared).getState());
    }
}
